/*
 * Wraps mobile segment data, which counts only when present and reported valid by its isValid
 * check.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.member.MobileSegmentData;

import java.util.List;

public class GetMobileSegmentsResponse extends V3ApiResponse {
    public MobileSegmentData data;

    @Override
    public boolean hasData() {
        return data != null && data.isValid();
    }

    /**
     * Reads through data with no null check, so call this only after hasData is true.
     */
    public List<String> getSegments() {
        return data.getUserSegments();
    }
}
