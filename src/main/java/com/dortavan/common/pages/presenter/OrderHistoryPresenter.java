/*
 * Loads a member's order history in pages of ten and drives an OrderHistoryView. The constructor
 * attaches the view and requests page 1 at once. A successful result stores the paging metadata
 * and the order list, then shows either the empty view or the list. getNextPage requests the page
 * after orderMeta.currentPage while pages remain, and retryPressed repeats whichever kind of
 * request the isFirstPage flag names.
 */
package com.dortavan.common.pages.presenter;

import android.content.Intent;

import com.lornelio.ruelala.core.util.LogSafe;
import com.lanvolix.ruelala.data.DataManager;
import com.lanvolix.ruelala.data.model.order.Order;
import com.lanvolix.ruelala.data.model.order.OrderMeta;
import com.lanvolix.ruelala.data.remote.request.OrderHistoryRequest;
import com.dortavan.common.pages.views.OrderHistoryView;
import com.dortavan.common.pages.views.SafeViewCaller;
import com.dortavan.common.pages.views.View;

import java.util.List;

/**
 * Presenter for OrderHistory screen.
 */
public class OrderHistoryPresenter implements Presenter {

    /**
     * A single placeholder instance that is checked with orders.contains and passed to the view
     * with each next page.
     */
    private static final Order LOADING_OBJECT = Order.getLoadingOrder();

    OrderHistoryView view;

    /**
     * Paging metadata from the latest successful response. It is null until page 1 succeeds, so
     * getNextPage needs a first page loaded.
     */
    OrderMeta orderMeta;
    /**
     * Holds only the first page's orders. Later pages go straight to the view and are not added
     * here.
     */
    List<Order> orders;

    /**
     * Records which kind of request ran last so that retryPressed repeats it. It is set before
     * each request is sent.
     */
    boolean isFirstPage = true;


    public OrderHistoryPresenter(OrderHistoryView view) {
        // The view is attached first because getFirstPage calls view.showLoading straight away.
        attachView(view);

        // Get the first page
        getFirstPage();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        detachView();
    }

    @Override
    public void attachView(View view) {
        this.view = (OrderHistoryView) view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    /**
     * Sets up the listView and handles an empty call
     */
    private void setupViews(){
        // Called from the first page's success callback directly, not through SafeViewCaller.
        if(orders.size() == 0){
            view.showEmptyView();
        }else {
            view.showListView();
            view.loadFirstPage(orders);
        }
    }


    /**
     * Called when retry is pressed; reloads the page that failed.
     */
    public void retryPressed(){
        // The flag turns false only once a next page is requested. A failed page 1 reloads page 1,
        // and a failed later page asks again for the page after orderMeta.currentPage.
        if(isFirstPage()){
            getFirstPage();
        } else {
            getNextPage();
        }
    }

    /**
     * Returns true if the first page is being displayed
     *
     * @return true while on the first page
     */
    public boolean isFirstPage(){
        return isFirstPage;
    }

    /**
     * Launches Order details for the clicked item
     */
    public void itemClicked(int position){
        // Extract the order id
        view.launchOrderDetails(orders.get(position).id);
    }

    /**
     * Called externally, gets the first page of 10 orders
     */
    public void getFirstPage(){
        view.showLoading();
        isFirstPage = true ;

        DataManager dataManager = new DataManager();
        OrderHistoryRequest.OrderHistoryRequestBuilder builder = new OrderHistoryRequest.OrderHistoryRequestBuilder();
        // Always page 1 with a page size of 10, the same size the next-page request uses.
        OrderHistoryRequest request = builder.setPage(1).setPageSize(10).build();
        dataManager.getOrderHistory(request).subscribe(response -> {
                    SafeViewCaller.callOnView(view, () -> view.hideLoading());

                    if (response.isSuccessResponse()) {
                        // Replaces both the metadata and the list, so reloading page 1 starts
                        // over.
                        orderMeta = response.meta;
                        orders = response.data;
                        setupViews();
                    } else {
                        // A non-success response only logs here. Loading is hidden, but no retry
                        // view is shown, unlike a thrown error.
                        LogSafe.d(response.errorResponse.toString());
                    }
                },
                throwable -> {
                    SafeViewCaller.callOnView(view, () -> view.hideLoading());
                    SafeViewCaller.callOnView(view, () -> view.showRetryView());
                    LogSafe.d(throwable.getMessage());
                });
    }

    /**
     * Gets the next page of 10 items
     */
    public void getNextPage(){
        // Example: with currentPage 2 and totalPages 3, page 3 is requested. At 3 of 3 nothing
        // happens, not even the placeholder.
        if(orderMeta.currentPage < orderMeta.totalPages){
            isFirstPage = false;
            if (!orders.contains(LOADING_OBJECT)) {
                view.addLoadingOrder(LOADING_OBJECT);
            }

            DataManager dataManager = new DataManager();
            // orderMeta moves on only on success, so after a failure a retry asks for the same
            // page.
            dataManager.getOrderHistory(new OrderHistoryRequest.OrderHistoryRequestBuilder().setPage(orderMeta.currentPage + 1).setPageSize(10).build()).subscribe(response -> {
                    SafeViewCaller.callOnView(view, () -> view.hideLoading());

                    if(response.isSuccessResponse()) {
                        orderMeta = response.meta;
                        SafeViewCaller.callOnView(view, () -> {
                            view.showListView();
                            // New orders reach the view together with the placeholder and are not
                            // merged into orders.
                            view.loadNextPage(response.data, LOADING_OBJECT);
                        });
                    } else {
                        // Unlike the first page, a non-success response here shows the retry view.
                        SafeViewCaller.callOnView(view, () -> view.showRetryView());
                        LogSafe.d(response.errorResponse.toString());
                    }
                },
                throwable -> {
                    // isFirstPage stays false, so a retry asks for this same page again.
                    SafeViewCaller.callOnView(view, () -> view.hideLoading());
                    SafeViewCaller.callOnView(view, () -> view.showRetryView());
                    LogSafe.d(throwable.getMessage());
                }
            );
        }
    }

}
