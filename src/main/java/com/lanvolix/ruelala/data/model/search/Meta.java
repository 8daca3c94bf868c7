package com.lanvolix.ruelala.data.model.search;

// Meta information about searched objects
public class Meta {

    /**
     * Links to the neighbouring pages, plus a total count and a page size.
     */
    public String next;
    public String prev;
    public int count;
    public int pageSize;

}
