/*
 * Holds a product filter as a category and a size, and also as one string joining them with
 * FILTER_SEPARATOR, so a filter can travel as text and be rebuilt from it. A null part becomes
 * ALL_OPTION, which toString leaves out for the size.
 */
package com.lanvolix.ruelala.boutiques;

import java.io.Serializable;

public class ProductFilterConstraint implements Serializable
{
	String constraint;
	String category;
	String size;
	
	public static final String ALL_OPTION = "RUELALA_ALL_FILTER_OPTION";
	public static final String FILTER_SEPARATOR = "RUELALA_FILTER_SEPARATOR";
    // --------------------------------------------------------
	public ProductFilterConstraint(String aCategory, String aSize)
	{
		category = aCategory == null ? ALL_OPTION : aCategory;
		size = aSize == null ? ALL_OPTION: aSize;
		// For example, ("Shoes", null) gives "Shoes" + FILTER_SEPARATOR + ALL_OPTION.
		constraint = String.format("%s%s%s",category,FILTER_SEPARATOR,size);
	}

	// --------------------------------------------------------
	public ProductFilterConstraint()
	{
		category = ALL_OPTION;
		size = ALL_OPTION;
		constraint = String.format("%s%s%s",category,FILTER_SEPARATOR,size);
	}


    // --------------------------------------------------------
	public ProductFilterConstraint(CharSequence aConstraint)
	{
		constraint = aConstraint.toString();
		// split takes a regex, but the separator holds only letters and underscores, so it matches
		// literally. components[0] is the category and components[1] the size.
		String[] components = constraint.split(FILTER_SEPARATOR);
		category =  components[0];
		size =  components[1];
	}

	// --------------------------------------------------------
	public String getConstraint()
	{
		return constraint;
	}
	
	// --------------------------------------------------------
    public String getCategory() {
        return category;
    }

    // --------------------------------------------------------
    public String getSize() {
        return size;
    }
    
	// --------------------------------------------------------
    @Override
    public String toString()
    {
    	// Gives "Shoes" when the size is ALL_OPTION and "Shoes: 8" otherwise.
    	return (ALL_OPTION.equals(size) ? category : String.format("%s: %s", category, size));
    }
}
