/*
 * Kinds of Borderfree callback URL. Each constant carries its own mutable queryParams.
 */
package com.lanvolix.ruelala.data.remote.post

enum class BorderfreeUrlCategory {
    SuccessUrl,
    PendingUrl,
    FailureUrl,
    BasketUrl,
    PaypalSuccessUrl,
    PaypalCancelUrl,
    Other;

    var queryParams: String? = null
}
