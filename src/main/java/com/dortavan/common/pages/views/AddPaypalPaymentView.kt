package com.dortavan.common.pages.views

import com.lanvolix.ruelala.data.remote.response.ErrorResponse

interface AddPaypalPaymentView : View {
    /**
     * Nullable, so callers must handle device data being absent.
     */
    val deviceData: String?


    /**
     * Handles request error.
     */
    fun handleRequestError(message: String?)

    /**
     * displays ErrorResponse Message
     */
    fun displayErrorResponse(errorResponse: ErrorResponse?)

    /**
     * displays snackbar with given message
     * @param message
     */
    fun displaySnackbar(message: String?)

    /**
     * Shows message to user for  missing fields
     * @param fields
     */
    fun showMissingFields(fields: String?)

    /**
     * Enables or disables the save action, so the user cannot submit while it is off.
     */
    fun updatePaymentSaveButton(enabled: Boolean)

    fun returnToPreviousScreen();
}
