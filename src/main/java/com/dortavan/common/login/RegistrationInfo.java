package com.dortavan.common.login;

/**
 * What the sign-up form collects for an email registration.
 */
public class RegistrationInfo {

    /**
     * The gender the member chose; value is what the registration request sends, null when none
     * was chosen.
     */
    public enum GenderType {
        FEMALE("F"),
        MALE("M"),
        UNKNOWN(null);

        private final String value;

        GenderType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public String emailAddress;
    public String password;
    public GenderType genderType = GenderType.UNKNOWN;
    public boolean emailOptIn = true;

    /** The gender as the registration request sends it, or null when none was chosen. */
    public String getGenderString() {
        return genderType != null ? genderType.getValue() : null;
    }
}
