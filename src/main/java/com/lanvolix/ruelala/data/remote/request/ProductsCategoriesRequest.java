/*
 * Builds a string query map of search, brand, filter, sold-out and view parameters through a
 * chained builder over QueryRequestBase. Single-value setters overwrite their key, while filter
 * setters append with a pipe so that several values share one key. The boutique and product-door
 * filters each store their id and also add that id's key name to bindingFilters. build returns the
 * builder's one instance, so later calls still change it.
 */
package com.lanvolix.ruelala.data.remote.request;

import androidx.annotation.NonNull;

import com.lanvolix.ruelala.data.model.product.FilterType;
import com.lanvolix.ruelala.data.model.search.Category;

import java.util.List;

public class ProductsCategoriesRequest extends QueryRequestBase {

    public ProductsCategoriesRequest() {
    }

    public static class ProductsCategoriesRequestBuilder {
        public static final String SEARCH_PARAM = "q";
        public static final String BINDING_FILTERS_PARAM = "bindingFilters";
        public static final String BRAND_PARAM = "brand";
        public static final String HIDE_SOLD_OUT = "hideSoldOut";
        public static final String PLP_TYPE = "view";

        private ProductsCategoriesRequest productsCategoriesRequest = new ProductsCategoriesRequest();

        public ProductsCategoriesRequest build() {
            return productsCategoriesRequest;
        }

        public ProductsCategoriesRequestBuilder setSearchParameter(@NonNull String search) {
            productsCategoriesRequest.addQueryParam(SEARCH_PARAM, search);

            return this;
        }

        public ProductsCategoriesRequestBuilder setBrandParameter(@NonNull String brand) {
            productsCategoriesRequest.addQueryParam(BRAND_PARAM, brand);

            return this;
        }

        public ProductsCategoriesRequestBuilder setCategoryFilters(@NonNull final List<Category> categories) {
            for (Category category : categories) {
                // Uses each category's type as the key, so two categories of the same type leave
                // only the later name in the map.
                productsCategoriesRequest.addQueryParam(category.getType(), category.getName());
            }

            return this;
        }

        public ProductsCategoriesRequestBuilder setBindingFiltersParameter(@NonNull String param) {
            // Appends rather than replaces: calling this with a and then b gives
            // bindingFilters=a|b.
            productsCategoriesRequest.addQueryMultiOptionQueryParam(BINDING_FILTERS_PARAM, param);

            return this;
        }

        public ProductsCategoriesRequestBuilder setFilterParameter(@NonNull FilterType type, @NonNull String value) {
            // The filter's local name is the key, and repeated calls for the same type join the
            // values, so x then y gives x|y.
            productsCategoriesRequest.addQueryMultiOptionQueryParam(type.getLocalName(), value);

            return this;
        }

        public ProductsCategoriesRequestBuilder setBoutiqueFilter(@NonNull String boutiqueContextId) {
            // Stores the id and then adds its key name to bindingFilters; after both this and
            // setProductDoorFilter, the binding value is boutiqueContextId|productGroupContextId.
            productsCategoriesRequest.addQueryParam("boutiqueContextId", boutiqueContextId);
            setBindingFiltersParameter("boutiqueContextId");

            return this;
        }

        public ProductsCategoriesRequestBuilder setProductDoorFilter(@NonNull String productGroupContextId) {
            productsCategoriesRequest.addQueryParam("productGroupContextId", productGroupContextId);
            setBindingFiltersParameter("productGroupContextId");

            return this;
        }

        public ProductsCategoriesRequestBuilder setHideSoldOut(boolean isHideSoldOut) {
            // Writes the literal string true or false, so the key is always present after this
            // call.
            productsCategoriesRequest.addQueryParam(HIDE_SOLD_OUT, isHideSoldOut ? "true" : "false");

            return this;
        }

        public ProductsCategoriesRequestBuilder setPLPType(@NonNull String plpType) {
            productsCategoriesRequest.addQueryParam(PLP_TYPE, plpType);

            return this;
        }
    }
}
