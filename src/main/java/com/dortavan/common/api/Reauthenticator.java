/*
 * reauthenticate reads which kind of credentials were saved and routes to the password path or the
 * Google path. Each path builds a LoginPost, sends it through a new DataManager and subscribes, so
 * outcomes arrive through callbacks rather than a return value. On success the member held by
 * BaseApplication is updated (the email path creates one if none is held) and success analytics
 * are tracked. A failed response, a thrown error or missing credentials tracks failure analytics
 * and posts a LogoutEvent carrying the localized reauthentication failure message.
 */
package com.dortavan.common.api;

import com.lornelio.ruelala.core.event.EventManager;
import com.lornelio.ruelala.core.util.StringUtil;
import com.lanvolix.ruelala.data.DataManager;
import com.lanvolix.ruelala.data.model.member.Member;
import com.lanvolix.ruelala.data.remote.post.LoginPost;
import com.lanvolix.ruelala.data.remote.response.LoginResponse;
import com.dortavan.common.R;
import com.dortavan.common.analytics.AnalyticsFunnelKt;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.delegate.DataStoreManager;
import com.dortavan.common.event.LogoutEvent;
import com.dortavan.common.login.UserInfoSocialRequestType;

/**
 * The reauthenticator class is responsible for attempting a silent login API call
 * using saved credentials, namely the saved email and password or the Google token.
 *
 * If the reauthentication call fails, then a [LogoutEvent] is fired noting that the user was forcibly
 * logged out
 *
 */
public class Reauthenticator {

    public void reauthenticate() {
        DataStoreManager.SavedCredentialsType credentialsType = DataStoreManager.getSavedCredentialsType();
        // Any other credentials type, including null, falls through with no call, no analytics and
        // no event.
        if (credentialsType == DataStoreManager.SavedCredentialsType.PASSWORD) {
            reauthenticateWithPassword();
        } else if (credentialsType == DataStoreManager.SavedCredentialsType.GOOGLE) {
            reauthenticateWithGoogle();
        }
    }

    /** Makes a social login API call with an access token. If the login fails, send [LogoutEvent] */
    private void reauthenticateWithSocial(String accessToken, UserInfoSocialRequestType socialTypeRequest) {
        LoginPost.SocialLoginPostBuilder builder = new LoginPost.SocialLoginPostBuilder().setToken(accessToken);

        // Only the Google type sets a social type; any other type builds the post with just the
        // token.
        if (UserInfoSocialRequestType.GOOGLE_PLUS_ACCOUNT_TYPE.equals(socialTypeRequest)) {
            builder.setSocialTypeGooglePlus();
        }
        LoginPost loginPost = builder.build();

        new DataManager().login(loginPost).subscribe(
                response -> {
                    // The social path also requires an existing member, because
                    // onReauthSocialSuccess updates it without a null check. With no member, even
                    // a successful response is treated as a failure and logs the user out.
                    if (BaseApplication.Companion.getMember() != null && response.isSuccessResponse() && response.hasData()) {
                        onReauthSocialSuccess(response, socialTypeRequest);
                    } else {
                        // The analytics message is the error response text, or "" when the
                        // response has none.
                        onReauthSocialFailed(getReauthFailedMessage(),
                                response.errorResponse != null ? response.errorResponse.toString() : "",
                                socialTypeRequest);
                    }
                },
                throwable -> {
                    onReauthSocialFailed(getReauthFailedMessage(), throwable.getMessage(), socialTypeRequest);
                });
    }

    /**
     * Makes an email login api call with the saved email and password. If login fails, run corresponding
     * onReauth callbacks
     */
    private void reauthenticateWithPassword() {
        String emailAddress = DataStoreManager.getStoredEmail();
        String password = DataStoreManager.getStoredPassword();

        // Both values must be present; otherwise no network call is made and the failure path runs
        // at once.
        if (emailAddress != null && password != null) {
            LoginPost loginPost = new LoginPost.EmailLoginPostBuilder().setUsername(emailAddress).setPassword(password).build();
            new DataManager().login(loginPost).subscribe(
                    response -> {
                        if (response.isSuccessResponse() && response.hasData()) {
                            onReauthEmailSuccess(response);
                        } else {
                            onReauthEmailFailed(getReauthFailedMessage(),
                                    response.errorResponse != null ? response.errorResponse.toString() : "");
                        }
                    },
                    throwable -> {
                        onReauthEmailFailed(getReauthFailedMessage(), throwable.getMessage());
                    });
        } else {
            onReauthEmailFailed( getReauthFailedMessage(), "saved email/password missing");
        }
    }

    private void onReauthEmailSuccess(LoginResponse loginResponse) {
        // The email path can create the member from the login response, unlike the social path,
        // which only updates one.
        if (BaseApplication.Companion.getMember() == null) {
            BaseApplication.Companion.setMember(Member.Companion.newInstance(loginResponse));
        } else {
            BaseApplication.Companion.getMember().update(loginResponse);
        }
        AnalyticsFunnelKt.trackReauthenticationSuccessfulEmail();
    }

    private void onReauthSocialSuccess(LoginResponse loginResponse, UserInfoSocialRequestType socialRequestType) {
        BaseApplication.Companion.getMember().update(loginResponse);
        AnalyticsFunnelKt.trackReauthenticationSuccessfulSocial(socialRequestType);
    }

    private void onReauthEmailFailed(String failureMessage, String analyticsMessage) {
        AnalyticsFunnelKt.trackReauthenticationFailedEmail(analyticsMessage);
        // The LogoutEvent is posted with EventManager.post, not postSticky, and its first argument
        // is false.
        EventManager.post(new LogoutEvent(false, failureMessage));
    }

    private void onReauthSocialFailed(String failureMessage, String analyticsMessage, UserInfoSocialRequestType
            socialRequestType) {
        AnalyticsFunnelKt.trackReauthenticationFailedSocial(socialRequestType, analyticsMessage);
        EventManager.post(new LogoutEvent(false, failureMessage));
    }

    /**
     * Looks up the failure message as a string resource through the application instance, so it
     * follows the current locale.
     */
    private String getReauthFailedMessage() {
        return BaseApplication.Companion.getInstance().getString(R.string.reauthentication_failed);
    }

    private void reauthenticateWithGoogle() {
        // A null or empty token skips the network call and reports failure with a distinct
        // analytics message.
        String accessToken = BaseApplication.Companion.getInstance().getGoogleClientIdToken();
        if (!StringUtil.isEmpty(accessToken)) {
            reauthenticateWithSocial(accessToken, UserInfoSocialRequestType.GOOGLE_PLUS_ACCOUNT_TYPE);
        } else {
            onReauthSocialFailed(getReauthFailedMessage(), getReauthSocialFailedAnalyticsMessage(),
                    UserInfoSocialRequestType.GOOGLE_PLUS_ACCOUNT_TYPE);
        }
    }

    /**
     * Analytics text for a Google reauthentication that failed because no token was available.
     */
    private String getReauthSocialFailedAnalyticsMessage() {
        return BaseApplication.Companion.getInstance().getString(
                R.string.analytics_reauthentication_social_failed_no_token);
    }

}
