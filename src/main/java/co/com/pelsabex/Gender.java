/*
 * Turns a one-letter gender code into one of two constants and rejects every other value.
 */
package co.com.pelsabex;

import javax.annotation.Nonnull;

public enum Gender {

    MALE,
    FEMALE;

    // The gender character of the composition part: "M" or "F".
    public static @Nonnull Gender fromString(final @Nonnull String value) {
        switch (value) {
            case "M":
                return MALE;
            case "F":
                return FEMALE;
            default:
                // Lowercase letters, the empty string and words such as "MALE" all end here, and a
                // null value makes the switch throw a NullPointerException instead.
                throw new IllegalArgumentException("Invalid gender: " + value);
        }
    }

}
