/*
 * Carries a V3 API result either as Success with the parsed response or as Failure with an
 * optional exception and error body.
 */
package com.lanvolix.ruelala.data.remote.response

sealed class ApiResponse<out T : V3ApiResponse> {
    data class Success<out T : V3ApiResponse>(val value: T) : ApiResponse<T>()
    data class Failure(val exception: Exception?, val errorResponse: ErrorResponse? = null) :
        ApiResponse<Nothing>()
}
