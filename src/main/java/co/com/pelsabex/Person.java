/*
 * Holds one person's identity record in final fields set once through a static factory; since
 * there are no getters or setters, the values are read out by reflective serialization.
 */
package co.com.pelsabex;

import javax.annotation.Nonnull;

// Gson serializes the fields, so their names are the JSON keys.
public class Person {

    private final String id;
    private final String names;
    private final String lastNames;
    /**
     * Kept as plain text rather than a date type, so digits such as 19900115 are stored and
     * emitted unchanged.
     */
    private final String birthDay;
    private final Gender gender;
    private final String bloodType;

    public static @Nonnull Person from(
            final @Nonnull String id,
            final @Nonnull String names,
            final @Nonnull String lastNames,
            final @Nonnull String birthDay,
            final @Nonnull Gender gender,
            final @Nonnull String bloodType) {
        return new Person(id, names, lastNames, birthDay, gender, bloodType);
    }

    private Person(
            final @Nonnull String id,
            final @Nonnull String names,
            final @Nonnull String lastNames,
            final @Nonnull String birthDay,
            final @Nonnull Gender gender,
            final @Nonnull String bloodType) {
        this.id = id;
        this.names = names;
        this.lastNames = lastNames;
        this.birthDay = birthDay;
        this.gender = gender;
        this.bloodType = bloodType;
    }

}
