package com.dortavan.common.pages.presenter;

import com.lanvolix.ruelala.data.model.product.RGGProduct;
import com.lanvolix.ruelala.data.remote.request.ProductsCatalogRequest;
import com.lanvolix.ruelala.data.remote.response.GetProductsCatalogResponse;
import com.lanvolix.ruelala.data.store.BaseEvent;

/**
 * Drives a paged product list: loading pages, filters, scrolling, retries and product selection.
 */
public interface ProductListPresenter {

    /**
     * Called when activity is about to be destroyed
     */
    void onDestroy();

    /**
     * Let the presenter know that the view has been revealed
     */
    void onRevealed();

    /**
     * Called when the product list response is received from the server
     *
     * @param response response object from the webservice request
     * @param request  request object from the webservice request
     */
    void onProductListResponse(GetProductsCatalogResponse response, ProductsCatalogRequest request);

    /**
     * Next page
     */
    void onNextPage();

    /**
     * Called when the list is scrolled to the given position
     */
    void onScrolledTo(int visiblePosition);

    void onEmptyListButtonClicked();

    void onConfigureFilters();

    void onFiltersApplied();

    void onResume(boolean load);

    void onFirstPage();

    void reset();

    void retryPage();

    void onProductGroupSelected(BaseEvent event);

    void onViewDismissed();

    boolean isFirstPage();

    void updateAnalyticsPageNumber(int updatedPageNumber);

    void loadProduct(RGGProduct product);
}
