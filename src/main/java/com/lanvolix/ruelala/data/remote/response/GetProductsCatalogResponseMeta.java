/*
 * Paging and filter metadata for a product catalog: page number and size, total counts, next and
 * previous values as strings, and filter categories.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.product.FilterCategory;

import java.util.List;

public class GetProductsCatalogResponseMeta {
    public int currentPage;
    public int totalPages;
    public int totalObjects;
    public String next;
    public String prev;
    public int pageSize;
    public List<FilterCategory> filterOptions;
}
