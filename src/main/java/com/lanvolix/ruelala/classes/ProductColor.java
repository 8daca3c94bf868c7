package com.lanvolix.ruelala.classes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product's colour and whether any of its SKUs is in stock, as the colour picker lists it.
 * Parcel layout is the colour, then availability as an int. Two colours are equal by name.
 */
public class ProductColor implements Parcelable {

	String _color = null;
	boolean _available;

	public static final Parcelable.Creator<ProductColor> CREATOR = new Parcelable.Creator<ProductColor>() {
		@Override
		public ProductColor createFromParcel(Parcel in) {
			return new ProductColor(in);
		}

		@Override
		public ProductColor[] newArray(int size) {
			return new ProductColor[size];
		}
	};

	private ProductColor(Parcel parcel) {
		_color = parcel.readString();
		_available = (parcel.readInt() > 0);
	}

	public ProductColor(String color, boolean available) {
		_color = color;
		_available = available;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(_color);
		out.writeInt(_available ? 1 : 0);
	}

	@Override
	public boolean equals(Object input) {
		return input instanceof ProductColor && ((ProductColor) input).getColor().equals(getColor());
	}

	@Override
	public int hashCode() {
		return _color == null ? 0 : _color.hashCode();
	}

	public String getColor() {
		return _color;
	}

	public boolean isAvailable() {
		return _available;
	}

	public void setIsAvailable(boolean isAvailable) {
		_available = isAvailable;
	}
}
