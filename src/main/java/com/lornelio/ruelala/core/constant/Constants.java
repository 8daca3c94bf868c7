package com.lornelio.ruelala.core.constant;

public class Constants {
    public final static String ISO_CURRENCY_USD = "USD";
    public final static String US_CURRENCY_CODE = "USD";
    public final static String ISO_3166_2_COUNTRY_CODE_US = "US";

    /**
     * OneTrust consent states of a cookie group: 1 given, 0 withdrawn (the SDK answers -1 while
     * it has no consent data yet).
     */
    public final static int ONE_TRUST_COOKIES_ACCEPTED = 1;
    public final static int ONE_TRUST_COOKIES_REJECTED = 0;

    /**
     * Argument key of the tracking page URL handed to the Narvar screen.
     */
    public final static String NARVAR_TRACKING_URL = "narvar_tracking_url";

    /**
     * The states a developer can give a server switch in the developer settings. The values are
     * the ones stored by the switch preferences (array developer_switch_state_values).
     */
    public enum SwitchesStates {
        SERVER_VALUE("SERVER_VALUE"),
        FORCE_TRUE("FORCE_TRUE"),
        FORCE_FALSE("FORCE_FALSE");

        public final String value;

        SwitchesStates(String value) {
            this.value = value;
        }
    }

    /**
     * Private so this holder of constants is never instantiated.
     */
    private Constants() {
    }
}
