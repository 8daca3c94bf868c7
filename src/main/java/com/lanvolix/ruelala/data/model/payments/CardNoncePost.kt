/*
 * Carries a single card nonce string in one immutable field.
 */
package com.lanvolix.ruelala.data.model.payments

data class CardNoncePost(val nonce: String)
