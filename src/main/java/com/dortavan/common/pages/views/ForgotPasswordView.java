/*
 * Reports whether sending a password-reset email succeeded, or failed with a description.
 */
package com.dortavan.common.pages.views;

public interface ForgotPasswordView extends View {
    void emailSentSuccess();
    void emailSentFailure(String description);
}
