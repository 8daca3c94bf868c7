package com.dortavan.common.login;

import com.lornelio.ruelala.core.event.EventManager;
import com.lornelio.ruelala.core.util.LogSafe;
import com.lornelio.ruelala.core.util.StringUtil;
import com.lanvolix.ruelala.data.DataLayer;
import com.lanvolix.ruelala.data.analytics.CastleAnalyticsProvider;
import com.lanvolix.ruelala.data.model.member.Member;
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState;
import com.lanvolix.ruelala.data.remote.DataLayerFactory;
import com.lanvolix.ruelala.data.remote.RequestStore;
import com.lanvolix.ruelala.data.remote.post.LoginPost;
import com.lanvolix.ruelala.data.remote.response.GetMobileSegmentsResponse;
import com.lanvolix.ruelala.data.remote.response.GetSwitchesResponse;
import com.lanvolix.ruelala.data.remote.response.LoginResponse;
import com.lanvolix.ruelala.data.remote.response.V3ApiResponse;
import com.lanvolix.ruelala.data.store.Store;
import com.dortavan.common.R;
import com.dortavan.common.analytics.AnalyticsFunnelKt;
import com.dortavan.common.api.ApiNotifiable;
import com.dortavan.common.base.BaseActivity;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.delegate.DataStoreManager;
import com.dortavan.common.delegate.GoogleLoginDelegate;
import com.dortavan.common.delegate.LifecycleDelegate;
import com.dortavan.common.event.AnalyticsEvents;
import com.dortavan.common.event.LoginSuccessEvent;
import com.dortavan.common.lib.ab.service.ABTestService;
import com.dortavan.common.util.GoogleSocialUtils;
import com.dortavan.common.util.ResourceAccessKt;

import java.util.HashMap;

import io.branch.referral.Branch;

/**
 * Signs the member in and loads what the app needs after a sign-in, then reports the outcome to
 * the LoginNotifier.
 *
 * A sign-in is either a POST v3.1/login/ (email and password, or a Google ID token), or the
 * remember-me cookie a previous sign-in left. After it the same steps follow: the account
 * (GET v3.1/account/, whose failure fails the sign-in), then the member's segments, experiments and
 * the feature switches (GET v3/mobileSegments/, v3/experiments/{id}/, v3/switches/), whose failures
 * leave cached or default values in place.
 */
public class LoginManager {

    private static final String TAG = LoginManager.class.getSimpleName();
    private static final int GOOGLE_LOGIN_DELEGATE = 7;

    private final LoginLauncher launcher;
    private final LoginNotifier notifier;
    private DataLayer dataLayer;

    public LoginManager(LoginLauncher launcher, LoginNotifier notifier) {
        this.launcher = launcher;
        this.notifier = notifier;
    }

    // region Sign-in entry points

    /** Restores the persisted remember-me cookie and loads the member with it. */
    public void signInWithRememberMe() {
        RequestStore.getInstance().restoreRememberMeCookieIfAvailable();
        getUserAccountInfo();
    }

    public void signInWithEmailAndPassword(String email, String password) {
        LoginPost loginPost = new LoginPost.EmailLoginPostBuilder()
                .setUsername(email)
                .setPassword(password)
                .build();
        postEmailLogin(loginPost);
    }

    /**
     * Runs the Google sign-in of the host's Google login delegate (type 7) and signs in with the ID
     * token it brings back. Without Play services or the delegate, the notifier hears that Google
     * sign-in is not available.
     */
    public void signInWithGoogle() {
        BaseActivity activity = launcher.getActivity();
        LifecycleDelegate delegate = launcher.getDelegate(GOOGLE_LOGIN_DELEGATE);
        if (activity == null || !(delegate instanceof GoogleLoginDelegate)
                || !GoogleSocialUtils.isGooglePlusLoginAvailable(activity)) {
            notifier.onGooglePlusLoginNotAvailable();
            return;
        }

        ((GoogleLoginDelegate) delegate).setListener(googleDelegate -> {
            String token = googleDelegate.getIdToken();
            if (!StringUtil.isEmpty(token)) {
                postSocialLoginForGoogle(token);
            } else {
                notifier.onSocialLoginError(ResourceAccessKt.getResourceString(R.string.google_log_in_cancel_message));
            }
        });
    }

    public void loginWithSavedCredentials() {
        loginWithSavedCredentials(false);
    }

    /**
     * Signs in again with the saved email and password, or with Google. With sessionOnly set, only
     * the session is renewed: the member already loaded is kept and nothing else is reloaded.
     */
    public void loginWithSavedCredentials(boolean sessionOnly) {
        DataStoreManager.SavedCredentialsType type = DataStoreManager.getSavedCredentialsType();
        if (type == DataStoreManager.SavedCredentialsType.PASSWORD) {
            String email = DataStoreManager.getStoredEmail();
            String password = DataStoreManager.getStoredPassword();
            if (StringUtil.isEmpty(email) || StringUtil.isEmpty(password)) {
                notifier.onMissingLoginCredentials();
                return;
            }
            LoginPost loginPost = new LoginPost.EmailLoginPostBuilder()
                    .setUsername(email)
                    .setPassword(password)
                    .build();
            if (sessionOnly) {
                renewSession(loginPost);
            } else {
                postEmailLogin(loginPost);
            }
        } else if (type == DataStoreManager.SavedCredentialsType.GOOGLE) {
            String token = BaseApplication.Companion.getInstance().getGoogleClientIdToken();
            if (StringUtil.isEmpty(token)) {
                signInWithGoogle();
            } else if (sessionOnly) {
                renewSession(new LoginPost.SocialLoginPostBuilder().setSocialTypeGooglePlus().setToken(token).build());
            } else {
                postSocialLoginForGoogle(token);
            }
        } else {
            notifier.onMissingLoginCredentials();
        }
    }

    /**
     * After a registration the member session already exists: load the rest as after a sign-in.
     */
    public void getRegisteredUserInfo() {
        getUserAccountInfo();
    }

    /**
     * The site is back after a planned outage: sign in the way the app starts, with the remember-me
     * cookie or else the saved credentials.
     */
    public void loginAfterSiteDowntime() {
        if (DataStoreManager.isMemberAuthenticated()) {
            signInWithRememberMe();
        } else {
            loginWithSavedCredentials();
        }
    }

    public void setMockDataManager(DataLayer mockDataLayer) {
        this.dataLayer = mockDataLayer;
        BaseApplication.Companion.getAccountRefresher().setDataLayerFactory(mockDataLayer);
    }

    // endregion

    // region Sign-in requests

    private void postEmailLogin(LoginPost loginPost) {
        getDataLayer().login(loginPost).subscribe(response -> {
            if (response.isSuccessResponse() && response.hasData()) {
                // The password is stored under the email, so the email goes first.
                DataStoreManager.storeEmail(loginPost.getUsername());
                DataStoreManager.storePassword(loginPost.getPassword());
                DataStoreManager.setSavedCredentialsType(DataStoreManager.SavedCredentialsType.PASSWORD);
                AnalyticsFunnelKt.trackLoginSuccessfully(AnalyticsEvents.LoginAnalyticsEvent.SuccessfullyLoggedViaEmail);
                onLoginSuccess(response);
            } else {
                notifier.onLoginFailed(errorMessage(response));
            }
        }, notifier::onLoginFailedWithException);
    }

    private void postSocialLoginForGoogle(String token) {
        LoginPost loginPost = new LoginPost.SocialLoginPostBuilder()
                .setSocialTypeGooglePlus()
                .setToken(token)
                .build();
        postSocialLogin(loginPost, UserInfoSocialRequestType.GOOGLE_PLUS_ACCOUNT_TYPE);
    }

    private void postSocialLogin(LoginPost loginPost, UserInfoSocialRequestType requestType) {
        getDataLayer().login(loginPost).subscribe(response -> {
            if (response.isSuccessResponse() && response.hasData()) {
                BaseApplication.Companion.getInstance().setGoogleClientIdToken(loginPost.getToken());
                if (UserInfoSocialRequestType.GOOGLE_PLUS_ACCOUNT_TYPE.equals(requestType)) {
                    DataStoreManager.setSavedCredentialsType(DataStoreManager.SavedCredentialsType.GOOGLE);
                    AnalyticsFunnelKt.trackLoginSuccessfully(AnalyticsEvents.LoginAnalyticsEvent.SuccessfullyLoggedViaGPlus);
                }
                onLoginSuccess(response);
            } else {
                notifier.onSocialLoginError(errorMessage(response));
            }
        }, notifier::onLoginFailedWithException);
    }

    /** A sign-in that only renews the session cookies of the member already loaded. */
    private void renewSession(LoginPost loginPost) {
        getDataLayer().login(loginPost).subscribe(response -> {
            if (response.isSuccessResponse() && response.hasData()) {
                Member member = BaseApplication.Companion.getMember();
                if (member == null) {
                    BaseApplication.Companion.getInstance().setMemberSession(Member.Companion.newInstance(response));
                } else {
                    member.update(response);
                }
                notifier.onLoginSuccess();
            } else {
                notifier.onLoginFailed(errorMessage(response));
            }
        }, notifier::onLoginFailedWithException);
    }

    /** The server accepted the sign-in: start the member session and load the rest. */
    private void onLoginSuccess(LoginResponse response) {
        Member member = Member.Companion.newInstance(response);
        BaseApplication.Companion.getInstance().setMemberSession(member);
        CastleAnalyticsProvider.INSTANCE.identifyAccount(response.data.rue1AppId);
        if (ResourceAccessKt.getBoolResource(R.bool.branch_enabled)) {
            Branch.getInstance().setIdentity(String.valueOf(response.data.rue1AppId));
        }
        if (response.data.experimentsList != null) {
            ABTestService.INSTANCE.updateCache(response.data.experimentsList);
        }
        getUserAccountInfo();
    }

    // endregion

    // region After sign-in

    /** Loads the account into the member session; a failure here fails the sign-in. */
    private void getUserAccountInfo() {
        BaseApplication.Companion.getAccountRefresher().refreshMemberAccountDetailsNow(new ApiNotifiable() {
            @Override
            public <T extends V3ApiResponse> void onSuccess(T response) {
                getMobileSegments();
            }

            @Override
            public <T extends V3ApiResponse> void onFailed(T response) {
                notifier.onLoginFailed(errorMessage(response));
            }

            @Override
            public void onError(Throwable throwable) {
                notifier.onLoginFailedWithException(throwable);
            }
        });
    }

    /** The member's segments pick the boutiques shown; without them the cookie segments stay. */
    private void getMobileSegments() {
        getDataLayer().getMobileSegments().subscribe(response -> {
            if (response.isSuccessResponse() && response.hasData()) {
                storeSegments(response);
            }
            getExperiments();
        }, throwable -> {
            LogSafe.e(TAG, "mobile segments: " + throwable.getMessage());
            getExperiments();
        });
    }

    private void storeSegments(GetMobileSegmentsResponse response) {
        try {
            RequestStore.getInstance().storeSegments(response.getSegments());
        } catch (NumberFormatException e) {
            LogSafe.e(TAG, "segments are not numbers: " + response.getSegments());
        }
    }

    private void getExperiments() {
        ABTestService.INSTANCE.getExperiments(new ApiNotifiable() {
            @Override
            public <T extends V3ApiResponse> void onSuccess(T response) {
                getSwitches();
            }

            @Override
            public <T extends V3ApiResponse> void onFailed(T response) {
                getSwitches();
            }

            @Override
            public void onError(Throwable throwable) {
                getSwitches();
            }
        });
    }

    private void getSwitches() {
        HashMap<String, String> params = new HashMap<>();
        params.put("version", BaseApplication.Companion.getInstance().getApplicationVersionName());
        params.put("platform", "android");

        getDataLayer().getSwitches(params).subscribe(response -> {
            if (response.isSuccessResponse() && response.hasData()) {
                BaseApplication application = BaseApplication.Companion.getInstance();
                application.getStore().update(response, application.isRuelalaApp());
                application.switchesCache.setSwitches(response);
                application.paymentState.setGooglePaySupported(response.data.enableGooglePay);
                overrideSwitches(response);
            } else {
                setDefaultSwitches();
            }
            completeLogin();
        }, throwable -> {
            LogSafe.e(TAG, "switches: " + throwable.getMessage());
            setDefaultSwitches();
            completeLogin();
        });
    }

    /** Without fresh switches, the last switches received are applied, if any. */
    private void setDefaultSwitches() {
        BaseApplication application = BaseApplication.Companion.getInstance();
        GetSwitchesResponse cached = application.switchesCache.getSwitches();
        if (cached != null && cached.data != null) {
            application.getStore().update(cached, application.isRuelalaApp());
            application.paymentState.setGooglePaySupported(cached.data.enableGooglePay);
            overrideSwitches(cached);
        }
    }

    /**
     * Developer settings (development builds only) may force a server switch on or off; a forced
     * value replaces the one the server sent.
     */
    private void overrideSwitches(GetSwitchesResponse response) {
        BaseApplication application = BaseApplication.Companion.getInstance();
        Store store = application.getStore();
        PaymentSupportState paymentState = application.paymentState;

        if (application.isPaypalForceOn()) store.paypalEnabled = true;
        if (application.isPaypalForceOff()) store.paypalEnabled = false;
        if (application.isGDForceOn()) store.guaranteedDeliveryEnabled = true;
        if (application.isGDForceOff()) store.guaranteedDeliveryEnabled = false;
        if (application.isTealiumForceOn()) store.tealiumEnabled = true;
        if (application.isTealiumForceOff()) store.tealiumEnabled = false;
        if (application.isGooglePayForceOn()) paymentState.setGooglePaySupported(true);
        if (application.isGooglePayForceOff()) paymentState.setGooglePaySupported(false);
        if (application.isRiskifiedForceOn()) store.riskifiedEnabled = true;
        if (application.isRiskifiedForceOff()) store.riskifiedEnabled = false;
        if (application.isAddressAutocompleteForceOn()) store.autocompleteEnabled = true;
        if (application.isAddressAutocompleteForceOff()) store.autocompleteEnabled = false;
        if (application.isAfterpayForceOn()) store.afterpayEnabled = true;
        if (application.isAfterpayForceOff()) store.afterpayEnabled = false;
        if (application.afterpayCheckoutMessageOn()) store.afterpayCheckoutMessage = true;
        if (application.afterpayCheckoutMessageOff()) store.afterpayCheckoutMessage = false;
        if (application.isBrandNavTabForceOn()) store.brandsTabEnabled = true;
        if (application.isBrandNavTabForceOff()) store.brandsTabEnabled = false;
        if (application.isForceBorderfreeSwitchEnabledOn()) {
            store.borderfreeEnabledRue = true;
            store.borderfreeEnabledGilt = true;
        }
        if (application.isForceUpsellSwitchEnabled()) {
            store.productUpsellRue = true;
            store.productUpsellGilt = true;
        }
    }

    private void completeLogin() {
        EventManager.post(new LoginSuccessEvent());
        notifier.onLoginSuccess();
    }

    // endregion

    private static String errorMessage(V3ApiResponse response) {
        return response != null && response.errorResponse != null ? response.errorResponse.toString() : null;
    }

    private DataLayer getDataLayer() {
        if (dataLayer == null) {
            dataLayer = new DataLayerFactory().getDataLayer();
        }
        return dataLayer;
    }
}
