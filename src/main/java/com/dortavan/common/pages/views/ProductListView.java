/*
 * Callbacks a product list screen implements for paged results, selected-category chips, filter
 * and sort controls, search input, and empty, retry and loading states. Pages arrive through
 * append and clear. The notify methods report loading progress, the end of results and whether the
 * first page is showing.
 */
package com.dortavan.common.pages.views;

import com.lanvolix.ruelala.data.model.product.RGGProduct;
import com.lanvolix.ruelala.data.model.search.ProductsCategory;
import com.dortavan.common.pages.presenter.ProductListPresenter;

import java.util.List;

public interface ProductListView extends View {
    void onNextPage();
    void onFirstPage();
    void append(List<RGGProduct> newProducts);
    void clear();
    void notifyLoadingInProgress(boolean isLoading);
    void notifyNoMoreProductsToRetrieve();
    void notifyOnFirstPage(boolean onFirstPage);
    void appendSelectedCategories(ProductsCategory category);
    void removeSelectedCategory(ProductsCategory category);
    void clearSelectedCategories();
    void showRetryView();
    void updateViewActionBar(String header);
    void navigateToDetail(RGGProduct product);
    void setCategories(List<ProductsCategory> categories);
    void showEmptyListPage();
    void showCategories();
    void hideCategories();
    void setItemCount(int itemCount);
    void showFilterBar();
    void hideFilterBar();
    void showProductListFilter();
    void hideSortButton();
    void hideFilterButton();
    void setSearchText(String text);
    void setScrollProgress(int progress);
    void initializeProductGroupsSpinner();
    void setItemCountLabel(String label);
    /**
     * This interface depends on the ProductListPresenter class, which the view receives through
     * this call.
     */
    void setPresenter(ProductListPresenter presenter);
    void setEmptyListButtonText(String buttonText);
    void initializeSearchInput(String query);
    void showInitialEmptyListMessage(String message);
 }
