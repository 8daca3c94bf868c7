/*
 * Normalizes and ranks product size and color strings. assignValue turns a size into a float rank:
 * it parses digits for numeric sizes and maps letter sizes to fixed negative values, and
 * SizeComparator orders objects by that rank through their toString. standardizeSize splits a size
 * on "/" and rewrites each piece through standardizeSplit to a canonical uppercase form such as
 * "XL" or "3XL", which assignValue recognizes, so standardizing first lets variants like "xxxl" or
 * "x-large" get a rank. standardizeColor trims, lowercases, fixes a few misspellings and otherwise
 * capitalizes each word.
 */
package com.lornelio.ruelala.core.util;

import java.util.Comparator;
import java.util.Locale;

public class MerchandiseUtilities {

    /**
     * Ranks for letter sizes, from 4XL at -1 down to petite at -12. They are all negative, and
     * assignValue strips minus signs before parsing, so every parsed numeric size is at least zero
     * and sorts above every letter size.
     */
    private static final float MINUS_1F = -1.0f;
    private static final float MINUS_2F = -2.0f;
    private static final float MINUS_3F = -3.0f;
    private static final float MINUS_4F = -4.0f;
    private static final float MINUS_5F = -5.0f;
    private static final float MINUS_6F = -6.0f;
    private static final float MINUS_7F = -7.0f;
    private static final float MINUS_8F = -8.0f;
    private static final float MINUS_9F = -9.0f;
    private static final float MINUS_10F = -10.0f;
    private static final float MINUS_11F = -11.0f;
    private static final float MINUS_12F = -12.0f;

    private MerchandiseUtilities() {
        // Default constructor
    }

    /**
     * Java comparator which compares Objects which are non-numeric sizes 
     */
    public static class SizeComparator implements Comparator<Object> {

        public SizeComparator() {
            super();
        }

        /**
         * Orders by the assignValue rank of each argument's toString. An unrankable (NaN) value
         * sorts before any ranked one, and two unrankable values fall back to case-insensitive
         * text order. For example "M" (-6) against "L" (-5) gives -1, and "32" against "XL" (-4)
         * gives 1. A null argument throws NullPointerException because toString is called on both.
         */
        @Override
        public int compare(Object obj1, Object obj2) {
            int result = -1;
            float size1 = assignValue(obj1.toString());
            float size2 = assignValue(obj2.toString());

            if (Double.isNaN(size1)) { // Invalid letter/number combination is encountered.
                if (Double.isNaN(size2)) {
                    // If both sizes are invalid, compare lexographically and return result
                    result = obj1.toString().compareToIgnoreCase(obj2.toString());
                } else {
                    result = -1;
                }
            } else if (Double.isNaN(size2) || size1 > size2) {
                // Reached when size1 is ranked but size2 is NaN, or when size1 ranks higher.
                result = 1;
            } else if (size1 < size2) {
                result = -1;
            } else {
                result = 0;
            }
            return result;
        }

    }

    /**
     * Retrieves the size from the string by stripping out everything but digits and decimal points. If more than
     * one decimal point remains, the value is cut to one digit after the first one, e.g. 38.5.3 becomes 38.5.
     * Letter sizes without digits are mapped to negative values.
     * 
     * @param sizeToEvaluate
     * @return float
     */
    public static float assignValue(String sizeToEvaluate) {
        // Only the part before the first "/" is ranked, so "32/30" ranks as 32 and "S/M" as S.
        String size = sizeToEvaluate.split("/")[0];
        float sizeToReturn = Float.NaN;

        try {
            // Drops everything but digits and dots, including minus signs and letters, so "Size
            // 8W" becomes "8".
            String numericSize = size.replaceAll("[^\\d.]", "");
            boolean hasMoreThanOneDecimalPlace = numericSize.indexOf(".") != numericSize.lastIndexOf(".");
            if (hasMoreThanOneDecimalPlace) {
                int firstDecimalIndex = numericSize.indexOf(".");
                // The cut needs more than one character after the first dot: "38.5.3" becomes
                // "38.5", but "3.." is left alone, fails Float.parseFloat and ends up NaN through
                // the catch below.
                if (firstDecimalIndex >= 0 && numericSize.length() > firstDecimalIndex + 2) {
                    numericSize = numericSize.substring(0, firstDecimalIndex + 2);
                }
            }

            // Letter names are tried only when no digit or dot is present, or when the piece is
            // 3XL, 4XL, 3XS or 4XS. They must match the whole untrimmed piece, ignoring case, so
            // "xxl" matches but "XX-L" stays NaN.
            if (numericSize.length() > 0 && !size.matches("(?i)[34]X[LS]")) {
                // A lone "." also reaches parseFloat and throws, giving NaN.
                sizeToReturn = Float.parseFloat(numericSize);
            } else if (FOUR_XL.equalsIgnoreCase(size)) {
                sizeToReturn = MINUS_1F;
            } else if (THREE_XL.equalsIgnoreCase(size)) {
                sizeToReturn = MINUS_2F;
            } else if (XXL.equalsIgnoreCase(size)) {
                sizeToReturn = MINUS_3F;
            } else if (XL.equalsIgnoreCase(size)) {
                sizeToReturn = MINUS_4F;
            } else if (L.equalsIgnoreCase(size) || LARGE.equalsIgnoreCase(size)) {
                sizeToReturn = MINUS_5F;
            } else if (M.equalsIgnoreCase(size) || MEDIUM.equalsIgnoreCase(size)) {
                sizeToReturn = MINUS_6F;
            } else if (S.equalsIgnoreCase(size) || SMALL.equalsIgnoreCase(size)) {
                sizeToReturn = MINUS_7F;
            } else if (XS.equalsIgnoreCase(size)) {
                sizeToReturn = MINUS_8F;
            } else if (XXS.equalsIgnoreCase(size)) {
                sizeToReturn = MINUS_9F;
            } else if (THREE_XS.equalsIgnoreCase(size)) {
                sizeToReturn = MINUS_10F;
            } else if (FOUR_XS.equalsIgnoreCase(size)) {
                sizeToReturn = MINUS_11F;
            } else if (P.equalsIgnoreCase(size) || PETITE.equalsIgnoreCase(size)) {
                sizeToReturn = MINUS_12F;
            }
        } catch (NumberFormatException e) {
            // A parse failure is logged and NaN stays the result, so callers get the same value as
            // for an unknown name.
            LogSafe.e("SizeComparator", e.getLocalizedMessage());
        }
        return sizeToReturn;
    }

    /**
     * Size names shared by assignValue, which matches them ignoring case, and standardizeSplit,
     * which emits the short forms.
     */
    private static final String FOUR_XL = "4XL";
    private static final String THREE_XL = "3XL";
    private static final String XXL = "XXL";
    private static final String XL = "XL";
    private static final String L = "L";
    private static final String LARGE = "Large";
    private static final String M = "M";
    private static final String MEDIUM = "Medium";
    private static final String S = "S";
    private static final String SMALL = "Small";
    private static final String XS = "XS";
    private static final String XXS = "XXS";
    private static final String THREE_XS = "3XS";
    private static final String FOUR_XS = "4XS";
    private static final String P = "P";
    private static final String PETITE = "Petite";

    /**
     * Canonicalizes one "/" piece: it trims and lowercases with Locale.US, checks the piece
     * against alias lists from smallest to largest, and otherwise returns the trimmed piece
     * uppercased. For example " x-Large " becomes "XL", "2xs" becomes "XXS", and "32w" becomes
     * "32W". Single letters such as "m" need no alias because the uppercase fallback already
     * yields "M".
     */
    private static String standardizeSplit(String originalSize) {
        String size = originalSize.trim().toLowerCase(Locale.US);

        // "P" is the form assignValue ranks lowest, at -12.
        if (size.equals("petite")) {
            size = "P";

        } else if (size.equals(FOUR_XS.toLowerCase()) || size.equals("xxxxs")) {
            size = FOUR_XS;

        } else if (size.equals(THREE_XS.toLowerCase()) || size.equals("xxxs")) {
            size = THREE_XS;

        } else if (size.equals(XXS.toLowerCase()) || size.equals("2xs") || size.equals("extra extra small")
                || size.equals("xtra xtra small") || size.equals("xx small") || size.equals("xx-small")) {
            size = XXS;

        } else if (size.equals(XS.toLowerCase()) || size.equals("extra small") || size.equals("xtra small")
                || size.equals("x small") || size.equals("x-small")) {
            size = XS;

        } else if (size.equals("sm") || size.equals("small")) {
            size = "S";

        } else if (size.equals("med") || size.equals("medium")) {
            size = M;

        } else if (size.equals("lg") || size.equals("lrg") || size.equals("large")) {
            size = L;

        } else if (size.equals(XL.toLowerCase()) || size.equals("xlg") || size.equals("xlrg") || size.equals("xlarge")
                || size.equals("extra l") || size.equals("extra lg") || size.equals("extra lrg")
                || size.equals("extra large") || size.equals("xtra l") || size.equals("xtra lg")
                || size.equals("xtra lrg") || size.equals("xtra large") || size.equals("x l") || size.equals("x lg")
                || size.equals("x lrg") || size.equals("x large") || size.equals("x-l") || size.equals("x-lg")
                || size.equals("x-lrg") || size.equals("x-large")) {
            size = XL;

        } else if (size.equals(XXL.toLowerCase()) || size.equals("2xl") || size.equals("xxlg") || size.equals("xxlrg")
                || size.equals("xxlarge") || size.equals("extra extra l") || size.equals("extra extra lg")
                || size.equals("extra extra lrg") || size.equals("extra extra large") || size.equals("xtra xtra l")
                || size.equals("xtra xtra lg") || size.equals("xtra xtra lrg") || size.equals("xtra xtra large")
                || size.equals("x x l") || size.equals("x x lg") || size.equals("x x lrg") || size.equals("x x large")
                || size.equals("xx l") || size.equals("xx lg") || size.equals("xx lrg") || size.equals("xx large")
                || size.equals("xx-l") || size.equals("xx-lg") || size.equals("xx-lrg") || size.equals("xx-large")) {
            size = XXL;

        } else if (size.equals(THREE_XL.toLowerCase()) || size.equals("xxxl")) {
            size = THREE_XL;

        } else if (size.equals(FOUR_XL.toLowerCase()) || size.equals("xxxxl")) {
            size = FOUR_XL;

        } else { //Neither pattern or nor string recognized to standardize, leave as is.
            size = size.toUpperCase(Locale.US);
        }
        return size;
    }

    /**
     * Returns null for null input. Each "/" piece goes through standardizeSplit and the pieces are
     * rejoined with "/", so "med / 30" becomes "M/30". String.split drops trailing empty pieces,
     * so a trailing "/" disappears: "M/" becomes "M".
     */
    public static String standardizeSize(String sizeToEvaluate) {
        if (sizeToEvaluate != null) {
            /** Separate the size into an array on the / character.
             * In some cases, the size contains one value that normally represents a letter size (S,M,L), etc..
             * in others, it contains a waist, length, inseam measurement.
             * Standardize each piece separately into a new array from the split, and then use a string builder
             * to return the sizes joined by the "/" as per the original size string. */
            String[] splitSizeArray = sizeToEvaluate.split("/");

            StringBuilder returnSize = new StringBuilder();
            // The separator goes only between pieces, never after the last one.
            for (int i = 0; i < splitSizeArray.length; i++) {
                String splitSize = splitSizeArray[i];
                returnSize.append(standardizeSplit(splitSize));

                if (i < splitSizeArray.length - 1) {
                    returnSize.append("/");
                }
            }
            return returnSize.toString();
        }
        return null;
    }

    /**
     * Returns null for null input. Matching is on the trimmed lowercase text, so "GREY" and " grey
     * " both become "Gray". Unlisted colors go to StringUtil.toProperCase, which uppercases each
     * lowercase letter that starts a word, so "off-white" becomes "Off-White".
     */
    public static String standardizeColor(String colorToEvaluate) {
        if (colorToEvaluate != null) {
            String newColor = colorToEvaluate.trim().toLowerCase(Locale.US);

            switch (newColor) {
            case "biege":
                newColor = "Beige";
                break;
            case "burgandy":
                newColor = "Burgundy";
                break;
            case "dark grey":
                newColor = "Dark Gray";
                break;
            case "fuchia":
            case "fucsia":
            case "fushia":
            case "fuschia":
                newColor = "Fuchsia";
                break;
            case "grey":
                newColor = "Gray";
                break;
            case "light grey":
                newColor = "Light Gray";
                break;
            case "multi":
            case "multi color":
                newColor = "Multicolor";
                break;
            default:
                newColor = StringUtil.toProperCase(newColor);
                break;
            }
            return newColor;
        }
        return null;
    }

}
