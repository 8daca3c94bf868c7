/*
 * Maps filter name strings to enum constants by an exact, case-sensitive match on each constant's
 * local name.
 */
package com.lanvolix.ruelala.data.model.product;

public enum FilterType {
    Division("division"),
    Category("category"),
    Brand("brand"),
    Size("size"),
    Color("color"),
    Class("class"),
    Department("department"),
    HideSoldOut("hidesoldout"),
    Price("price"),
    Unknown("unknown");

    private String localName;

    FilterType(String localName) {
        this.localName = localName;
    }

    public String getLocalName() {
        return localName;
    }

    /**
     * Unmatched or null input falls back to Unknown; for example "brand" yields Brand, but "Brand"
     * yields Unknown.
     */
    public static FilterType getFilterType(String type){
        FilterType[] values = FilterType.values();
        for(FilterType value : values){
            if(value.getLocalName().equals(type)){
                return value;
            }
        }

        return FilterType.Unknown;
    }
}
