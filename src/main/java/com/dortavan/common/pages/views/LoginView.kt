package com.dortavan.common.pages.views

/**
 * Both messages may be null; the view then shows a generic text.
 */
interface LoginView : View {

    /**
     * Shows an alert with the provided message.
     *
     * @param message The message shown in the alert.
     */
    fun showLoginFailureMessage(message: String?)

    /**
     * Handles request error.
     */
    fun handleRequestError(errorMessage: String?)

    /**
     * User failed to verify their login and should stop the activity.
     */
    fun terminate()

    /**
     * Completes login
     */
    fun completeLoginAndLaunchNextActivity()
}
