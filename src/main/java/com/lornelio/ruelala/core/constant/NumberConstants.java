/*
 * Holds the app's shared numeric settings as static final values: network timeouts and retry
 * counts, card, phone and password lengths, 1-based month numbers, animation durations, refresh
 * intervals and cart expiry warnings, in a class that cannot be instantiated.
 */
package com.lornelio.ruelala.core.constant;

import java.util.concurrent.TimeUnit;

public class NumberConstants {
    /**
     * AUGUST and SEPTEMBER use the same 1-based month numbering as the month block below, so
     * Calendar.AUGUST (7) plus 1 gives 8.
     */
    public final static int AUGUST = 8;
    /**
     * Declared as double so that dividing by it keeps the fraction, for example 1500000000 /
     * BILLION gives 1.5 rather than 1.
     */
    public final static double BILLION = 1000000000;
    public final static int CARD_NAME_LIMIT = 26;
    public final static int CARD_NUMBER_LENGTH_16 = 16;
    public final static int CARD_NUMBER_LENGTH_18 = 18;
    public final static int CARD_NUMBER_LENGTH_19 = 19;
    public final static int CONNECTION_TIMEOUT_SECONDS = 20;
    public final static int DAYSLIMIT = 45;
    public final static int FADE_IN_ANIMATION_DURATION = 200;
    public final static int HOURS = 24;
    public final static long PRODUCT_DEEP_LINK_EVENT_ID = -1; // when navigating via product deep link, no event
    // is selected so defaulting event.
    public final static double MILLISECONDS_DOUBLE = 1000.0;
    public final static int MILLISECONDS = 1000;
    public final static int MINUTES = 60;
    public final static int PAGER_TIMER_ACCESS_GATE = 2500;
    public final static int PASSWORD_LENGTH_MINIMUM = 10;
    public final static int PHONE_NUMBER_LENGTH_SHORT = 12;
    public final static int PHONE_NUMBER_LENGTH = 14;
    public final static int PHONE_NUMBER_MIN = 10;
    public final static int PRODUCT_LIST_PAGE_SIZE = 54;
    public final static int RECENTLY_VIEWED_SESSION = 52;
    public final static int READ_TIMEOUT_SECONDS = 20;
    public final static int RETRY_DELAY = 1000;
    public final static int SECONDS = 60;
    public final static int SEPTEMBER = 9;
    public final static int SIMILAR_PRODUCT_NUM_COLUMN_MOBILE = 2;
    public final static int TIMEOUT_DELAY = 15000;

    // The MONTH parameters are based of Calendar constants. The Calendar constants have a range of 0 - 11 so
    // adding 1 then matches the month index
    public final static int JANUARY = 1;
    public final static int FEBRUARY =2;
    public final static int MARCH = 3;
    public final static int APRIL = 4;
    public final static int MAY = 5;
    public final static int JUNE = 6;
    public final static int JULY = 7;
    public final static int OCTOBER = 10;
    public final static int NOVEMBER = 11;
    public final static int DECEMBER = 12;

    /**
     * 600 lies outside the standard HTTP status range of 100 to 599, so it cannot match a status
     * code a server actually returns.
     */
    public final static int HTTP_CONNECTION_ISSUE = 600;
    /**
     * 24 * 60 * 60 = 86400 seconds, and three days is 3 * 86400 = 259200.
     */
    public final static double ONE_DAY_IN_SECONDS = 86400;
    public final static double THREE_DAYS_IN_SECONDS = 259200;
    public final static double TEN = 10;
    public final static double ONE_HUNDRED = 100;
    public final static double ONE = 1.0;
    public final static int PRODUCT_DETAIL_ANIM_LENGTH = 50;
    public final static long PRODUCT_DETAIL_LOADING_LENGTH = 200L;
    public final static long ANIMATION_DEFAULT_DURATION_MS = 500L;
    public final static int ANIMATION_DEFAULT_REPEAT_COUNT = 1;
    public final static long ANIMATION_CART_MODULE_SLIDE_IN_DURATION_MS = 400L;
    public final static int ANIMATION_CART_MODULE_SLIDE_IN_DELAY_MS = 0;
    /**
     * TimeUnit converts 5 minutes to 300000 ms once, when the class is initialized.
     */
    public final static long ACCOUNT_REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5L);
    public final static long BOUTIQUES_REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5L);
    public final static int RETRY_ATTEMPTS = 3;
    public final static int RETRY_ATTEMPTS_LOGIN = 2;
    public final static int RETRY_DELAY_LOGIN = 100;
    public final static int RETRY_ATTEMPTS_PRODUCTS = 2;
    public final static int NUM_INTERNATIONAL_SHIPPING_PROMPTS_TO_SHOW_ON_CHECKOUT = 3;

    /**
     * Four hours converted to milliseconds is 14400000.
     */
    public static final long STANDARD_PRODUCT_CART_EXPIRY_WARNING_MS = TimeUnit.HOURS.toMillis(4L);
    public static final int SHIPPING_EXPIRING_NOTIFICATION_LIMIT = 3;
    public final static int RGG_CAMERA_REQUEST_CODE = 536;

    /**
     * The private constructor stops instances from being created, so the constants are read only
     * through the class name.
     */
    private NumberConstants() {
    }
}
