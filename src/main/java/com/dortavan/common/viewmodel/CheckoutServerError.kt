/*
 * Carries a failed checkout call's exception, error response, or both.
 */
package com.dortavan.common.viewmodel

import com.lanvolix.ruelala.data.remote.response.ErrorResponse

data class CheckoutServerError(
    val exception: Throwable? = null,
    val errorResponse: ErrorResponse? = null
)
