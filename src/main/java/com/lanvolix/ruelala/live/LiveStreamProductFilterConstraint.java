package com.lanvolix.ruelala.live;

import java.io.Serializable;

/**
 * Constraint for filtering products below the header available on the boutique product
 * list view
 */
public class LiveStreamProductFilterConstraint implements Serializable
{
	/**
	 * Encoded form is category, separator, size. For example, "Shoes" with a null size gives
	 * "Shoes" + FILTER_SEPARATOR + ALL_OPTION.
	 */
	public static final String ALL_OPTION = "RUELALA_ALL_FILTER_OPTION";
	public static final String FILTER_SEPARATOR = "RUELALA_FILTER_SEPARATOR";
	
	String category;
	String size;
	String constraint;

	/**
	 * Create a filter constraint based on the separate criteria
	 * 
	 * @param aCategory the category to show in the grid, null value means shows all categories
	 * @param aSize the size to show in the grid, null value means show all sizes
	 */
	public LiveStreamProductFilterConstraint(String aCategory, String aSize)
	{
		category = (aCategory == null ? ALL_OPTION : aCategory);
		size = (aSize == null ? ALL_OPTION : aSize);
		constraint = (String.format ("%s%s%s", category, FILTER_SEPARATOR, size));
	}

	/**
	 * Create a filter constraint that shows all of the buyable products in the current curated
	 * event.
	 */
	public LiveStreamProductFilterConstraint()
	{
		category = (ALL_OPTION);
		size = (ALL_OPTION);
		constraint = (String.format("%s%s%s", ALL_OPTION, FILTER_SEPARATOR, ALL_OPTION));
	}

	/**
	 * Create a filter constraint using the encoded <code>constraint</code> value
	 */
	public LiveStreamProductFilterConstraint(CharSequence aConstraint)
	{
		constraint = (aConstraint.toString());
		// split treats the separator as a regex, but it holds only letters and underscores, so it
		// matches literally. The input must have non-empty text on both sides of the separator.
		// Otherwise split drops the trailing empty part and comps[1] is out of bounds.
		String[] comps = constraint.split(FILTER_SEPARATOR);
		category = (comps[0]);
		size = (comps[1]);
	}

	/**
	 * Get the encoded <code>String</code> representation of the constraint
	 */
	public String getConstraint()
	{
		return constraint;
	}

	/**
	 * Get the category that filtered for products in the boutique product list
	 */
	public String getCategory()
	{
		return category;
	}

	/**
	 * Get the size that will filter for products in the boutique product list
	 */
	public String getSize()
	{
		return size;
	}

	/**
	 * Get the text shown to the user for this filtering constraint
	 */
	@Override
	public String toString()
	{
		// A size of ALL_OPTION shows only the category, for example "Shoes". Otherwise both are
		// shown, for example "Shoes: 8".
		return (ALL_OPTION.equals(size) ? category : String.format("%s: %s", category, size));
	}
}
