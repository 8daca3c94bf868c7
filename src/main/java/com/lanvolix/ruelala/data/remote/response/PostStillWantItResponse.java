/*
 * Wraps the reply to a still-want-it post, which counts as data only when it carries a non-empty
 * id.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.payments.StillWantItResponse;

public class PostStillWantItResponse extends V3ApiResponse {

    public StillWantItResponse data;

    @Override
    public boolean hasData() {
        return data != null && data.id != null && data.id.length() > 0;
    }
}
