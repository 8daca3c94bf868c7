/*
 * Runs Google sign-in for a host activity and reports the outcome once to a listener. onCreate
 * builds an auto-managed GoogleApiClient that requests an ID token and the email and profile
 * scopes, and setListener then launches the system sign-in activity. The result comes back as a
 * GoogleApiClientEvent through EventManager, which reaches this delegate only between onStart and
 * onStop. A successful result stores the ID token on the BaseApplication, and either outcome, or a
 * connection failure, fires the listener.
 */
package com.dortavan.common.delegate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.lornelio.ruelala.core.event.EventManager;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.event.ActivityRequestCode;
import com.dortavan.common.event.CompletionListener;
import com.dortavan.common.event.GoogleApiClientEvent;

/**
 * The host activity must be a FragmentActivity, for enableAutoManage, and its application must be
 * a BaseApplication, or the casts below throw.
 */
public class GoogleLoginDelegate implements LifecycleDelegate, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = GoogleLoginDelegate.class.getName();
    private Activity activity;
    private ConnectionResult connectionResult = null;
    private CompletionListener<GoogleLoginDelegate> listener;
    private GoogleApiClient apiClient;
    /**
     * Web client ID passed to requestIdToken; the ID token returned on success is issued for this
     * client.
     */
    private static final String LEGACY_GOOGLE_WEB_CLIENT_ID = "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com";

    GoogleLoginDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        apiClient = getGoogleApiClient(this);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
        EventManager.register(this);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStop() {
        EventManager.unregister(this);
    }

    /**
     * Each call starts a new sign-in and replaces any listener still waiting. It needs the client
     * built in onCreate.
     */
    public void setListener(CompletionListener<GoogleLoginDelegate> newListener) {
        listener = newListener;
        startGoogleSignInFlow();
    }

    @Override
    public int getDelegateType() {
        // Type 7 is the code LifecycleDelegateManager.addDelegateOfType uses to create this
        // delegate, and the manager keeps one delegate per code.
        return 7;
    }

    /**
     * Sign-out is attempted only on a connected client; otherwise nothing happens. Exceptions are
     * printed, not thrown.
     */
    public void signOut() {
        try {
            if (getApiClient() != null) {
                if (getApiClient().isConnected()) {
                    Auth.GoogleSignInApi.signOut(getApiClient());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the listener after the call, so each setListener gets at most one callback. An
     * exception thrown by the listener is logged through BaseApplication and does not escape.
     */
    private void callListener() {
        if (listener != null) {
            try {
                listener.onCompletion(this);
            } catch (Exception e) {
                BaseApplication.Companion.logException(e);
            }
        }
        listener = null;
    }

    /**
     * The token is kept on the application object, so it outlives this delegate and its activity.
     */
    public String getIdToken() {
        BaseApplication baseApplication = (BaseApplication) activity.getApplication();
        return baseApplication.getGoogleClientIdToken();
    }

    private void setIdToken(String idToken) {
        BaseApplication baseApplication = (BaseApplication) activity.getApplication();
        baseApplication.setGoogleClientIdToken(idToken);
    }

    public void onEvent(GoogleApiClientEvent apiClientEvent) {
        // The event value is cast to GoogleSignInResult. A failed result leaves the previously
        // stored token untouched.
        GoogleSignInResult result = (GoogleSignInResult) apiClientEvent.newValue;
        if (result.isSuccess()) {
            setIdToken(result.getSignInAccount().getIdToken());
        }
        callListener();
    }

    private void startGoogleSignInFlow() {
        // intent to trigger system Google sign in activity
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(getApiClient());
        // onactivityresult for this intent will be captured inside the activity host.
        activity.startActivityForResult(signInIntent, ActivityRequestCode.GOOGLE_SIGN_IN_REQUEST.getValue());
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        callListener();
    }

    /*
     * Creates an instance of GoogleApiClient using the "standard" Google Login/SignIn flow
     */
    private GoogleApiClient getGoogleApiClient(final GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(LEGACY_GOOGLE_WEB_CLIENT_ID)
                .requestScopes(new Scope("email"), new Scope("profile"))
                .build();
        return new GoogleApiClient.Builder(activity).enableAutoManage((FragmentActivity) activity, connectionFailedListener).addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions).build();
    }
}
