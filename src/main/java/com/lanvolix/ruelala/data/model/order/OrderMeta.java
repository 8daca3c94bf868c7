package com.lanvolix.ruelala.data.model.order;

/**
 * Paging metadata for an order list: totals, current page, page size and next and prev strings.
 */
public class OrderMeta {

    public int totalObjects;
    public int totalPages;
    public String next;
    public String prev;
    public int currentPage;
    public int pageSize;

}
