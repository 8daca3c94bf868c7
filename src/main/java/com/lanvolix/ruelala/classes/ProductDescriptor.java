/*
 * Parcelable value that holds a product option's description, price and availability, so it can
 * travel in intents and bundles. Equality and hash code depend on the description alone, so two
 * options with the same text but different prices or availability compare equal.
 */
package com.lanvolix.ruelala.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductDescriptor implements Parcelable {

	String _description = null;
	double _price = 0;
	boolean _available;
	
	public static final Parcelable.Creator<ProductDescriptor> CREATOR = new Parcelable.Creator<ProductDescriptor>() {
		@Override
		public ProductDescriptor createFromParcel(Parcel in) {
			return new ProductDescriptor(in);
		}
		
		@Override
		public ProductDescriptor[] newArray(int size) {
			return new ProductDescriptor[size];
		}
	};
	
	/**
	 * Reads fields in the same order writeToParcel writes them: string, double, then availability
	 * as an int, where any positive value means true.
	 */
	private ProductDescriptor(Parcel parcel) {
		_description = parcel.readString();
		_price = parcel.readDouble();
		_available = (parcel.readInt() > 0);
	}
	
	public ProductDescriptor(String description, double priceValue, boolean available) {
		_description = description;
		_price = priceValue;
		_available = available;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(_description);
		out.writeDouble(_price);
		out.writeInt(_available ? 1 : 0);
	}

	@Override
	public boolean equals(Object input){
		boolean equal = false;
		// Requires the exact class, so subclasses never compare equal.
		if (input == null || input.getClass() != ProductDescriptor.class){
			equal = false;
		}else{
			ProductDescriptor prodOpt = (ProductDescriptor)(input);
			equal = prodOpt.getDescription().equals(getDescription());
		}
		return equal;
	}

	@Override
	public int hashCode(){
		return (_description == null) ? 0 : _description.hashCode();
	}
	
	public String getDescription(){
		return _description;
	}
	
	public double getPrice(){
		return _price;
	}

	public boolean isAvailable(){
		return _available;
	}
	
	public void setIsAvailable(boolean isAvailable){
		_available = isAvailable;
	}
}
