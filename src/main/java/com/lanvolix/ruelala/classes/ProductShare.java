/*
 * Shares an invite link for the app, a boutique or a product through email, Facebook or Twitter.
 * share first fetches the user's alias behind a progress indicator. When it arrives, completeShare
 * either shows a chooser, if no method is selected yet, or runs the selected method. Each method
 * stores its index in _selectedShareMethod, so a later alias fetch resumes the same method.
 * Twitter posting can need a login round trip, so the hosting activity must forward
 * onActivityResult here after completeShareToTwitter has stored the message and listener.
 */
package com.lanvolix.ruelala.classes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.Localytics.android.LocalyticsSession;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseDialogListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionEvents;
import com.facebook.android.SessionStore;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.api.GetUserInfo;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.invite.TwitterComposeActivity;
import com.lanvolix.ruelala.invite.TwitterLoginActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.http.AccessToken;

public class ProductShare implements GetUserInfo.GetUserInfoListener {

	/**
	 * onActivityResult reacts only to this request code together with RESULT_OK.
	 */
	public static int TWITTER_LOGIN_REQUEST_CODE = 999;
	public static int TWITTER_MESSAGE_REQUEST_CODE = 998;
	
	/**
	 * Picks the email subject and body template; App is also used for any type when no product
	 * name is set.
	 */
	public enum ProductShareType{
		App,
		Boutique,
		Product
	}	
	
	ProductShareType _type = null;
	
	ProgressUtil _progressUtil = null;
	Activity _activity = null;
	Facebook _fb = null;
	AsyncFacebookRunner _asyncRunner = null;
	
	String _productImageURL = null;
	String _productName = null;
	boolean _preview = false;
	String _userAlias = null;
	TwitterShareListener _twitterListener = null;
	String _facebookAppID = "YOUR_FACEBOOK_APP_ID";
	String[] _facebookPermissions = { "publish_stream" };
	String _message = null;
	/**
	 * -1 means nothing chosen yet, so completeShare shows the chooser; 0, 1 and 2 match positions
	 * in _sharingOptions.
	 */
	int _selectedShareMethod = -1;
    
	public interface TwitterShareListener{
		public void twitterShareComplete();
	}
	
    /**
     * Order matters: the chooser's item index is stored as _selectedShareMethod and dispatched by
     * position in completeShare.
     */
    final CharSequence[] _sharingOptions = {
    		"Email",
    		"Facebook",
    		"Twitter"};
	
	public ProductShare(ProductShareType type, Activity activity){
		_type = type;
		_activity = activity;
	}
	
	/**
	 * The session argument is not kept; analytics tags go through the main activity's session
	 * instead.
	 */
	public ProductShare(ProductShareType type, Activity activity, LocalyticsSession localytics){
		_type = type;
		_activity = activity;
	}
	
	/**
	 * A null or empty product name makes email fall back to the app invite template.
	 */
	public void setProductDetails(String productImageURL, String productName, boolean preview){
		_productImageURL = productImageURL;
		_productName = productName;
		_preview = preview;
	}
	
	public void share(){			
		
		getUser();
	}
	
	/**
	 * The indicator shown here is dismissed by userInfoReceived or APIError.
	 */
	private void getUser(){
		_progressUtil = new ProgressUtil(_activity, "Loading", "Please Wait");
		_progressUtil.show();
		
		GetUserInfo userInfo = new GetUserInfo(this);		
		userInfo.exec();
	}
	
	/**
	 * Called again by the chooser's click handler after it stores the choice, so the second pass
	 * takes the dispatch branch.
	 */
	private void completeShare(){
		if (_selectedShareMethod < 0){
	        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
	        builder.setTitle("Share");
	        builder.setItems(_sharingOptions, new DialogInterface.OnClickListener() {
	        	@Override
	        	public void onClick(DialogInterface dialog, int item) {	
	        		_selectedShareMethod = item;
	        		completeShare();
	         }
	        });
	        AlertDialog alert = builder.create();	    
	        alert.show();
		}else{
			switch (_selectedShareMethod){
				case 0:
					shareToEmail();
					break;
					
				case 1:
					shareToFacebook();
					break;
					
				case 2:
					shareToTwitter();
					break;
					
				default:
					break;
			}
		}
	}
	
	/**
	 * Every method builds its link here. The email and Twitter paths only reach it once _userAlias
	 * has been set.
	 */
	private String getLink(){
		return "http://www.shop.example/invite/" + _userAlias;
	}
	
	public void shareToEmail(){
		_selectedShareMethod = 0;
		// Without an alias it fetches one first; the stored method 0 brings the callback back
		// here.
		if (_userAlias != null){
			
			//record email share tag
			
			RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("share_email_button_pressed");
	
			String emailBodyText = null;
			String emailSubject = null;
			// The App type wins, and a boutique or product share with no product name also falls
			// back to the app invite text.
			if (_type == ProductShareType.App || _productName == null || _productName.length() <= 0){
				emailSubject = "I got you an invite - now get in.";
				emailBodyText = _activity.getString(R.string.invite_email_app_body);
				emailBodyText += "\n\n";
				emailBodyText += "Here's your invitation:\n";
				emailBodyText += getLink();
			}else if (_type == ProductShareType.Boutique){
				emailSubject = "Couldn't help but think of you!";
				emailBodyText = _activity.getString(R.string.invite_email_boutique_body);
				emailBodyText += "\n\n";
				emailBodyText += "Shop this Boutique here:\n";
				emailBodyText += getLink();
			}else if (_type == ProductShareType.Product){
				emailSubject = "Couldn't help but think of you!";
				emailBodyText = _activity.getString(R.string.invite_email_product_body);
				emailBodyText += "\n\n";
				emailBodyText += "Shop this item here:\n";
				emailBodyText += getLink();
			}
			// Templates may contain the *PRODUCT* marker, which is replaced only when a product
			// name is set.
			if (_productName != null && _productName.length() > 0){
				emailBodyText = emailBodyText.replace("*PRODUCT*", _productName);
			}		
			// Ampersands are percent-encoded so they don't split the mailto query into extra
			// parameters, for example "A & B" becomes "A %26 B"; other characters go to Uri.parse
			// unchanged.
			emailBodyText = emailBodyText.replace("&", "%26");
			emailSubject = emailSubject.replace("&", "%26");
			Intent emailIntent = new Intent(android.content.Intent.ACTION_VIEW);
			emailIntent.setData(Uri.parse(String.format("mailto:?subject=%s&body=%s", emailSubject, emailBodyText)));
	        _activity.startActivity(emailIntent);
		}else{
			getUser();
		}
	}
	
	/**
	 * Unlike email and Twitter, this does not wait for the alias; the post's link is built later,
	 * when authorization succeeds.
	 */
	public void shareToFacebook(){
		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("share_facebook_button_pressed");
			
		_selectedShareMethod = 1;
		_fb = new Facebook();
		_asyncRunner = new AsyncFacebookRunner(_fb);
		// A saved session is restored before authorize. LoginDialogListener's success then fires
		// SessionEvents, which reaches the FBSampleAuthListener registered here, and that listener
		// opens the publish dialog.
		SessionStore.restore(_fb, _activity);
		SessionEvents.addAuthListener(new FBSampleAuthListener());
		SessionEvents.addLogoutListener(new FBSampleLogoutListener());					
		
		_fb.authorize(_activity, _facebookAppID, _facebookPermissions, new LoginDialogListener());
        
	}
	
	/**
	 * Posts the message with a token read from the private file twitterAuth. If no token can be
	 * read, it opens the login screen for a result, and onActivityResult finishes the post using
	 * the message and listener stored here.
	 */
	public void completeShareToTwitter(String message, TwitterShareListener listener){
		_message = message;
		_twitterListener = listener;
		
		AccessToken token = null;
		FileInputStream inputStream = null;
		try
		{
			inputStream = _activity.openFileInput("twitterAuth");
			ObjectInputStream objInStream = new ObjectInputStream(inputStream);
			token = (AccessToken)objInStream.readObject();
		}
		catch (Exception exp)
		{
			exp.printStackTrace();
		}
		finally
		{
			if (inputStream != null){
				try {
					inputStream.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
		
		if (token == null){
			Intent intent = new Intent(_activity, TwitterLoginActivity.class);
			_activity.startActivityForResult(intent, TWITTER_LOGIN_REQUEST_CODE);
		}else{
			_progressUtil = new ProgressUtil(_activity, "Sharing", "Sharing your link to Twitter... please wait");
			_progressUtil.show();
			boolean sent = false;
			
			// The status update runs on the calling thread, between showing and hiding the
			// progress indicator.
			Twitter twitter = new TwitterFactory().getOAuthAuthorizedInstance(token);
			try {
				twitter.updateStatus(_message);
				sent = true;
			} catch (TwitterException e) {
				e.printStackTrace();
			}
			
			if (_progressUtil != null){
				_progressUtil.hide();
				_progressUtil = null;
			}
			
			// Only success reaches the listener; a failure here is just printed.
			if (sent && _twitterListener != null){				
				_twitterListener.twitterShareComplete();
			}
		}
	}
	
	public void shareToTwitter(){
		_selectedShareMethod = 2;
		
		if (_userAlias != null){
			//record twitter tag 
			RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("share_twitter_button_pressed");
					
			// Opens a compose screen with the invite text and the share type as extras instead of
			// posting directly.
			Intent intent = new Intent(_activity, TwitterComposeActivity.class);
			
			String twitterText = _activity.getString(R.string.invite_twitter_string);
			twitterText += getLink();
					
			intent.putExtra("twitterText", twitterText);
			intent.putExtra("type", _type);
			_activity.startActivity(intent);
		}else{
			// Unlike getUser, no progress indicator is shown for this fetch; the callback resumes
			// through completeShare with method 2.
			GetUserInfo userInfo = new GetUserInfo(this);		
			userInfo.exec();
		}
	}
	
	/**
	 * The hosting activity must forward its results here. Only a successful login result is
	 * handled, and its data must carry "username" and "password" extras.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		if (requestCode == TWITTER_LOGIN_REQUEST_CODE && 
				resultCode == Activity.RESULT_OK){
			
			_progressUtil = new ProgressUtil(_activity, "Sharing", "Sharing your link to Twitter... please wait");
			_progressUtil.show();
			
			String twitterUsername = data.getStringExtra("username");
			String twitterPassword = data.getStringExtra("password");
			Twitter twitter = new TwitterFactory().getInstance(twitterUsername, twitterPassword);
			
			boolean sent = false;
			
			try
			{
				// The entered credentials are exchanged for an access token. It is saved both as a
				// serialized object in twitterAuth, which completeShareToTwitter reads next time,
				// and as separate strings plus user ID in default shared preferences.
				AccessToken token = twitter.getOAuthAccessToken();

				// Store the token, so we won't have to ask for it on subsequent connections
		
					FileOutputStream openFileOutput = _activity.openFileOutput("twitterAuth", Context.MODE_PRIVATE);
					ObjectOutputStream objectOS = new ObjectOutputStream(openFileOutput);
					objectOS.writeObject(token);
					objectOS.close();
				
				int userID = token.getUserId();
				String tokenString = token.getToken();
				String tokenSecret = token.getTokenSecret();
				
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_activity.getApplicationContext());
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("twitterToken", tokenString);
				editor.putString("twitterTokenSecret", tokenSecret);
				editor.putInt("twitterUserID", userID);
								
				editor.commit();
				
				// Posts the message stored by the earlier completeShareToTwitter call.
				twitter.updateStatus(_message);
				sent = true;
			}
			catch (TwitterException exp)
			{
				exp.printStackTrace();
			}
			catch (FileNotFoundException fe)
			{
				fe.printStackTrace();
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
			} 
			
			if (_progressUtil != null){
				_progressUtil.hide();
				_progressUtil = null;
			}
			
			// Unlike the stored-token path, a failure here shows an error dialog.
			if (sent){				
				if (_twitterListener != null){
					_twitterListener.twitterShareComplete();
				}
			}else{				
				(new ErrorDialogUtil(_activity)).show("There was a problem posting to Twitter. Please try again later.", null);				
 			}
			
		}
	}

	@Override
	public void userInfoReceived(JSONObject userInfo) {
		// A missing alias yields an empty string rather than null, so the null checks in the share
		// methods let them proceed.
		_userAlias = userInfo.optString("alias");
		
		if (_progressUtil != null){
			_progressUtil.hide();
			_progressUtil = null;
		}
		
		// The chooser dialog is created on the UI thread, because this callback is not assumed to
		// run there.
		_activity.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				completeShare();					
			}
			
		});
	}

	/**
	 * On failure only the indicator is dismissed, and the share stops without any message.
	 */
	@Override
	public void APIError(JsonRpcApi api) {		
		if (_progressUtil != null){
			_progressUtil.hide();
			_progressUtil = null;
		}
	}
	
    /**
     * After login succeeds, builds a stream.publish attachment. It holds an image (the product
     * image, or a fixed logo when none is set) linking to the invite, plus either a product-style
     * name with a link property or the generic invitation name and description.
     */
    public class FBSampleAuthListener implements SessionEvents.AuthListener {

        @Override
        public void onAuthSucceed() {
        	Log.d("Facebook", "Auth Succeeded");
            
            Bundle parameters = new Bundle();
            
            JSONObject attachment = new JSONObject();
            
            try{
            	
	            JSONArray media = new JSONArray();
	            JSONObject mediaObj = new JSONObject();
	            
	            if (_productImageURL != null){
	                mediaObj.put("src", _productImageURL);
	            }else{
	                mediaObj.put("src", "http://203.0.113.10/img/rll_logo_89_42.gif");
	            }
	            mediaObj.put("type", "image");
	            mediaObj.put("href",getLink());
	            media.put(mediaObj);
	            
	            if (_productName != null){
		            attachment.put("name", "My latest discovery on Shopfront");
		        	
		        	JSONObject properties = new JSONObject();	        	
		        	JSONObject links = new JSONObject();
		        	links.put("text", getLink());
		        	links.put("href", getLink());
		        	properties.put("Here's your invitation:", links);
		        	
		        	attachment.put("properties", properties);
	            }else{
	            	attachment.put("name", "Shopfront Invitation");
	            	attachment.put("description", _activity.getString(R.string.invite_facebook_description));
	            }
	            
	            attachment.put("href", getLink());
	            attachment.put("media", media);
            }catch (Exception exp){
            	exp.printStackTrace();
            }
            
            parameters.putString("attachment", attachment.toString());
            parameters.putString("user_message_prompt","Share Your Invitation");
            
            _fb.dialog(_activity, "stream.publish", parameters, new FacebookPublishListener());
        }

        @Override
        public void onAuthFail(String error) {
        	Log.d("Facebook", "Auth Fail");
        }
    }
    
    public class FBSampleLogoutListener implements SessionEvents.LogoutListener {
        @Override
        public void onLogoutBegin() {
        	Log.d("Facebook", "Logout Begin");
        }
        
        @Override
        public void onLogoutFinish() {
        	Log.d("Facebook", "Logout Finish");        	
        }
    }
    
    /**
     * Turns the login dialog's outcomes into session events: completion triggers the auth listener
     * above, while errors and cancel are reported as login errors.
     */
    private final class LoginDialogListener implements Facebook.DialogListener {
        @Override
        public void onComplete(Bundle values) {
            SessionEvents.onLoginSuccess();
        }

        @Override
        public void onFacebookError(FacebookError error) {
            SessionEvents.onLoginError(error.getMessage());
        }
        
        @Override
        public void onError(DialogError error) {
            SessionEvents.onLoginError(error.getMessage());
        }

        @Override
        public void onCancel() {
            SessionEvents.onLoginError("Action Canceled");
        }
    }
    
    public class FacebookPublishListener extends BaseDialogListener {

    	 @Override
    	 public void onComplete(Bundle values) {
             final String postId = values.getString("post_id");
             // A missing post_id means the dialog closed without posting; either way the only
             // result is a log line.
             if (postId != null) {
                 Log.d("Facebook-Example", "Dialog Success! post_id=" + postId);                 
             } else {
                 Log.d("Facebook-Example", "No wall post made");
                 
             }
    	 }                      
    }
}
