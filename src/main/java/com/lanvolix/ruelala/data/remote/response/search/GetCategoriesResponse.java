/*
 * Wraps the category payload from the search API; hasData needs the wrapper and its category list
 * to be non-null and the list to hold at least one entry.
 */
package com.lanvolix.ruelala.data.remote.response.search;

import com.lanvolix.ruelala.data.model.search.CategoryResponseData;
import com.lanvolix.ruelala.data.remote.response.V3ApiResponse;

public class GetCategoriesResponse extends V3ApiResponse {
    @Override
    public boolean hasData() {
        return data != null && data.categories != null && data.categories.size() > 0;
    }

    public CategoryResponseData data;
}
