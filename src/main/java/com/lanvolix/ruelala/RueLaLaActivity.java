/*
 * Hosts the app's five tabs (boutique list, live stream products, preview, checkout, account) and
 * decides on each resume whether to show the offline screen, the first-run screen, a session
 * renewal or the login screen. Results from those screens come back through onActivityResult,
 * which may finish the app or switch tabs. Other classes reach the running instance through the
 * static getMainActivity to update the title-bar credit, the free-shipping day count shown by
 * registered banners, and the session. Alarm intents play a tone, then open the alarm screen 2.5
 * seconds later.
 */
package com.lanvolix.ruelala;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.Localytics.android.LocalyticsSession;
import com.lanvolix.ruelala.account.AccountActivity;
import com.lanvolix.ruelala.api.AuthenticationManager;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.api.Login;
import com.lanvolix.ruelala.boutiques.BoutiqueListActivity;
import com.lanvolix.ruelala.checkout.CheckoutActivity;
import com.lanvolix.ruelala.classes.ErrorDialogUtil;
import com.lanvolix.ruelala.classes.ProductShare;
import com.lanvolix.ruelala.live.LiveStreamProductListActivity;
import com.lanvolix.ruelala.preview.AlarmTriggeredActivity;
import com.lanvolix.ruelala.preview.PreviewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RueLaLaActivity extends TabActivity implements TabHost.OnTabChangeListener,
	Login.LoginListener {

	public static final String TAB_ACTION_EXTRA = "TabActionExtra";
	public static final String FINISH_EXTRA_KEY = "FinishApp";
	public static final String REFRESH_BOUTIQUES_EXTRA_KEY = "RefreshBoutiques";
	public static final String LOGIN_REQUEST_EXTRA_KEY = "LoginRequest";
	/**
	 * The three request codes are distinct so onActivityResult can tell which child screen
	 * returned.
	 */
	private static final int LOGIN_REQUEST = 123456;
	private static final int FIRST_RUN_REQUEST = 123457;
	private static final int OFFLINE_REQUEST = 123458;

	/**
	 * setCurrentTab(Tab) uses the ordinal as the tab index, so this order must match the order
	 * tabs are added in onCreate; INVITE (ordinal 1) selects the second tab added, "Live".
	 */
	public enum Tab {BOUTIQUES, INVITE, PREVIEW, CHECKOUT, ACCOUNT};

	/**
	 * Set in onCreate and returned by getMainActivity; setCurrentTab(int) also goes through this
	 * instance rather than this.
	 */
	static RueLaLaActivity      _rueLaLaActivity;
	static TextView             _title_mycredit_value;
	static LinearLayout         _title_mycredit_area;

	private double                     		_myCreditValue;
	private boolean                   		_myCreditVisible;
	private int												_days_free_shipping;
	private ArrayList<ThirtyDayShippingBanner>	_banners = new ArrayList<ThirtyDayShippingBanner>();
	private boolean 											_bannerVisible;
	/**
	 * Milliseconds added to the device clock to get server time; static so it can be set before
	 * any instance exists.
	 */
	private static long 									_serverTimeOffset;
	private ProgressDialog 								_progressDialog;

	/**
	 * A value above zero makes onResume switch to the boutiques tab when no other resume action
	 * applies.
	 */
	public static long LoadEventID = 0;
	/**
	 * A pending boutique share; onResume shares it once the user is logged in and then clears both
	 * fields so it runs only once.
	 */
	public static String ShareBoutiqueName = null;
	public static String ShareBoutiqueImage = null;
	private LocalyticsSession localyticsSession = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_rueLaLaActivity = this;
		RLLBaseActivity.setTitleBar(this, R.layout.main_tabs);
        // The session is created lazily on first use; onPause closes it again and onResume reopens
        // it while online.
        this.getLocalyticsSession().open(); // open the Localytics session	
    	this.getLocalyticsSession().upload(); // upload any data to the Localytics server

		_title_mycredit_value = (TextView)this.findViewById(R.id.title_mycredit_value);
		_title_mycredit_area = (LinearLayout)this.findViewById(R.id.title_my_credit_area);
		Resources res = getResources(); // Resource object to get Drawables
		TabHost tabHost = getTabHost();  // The activity TabHost
		TabHost.TabSpec spec;  // Resusable TabSpec for each tab
		Intent intent;  // Reusable Intent for each tab

		tabHost.getTabWidget().setBackgroundColor(Color.BLACK);

		tabHost.setOnTabChangedListener(this);
	    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Create an Intent to launch an Activity for the tab (to be reused)
		intent = new Intent().setClass(this, BoutiqueListActivity.class);
		// Each tab's content is its own activity, later fetched from the local activity manager by
		// the tag given here, such as "Boutiques".
		spec = tabHost.newTabSpec("Boutiques").setIndicator("Boutiques", res.getDrawable(R.drawable.ic_tab_shop_unselected)).setContent(intent);
        tabHost.addTab(spec);

		intent = new Intent().setClass(this, LiveStreamProductListActivity.class);
		spec = tabHost.newTabSpec("Live").setIndicator("Right Now", res.getDrawable(R.drawable.ic_tab_live_unselected)).setContent(intent);
        tabHost.addTab(spec);

		intent = new Intent().setClass(this, PreviewActivity.class);
		spec = tabHost.newTabSpec("Preview").setIndicator("Preview", res.getDrawable(R.drawable.ic_tab_preview_unselected)).setContent(intent);
        tabHost.addTab(spec);

		intent = new Intent().setClass(this, CheckoutActivity.class);
		spec = tabHost.newTabSpec("Checkout").setIndicator("Checkout", res.getDrawable(R.drawable.ic_tab_check_out_unselected)).setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, AccountActivity.class);
		spec = tabHost.newTabSpec("Account").setIndicator("Account", res.getDrawable(R.drawable.ic_tab_account_unselected)).setContent(intent);
		tabHost.addTab(spec);
	}

	@Override
	protected void onNewIntent(Intent intent) {

		// Only the first matching extra is handled; a login request returns early, so its intent
		// is never checked for an alarm.
		if(intent.getBooleanExtra(RueLaLaActivity.REFRESH_BOUTIQUES_EXTRA_KEY, false)) {
			this.setCurrentTab(Tab.BOUTIQUES);
			// The cast relies on tag "Boutiques" holding the BoutiqueListActivity added in
			// onCreate.
			BoutiqueListActivity boutiques = (BoutiqueListActivity)this.getLocalActivityManager().getActivity("Boutiques");
			boutiques.retrieveBoutiques();
		} else if (intent.getBooleanExtra(RueLaLaActivity.FINISH_EXTRA_KEY, false)) {
			finish();
		} else if (intent.getBooleanExtra(LOGIN_REQUEST_EXTRA_KEY, false)) {
			// Still we dont need to do anything here, right now
			return;
		}

		checkForAlarm(intent);

	}

	private void checkForAlarm(Intent intent) {

		// A missing extra reads as 0, so only intents carrying a positive alert time raise an
		// alarm.
		long alertTime = intent.getLongExtra("alertTime", 0);

		if(alertTime > 0) {

			// The preference defaults to tone 1; zero or less skips the sound but still opens the
			// alarm screen below.
			int selectedAlarm = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("selectedAlarm", 1);
			if (selectedAlarm > 0) {
				String alarmResourceName = "alarm_"+selectedAlarm;
				// Here we will decided what tone wil be played.
				int resID = this.getResources().getIdentifier(alarmResourceName, "raw", "com.lanvolix.ruelala");
				Log.d("BoutiqueAlarm","Attempting to play alarm: "+alarmResourceName+ " Resource ID: "+Integer.toString(resID));
				//Play the alarm
				MediaPlayer mp = MediaPlayer.create(this, resID);
				if(mp!=null) {
					// Releasing on completion frees the player, since no reference to it is kept.
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer player) {
							player.release();
						}
					});
					mp.start();
				}
			}

			// A fresh Timer per alarm; cancelling it after the single run stops its background
			// thread.
			final Timer timer = new Timer();
			timer.schedule(new AlarmLauncher(intent) {
				public void run() {
					super.run();
					timer.cancel();
				}
			}, 2500);
		}

	}

	/**
	 * Runs on the timer thread and starts the alarm screen with a copy of every extra from the
	 * triggering intent.
	 */
	class AlarmLauncher extends TimerTask {
		Intent _intent;

		public AlarmLauncher (Intent intent) {
			_intent = intent;
		}

		public void run() {

			Intent alarmIntent = new Intent(RueLaLaActivity.this, AlarmTriggeredActivity.class);

			alarmIntent.putExtras(_intent);

			RueLaLaActivity.this.startActivity(alarmIntent);
		}
	};

	/**
	 * Looks only at the most recent task; it returns true when that task's top activity belongs to
	 * another package, and false when the list is empty.
	 */
	public static boolean isApplicationBroughtToBackground(Context context) {
	    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
	    if (!tasks.isEmpty()) {
	        ComponentName topActivity = tasks.get(0).topActivity;
	        if (!topActivity.getPackageName().equals(context.getPackageName())) {
	            return true;
	        }
	    }
	    return false;
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		
		// Each resume checks in this order: offline, not logged in (first run, saved credentials,
		// or plain login), a pending share, and a pending event.
		if (!online()) {
			Log.d("RueLaLaActivity","Not Connected");
			Intent intent = new Intent(this, OfflineActivity.class);
			startActivityForResult(intent, OFFLINE_REQUEST);
        } else {
			if (!AuthenticationManager.getDefaultManager().isLoggedIn()) {

				// Check the first run preference
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
				boolean firstRun = prefs.getBoolean("firstRun", true);

				// The flag is written false before the first-run screen launches, so that screen
				// appears only on the first resume.
				if(firstRun) {
					// save pref
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("firstRun", false);
					editor.commit();

					// Fire off first run
					Intent intent = new Intent(this, FirstRunActivity.class);
					startActivityForResult(intent,FIRST_RUN_REQUEST);

				} else if (AuthenticationManager.getDefaultManager().hasSavedCredentials()){
	        		// Renewal completes asynchronously; success refreshes the boutique list and
	        		// failure falls back to the login screen.
	        		AuthenticationManager.getDefaultManager().renewSession(new AuthenticationManager.SessionRenewalListener() {
	        			public void sessionRenewalCompleted(boolean successfully) {
	        				if (successfully) {
	        					RueLaLaActivity.this.setCurrentTab(Tab.BOUTIQUES);
	        					BoutiqueListActivity boutiques = (BoutiqueListActivity)getLocalActivityManager().getActivity("Boutiques");
	        					boutiques.retrieveBoutiques();
	        				} else {
	        					Intent intent = new Intent(RueLaLaActivity.this, LoginActivity.class);
	        					startActivityForResult(intent,LOGIN_REQUEST);
	        				}
	        			}
	        		});
	        	} else {
					// Fire off login here
					Intent intent = new Intent(this, LoginActivity.class);
					startActivityForResult(intent,LOGIN_REQUEST);
				}
	        } else if (AuthenticationManager.getDefaultManager().isLoggedIn() && ShareBoutiqueName != null) {
				ProductShare sharer = new ProductShare(ProductShare.ProductShareType.Boutique,this);
				sharer.setProductDetails(ShareBoutiqueImage, ShareBoutiqueName,false);
				sharer.share();

				ShareBoutiqueImage = null;
				ShareBoutiqueName = null;

			} else if (LoadEventID > 0) {
	        	this.setCurrentTab(Tab.BOUTIQUES);
	        }

	        // Reopens the Localytics session that onPause closed; the offline branch does not
	        // reopen it.
	        this.getLocalyticsSession().open(); // open the Localytics session
        }
	}

    @Override
    protected void onPause() {
    	super.onPause();
    	this.getLocalyticsSession().close(); // close the Localytics session
    	this.getLocalyticsSession().upload(); // upload any data to the Localytics server
   }

	@Override
	public void onDestroy()	{
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelling the first-run or login screen finishes this activity, which leaves the app.
		if (requestCode == FIRST_RUN_REQUEST){
			// RESULT_CANCELED closes the app.
			if (resultCode == FirstRunActivity.RESULT_LOGGED_IN) {
				Log.d("RueLaLaActivity","onActivityResult:loggedIn");
			} else if (resultCode == RegisterActivity.RESULT_REGISTERED) {
				Log.d("RueLaLaActivity","onActivityResult:registered");
				// The data intent is read only for a registration, which expects the child to return
				// one.
				int redirect = data.getIntExtra("Registration Redirect", 0);
				if (redirect == FIRST_RUN_REQUEST) {
					this.setCurrentTab(Tab.INVITE);
				}
			} else if (resultCode == RESULT_CANCELED) {
				finish();
			}
		} else if (requestCode == LOGIN_REQUEST) {
			if (resultCode == RESULT_CANCELED) {
				finish();
			} else if (resultCode == RegisterActivity.RESULT_REGISTERED) {
				Log.d("RueLaLaActivity","onActivityResult:registered");
				int redirect = data.getIntExtra("Registration Redirect", 0);
				if (redirect == FIRST_RUN_REQUEST) {
					this.setCurrentTab(Tab.INVITE);
				}
				else {
					this.setCurrentTab(Tab.BOUTIQUES);
				}
			}

		} else if(requestCode == OFFLINE_REQUEST) {

			// Returning OK while still offline ends the app; any other case lets the next onResume
			// check the connection again.
			if(resultCode == RESULT_OK && !this.online()) {

				this.finish();

			}
		}

	}

	private boolean online() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null active network counts as offline.
		return info != null && info.isConnected();
	}

	public static RueLaLaActivity getMainActivity() {
		return _rueLaLaActivity;
	}

	public void setMyCreditValue(double credit) {
		_myCreditValue = credit;
		// The value is stored first and the label updated on the UI thread, so callers may be on
		// any thread.
		runOnUiThread(new Runnable() {
			public void run() {
				_title_mycredit_value.setText(DisplayUtils.priceLabel(_myCreditValue, 0.0));
		}});
	}

	public double getMyCreditValue() {
		return _myCreditValue;
	}

	public void updateDaysFreeShippingFromTimestamp(long timestamp) {
		Log.d("R", "RUE:" + timestamp + ":" + _serverTimeOffset + ":" + System.currentTimeMillis());
		// Example: with an expiry 200,000,000 ms past server-now, the difference is 200,000 s, and
		// 200,000 / 86,400 truncates to 2 days.
		long currentServerTimestamp = System.currentTimeMillis() + _serverTimeOffset;
		// calculate difference
		long expiryTimestamp = (timestamp - currentServerTimestamp) / 1000; // convert back to sec

		int days = (int) (expiryTimestamp / (24 * 60 * 60));
		// A past expiry gives a negative count, which is clamped to 0.
		if (days < 0) days = 0;

		Log.d("R", "RUE:" + currentServerTimestamp + ":" + expiryTimestamp + ":" + days);

		_days_free_shipping = days;
		// Pushes the new count to every banner registered through registerBanner, on the UI
		// thread.
		runOnUiThread(new Runnable() {
			public void run() {
				for (ThirtyDayShippingBanner b : _banners) {
					b.updateDays(_days_free_shipping);
				}
		}});
	}

	public void registerBanner(ThirtyDayShippingBanner toRegister) {
		_banners.add(toRegister);
	}

	public void unRegisterBanner(ThirtyDayShippingBanner toRegister) {
		// TODO remove from list?
	}

	public void setMyDaysFreeShippingLeft(int days) {
		_days_free_shipping = days;
	}

	public int getMyDaysFreeShippingLeft() {
		return _days_free_shipping;
	}

	public static void setServerTimeOffset(long offset) {
		_serverTimeOffset = offset;
	}

	public static long getServerTimeOffset() {
		return _serverTimeOffset;
	}

	public void setMyCreditVisible(boolean visible) {
		_myCreditVisible = visible;
		runOnUiThread(new Runnable() {
			public void run() {
				_title_mycredit_area.setVisibility(_myCreditVisible ? LinearLayout.VISIBLE : LinearLayout.INVISIBLE);
		}});
	}

	/**
	 * Goes through the static instance, so it acts on the activity last created even when called
	 * on another object.
	 */
	public void setCurrentTab(int index) {
		_rueLaLaActivity.getTabHost().setCurrentTab(index);
	}

	public void setCurrentTab(Tab tab) {
		this.setCurrentTab(tab.ordinal());
	}

	@Override
	public void onTabChanged(String tabId) {
		// Credit stays visible on every tab.
		boolean shouldShowCredit = true;

		this.setMyCreditVisible(shouldShowCredit);
	}

	/**
	 * Signs in again with the stored email and password behind a modal progress dialog; the result
	 * arrives through userLoggedIn or APIError.
	 */
	public void renewSession() {
		String email = AuthenticationManager.getDefaultManager().getEmail();
		String password = AuthenticationManager.getDefaultManager().getPassword();
		_progressDialog = ProgressDialog.show(this, "Signing In", "Signing in to Rue La La... please wait...", true);
		Login login = new Login(email, password, this);
		login.exec();
	}

	/**
	 * A null message sends the user straight to login; otherwise an error dialog is shown first
	 * and login follows when it is dismissed.
	 */
	public void requireLogin(String message) {
		if (message == null) {
			forceLogin();
		}
		else {
			ErrorDialogUtil auth = new ErrorDialogUtil(this);
			auth.show(message, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					forceLogin();
				}
			});
		}
	}

	private void forceLogin() {
		// Redirect user to login screen
		Intent intent = new Intent(this, RueLaLaActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// "LoginRequest" is the value of LOGIN_REQUEST_EXTRA_KEY, which onNewIntent handles by
		// returning with no other action; the login check itself happens in onResume.
		intent.putExtra("LoginRequest", true);
		startActivity(intent);
	}

	/* LoginListener */
	public void userLoggedIn() {
		// Both listener callbacks dismiss the dialog created in renewSession, so they depend on
		// renewSession having run first.
		_progressDialog.dismiss();
		AuthenticationManager.getDefaultManager().setCompletedChallenge(false);
	}

	/* LoginListener */
	public void APIError(JsonRpcApi api) {
		_progressDialog.dismiss();
		AuthenticationManager.getDefaultManager().setCompletedChallenge(false);
		// requireLogin shows a dialog, so it is posted to the UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				requireLogin("Unable to renew session. You will be redirected to the login screen.");
		}});
	}

    public LocalyticsSession getLocalyticsSession()
    {
        // Created once per activity from the application context and reused by every lifecycle
        // method.
        if (this.localyticsSession == null)
        {
            // Replace with the Localytics app key
        	this.localyticsSession = new LocalyticsSession(this.getApplicationContext(), "YOUR_LOCALYTICS_APP_KEY"); 
        }

        return this.localyticsSession;
    }
}
