/*
 * Sealed result type whose Success, Failure and Loading cases carry a request's data, error or
 * progress state.
 */
package com.lanvolix.ruelala.data

import com.lanvolix.ruelala.data.remote.response.ErrorResponse

sealed class ApiResult<out T> {
    data class Success<out T: Any>(val data: T): ApiResult<T>()
    data class Failure(val exception: Throwable?, val errorResponse: ErrorResponse? = null): ApiResult<Nothing>()
    data class Loading(val isLoading: Boolean): ApiResult<Nothing>()
}
