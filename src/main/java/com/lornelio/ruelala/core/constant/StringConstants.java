package com.lornelio.ruelala.core.constant;

public class StringConstants {
    /**
     * Orders are charged in US dollars.
     */
    public final static String ORDER_CURRENCY_NAME = "USD";

    /**
     * Marks an inline icon in markdown text: the delimiter followed by the icon's name.
     */
    public final static String ICON_PARSING_DELIMITER = "@";

    /**
     * Private so this holder of constants is never instantiated.
     */
    private StringConstants() {
    }
}
