/*
 * Pairs the entered CVV text with an optional validation error.
 */
package com.dortavan.common.viewmodel

data class CvvVerificationData(
    val cvv: String,
    val validationError: CvvValidationError?
) {

    companion object {
        /**
         * Passes both values to the constructor unchanged.
         */
        fun build(cvv: String, error: CvvValidationError?): CvvVerificationData {
            return CvvVerificationData(cvv, error)
        }
    }
}
