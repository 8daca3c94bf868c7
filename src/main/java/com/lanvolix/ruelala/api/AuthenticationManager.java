/*
 * Keeps the app-wide login session in one lazily created instance: cached email, password, user id
 * and cookies. The email and password are also stored in the default shared preferences, with the
 * password encrypted by SimpleCrypto. LoggedIn fills the user id and cookies from a login reply,
 * and getUserID supplies the userid parameter of the request classes here. renewSession replays
 * the saved credentials through a Login request, while logout and resetCredentials clear the
 * password. Preference access goes through RueLaLaActivity.getMainActivity(), so the main activity
 * must exist first.
 */
package com.lanvolix.ruelala.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.lanvolix.ruelala.AuthenticationChallengeActivity;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lornelio.ruelala.core.util.SimpleCrypto;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class AuthenticationManager {

	private static final String USER_EMAIL_PREFERENCES_KEY = "UserEmailKey";
	private static final String USER_PASSWORD_PREFERENCES_KEY = "UserPasswordKey";
	private static final String SHARED_PREFERENCES_CRYPTO_SEED = "CRYPTO_SEED_PLACEHOLDER";

	/**
	 * Synchronized so two first callers cannot create separate instances.
	 */
	public static synchronized AuthenticationManager getDefaultManager() {
		if (null == s_defaultManager) {
			s_defaultManager = new AuthenticationManager();						
		}
		return s_defaultManager;
	}
	
	public boolean didCompleteChallenge() {
		return _completedChallenge;
	}

	public void setCompletedChallenge(boolean completedChallenge) {
		this._completedChallenge = completedChallenge;
	}
	
	public String getEmail() {
		if (null == _email) {
			Context c = RueLaLaActivity.getMainActivity().getApplicationContext();
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
			_email = prefs.getString(USER_EMAIL_PREFERENCES_KEY, "");			
		}
		return _email;
	}

	public void setEmail(String email) {
		this._email = email;
		sharedPreferences().edit().putString(USER_EMAIL_PREFERENCES_KEY, _email).commit();
	}

	/**
	 * Decrypts the stored password once and caches it. If reading or decrypting throws, the saved
	 * entry is deleted and "" is cached, so renewSession then skips the login.
	 */
	public String getPassword() {
		if (null == _password) {
			String s,encrypted;
			s="";			
			Context c = RueLaLaActivity.getMainActivity().getApplicationContext();
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
			try {
				encrypted = prefs.getString(USER_PASSWORD_PREFERENCES_KEY,"");
			    s = SimpleCrypto.decrypt(SHARED_PREFERENCES_CRYPTO_SEED, encrypted);
			} catch (Exception e) {
				e.printStackTrace();
				prefs.edit().remove(USER_PASSWORD_PREFERENCES_KEY).commit();
			}						
			_password = s;
		}
		return _password;
	}

	/**
	 * Always updates the cached value. persist true writes the encrypted password, and false
	 * deletes any stored copy. If encryption throws, the stored key is left as it was.
	 */
	public void setPassword(String password, boolean persist) {
		this._password = password;
		SharedPreferences.Editor ed = sharedPreferences().edit();
		if (persist) {
			try {
				String encrypted = SimpleCrypto.encrypt(SHARED_PREFERENCES_CRYPTO_SEED, _password);
				ed.putString(USER_PASSWORD_PREFERENCES_KEY, encrypted);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ed.remove(USER_PASSWORD_PREFERENCES_KEY);
		}
		ed.commit();
	}
		
	public Intent getAuthenticationChallengeIntent(Context c, boolean requireLogin) {
		Resources r = c.getResources();
		String message = r.getString(R.string.challenge_confirm_text);
		String email = getEmail();
		
		Intent challenge = new Intent(c, AuthenticationChallengeActivity.class);
		challenge.putExtra(AuthenticationChallengeActivity.CHALLENGE_LOGIN_EXTRA_KEY, requireLogin);
		challenge.putExtra(AuthenticationChallengeActivity.CHALLENGE_MESSAGE_EXTRA_KEY, message);
		challenge.putExtra(AuthenticationChallengeActivity.CHALLENGE_EMAIL_EXTRA_KEY, email);
		return challenge;
	}
	
	/**
	 * Clears only the password; the saved email stays and still reaches
	 * getAuthenticationChallengeIntent.
	 */
	public void resetCredentials() {
		_password = "";			
		Context c = RueLaLaActivity.getMainActivity().getApplicationContext();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(USER_PASSWORD_PREFERENCES_KEY);
		editor.commit();		
	}
	
	public boolean hasSavedCredentials() {
		Context c = RueLaLaActivity.getMainActivity().getApplicationContext();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
		return prefs.contains(USER_PASSWORD_PREFERENCES_KEY);		
	}
	
	public void logout() {
		_loggedIn = false;
		_userID = null;
		_cookies = null;
		_password = "";
		resetCredentials();
		setCompletedChallenge(false);
		RueLaLaActivity.getMainActivity().requireLogin(null);
	}

	public boolean isLoggedIn() { return _loggedIn; }
	// just lock this method call out from other threads
	public synchronized void LoggedIn(JSONObject json) {
		JSONObject o,oo;
		String value;
		_cookies = null;
		o = json.optJSONObject("result");
		if (null != o) {
			oo = o.optJSONObject("Set-Cookie");
			if (null != oo) {
				o = o.optJSONObject("data");
				if (null != o) {
					_userID = o.optString("userid");
					_loggedIn = true;
				}
				Iterator<?> iterator = oo.keys();
				_cookies = new HashMap<String, String>(oo.length());
				while (iterator.hasNext()) {
					String key = (String)iterator.next();
					o = oo.optJSONObject(key);
					if (null != o) {
						value = o.optString("value");
						if (null != value) {
							_cookies.put(key, value);
						}
					}
				}				
			}
		}
	}

	public String getUserID() {
		return _userID;
	}
	
	/**
	 * Joins cookies as "name=value; " pairs in HashMap order. For {sh: a, id: b}, secure gives
	 * both pairs and non-secure gives only "id=b; ". Returns null while no cookie map exists, as
	 * before LoggedIn or after logout.
	 */
	public String getCookieString(boolean secure) {
		if (null != _cookies) {
			String cookieString = new String();
			for (String key : _cookies.keySet()) {
				if (secure || !"sh".equals(key))
					cookieString += String.format("%s=%s; ", key, _cookies.get(key));
			}
			return cookieString;
		}
		return null;
	}
	
	public interface SessionRenewalListener {
		public void sessionRenewalCompleted(boolean success);
	}

	public void renewSession(SessionRenewalListener listener) {
		final SessionRenewalListener listenerRef = listener;
		String email = getEmail();
		String password = getPassword();
		// An empty password, whether none was saved or it could not be decrypted, reports false at
		// once with no network call.
		if (password.length() > 0) {
			// Adapts Login's callbacks to one boolean: userLoggedIn gives true and APIError gives
			// false.
			Login renew = new Login(email, password, 
				new Login.LoginListener() {
					@Override
					public void userLoggedIn() {
						listenerRef.sessionRenewalCompleted(true);
					}
	
					@Override
					public void APIError(JsonRpcApi request) {
						listenerRef.sessionRenewalCompleted(false);						
					}	
				});	
			renew.exec();
		}
		else {
			listener.sessionRenewalCompleted(false);
		}
	}
		
	private static AuthenticationManager s_defaultManager = null;
	
	private HashMap<String, String> _cookies = null;
	private boolean _loggedIn = false;
	private String _userID;
	private boolean _completedChallenge = false;
	private String _email = null;
	/**
	 * null means not yet loaded. "" means loaded with nothing usable, or cleared by
	 * resetCredentials or logout.
	 */
	private String _password = null;

	private SharedPreferences sharedPreferences() {
		Context c = RueLaLaActivity.getMainActivity().getApplicationContext();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
		return prefs;
	}
}
