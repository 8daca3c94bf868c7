/*
 * Shows an invite screen with email, Facebook and Twitter image buttons, and each one forwards to
 * a ProductShare created for sharing the app. Every resume asks for user info again and keeps the
 * alias it returns. Results for the Twitter login request code go back to the same ProductShare so
 * it can finish that share.
 */
package com.lanvolix.ruelala.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLSimpleBaseActivity;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.api.GetUserInfo;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.classes.ProductShare;

import org.json.JSONObject;

public class InviteActivity extends RLLSimpleBaseActivity implements View.OnClickListener, GetUserInfo.GetUserInfoListener{
	
	String _userAlias = null;
	ImageView _emailImageView;
	ImageView _facebookImageView;
	ImageView _twitterImageView;
	/**
	 * Results with this request code are passed on to the share helper, and any other request code
	 * is ignored.
	 */
	public static int TWITTER_LOGIN_REQUEST_CODE = 999;
	ProductShare _share = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, true);
		
		setContentView(R.layout.invite_layout);
		
		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("invite");
		
		_emailImageView = (ImageView)findViewById(R.id.invite_email_image_view);
		_facebookImageView = (ImageView)findViewById(R.id.invite_facebook_image_view);
		_twitterImageView = (ImageView)findViewById(R.id.invite_twitter_image_view);
		
		_emailImageView.setOnClickListener(this);
		_facebookImageView.setOnClickListener(this);
		_twitterImageView.setOnClickListener(this);
		
		// A single helper is used by all three buttons and by onActivityResult.
		_share = new ProductShare(ProductShare.ProductShareType.App, this);
	}
	
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return RLLSimpleBaseActivity.onCreateOptionMenu(this, menu);
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
       return RLLSimpleBaseActivity.onOptionsItemSelected(this, item);
    }
	
	protected void onResume()
	{
		super.onResume();
		
		// Runs on every resume, not only on creation, so the alias is fetched again after coming
		// back from another screen; the response arrives through userInfoReceived.
		GetUserInfo getUserInfo = new GetUserInfo(this);
		getUserInfo.exec();
	}
	
	public void onClick(View v) {
		if(v == _emailImageView) {
			inviteThroughEmail();
			
		}
		else if(v == _facebookImageView) {
			inviteThroughFacebook();
			
		}
		else if(v == _twitterImageView) {
			inviteThroughTwitter();
			
		}
	}

	private void inviteThroughEmail() {
		
		_share.shareToEmail();
		
	}
	
	private void inviteThroughFacebook() {
		
		_share.shareToFacebook();
		
	}
	
	private void inviteThroughTwitter() {
		
		_share.shareToTwitter();
		
	}

	public void APIError(JsonRpcApi api) {
		
	}

	public void userInfoReceived(JSONObject response) {
		// optString returns an empty string instead of throwing when the response has no alias
		// key.
		_userAlias = response.optString("alias");
		
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    // Decide what to do based on the original request code
	    if (requestCode == TWITTER_LOGIN_REQUEST_CODE) 
	    {
	    	_share.onActivityResult(requestCode, resultCode, data);
	    }
	}
	
	
}
