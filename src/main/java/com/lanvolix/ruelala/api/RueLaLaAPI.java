package com.lanvolix.ruelala.api;

import java.util.Locale;

/**
 * Addresses of the outside services that the old screens show besides the JSON-RPC API.
 */
public class RueLaLaAPI {

	/** A map image of width by height pixels centred on the point, as a product's venue shows it. */
	public static String MapURL(double latitude, double longitude, int width, int height) {
		return String.format(Locale.US,
				"http://maps.google.com/maps/api/staticmap?center=%f,%f&zoom=14&size=%dx%d&markers=%f,%f&sensor=false",
				latitude, longitude, width, height, latitude, longitude);
	}
}
