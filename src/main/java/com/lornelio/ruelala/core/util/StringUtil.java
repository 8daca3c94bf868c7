package com.lornelio.ruelala.core.util;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Converts all the delimiter separated words in a String into capitalized words,
     * that is each word is made up of a titlecase character and then a series of
     * lowercase characters.  The delimiters represent a set of characters
     * understood to separate words.  The first string character
     * and the first non-delimiter character after a delimiter will be capitalized.
     * <p/>
     * <p>A <code>null</code> input String returns <code>null</code>.
     * Capitalization uses the Unicode title case, normally equivalent to
     * upper case.</p>
     * <p/>
     * <pre>
     * StringUtil.capitalize(null)            = null
     * StringUtil.capitalize("")              = ""
     * StringUtil.capitalize("i am FINE")     = "I Am FINE"
     * </pre>
     *
     * @param strValue a <code>String</code> to capitalize, may be empty ("") or null
     * @return capitalized <code>String</code>, <code>null</code> if null String input
     */
    public static String capitalize(String strValue) {

        return capitalize(strValue, null);

    }

    /**
     * Converts all words to proper case (first letter of each word is capitalized)
     *
     * @param strValue
     * @return
     */
    public static String toProperCase(String strValue) {
        // Uppercases each lowercase letter that starts a word and leaves all other letters as they
        // are. \b also matches after hyphens and apostrophes, so "dark blue-green" gives "Dark
        // Blue-Green". A null input throws.
        Pattern p = Pattern.compile("\\b([\\p{javaLowerCase}])", Pattern.UNICODE_CASE);
        Matcher m = p.matcher(strValue);
        StringBuffer buf = new StringBuffer(strValue.length());
        while (m.find()) {
            m.appendReplacement(buf, (m.group(1)).toUpperCase());
        }
        m.appendTail(buf);
        return buf.toString();
    }

    /**
     * Converts all the delimiter separated words in a String into capitalized words,
     * that is each word is made up of a titlecase character and then a series of
     * lowercase characters.  The delimiters represent a set of characters
     * understood to separate words.  The first string character
     * and the first non-delimiter character after a delimiter will be capitalized.
     * <p/>
     * <p>A <code>null</code> input String returns <code>null</code>.
     * Capitalization uses the Unicode title case, normally equivalent to
     * upper case.</p>
     * <p/>
     * <pre>
     * StringUtil.capitalize(null, null)            = null
     * StringUtil.capitalize("", null)              = ""
     * StringUtil.capitalize(*, new char[0])        = *
     * StringUtil.capitalize("i am fine", null)     = "I Am Fine"
     * StringUtil.capitalize("i aM.fine", {'.'})    = "I aM.Fine"
     * </pre>
     *
     * @param strValue            the <code>String</code> to capitalize, may be empty ("") or null
     * @param delimiters set of characters to determine capitalization, null means whitespace
     * @return capitalized <code>String</code>, <code>null</code> if null String input
     */
    public static String capitalize(String strValue, char[] delimiters) {
        // A length of -1 stands for null delimiters, meaning whitespace. An empty delimiter array
        // returns the input unchanged.
        int delimLen = (delimiters == null ? -1 : delimiters.length);
        if (strValue == null || strValue.length() == 0 || delimLen == 0) {
            return strValue;
        }
        int strLength = strValue.length();
        StringBuilder buffer = new StringBuilder(strLength);
        boolean capitalizeNext = true;
        for (int i = 0; i < strLength; i++) {
            char ch = strValue.charAt(i);

            if (isDelimiter(ch, delimiters)) {
                buffer.append(ch);
                capitalizeNext = true;
            } else if (capitalizeNext) {
                // Only the first character after a delimiter changes and the rest are copied
                // as-is, so "i am FINE" keeps "FINE".
                buffer.append(Character.toTitleCase(ch));
                capitalizeNext = false;
            } else {
                buffer.append(ch);
            }
        }
        return buffer.toString();
    }

    /**
     * Is the character a delimiter.
     *
     * @param ch         the character to check
     * @param delimiters the delimiters
     * @return true if it is a delimiter
     */
    public static boolean isDelimiter(char ch, char[] delimiters) {
        if (delimiters == null) {
            return Character.isWhitespace(ch);
        }
        for (char delimiter : delimiters) {
            if (ch == delimiter) {
                return true;
            }
        }
        return false;
    }

    /**
     * Retrieves the 1st non-whitespace character in the buffer
     *
     * @param buf string buffer object
     * @return 1st non-whitespace character, 0 if blank line found
     */
    public static char firstNonWhiteSpaceChar(StringBuffer buf) {
        // Starts as a space so that an empty buffer also returns 0.
        char currChar = ' ';

        // check for blank lines or spaces
        int i;
        for (i = 0; buf.length() > i; i++) {
            // if the next token isn't a white space, we preserve the line
            currChar = buf.charAt(i);
            if (!Character.isWhitespace(currChar)) {
                break;
            }
        }
        return !Character.isWhitespace(currChar) ? currChar : 0x00;
    }

    /**
     * <p>Checks if a CharSequence is empty ("") or null.</p>
     * <p/>
     * <pre>
     * StringUtil.isEmpty(null)      = true
     * StringUtil.isEmpty("")        = true
     * StringUtil.isEmpty(" ")       = false
     * StringUtil.isEmpty("bob")     = false
     * StringUtil.isEmpty("  bob  ") = false
     * </pre>
     *
     * @param cs the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is empty or null
     */
    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * <p>Compares two CharSequences, returning {@code true} if they represent
     * equal sequences of characters.</p>
     * <p/>
     * <p>{@code null}s are handled without exceptions. Two {@code null}
     * references are considered to be equal. The comparison is <strong>case sensitive</strong>.</p>
     * <p/>
     * <pre>
     * StringUtil.equals(null, null)   = true
     * StringUtil.equals(null, "abc")  = false
     * StringUtil.equals("abc", null)  = false
     * StringUtil.equals("abc", "abc") = true
     * StringUtil.equals("abc", "ABC") = false
     * </pre>
     *
     * @param cs1 the first CharSequence, may be {@code null}
     * @param cs2 the second CharSequence, may be {@code null}
     * @return {@code true} if the CharSequences are equal (case-sensitive), or both {@code null}
     * @see Object#equals(Object)
     */
    public static boolean equals(final CharSequence cs1, final CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        int length = cs1.length();
        if (length != cs2.length()) {
            return false;
        }
        // Two Strings use String.equals. Other CharSequence types are compared char by char, so a
        // StringBuilder and a String with the same text are equal.
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }
        for (int i = 0; i < length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Appends commas to a StringBuilder if it already contains a string
     * 
     * @param stringBuilder The StringBuilder to potenitally append a "," to.
     */
    public static void checkForCommaAppend(StringBuilder stringBuilder) {
        if (stringBuilder.length() > 0) {
            stringBuilder.append(", ");
        }
    }

    /**
     * Returns yes or no based on the boolean value passed by the calling method.
     * 
     * @param boolCondition - The boolean value to convert.
     * @return The String value "Yes" or "No" depending on if the boolean value passed to the method is true or false.
     */
    public static String getYesNo(boolean boolCondition) {
        return boolCondition ? "Yes" : "No";
    }

    /**
     * This method converts a given parameter from a String to a Long and verifies that it is a number.
     * 
     * @param fromUri - A String representation of a number.
     *            This will be converted to a Long.
     * @return The Long value, or null if the String is not a number.
     */
    public static Long convertStringToLong(String fromUri) {
        Long uriElement = null;
        // Convert the string to a long and verify that it is a number.
        try {
            // A null or non-numeric string throws NumberFormatException here, so the method
            // returns null for it.
            uriElement = Long.valueOf(fromUri);
        } catch (NumberFormatException e) {
            LogSafe.e("StringUtil", e.getLocalizedMessage());
        }

        return uriElement;
    }

    /**
     * Shift amounts for packing four 6-bit values into 24 bits and unpacking three bytes.
     */
    private static final int SIXTEEN = 16;
    private static final int TWELVE = 12;
    private static final int EIGHTEEN = 18;
    private static final int OXFF = 0xff;
    /** Base64 characters */
    private static final String BASE64_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /**
     * Takes a string and decodes it using the base64 algorithm.
     * 
     * @param s The string to decode
     * @return The bytes represented by the base64 string passed in.
     */
    public static byte[] decodeBase64(String s) {
        String strippedOfNotAllowedCharacters;
        // Characters outside the Base64 alphabet and '=' are dropped, line breaks included. The
        // stripped text must be non-empty and a multiple of four characters long, because each
        // pass reads four characters.
        strippedOfNotAllowedCharacters = s.replaceAll("[^ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=]", "");
        String extra = "";
        // Each '=' becomes 'A' (value 0) so the last group decodes normally, and the same number
        // of bytes is removed afterwards. Example: "TQ==" becomes "TQAA", which decodes to three
        // bytes, cut back to one byte 'M' (77).
        if (strippedOfNotAllowedCharacters.charAt(strippedOfNotAllowedCharacters.length() - 1) == '=') {
            if (strippedOfNotAllowedCharacters.charAt(strippedOfNotAllowedCharacters.length() - 2) == '=') {
                extra = "AA";
            } else {
                extra = "A";
            }
        }
        strippedOfNotAllowedCharacters = strippedOfNotAllowedCharacters.substring(0, strippedOfNotAllowedCharacters.length() - extra.length()) + extra;
        s = "";
        // Each group of four characters encodes three bytes
        for (int c = 0; c < strippedOfNotAllowedCharacters.length(); c += 4) {
            int k = (BASE64_CHARS.indexOf(strippedOfNotAllowedCharacters.charAt(c)) << EIGHTEEN)
                    + (BASE64_CHARS.indexOf(strippedOfNotAllowedCharacters.charAt(c + 1)) << TWELVE)
                    + (BASE64_CHARS.indexOf(strippedOfNotAllowedCharacters.charAt(c + 2)) << 6)
                    + BASE64_CHARS.indexOf(strippedOfNotAllowedCharacters.charAt(c + 3));
            // Every char holds a value from 0 to 255, and ISO-8859-1 maps such chars one-to-one
            // back to bytes, so arbitrary binary survives.
            s = s + (char) (k >>> SIXTEEN & OXFF) + (char) (k >>> 8 & OXFF) + (char) (k & OXFF);
        }
        s = s.substring(0, s.length() - extra.length());
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * Splits a full name into its first name and last name components.
     * Returns them in an array of String values
     *
     * @param name - The full name to split.
     * @return - A String array with the first name as the first object and last name as the second
     */
    public static String[] splitNameIntoFirstAndLastName(String name) {
        String[] nameComponents = new String[2];
        String trimmedLastName = "";
        String trimmedFirstName = name;

        // Only split when the name has more than one part separated by a space;
        // otherwise the whole name is the first name and the last name is empty.
        String[] nameArray = name.split("\\w+");
        // Splits at the last space, so "Mary Ann Lee" gives first name "Mary Ann" and last name
        // "Lee".
        if (nameArray.length > 1 && name.lastIndexOf(' ') >= 0) {
            trimmedLastName = name.substring(name.lastIndexOf(' ') + 1);
            trimmedFirstName = name.substring(0, name.lastIndexOf(' '));
        }

        nameComponents[0] = trimmedFirstName;
        nameComponents[1] = trimmedLastName;

        return nameComponents;
    }

    /**
     * Collapses runs of whitespace and trims leading and trailing whitespace
     * @param str
     * @return
     */
    public static String trim(String str) {
        // Input String is null or empty
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        StringBuilder toReturn = new StringBuilder("");
        // iterate all chars of the input String
        for (int i = 0; i < str.length() - 1; i++) {
            char ch = str.charAt(i); 
            char nextCh = str.charAt(i + 1);
            // keep the char unless both it and the next char are white space
            if (!(ch == ' ' || ch == '\n' || ch == '\t') || !(nextCh == ' ' || nextCh == '\n' || nextCh == '\t')) {
                toReturn.append(str.charAt(i));
            }
        }

        // Add last character
        char lastChar = str.charAt(str.length() - 1);
        if (lastChar != ' ' && lastChar != '\n' && lastChar != '\t') {
            toReturn.append(lastChar);
        }

        // Input made only of whitespace ends here.
        if (toReturn.length() == 0) {
            return "";
        }

        // Check leading character
        char leadingChar = toReturn.charAt(0);
        // After collapsing, at most one leading whitespace character can remain, so one deletion
        // is enough.
        if (leadingChar == ' ' || leadingChar == '\n' || leadingChar == '\t') {
            toReturn.deleteCharAt(0);
        }

        return toReturn.toString();
    }
    
    public static String getSubdomain(String url, String domain) {

        if (url == null) {
            return null;
        }

        String subdomain = url.split("//")[url.split("//").length - 1].toLowerCase().split("." + domain)[0];
        return subdomain;
    }

    /**
     * Given a list of strings, create a string with separators.
     *
     * @param stringToSplit - List of words to join.
     * @param delimiter     - The delimiter to place between the words.
     * @return - The joined String.
     */
    public static String createDelimitedList(List<String> stringToSplit, String delimiter) {

        // An empty list gives "". A null element is added as the text "null".
        StringJoiner joiner = new StringJoiner(delimiter);
        for (String s : stringToSplit) {
            joiner.add(s);
        }
        return joiner.toString();
    }

    /**
     * Escape special characters in for use in Regular Expressions
     * @param original
     * @return
     */
    public static String escapeRegexReservedCharacters(String original) {
        StringBuilder output = new StringBuilder();
        // Each of these characters gets a backslash, so "a.b" gives "a\.b". Escaping '/' is
        // harmless in Java regex, and '-' is left alone.
        final String reserved = "[]()\\*+?{}^$.|/";

        for (Character c : original.toCharArray()) {
            if (reserved.indexOf(c) >= 0) {
                output.append("\\");
            }
            output.append(c);
        }

        return output.toString();
    }

    private StringUtil() {
        // Default constructor
    }
}
