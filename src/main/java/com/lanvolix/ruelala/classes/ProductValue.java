/*
 * Holds one product option, made of a value string, an integer price and an availability flag, and
 * lets it pass between Android components as a Parcel. The parcel constructor and writeToParcel
 * must keep the same field order.
 */
package com.lanvolix.ruelala.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductValue implements Parcelable{

	String _value = null;
	int _price = 0;
	boolean _available;
	
	private ProductValue(Parcel in){
		_value = in.readString();
		_price = in.readInt();
		_available = in.readInt() > 0;
	}
	
	public ProductValue(String size, int price, boolean available){
		_value = size;
		_price = price;
		_available = available;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(_value);
		dest.writeInt(_price);
		// Availability is written as 1 or 0, and the reading constructor treats any positive int
		// as true.
		dest.writeInt((_available)? 1 : 0);
	}
	
	 public static final Parcelable.Creator<ProductValue> CREATOR
     = new Parcelable.Creator<ProductValue>() {
	 public ProductValue createFromParcel(Parcel in) {
			return new ProductValue(in);
	 }
		
	 public ProductValue[] newArray(int size) {
			return new ProductValue[size];
	 }
	 };
	
	@Override 
	public boolean equals(Object o)
	{
		// Only the value string is compared, so two options with the same value but different
		// price or availability count as equal.
		if(o.getClass() == ProductValue.class) {
			ProductValue otherSize = (ProductValue)o;
			return otherSize.getValue().equals(this.getValue());
		}
		else {
			return false;
		}
	}
	 
	public String getValue() {
		return _value;
	}
	
	public int getPrice() {
		return _price;
	}
	
	public boolean isAvailable() {
		return _available;
	}
	
	public void setIsAvailable(boolean b)
	{
		_available = b;
	}
}
