/*
 * Callbacks for a paged order history list: first and next pages, empty, list and retry states, a
 * loading row, and opening details by order id.
 */
package com.dortavan.common.pages.views;

import com.lanvolix.ruelala.data.model.order.Order;

import java.util.List;

public interface OrderHistoryView extends View {
    void loadFirstPage(List<Order> orders);
    void loadNextPage(List<Order> orders, Order lastAdded);
    void showEmptyView();
    void showListView();
    void showRetryView();
    void launchOrderDetails(long orderId);
    void addLoadingOrder(Order order);
}
