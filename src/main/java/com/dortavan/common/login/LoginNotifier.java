package com.dortavan.common.login;

/**
 * Outcome of a sign-in started through LoginManager. Exactly one of these is called per attempt,
 * on the main thread.
 */
public interface LoginNotifier {

    /** The member is signed in and switches, segments, experiments and account are loaded. */
    void onLoginSuccess();

    /** The server refused the sign-in; the message is the one to show (may be null). */
    void onLoginFailed(String errorMessage);

    /** The sign-in request itself failed (no connection, server error, expired session). */
    void onLoginFailedWithException(Throwable throwable);

    /** A sign-in with saved credentials found none stored. */
    void onMissingLoginCredentials();

    /** Google sign-in cannot run on this device. */
    void onGooglePlusLoginNotAvailable();

    /** The social provider gave no account or the server refused it. */
    void onSocialLoginError(String errorMessage);
}
