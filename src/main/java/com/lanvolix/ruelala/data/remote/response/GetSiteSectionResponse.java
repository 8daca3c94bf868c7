/*
 * Holds site sections and ties success to data, so a null or empty section list fails
 * isSuccessResponse whatever the error response says.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.boutique.SiteSection;

import java.util.List;

public class GetSiteSectionResponse extends V3ApiResponse {
	public List<SiteSection> data;

    @Override
    public boolean hasData() {
        return data != null && data.size() > 0;
    }

    @Override
    public boolean isSuccessResponse() {
        return hasData();
    }
}
