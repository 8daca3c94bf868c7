/*
 * Coordinates the login screen. It validates input, shows loading on the attached LoginView, and
 * passes the sign-in itself to a LoginManager built with the same launcher and with this presenter
 * as its notifier. The manager reports back through the LoginNotifier overrides. Each of these
 * except success hides loading, and some also show an error; success launches the next screen.
 */
package com.dortavan.common.pages.presenter

import android.content.Intent
import android.text.TextUtils

import com.lornelio.ruelala.core.util.FormatUtil
import com.lanvolix.ruelala.data.DataLayer
import com.lanvolix.ruelala.data.analytics.CastleAnalyticsProvider
import com.dortavan.common.R
import com.dortavan.common.analytics.trackLoginSelectedGPlus
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.delegate.DataStoreManager
import com.dortavan.common.login.LoginLauncher
import com.dortavan.common.login.LoginManager
import com.dortavan.common.login.LoginNotifier
import com.dortavan.common.pages.views.LoginView
import com.dortavan.common.pages.views.View
import com.dortavan.common.util.getResourceString

class LoginPresenter(private val launcher: LoginLauncher) : Presenter, LoginNotifier {

    internal var view: LoginView? = null
    /**
     * Results from this manager come back through the LoginNotifier callbacks below.
     */
    private val loginManager: LoginManager = LoginManager(launcher, this)

    override fun onStart() {
        // Each start records a Login screen view and hides any leftover loading state.
        CastleAnalyticsProvider.trackScreen(CastleAnalyticsProvider.Screen.Login)
        view?.hideLoading()
    }

    override fun onDestroy() {
    }

    override fun attachView(v: View) {
        view = v as LoginView
    }

    override fun attachIncomingIntent(intent: Intent) {
    }

    override fun detachView() {
        view = null
    }

    //region LoginNotifier

    override fun onLoginSuccess() {
        view?.completeLoginAndLaunchNextActivity()
    }

    override fun onLoginFailed(errorMessage: String?) {
        view?.showLoginFailureMessage(errorMessage)
        view?.hideLoading()
    }

    override fun onLoginFailedWithException(throwable: Throwable) {
        view?.hideLoading()
        // Exceptions are reported with an empty message, not the throwable's text.
        view?.handleRequestError("")
    }

    override fun onMissingLoginCredentials() {
        view?.hideLoading()
    }

    override fun onGooglePlusLoginNotAvailable() {
        view?.hideLoading()
    }

    override fun onSocialLoginError(errorMessage: String) {
        // Social errors also clear the member session and reset the social accounts on the
        // launcher's activity before reporting the error.
        BaseApplication.getInstance().setMemberSession(null)
        view?.showLoginFailureMessage(errorMessage)
        view?.hideLoading()
        launcher.getActivity().resetSocialAccounts()
        view?.handleRequestError("")
    }

    //endregion

    //region Public Methods

    fun onLoginRetryAction() {
        // Retries only when some type of credentials was saved; otherwise it does nothing.
        if (DataStoreManager.getSavedCredentialsType() != DataStoreManager.SavedCredentialsType.NONE) {
            loginManager.loginWithSavedCredentials()
        }
    }

    fun onEmailLoginAction(email: String?, password: String?) {

        // Checks run in order: missing fields first, then email format, and loading shows only
        // when both pass. For example, a typed email with an empty password gets the
        // email-and-password message without any format check.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            val errorMsg = getResourceString(R.string.enter_valid_email_and_password)
            view?.showLoginFailureMessage(errorMsg)
        } else if (!FormatUtil.isEmailValid(email)) {
            val errorMsg = getResourceString(R.string.enter_valid_email)
            view?.showLoginFailureMessage(errorMsg)
        } else {
            view?.showLoading()
            loginManager.signInWithEmailAndPassword(email, password)
        }
    }

    fun onGoogleAction() {
        view?.showLoading()
        loginManager.signInWithGoogle()
        // Tracking runs after the Google sign-in has been started.
        trackLoginSelectedGPlus()
    }

    fun setMockDataManager(mockDataLayer: DataLayer) {
        // Passes the given DataLayer on to the manager.
        loginManager.setMockDataManager(mockDataLayer)
    }

    //endregion
}
