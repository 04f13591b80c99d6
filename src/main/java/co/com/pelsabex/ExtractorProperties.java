package co.com.pelsabex;

import javax.annotation.Nonnull;

public class ExtractorProperties {

    private final Boolean hasSecondName;
    private final String[] parts;
    private final Integer initialPosition;

    public static @Nonnull ExtractorProperties fromString(final @Nonnull String value) {

        // Each run of characters other than ASCII letters, digits, '+', '-' and '_' becomes one
        // space, so the sign of a blood type stays attached to its field. Accented letters split a
        // field.
        final String alphaAndDigits = value.replaceAll("[^\\p{Alpha}\\p{Digit}+\\-_]+", " ");
        // A leading separator yields an empty first part, and the fixed positions count it.
        final String[] parts = alphaAndDigits.split("\\s+");
        // The "PubDSK" marker shifts every field one slot right.
        final int initialPosition = alphaAndDigits.contains("PubDSK") ? 3 : 2;

        // A second name is present when the part after the first name does not start with a digit.
        final String possibleSecondName = parts[initialPosition + 3];
        // Needs at least initialPosition + 4 parts and a non-empty part there, otherwise this
        // throws.
        final char firstCharacterSecondString = possibleSecondName.charAt(0);
        final boolean hasSecondName = !Character.isDigit(firstCharacterSecondString);

        return new ExtractorProperties(hasSecondName, parts, initialPosition);
    }

    private ExtractorProperties(
            final @Nonnull Boolean hasSecondName,
            final @Nonnull String[] parts,
            final @Nonnull Integer initialPosition) {
        this.hasSecondName = hasSecondName;
        this.parts = parts;
        this.initialPosition = initialPosition;
    }

    public @Nonnull Boolean hasSecondName() {
        return hasSecondName;
    }

    public @Nonnull String[] getParts() {
        return parts;
    }

    public @Nonnull Integer getInitialPosition() {
        return initialPosition;
    }

}
