/*
 * Holds one customer address as a Serializable value so it can be passed whole in Intent extras.
 * It is built either empty or from a JSON object, and carries flags for whether it is the default
 * shipping address and the default billing address.
 */
package com.lanvolix.ruelala;

import java.io.Serializable;

import org.json.JSONObject;

public class Address implements Serializable {
	
	/**
	 * Fixed so that serialized instances stay readable across builds of this class.
	 */
	private static final long serialVersionUID = 8668677049803651323L;
	
	public static enum AddressKind {
		BILLING,
		SHIPPING
	}

	/**
	 * Stays 0 until an id is assigned, as AddressEditActivity does after a successful add.
	 */
	public int addressid = 0;
	public String firstname = "";
	public String lastname = "";
	public String addressline1 = "";
	public String addressline2 = "";
	public String city = "";
	public String state = "";
	public String zip = "";
	public String phone = "";
	
	public boolean preferredShipping;
	public boolean preferredBilling;
	
	public Address() {
	}
	
	/**
	 * The opt getters do not throw on a missing key; they return the given default, so a JSON
	 * object with none of these keys gives the same state as the empty constructor.
	 */
	public Address(JSONObject addressJSON) {
		addressid			= addressJSON.optInt("id", 0);
		firstname 			= addressJSON.optString("firstName", "");
		lastname	 		= addressJSON.optString("lastName", "");
		addressline1 		= addressJSON.optString("address1", "");
		addressline2 		= addressJSON.optString("address2", "");
		city 				= addressJSON.optString("city", "");
		state 				= addressJSON.optString("state", "");
		zip 				= addressJSON.optString("zipcode", "");
		phone 				= addressJSON.optString("phoneNumber", "");
		
		preferredShipping = addressJSON.optBoolean("defshipping", false);
		preferredBilling = addressJSON.optBoolean("defbilling", false);
	}
	
	/**
	 * addressline2 is the only optional text field. A value of only spaces counts as filled, and
	 * addressid and the preference flags are not checked.
	 */
	public boolean isComplete() {
		return !firstname.equals("") &&
				!lastname.equals("") &&
				!addressline1.equals("") &&
				!city.equals("") &&
				!state.equals("") &&
				!zip.equals("") &&
				!phone.equals("");
	}
}
