/*
 * A closed set of CVV failure kinds, where only ServerError carries data, as a nullable message.
 */
package com.dortavan.common.viewmodel

sealed interface CvvValidationError {
    object EmptyCvv : CvvValidationError
    object InvalidCvv : CvvValidationError
    object NonceCreationFailed : CvvValidationError
    data class ServerError(val message: String?) : CvvValidationError
}
