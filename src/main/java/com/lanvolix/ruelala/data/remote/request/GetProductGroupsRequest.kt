/*
 * Builds a product-groups query by writing page size, page number and boutique context id as query
 * parameters onto the one GetProductGroupsRequest the builder holds. Each setter returns the
 * builder for chaining, and build hands back that same instance, so a setter called after build
 * still changes the returned request.
 */
package com.lanvolix.ruelala.data.remote.request

class GetProductGroupsRequest : QueryRequestBase() {

    class ProductGroupsRequestBuilder {

        private val request: GetProductGroupsRequest = GetProductGroupsRequest()

        companion object {
            const val PAGE_SIZE_PARAM = "pageSize"
            const val PAGE_PARAM ="page"
            const val BOUTIQUE_PARAM = "boutiqueContextId"
        }

        fun setPageSize(size: Int): ProductGroupsRequestBuilder {
            request.addQueryParam(PAGE_SIZE_PARAM, size.toString())
            return this
        }

        fun setPage(pageNum: Int): ProductGroupsRequestBuilder {
            request.addQueryParam(PAGE_PARAM, pageNum.toString())
            return this
        }

        fun setBoutiqueContextId(contextId: String?): ProductGroupsRequestBuilder {
            request.addQueryParam(BOUTIQUE_PARAM, contextId)
            return this
        }

        fun build(): GetProductGroupsRequest {
            return request
        }

    }

}
