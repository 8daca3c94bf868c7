package com.lanvolix.ruelala;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * What membership is, for a visitor who is not a member yet. Join opens the registration; a new
 * account goes back to the first-run screen as the registration answers (result 3 and its data).
 */
public class RueLaLaIsActivity extends RLLBaseActivity implements View.OnClickListener {

	private static final int REQUEST_REGISTER = 0;

	Button _buttonJoin;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.ruelala_is_layout, false);
		_buttonJoin = (Button) findViewById(R.id.ruelala_is_join_button);
		_buttonJoin.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_REGISTER && resultCode == RegisterActivity.RESULT_REGISTERED) {
			setResult(RegisterActivity.RESULT_REGISTERED, data);
			finish();
		}
	}
}
