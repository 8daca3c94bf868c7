/*
 * Startup screen that waits for the Google Play security provider, and for a Branch session when
 * the branch_enabled resource is set, before letting StartupPresenter choose where to go. The
 * presenter is created in onCreate and attached to this view in the provider-installed callback.
 * It is started from that same callback, or from the Branch session callback when Branch is
 * enabled. The Branch callback may first rewrite the intent's data URI. The presenter then calls
 * back through StartupView and LoginLauncher to open the access gate or the event list, or to
 * finish.
 */
package com.lanvolix.ruelala.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.lornelio.ruelala.core.util.LogSafe;
import com.lornelio.ruelala.core.util.Logger;
import com.lornelio.ruelala.core.util.PerformanceTracker;
import com.lornelio.ruelala.core.util.StringUtil;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity;
import com.lanvolix.ruelala.lib.utils.IntentLauncher;
import com.dortavan.common.base.BaseActivity;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.login.LoginLauncher;
import com.dortavan.common.pages.presenter.StartupPresenter;
import com.dortavan.common.pages.views.StartupView;
import com.dortavan.common.util.ResourceAccessKt;

import io.branch.referral.Branch;

import org.json.JSONException;

public class SplashActivity extends BaseRueActivity implements StartupView, LoginLauncher {

    /**
     * Start modes passed to launchAccessGateActivity. This class uses only REGULAR and LOGIN.
     */
    public static final int ACCESS_GATE_STARTUP_LOGIN = 1;
    public static final int ACCESS_GATE_STARTUP_REGULAR = 0;
    public static final int ACCESS_GATE_STARTUP_SIGNUP = 2;

	/**
	 * Set true in onStop and cleared at the end of onStart. It is read through checkStopped.
	 */
	private boolean isStopped = false;

	private StartupPresenter presenter;
	/**
	 * The launching intent's data URI as text. When it is empty, initializeBranch skips the criteo
	 * metadata.
	 */
	private String mCriteoData = "";

	public boolean checkStopped() {
		return isStopped;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Started first, so delegate setup and presenter creation fall inside the tracked time.
		PerformanceTracker.getInstance().start();
		this.setupDelegates();

		// Exists before super.onCreate but is not attached to this view until the provider
		// callback runs.
		presenter = new StartupPresenter(this, BaseApplication.Companion.getInstance());

		super.onCreate(savedInstanceState);

		if (getIntent() != null && getIntent().getData() != null) {
			mCriteoData = getIntent().getData().toString();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		isStopped = true;
	}

	@Override
	protected void onDestroy() {
		if (presenter != null) {
			presenter.detachView();
			presenter = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning to this screen attaches and may start the presenter
		// again.
		updateAndroidSecurityProvider(this);

		// With Branch enabled, the presenter is started from the Branch callback instead of the
		// provider callback. The two asynchronous callbacks can complete in either order.
		if (ResourceAccessKt.getBoolResource(R.bool.branch_enabled)) {
			initializeBranch();
		}

		isStopped = false;
	}

	private void updateAndroidSecurityProvider(Activity activity) {
		ProviderInstaller.installIfNeededAsync(this, new ProviderInstaller.ProviderInstallListener() {

			@Override
			public void onProviderInstalled() {
				LogSafe.d("ssl is secure");
				// The callback is asynchronous, so by the time it runs the activity may be
				// finishing or destroyed, and onDestroy may have nulled the presenter.
				if (presenter != null && !isFinishing() && !isDestroyed()) {
					presenter.attachView(SplashActivity.this);
					if (!ResourceAccessKt.getBoolResource(R.bool.branch_enabled)) {
						presenter.onStart();
					}
				}
			}

			@Override
			public void onProviderInstallFailed(int i, Intent intent) {
				Logger.getInstance().logInfo("Google Play Services not available.", "updateAndroidSecurityProvider");

				if (!isFinishing() && !isDestroyed()) {
					GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
					// An error dialog is shown only for errors the user can resolve. In every
					// failure case the presenter is not attached here.
					if (apiAvailability.isUserResolvableError(i)) {
						apiAvailability.getErrorDialog(activity, i, 0).show();
					}
				}

			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Acts only when the first permission is GET_ACCOUNTS and reads only the first grant.
		// Granted moves on to the entry point, and denied is handled as a failed login with no
		// message.
		if ((presenter != null) && (permissions.length > 0) && permissions[0].equalsIgnoreCase(Manifest.permission.GET_ACCOUNTS)) {
			switch (grantResults[0]) {
				case PackageManager.PERMISSION_GRANTED:
					presenter.navigateToEntryPoint();
					break;
				case PackageManager.PERMISSION_DENIED:
					presenter.onLoginFailed(null);
					break;
			}
		}
	}

	@Override
	public void initiateAccessGateEntryPoint() {
        IntentLauncher.launchAccessGateActivity(this, ACCESS_GATE_STARTUP_REGULAR, getIntent(), false, null);
	}

	@Override
	public void showLoginErrorAndRedirectToAccessGate(String errorMessage, Intent launchingIntent) {
        String errorMessageToView = errorMessage;
        // A null or empty message falls back to the generic login-failed string.
        if (TextUtils.isEmpty(errorMessageToView)) {
            errorMessageToView = getResources().getString(R.string.login_failed);
        }
        IntentLauncher.launchAccessGateActivity(this, ACCESS_GATE_STARTUP_LOGIN, launchingIntent, false, errorMessageToView);
	}

	@Override
	public void terminate() {
		this.finish();
	}

	@Override
	public void initiateTopLevelEventList() {
		onLogin();
		IntentLauncher.launchTopLevelEventListActivity(this, this.getIntent());
	}

	@Override
	public void showSocialLoginError(String message) {
		// The message argument is not used: this only clears the waiting fragment and runs the
		// logout hook.
		this.getNavigationManager().popWaitingFragment();
		this.onLogout();
	}

	@Override
	public BaseActivity getActivity() {
		return this;
	}

	@Override
	public LoginLauncher getLoginLauncher() {
		return this;
	}

	@Override
	public void setupDelegates() {
		this.addDelegateOfType(0);
		this.addDelegateOfType(7);
	}

	@Override
	public void showLoading() {
		this.getNavigationManager().pushWaitingFragment(true, false);
	}

	@Override
	public void hideLoading() {
		this.getNavigationManager().popWaitingFragment();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent); //if we do not call this here, then criteo data in getData of that intent is not set. We are getting data in the onStart using getIntent.
		if (getIntent() != null && getIntent().getData() != null) {
			mCriteoData = getIntent().getData().toString();
		}
	}

	private void initializeBranch() {
		// The criteo metadata is set before initSession is called.
		if (!StringUtil.isEmpty(mCriteoData)) {
			Branch.getInstance().setRequestMetadata("$criteo_deep_link_url", mCriteoData);
		}

		// On success, the intent is rewritten as a VIEW intent whose data is the canonical URL,
		// with processedExtra set to false, so later getIntent readers see that URL.
		Branch.getInstance().initSession((referringParams, error) -> {
			if (error == null) {
				try {
					// If the key is missing, a JSONException is logged and the intent is left
					// unchanged. Other failures, such as a non-string value, are logged the same
					// way.
					String url = (String) referringParams.get("$canonical_url");

					Uri givenUri = Uri.parse(url);
					Branch.getInstance().setRequestMetadata("$canonical_url", url);
					getIntent().putExtra("processedExtra", false);
					getIntent().setAction("android.intent.action.VIEW");
					getIntent().setData(givenUri);
				} catch (JSONException e) {
					LogSafe.e(SplashActivity.class.getCanonicalName(), "canonical_url could not be found");
				} catch (Exception ex) {
					LogSafe.e(SplashActivity.class.getCanonicalName(), "Branch initialize had another issue", ex);
				}
			}

			// Reached whether or not the session succeeded, so a Branch error does not stop
			// startup.
			if (presenter != null && !isFinishing() && !isDestroyed()) {
				presenter.onStart();
			}
		}, this.getIntent().getData(), this);
	}

}
