/*
 * Holds one saved card built from a server JSON object, and is Serializable so it can travel in an
 * Intent extra. The constructor reads each key with opt getters, so a missing key yields "", 0 or
 * false and overwrites the field defaults. cardName turns server card-type codes into display
 * labels.
 */
package com.lanvolix.ruelala;

import java.io.Serializable;

import org.json.JSONObject;

public class PaymentType implements Serializable
{
	/**
	 * Pinned so the serialized form stays readable between the activity that writes the extra and
	 * the one that reads it.
	 */
	private static final long serialVersionUID = 1923105421677610864L;
    
        public String paymentid = "";
	public String name = "";
	public String card = "";
	public String type = "";
	public int expirationmonth = 1;
	public int expirationyear = 2010;
	public boolean preferred = false;

	public PaymentType( JSONObject json ) {
	    paymentid = json.optString( "paymentid" );
            name = json.optString( "cardname" );
            card = json.optString( "ccnumber" );
            type = cardName( json.optString( "cardtype" ) );
            expirationmonth = json.optInt( "expiremonth" );
            expirationyear = json.optInt( "expireyear" );
            preferred = json.optBoolean( "default" );
        }
	
	private String cardName( String serverName ) {
	    // Matching ignores case, so "visa" gives "VISA"; unknown codes come back unchanged, and a
	    // missing cardtype gives "".
	    if ( "AMERICAN_EXPRESS".equalsIgnoreCase( serverName ) ) {
	        return "American Express";
	    } else if ( "MASTERCARD".equalsIgnoreCase( serverName ) ) {
                return "Mastercard";
            } else if ( "VISA".equalsIgnoreCase( serverName ) ) {
                return "VISA";
            } else if ( "DISCOVER".equalsIgnoreCase( serverName ) ) {
                return "Discover";
            } else {
                return serverName;
            }
	}
}
