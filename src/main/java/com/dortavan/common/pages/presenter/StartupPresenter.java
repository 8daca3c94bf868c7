/*
 * Decides where the app starts. In onStart it builds a LoginManager from the view's login
 * launcher, then chooses remember-me sign-in, saved-credential login or the access gate, and
 * handles the LoginNotifier results. A login failure wipes the saved credentials and the session,
 * but forwards any stored email to the access gate. The view is fixed at construction, and the
 * attach and detach methods do nothing.
 */
package com.dortavan.common.pages.presenter;

import android.content.Intent;

import com.lornelio.ruelala.core.util.LogSafe;
import com.lornelio.ruelala.core.util.StringUtil;
import com.dortavan.common.analytics.AnalyticsFunnelKt;
import com.dortavan.common.base.BaseActivity;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.delegate.DataStoreManager;
import com.dortavan.common.login.LoginManager;
import com.dortavan.common.login.LoginNotifier;
import com.dortavan.common.pages.views.StartupView;
import com.dortavan.common.pages.views.View;

public class StartupPresenter implements Presenter, LoginNotifier {

    private static final String TAG = "StartupPresenter";
    BaseApplication app;
    StartupView view;
    LoginManager loginManager;

    public StartupPresenter(StartupView view, BaseApplication app) {
        this.view = view;
        this.app = app;
    }

    @Override
    public void attachView(View view) {
    }

    @Override
    public void detachView() {
    }

    @Override
    public void attachIncomingIntent(Intent incomingIntent) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
        // loginManager exists only after this line, so navigateToEntryPoint depends on onStart
        // having run first.
        loginManager = new LoginManager(view.getLoginLauncher(), this);
        navigateToEntryPoint();
    }

    @Override
    public void onLoginSuccess() {
        view.initiateTopLevelEventList();
        BaseApplication.Companion.getInstance().startFxRateService(null);
    }

    @Override
    public void onLoginFailed(String errorMessage) {
        AnalyticsFunnelKt.trackLoginError(errorMessage);

        BaseActivity launcher = view
                .getLoginLauncher()
                .getActivity();

        Intent intent = null;
        // With no stored email the intent stays null. Otherwise it is an ACTION_VIEW intent
        // carrying the email under the emailExtra key.
        if (!StringUtil.isEmpty(DataStoreManager.getStoredEmail())) {
            intent = new Intent();
            intent.putExtra("emailExtra", DataStoreManager.getStoredEmail());
            intent.setAction(Intent.ACTION_VIEW);
        }

        // Resets the credential type, social accounts, session and password but keeps the stored
        // email. The next start therefore falls through navigateToEntryPoint to the access gate,
        // unless DataStoreManager still reports the member as authenticated.
        DataStoreManager.setSavedCredentialsType(DataStoreManager.SavedCredentialsType.NONE);
        launcher.resetSocialAccounts();
        app.setMemberSession(null);
        DataStoreManager.storePassword(null);
        if (view != null) {
            view.showLoginErrorAndRedirectToAccessGate(errorMessage, intent);
        }
    }

    /**
     * Unlike onLoginFailed, this leaves the stored credentials and the session untouched and only
     * redirects, with the optional email intent.
     */
    @Override
    public void onLoginFailedWithException(Throwable e) {
        AnalyticsFunnelKt.trackLoginError(e.getMessage());
        if (view == null || view.getLoginLauncher() == null) {
            return;
        }

        Intent intent = null;
        if (!StringUtil.isEmpty(DataStoreManager.getStoredEmail())) {
            intent = new Intent();
            intent.putExtra("emailExtra", DataStoreManager.getStoredEmail());
            intent.setAction(Intent.ACTION_VIEW);
        }

        view.showLoginErrorAndRedirectToAccessGate(e.getMessage(), intent);
    }

    @Override
    public void onMissingLoginCredentials() {
        LogSafe.e(TAG, "saved email/password missing");
        view.showLoginErrorAndRedirectToAccessGate(null, null);
    }

    @Override
    public void onGooglePlusLoginNotAvailable() {
        view.hideLoading();
    }

    @Override
    public void onSocialLoginError(String message) {
        app.setMemberSession(null);
        view.showSocialLoginError(message);
    }

    /**
     * An authenticated member takes remember-me sign-in even when saved credentials exist. A null
     * or NONE credential type sends the user to the access gate.
     */
    public void navigateToEntryPoint() {
        if (app != null && DataStoreManager.isMemberAuthenticated()) {
            loginManager.signInWithRememberMe();
        } else if (DataStoreManager.getSavedCredentialsType() != null &&
                DataStoreManager.getSavedCredentialsType() != DataStoreManager.SavedCredentialsType.NONE) {
            loginManager.loginWithSavedCredentials();
        } else {
            view.initiateAccessGateEntryPoint();
        }
    }
}
