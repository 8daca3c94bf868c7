/*
 * Lets the user edit a prefilled tweet and shows how many of 140 characters remain while typing.
 * The text and share type come from intent extras. Pressing send passes the text to a ProductShare
 * built for that type, which calls twitterShareComplete to close the screen. Activity results are
 * sent to that same ProductShare.
 */
package com.lanvolix.ruelala.invite;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLBaseActivity;
import com.lanvolix.ruelala.classes.ProductShare;

public class TwitterComposeActivity extends RLLBaseActivity implements TextWatcher, View.OnClickListener, ProductShare.TwitterShareListener {
	
	final int _charLimit = 140;
	TextView _charLimitTextView;
	Button _sendButton;
	EditText _editText;
	ProductShare.ProductShareType _type;
	ProductShare _share;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState, R.layout.invite_twitter_compose_layout, "Invite", true);
		
		// Resizes the layout around the keyboard and opens the keyboard at once so the user can
		// edit straight away.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		
		_charLimitTextView = (TextView)findViewById(R.id.invite_twitter_characters_remaining_dynamic);
		_sendButton = (Button)findViewById(R.id.invite_twitter_send_tweet_button);
		_editText = (EditText)findViewById(R.id.invite_twitter_compose_text_view);
		
		// The listener is registered before setText, so the prefilled text also updates the count.
		_editText.addTextChangedListener(this);
		
		Intent i = this.getIntent();
		String twitterText = i.getStringExtra("twitterText");	
		_type = (ProductShare.ProductShareType) i.getSerializableExtra("type");
		
		_editText.setText(twitterText);
		
		_sendButton.setOnClickListener(this);
		
		updateCharCount();
		
		_share = new ProductShare(_type, this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		_share.onActivityResult(requestCode, resultCode, data);
	}
	
	private void updateCharCount() {
		
		runOnUiThread(new Runnable() {
			public void run() {
				// The count goes negative when the text is over the limit: 150 characters shows
				// -10.
				int charCount = (_charLimit - _editText.getText().length()); 
				_charLimitTextView.setText(Integer.toString(charCount));
			}
		});
	}
	
	private void sendTweet() {
		// This activity is passed as the listener, so the screen closes only when the share
		// reports completion.
		_share.completeShareToTwitter(_editText.getText().toString(), this);
	}
	
	public void afterTextChanged(Editable s) {
		
		updateCharCount();
		
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	public void onClick(View v) {
		
		if(v == _sendButton) {
			sendTweet();
		}
		
	}

	public void twitterShareComplete() {
		finish();
	}

	

}
