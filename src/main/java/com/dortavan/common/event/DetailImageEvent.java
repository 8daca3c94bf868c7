/*
 * Event about a detail image, tagged with a Type (CLICKED is the only value) and optionally a url
 * and product page position.
 */
package com.dortavan.common.event;

public class DetailImageEvent extends BaseEvent {
	/**
	 * Stays 0 unless the three-argument constructor is used.
	 */
	public int productPagePosition;
	public static enum Type {
		CLICKED
	}

	public Type type;
	public String url;
	
	
	public DetailImageEvent(Type type) {
		this.type = type;
	}


	public DetailImageEvent(Type type, String url) {
		this.type = type;
		this.url = url;
	}
	public DetailImageEvent(Type type, String url, int productPagePosition) {
		this.type = type;
		this.url = url;
		this.productPagePosition = productPagePosition;
	}
	
}
