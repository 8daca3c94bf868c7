/*
 * Builds a paging query map by storing the page number and page size as strings under the page and
 * pageSize keys of QueryRequestBase.
 */
package com.lanvolix.ruelala.data.remote.request;

import androidx.annotation.NonNull;

public class OrderHistoryRequest extends QueryRequestBase {

    public OrderHistoryRequest() {
    }

    public static class OrderHistoryRequestBuilder {
        public static final String PAGE_PARAM = "page";
        public static final String PAGE_SIZE_PARAM = "pageSize";

        private OrderHistoryRequest orderHistoryRequest = new OrderHistoryRequest();

        /**
         * Stores the string form of the size and replaces any earlier pageSize; a null argument
         * throws NullPointerException at toString despite the annotation.
         */
        public OrderHistoryRequestBuilder setPageSize(@NonNull Integer size) {
            orderHistoryRequest.addQueryParam(PAGE_SIZE_PARAM, size.toString());

            return this;
        }

        public OrderHistoryRequestBuilder setPage(@NonNull Integer pageNum) {
            orderHistoryRequest.addQueryParam(PAGE_PARAM, pageNum.toString());

            return this;
        }

        public OrderHistoryRequest build() {
            return orderHistoryRequest;
        }
    }
}
