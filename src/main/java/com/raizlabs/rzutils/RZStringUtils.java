/*
 * Provides static string helpers: reading a stream into text, joining the lines of an
 * android.location.Address, formatting and parsing ISO 8601 dates, and title-casing words. Each
 * date helper builds a new SimpleDateFormat per call, so no formatter is shared between calls.
 */
package com.raizlabs.rzutils;

import android.location.Address;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class RZStringUtils {
	
	/*
	 * streamToString
	 * Given an InputStream and a String containing the 
	 * encoding (e.g. "UTF-8", "JIS")
	 * return a String
	 */
	public static String streamToString(InputStream content, String encoding) throws IOException {
		String outputString = null;

		if (encoding == null) encoding = "UTF-8";
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(content,encoding));
		String line = null;
		// readLine strips line terminators and nothing is put back between lines, so the input a,
		// newline, b becomes ab.
		while ((line = reader.readLine()) != null) {
		    sb.append(line);
		}
		
		outputString = sb.toString();
		return outputString;
	}
	
	public static String addressToString(Address address) {
		StringBuilder builder = new StringBuilder();
		// getMaxAddressLineIndex() returns the last used index, so include it
		for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
			builder.append(address.getAddressLine(i) + "\n");
		}
		return builder.toString().trim();
	}
	
	public static DateFormat ISO8601DateFormat( boolean includesOffset ) {
		String format = "yyyy-MM-dd'T'HH:mm:ss";
		// ZZ writes a numeric offset in the default time zone, such as -0500.
		if (includesOffset)
			format += "ZZ";
		else
			format += "'Z'";
		
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		// With a literal Z, the formatter is set to UTC so the suffix matches the time written.
		if (!includesOffset)
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		return dateFormat;
	}
	
	public static Date ISO8601toDate( String datestring ) throws ParseException {
		// Any string containing Z is parsed as UTC with a literal Z; any other string must end in
		// a numeric offset.
		return ISO8601DateFormat(!datestring.contains("Z")).parse(datestring);
	}

	public static String dateToISO8601( Date date ) {
		return ISO8601DateFormat(true).format(date);
	}
	
	public static String titlecase(String source) {
	    // Lowercases everything first, then capitalizes the first character of the string and each
	    // character after a space, quote, parenthesis, period, slash, backslash or comma. For
	    // example, o'NEIL jr.smith becomes O'neil Jr.Smith, because an apostrophe is not a
	    // separator.
	    StringReader in = new StringReader(source.toLowerCase());
	    boolean precededBySpace = true;
	    StringBuffer properCase = new StringBuffer();

	    while (true) {
	            int i = 0;
	            try {
	                    // StringReader.read throws only once the reader is closed, so the catch
	                    // only prints.
	                    i = in.read();
	            } catch (IOException e) {
	                    e.printStackTrace();
	            }

	            if (i == -1)
	                    break;
	            char c = (char) i;
	            if (c == ' ' || c == '"' || c == '(' || c == '.' || c == '/' || c == '\\' || c == ',') {
	                    properCase.append(c);
	                    precededBySpace = true;
	            } else if (precededBySpace) {
	                    precededBySpace = false;
	                    properCase.append(Character.toUpperCase(c));
	            } else {
	                    properCase.append(c);
	            }
	    }
	    return properCase.toString();
	}
	
}
