/*
 * Wraps the brand list returned by the search API, and reports that it has data only when that
 * list is non-null and holds at least one brand.
 */
package com.lanvolix.ruelala.data.remote.response.search;

import com.lanvolix.ruelala.data.model.search.Brand;
import com.lanvolix.ruelala.data.remote.response.V3ApiResponse;

import java.util.List;

public class GetBrandsResponse extends V3ApiResponse {
    @Override
    public boolean hasData() {
        return data != null && data.size() > 0;
    }

    public List<Brand> data;
}
