/*
 * Drives the sign-up screen. Email/password and Google registrations are built into RegisterPost
 * objects and sent through a lazily created DataManager. Each response is routed to success
 * handling or to one of several conflict or failure paths on the attached SignUpView. On success,
 * the member session is stored on the application before the private onRegisterSuccess overloads
 * read it back for analytics, save the credential type and ask LoginManager for the registered
 * user's info. LoginManager reports back through the LoginNotifier callbacks here, and those
 * callbacks become view updates.
 */
package com.dortavan.common.pages.presenter;

import android.content.Intent;

import com.lornelio.ruelala.core.model.UserModel;
import com.lanvolix.ruelala.data.DataManager;
import com.lanvolix.ruelala.data.analytics.CastleAnalyticsProvider;
import com.lanvolix.ruelala.data.model.member.Member;
import com.lanvolix.ruelala.data.remote.post.RegisterPost;
import com.lanvolix.ruelala.data.remote.response.RegisterResponse;
import com.dortavan.common.R;
import com.dortavan.common.analytics.AnalyticsFunnelKt;
import com.dortavan.common.base.BaseActivity;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.delegate.DataStoreManager;
import com.dortavan.common.login.LoginManager;
import com.dortavan.common.login.LoginNotifier;
import com.dortavan.common.login.LoginType;
import com.dortavan.common.login.RegistrationInfo;
import com.dortavan.common.login.UserInfoSocialRequestType;
import com.dortavan.common.pages.views.SignUpView;
import com.dortavan.common.pages.views.View;
import com.dortavan.common.util.GoogleSocialUtils;
import com.dortavan.common.util.ResourceAccessKt;

import io.branch.referral.Branch;

public class SignUpPresenter implements Presenter, LoginNotifier {

    /**
     * Set by attachView and cleared to null by detachView and onDestroy, so asynchronous callbacks
     * that touch it check for null where they do.
     */
    private SignUpView view;
    private BaseActivity launcher;
    private LoginManager loginManager;
    /**
     * Compared with the code of the first error in an email registration response to choose the
     * conflict dialog over a plain failure message.
     */
    private int emailExistsConflictErrorCode = 4094;
    private boolean isInternational = false;
    private DataManager mDataManager;

    /**
     * The LoginManager is given this presenter as its notifier, so its results arrive through the
     * LoginNotifier methods below.
     */
    public SignUpPresenter(BaseActivity launcher) {
        loginManager = new LoginManager(launcher, this);
        this.launcher = launcher;
    }

    @Override
    public void attachView(View view) {
        this.view = (SignUpView) view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onStart() {
        CastleAnalyticsProvider.INSTANCE.trackScreen(CastleAnalyticsProvider.Screen.Registration);
    }

    @Override
    public void onDestroy() {
        detachView();
    }

    /**
     * Always tells the view of a success of the email login type, and only when a view is
     * attached.
     */
    @Override
    public void onLoginSuccess() {
        if (view != null) {
            view.handleRegisterSuccess(LoginType.LOGIN_TYPE_EMAIL);
        }
    }

    @Override
    public void onLoginFailed(String message) {
        showFailureMessageOnView(message);
    }

    /**
     * An exception carries no text to the view, so handleError receives null.
     */
    @Override
    public void onLoginFailedWithException(Throwable e) {
        if (view != null) {
            view.hideLoading();
            view.handleError(null);
        }
    }

    public void onRegisterFailed(String errorMessage) {
        showFailureMessageOnView(errorMessage);
    }

    /**
     * Shared by login and registration failures. It shows the message before hiding the spinner
     * and does nothing when no view is attached.
     */
    private void showFailureMessageOnView(String message) {
        if (view != null) {
            view.showLoginFailureMessage(message);
            view.hideLoading();
        }
    }

    @Override
    public void attachIncomingIntent(Intent incomingIntent) {

    }

    @Override
    public void onMissingLoginCredentials() {
        view.hideLoading();
    }

    @Override
    public void onGooglePlusLoginNotAvailable() {
        view.hideLoading();
    }

    /**
     * The member session is cleared first, so it is dropped even when no view is attached.
     */
    @Override
    public void onSocialLoginError(String message) {
        BaseApplication.Companion.getInstance().setMemberSession(null);
        if (view != null) {
            view.showLoginFailureMessage(message);
            view.hideLoading();
        }
    }

    public boolean isInternational() {
        return isInternational;
    }

    /**
     * Shows the loading state and builds an email RegisterPost from the form, tagged with the
     * current user AID from UserModel. The spinner is hidden later by the response handler or a
     * failure path.
     */
    public void onStartShoppingButtonClicked(RegistrationInfo registerInfo) {
        view.showLoading();

        RegisterPost registerPost = new RegisterPost.EmailRegisterPostBuilder()
                .setUsername(registerInfo.emailAddress)
                .setPassword(registerInfo.password)
                .setGender(registerInfo.getGenderString())
                .setEmailOptIn(registerInfo.emailOptIn)
                .setUserAid(UserModel.getInstance().userAid)
                .build();

        registerByEmailPassword(registerPost);
    }

    public void onGoogleButtonClicked() {
        registerWithGoogle();
        AnalyticsFunnelKt.trackRegistrationSelectedGPlus();
    }

    /**
     * When Google sign-in is available, this installs a listener on the activity's Google login
     * delegate. When the listener fires, a non-null ID token becomes a social RegisterPost, and a
     * null token is reported to the view as a Google registration failure. When Google sign-in is
     * unavailable, onGooglePlusLoginNotAvailable hides the loading state.
     */
    public void registerWithGoogle() {
        if (GoogleSocialUtils.isGooglePlusLoginAvailable(launcher.getActivity())) {
            launcher.getActivity().getGoogleLoginDelegate().setListener(googleDelegate -> {
                if (googleDelegate.getIdToken() != null) {
                    view.displaySnackbar("Logging in with Google");
                    RegisterPost registerPost = new RegisterPost.SocialRegisterPostBuilder()
                            .setToken(googleDelegate.getIdToken())
                            .setOauthProviderGooglePlus()
                            .setUserAid(UserModel.getInstance().userAid)
                            .build();
                    registerBySocial(registerPost);
                } else {
                    view.handleRegisterFailure(LoginType.LOGIN_TYPE_GOOGLE);
                }
            });
        } else {
            onGooglePlusLoginNotAvailable();
        }
    }

    /**
     * Success also requires data, because rue1AppId and userId are read from it. Error responses
     * get the conflict dialog when the first error code equals emailExistsConflictErrorCode, and
     * the error text otherwise. A thrown error goes to onRegisterFailed with its message.
     */
    public void registerByEmailPassword(RegisterPost registerPost) {
        getDataManager().register(registerPost).subscribe(response -> {
            if (response.isSuccessResponse() && response.hasData()) {
                if (view != null) view.hideLoading();
                // The account identity for analytics, and for Branch when the branch_enabled
                // resource is true, is the rue1AppId; Branch receives it as a string.
                CastleAnalyticsProvider.INSTANCE.identifyAccount(response.data.rue1AppId);
                if (ResourceAccessKt.getBoolResource(R.bool.branch_enabled))
                    Branch.getInstance().setIdentity(String.valueOf(response.data.rue1AppId));

                // The session must be set before onRegisterSuccess, which reads the member's id
                // back from BaseApplication for its analytics event.
                BaseApplication.Companion.getInstance().setMemberSession(Member.Companion.newInstance(response));
                onRegisterSuccess(response.data.userId, registerPost.getUsername(), registerPost.getPassword());
            } else if (response.errorResponse != null) {
                if (view == null) return;

                if (isEmailAccountRegistrationConflict(response)) {
                    view.showRegistrationConflictDialog();
                } else {
                    view.showLoginFailureMessage(response.errorResponse.toString());
                }
                view.hideLoading();
            }
        }, e -> onRegisterFailed(e.getMessage()));
    }

    /**
     * Cases are checked in order: success with data, then first error code 4091, then 4092, then a
     * generic failure. The generic failure message is the error text, or null when there is no
     * errorResponse.
     */
    public void registerBySocial(RegisterPost registerPost) {
        getDataManager().register(registerPost).subscribe(response -> {
            if (response.isSuccessResponse() && response.hasData()) {
                CastleAnalyticsProvider.INSTANCE.identifyAccount(response.data.rue1AppId);
                if (ResourceAccessKt.getBoolResource(R.bool.branch_enabled))
                    Branch.getInstance().setIdentity(String.valueOf(response.data.rue1AppId));

                BaseApplication.Companion.getInstance().setMemberSession(Member.Companion.newInstance(response));
                // Stays null for any social post that is not a Google one, which makes
                // onRegisterSuccess save the NONE credential type.
                UserInfoSocialRequestType userInfoSocialRequestType = null;
                if (registerPost.isGooglePlusRegistrationPost()) {
                    userInfoSocialRequestType = UserInfoSocialRequestType.GOOGLE_PLUS_ACCOUNT_TYPE;
                }
                onRegisterSuccess(response.data.userId,
                        registerPost.getToken(),
                        userInfoSocialRequestType);
            } else if (isExistingSocialAccountRegistrationConflict(response)) {
                // The social account already exists, so sign in with it instead
                if (registerPost.isGooglePlusRegistrationPost()) {
                    loginManager.signInWithGoogle();
                }
            } else if (isExistingAccountNotSocialRegistrationConflict(response)) {
                showFailureMessageOnView(response.errorResponse.toString());
            } else {
                onRegisterFailed(response.errorResponse != null ? response.errorResponse.toString() : null);
            }
        }, e -> onRegisterFailed(e.getMessage()));
    }

    // Error code 4091: an account already exists for this social login
    private boolean isExistingSocialAccountRegistrationConflict(RegisterResponse registerResponse) {
        // Only the first error in the list is inspected. An empty list or a missing errorResponse
        // counts as no conflict.
        return registerResponse.errorResponse != null && registerResponse.errorResponse.errors.size() > 0 &&
                registerResponse.errorResponse.errors.get(0).code == 4091;
    }

    // Error code 4092: an account exists that is not a social account
    private boolean isExistingAccountNotSocialRegistrationConflict(RegisterResponse registerResponse) {
        return registerResponse.errorResponse != null && registerResponse.errorResponse.errors.size() > 0 &&
                registerResponse.errorResponse.errors.get(0).code == 4092;
    }

    /**
     * Unlike the two checks above, this one reads errorResponse without a null check and only
     * guards the errors list. Its caller reaches it only after confirming errorResponse is
     * non-null.
     */
    private boolean isEmailAccountRegistrationConflict(RegisterResponse registerResponse) {
        return registerResponse.errorResponse.errors != null &&
                registerResponse.errorResponse.errors.size() > 0 &&
                registerResponse.errorResponse.errors.get(0).code == emailExistsConflictErrorCode;
    }


    /**
     * Stores the PASSWORD credential type together with the email and password, which
     * StartupPresenter's saved-credential check later looks at. It then requests the registered
     * user's info.
     */
    private void onRegisterSuccess(Long userId, String emailAddress, String password) {

        AnalyticsFunnelKt.trackRegistrationSuccessfullyRegisteredViaEmail(BaseApplication.Companion.getMember().getId().toString());
        DataStoreManager.setSavedCredentialsType(DataStoreManager.SavedCredentialsType.PASSWORD);
        DataStoreManager.storeEmail(emailAddress);
        DataStoreManager.storePassword(password);

        loginManager.getRegisteredUserInfo();
    }

    /**
     * Google registrations log a G+ analytics event with the member id and save the GOOGLE
     * credential type. Any other request type saves NONE.
     */
    private void onRegisterSuccess(Long userId, String oauthToken, UserInfoSocialRequestType requestType) {

        Member member = BaseApplication.Companion.getMember();
        if (UserInfoSocialRequestType.GOOGLE_PLUS_ACCOUNT_TYPE.equals(requestType)) {
            AnalyticsFunnelKt.trackRegistrationSuccessfullyRegisteredViaGPlus(member.getId()
                    .toString());
            DataStoreManager.setSavedCredentialsType(DataStoreManager.SavedCredentialsType.GOOGLE);
        } else {
            DataStoreManager.setSavedCredentialsType(DataStoreManager.SavedCredentialsType.NONE);
        }
        loginManager.getRegisteredUserInfo();
    }

    /**
     * Created on first use and reused for every later registration request from this presenter.
     */
    private DataManager getDataManager() {
        if (mDataManager == null) {
            mDataManager = new DataManager();
        }
        return mDataManager;
    }
}
