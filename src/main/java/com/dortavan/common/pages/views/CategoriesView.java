/*
 * Callbacks a categories screen implements to receive category and brand lists, switch loading and
 * retry states, and open product lists by category or brand slug.
 */
package com.dortavan.common.pages.views;

import com.lanvolix.ruelala.data.model.search.Brand;
import com.lanvolix.ruelala.data.model.search.Category;

import java.util.List;

public interface CategoriesView extends View {
    void setCategories(List<Category> categories);
    void setBrands(List<Brand> brands);
    void showRetryView();
    void showLoading();
    void hideLoading();
    void showProductList(List<Category> productList);
    void showBrandProductList(String slug);
}
