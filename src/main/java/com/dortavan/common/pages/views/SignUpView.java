/*
 * Callbacks for a sign-up screen: errors, snackbar messages, registration outcome by login type,
 * login failure, conflict dialog and closing.
 */
package com.dortavan.common.pages.views;

import com.dortavan.common.login.LoginType;

public interface SignUpView extends View {
    void handleError(String message);
    void handleRegisterSuccess(LoginType loginType);
    void handleRegisterFailure(LoginType loginType);
    void displaySnackbar(String message);
    void terminate();
    void showLoginFailureMessage(String message);
    void showRegistrationConflictDialog();
}
