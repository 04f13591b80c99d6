/*
 * Reads the fields of one decoded record out of the parts held by ExtractorProperties, each at a
 * fixed offset from its initial position. Offset 0 holds the id joined to the first last name,
 * split at the first upper-case letter. Offset 1 is the second last name and offset 2 the name.
 * Offset 3 is the optional second name, and the part after it packs gender, birth date and blood
 * type. The methods share only the properties and can be called in any order.
 */
package co.com.pelsabex;

import io.vavr.Tuple;
import io.vavr.Tuple2;
import io.vavr.Tuple3;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

public class Extractor {

    /**
     * Matches one upper-case ASCII letter; find() returns the first such letter, which ends the
     * digits of the id.
     */
    private static final Pattern pat = Pattern.compile("[A-Z]");
    private final ExtractorProperties properties;

    public static Extractor of(final @Nonnull ExtractorProperties properties) {
        return new Extractor(properties);
    }

    private Extractor(final @Nonnull ExtractorProperties properties) {
        this.properties = properties;
    }

    // The id runs up to the first upper-case letter; the rest is the first last name.
    private static @Nonnull Tuple2<String, String> getIdAndLastName(final @Nonnull String encoded) {
        final Matcher match = pat.matcher(encoded);
        // Example: "1234567890PEREZ" matches at index 10, giving id "1234567890" and last name
        // "PEREZ". If the part has no upper-case letter, IllegalArgumentException is thrown.
        if (match.find()) {
            int lastIdIndex = match.start();
            final String id = encoded.substring(0, lastIdIndex);
            final String lastName = encoded.substring(lastIdIndex);
            return new Tuple2<>(id, lastName);
        } else {
            throw new IllegalArgumentException("Invalid string");
        }
    }

    public @Nonnull String getId() {
        final String[] parts = properties.getParts();
        final String initialPart = parts[properties.getInitialPosition()];
        return getIdAndLastName(initialPart)._1;
    }

    public @Nonnull String getSecondLastName() {
        final String[] parts = properties.getParts();
        final Integer initialPosition = properties.getInitialPosition();
        final int position = initialPosition + 1;
        return parts[position];
    }

    public @Nonnull String getName() {
        final Integer initialPosition = properties.getInitialPosition();
        final int namePosition = initialPosition + 2;
        final String[] parts = properties.getParts();
        return parts[namePosition];
    }

    public @Nonnull String getSecondName() {
        // Returning "" when there is no second name lets callers join names without a null check.
        if (properties.hasSecondName()) {
            final Integer initialPosition = properties.getInitialPosition();
            final int secondNamePosition = initialPosition + 3;
            final String[] parts = properties.getParts();
            return parts[secondNamePosition];
        }
        return "";
    }

    public @Nonnull String getFirstLastName() {
        final String[] parts = properties.getParts();
        final String initialPart = parts[properties.getInitialPosition()];
        return getIdAndLastName(initialPart)._2;
    }

    public @Nonnull Tuple3<Gender, String, String> getCompositionPart() {
        // The composition part follows the second name when one exists. With initial position 2 it
        // is part 5, or part 6 with a second name.
        final int secondNameShift = properties.hasSecondName() ? 1 : 0;
        final int position = properties.getInitialPosition() + 3 + secondNameShift;
        final String[] parts = properties.getParts();
        final String part = parts[position];

        // Index 1 holds the gender character and index 0 is skipped. The part must be at least 10
        // characters long, or the substrings below throw StringIndexOutOfBoundsException.
        final String genderCharacter = Character.toString(part.charAt(1));
        final Gender gender = Gender.fromString(genderCharacter);

        // The blood type is the last two characters and keeps its sign, since ExtractorProperties
        // keeps '+' and '-' in a part. The birth day is the eight characters at indexes 2 to 9.
        final String bloodType = part.substring(part.length() - 2);
        final String birthDay = part.substring(2, 10);

        // The tuple is ordered gender, blood type, birth day, so callers must pick fields by
        // position.
        return Tuple.of(gender, bloodType, birthDay);
    }

}
