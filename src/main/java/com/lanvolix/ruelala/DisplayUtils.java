/*
 * Static helpers that format dollar price labels, one variant with an optional strikethrough, and
 * that turn a JSONArray into a list of strings.
 */
package com.lanvolix.ruelala;

import android.text.SpannableString;
import android.text.style.StrikethroughSpan;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;

public class DisplayUtils {

	public static SpannableString priceLabel(double originalPrice, double salePrice, boolean isCompletePriceRange){
		
		String priceString = priceLabel(originalPrice, salePrice);
		SpannableString str = new SpannableString(priceString);
		// When the flag is true, the whole label, including both prices of a range, is struck
		// through.
		if(isCompletePriceRange){
			str.setSpan(new StrikethroughSpan(), 0, str.length(), 0);
		}
		
		return str;
	}
	public static String priceLabel(double originalPrice, double salePrice){		
		
		String priceString;
		DecimalFormat df = new DecimalFormat("0.00");
		// Prints both prices only when a nonzero sale price differs from the original. For
		// example, 50.0 and 29.99 give "$50.00 - $29.99", while 50.0 with 0 or 50.0 gives
		// "$50.00".
		if((double)0 != salePrice && originalPrice != salePrice){			
			priceString = "$" + df.format(originalPrice) + " - $" + df.format(salePrice);
		}else{
			priceString = "$" + df.format(originalPrice);
		}
		return priceString;
	}
	
	/**
	 * Widens both ints to double, so 50 and 0 give "$50.00".
	 */
	public static String priceLabel(int originalPrice, int salePrice){
		return priceLabel((double)originalPrice, (double)salePrice);
	}
	
	/**
	 * Returns null for null input. Entries that optString resolves to null are dropped, so the
	 * list can be shorter than the array.
	 */
	public static ArrayList<String> JSONArrayToStrings(JSONArray jsonArr){
		if(null != jsonArr){
			ArrayList<String> arr = new ArrayList<String>(jsonArr.length());
			for(int i = 0; i < jsonArr.length(); ++i){
				String s = jsonArr.optString(i, null);
				if(null != s){
					arr.add(s);		// skipping over any missing entries in the array
				}
			}
			return arr;
		}else{
			return null;
		}
	}
	
}
