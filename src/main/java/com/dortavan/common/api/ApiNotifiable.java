/*
 * Callback for the three outcomes of an API call: onSuccess and onFailed receive a V3ApiResponse
 * subtype, and onError receives a Throwable.
 */
package com.dortavan.common.api;

import com.lanvolix.ruelala.data.remote.response.V3ApiResponse;

public interface ApiNotifiable {
    <T extends V3ApiResponse> void onSuccess(T response);
    <T extends V3ApiResponse> void onFailed(T response);
    void onError(Throwable throwable);
}
