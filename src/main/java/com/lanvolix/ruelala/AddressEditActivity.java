/*
 * Edits an existing address or creates a new one, and saves it through remote calls. onCreate
 * reads the extras; a missing address puts the screen in add mode. The save button first requires
 * the authentication challenge, and a confirmed challenge result comes back through
 * onActivityResult to the same saveAddress. saveAddress copies the fields, validates them, and
 * runs AddAddress or UpdateAddress. Their callbacks set the activity result and, if the preferred
 * checkbox changed, chain a SetPreferredAddress call whose callback finishes the screen. APIError
 * ends any step with a dialog.
 */
package com.lanvolix.ruelala;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvolix.ruelala.api.AddAddress;
import com.lanvolix.ruelala.api.AuthenticationManager;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.api.SetPreferredAddress;
import com.lanvolix.ruelala.api.UpdateAddress;
import com.lanvolix.ruelala.classes.ProgressUtil;

public class AddressEditActivity extends RLLBaseActivity implements View.OnClickListener, UpdateAddress.UpdateAddressListener, AddAddress.AddAddressListener, TextView.OnEditorActionListener, SetPreferredAddress.SetPreferredAddressListener {
	
	public static final String PREFERENCE_ENABLED_EXTRA = "PreferenceEnableExtraKey";
	public static final String ADDRESS_EXTRA = "AddressExtraKey";

	Button _save;
	EditText _firstnameField, _lastnameField, _addressline1Field, _addressline2Field, _cityField, _stateField, _zipField, _phoneField;
	TextView _preferredText;
	CheckBox _preferredToggle;
	Address _address;
	/**
	 * When false, the checkbox is disabled and no preference call is ever made.
	 */
	boolean _preferenceEnabled;
	/**
	 * Preferred state when the screen opened; the checkbox is compared with it to decide whether a
	 * preference call is needed. It stays false when adding.
	 */
	boolean _wasPreferred;
	/**
	 * Cleared by addressAdded, so that saving again after a failed preference call updates the new
	 * address instead of adding a second one.
	 */
	boolean _addingAddress;
	Address.AddressKind _addressKind;
	AddressSelectionActivity.InteractionMode _interactionMode;
	
	ProgressUtil _loading;
	
	AlertDialog.Builder _dialogBuilder;
	/**
	 * Set before runOnUiThread so the posted Runnable can read it.
	 */
	String _message;
	ProgressDialog _progressDialog;
	
	SetPreferredAddress _setPreferredAddress = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	_preferenceEnabled = getIntent().getBooleanExtra(PREFERENCE_ENABLED_EXTRA, false);
    	_address = (Address) getIntent().getSerializableExtra(ADDRESS_EXTRA);
    	// A missing mode counts as not ADDRESS_SELECTION in every later check.
    	_interactionMode = (AddressSelectionActivity.InteractionMode)getIntent().getSerializableExtra("InteractionModeKey");
    	// A missing kind falls to the shipping branch of each ternary, since only BILLING is
    	// tested.
    	_addressKind = (Address.AddressKind)getIntent().getSerializableExtra("AddressKindKey");
    	
    	String title;
    	if (_address==null) {
        	title = "Add an Address";
        }
        else {
        	title = "Edit Address";
        }
    	
        // The title must be chosen before this call because the base class takes it as an
        // argument.
        super.onCreate(savedInstanceState, R.layout.address_edit_layout, R.layout.save_title_bar, title, true);
        
        _dialogBuilder = new AlertDialog.Builder(this);
        _loading = new ProgressUtil( this, "", getResources().getString( R.string.loading ) );
        
        _save = (Button)findViewById(R.id.save_titlebar_save_button);
        _firstnameField = (EditText)findViewById(R.id.address_edit_firstname);
        _lastnameField = (EditText)findViewById(R.id.address_edit_lastname);
        _addressline1Field = (EditText)findViewById(R.id.address_edit_addressline1);
        _addressline2Field = (EditText)findViewById(R.id.address_edit_addressline2);
        _cityField = (EditText)findViewById(R.id.address_edit_city);
        _stateField = (EditText)findViewById(R.id.address_edit_state);
        _zipField = (EditText)findViewById(R.id.address_edit_zip);
        _phoneField = (EditText)findViewById(R.id.address_edit_phone);
        _preferredText = (TextView)findViewById(R.id.address_edit_preferred_text);
        _preferredToggle = (CheckBox)findViewById(R.id.address_edit_preferred_toggle);
        
        if (_address!=null) {
        	_firstnameField.setText(_address.firstname);
        	_lastnameField.setText(_address.lastname);
        	_addressline1Field.setText(_address.addressline1);
        	_addressline2Field.setText(_address.addressline2);
        	_cityField.setText(_address.city);
        	_stateField.setText(_address.state);
        	_zipField.setText(_address.zip);
        	_phoneField.setText(_address.phone);
        	
        	// For example, a BILLING screen reads preferredBilling and ignores preferredShipping.
        	_wasPreferred = (_addressKind == Address.AddressKind.BILLING) ? _address.preferredBilling : _address.preferredShipping;
        	_preferredToggle.setChecked(_wasPreferred);
        }
        else {
        	// The new Address has addressid 0 until addressAdded supplies one.
        	_addingAddress = true;
        	_address = new Address();
        }
        
        // When disabled, the checkbox still shows the stored preference but cannot be changed.
        _preferredToggle.setEnabled(_preferenceEnabled);
        
        String s = (_addressKind == Address.AddressKind.BILLING) ? "Billing" : "Shipping";
        _preferredText.setText(String.format("Set as Preferred %s", s));
        
        _stateField.setOnEditorActionListener(this);
        _save.setOnClickListener(this);
        
        RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("edit_address");
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a confirmed login resumes the save; any other result leaves the form as it is.
		if(requestCode == AuthenticationChallengeActivity.REQUEST_AUTHENTICATION_CHALLENGE) {
			if(resultCode == AuthenticationChallengeActivity.RESULT_CONFIRMED_LOGIN) {
				saveAddress();
			}
		}
	}
    
	@Override
	public void onClick(View v) {
		if (v==_save) {
			// Check authentication + challenge
			if (!AuthenticationManager.getDefaultManager().didCompleteChallenge()) {
				Intent intent = AuthenticationManager.getDefaultManager().getAuthenticationChallengeIntent(this, false);
				startActivityForResult(intent, AuthenticationChallengeActivity.REQUEST_AUTHENTICATION_CHALLENGE);
			}
			else {
				saveAddress();
			}
		}
	}
	
	private void saveAddress() {
		// extract field data
		_address.firstname = _firstnameField.getText().toString();
		_address.lastname = _lastnameField.getText().toString();
		_address.addressline1 = _addressline1Field.getText().toString();
		_address.addressline2 = _addressline2Field.getText().toString();
		_address.city = _cityField.getText().toString();
		_address.state = _stateField.getText().toString();
		_address.zip = _zipField.getText().toString();
		_address.phone = _phoneField.getText().toString();
		
		if (_addressKind == Address.AddressKind.BILLING) {
			_address.preferredBilling = _preferredToggle.isChecked();
		}
		else {
			_address.preferredShipping = _preferredToggle.isChecked();
		}
		
		// if incomplete data, error out..
		if (!_address.isComplete()) {
			_dialogBuilder.setMessage(R.string.form_incomplete_text);
			_dialogBuilder.setNeutralButton("Dismiss", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			_dialogBuilder.show();
		}
		else { // otherwise initiate the update process
			// Hidden again by whichever callback ends the chain: addressUpdated or addressAdded
			// with no preference change, PreferredAddressSet, or APIError.
			_loading.show();
			if (_addingAddress) {
				AddAddress addAddress = new AddAddress( this, _address );
				addAddress.exec();
			}
			else {
				UpdateAddress updateAddress = new UpdateAddress( this, _address );
				updateAddress.exec();
			}
		}
	}

	@Override
	public void addressUpdated(int resultCode) {
		// After an add in selection mode this is the preferred-setting retry: the result that
		// addressAdded set, with the new id, stays.
		if (_interactionMode != AddressSelectionActivity.InteractionMode.ADDRESS_SELECTION) {
			setResult(RESULT_OK);
		}
		
		// if the preferred setting was changed then update here too
		if(_preferenceEnabled && (_preferredToggle.isChecked() != _wasPreferred)) {
			_setPreferredAddress = new SetPreferredAddress(this, _address.addressid, _addressKind);
			_setPreferredAddress.exec();
		}
		else {
			_loading.hide();
			finish();
		}
	}
	
	@Override
	public void addressAdded(int addressId) {
		// Set first so that any later save goes through UpdateAddress with this id.
		_addingAddress = false;
		_address.addressid = addressId;
		// if we came from the address selection list screen then return the new addressId to that screen
		if (_interactionMode == AddressSelectionActivity.InteractionMode.ADDRESS_SELECTION) {
			Intent intent = new Intent();
			// The selection screen reads the new id from this extra.
			intent.putExtra("ResultSelectedAddressId", addressId);
			setResult(RESULT_OK, intent);
		}
		else {
			setResult(RESULT_OK);
		}
		
		// if the preferred setting was changed then update here too
		if(_preferenceEnabled && (_preferredToggle.isChecked() != _wasPreferred)) {
			_setPreferredAddress = new SetPreferredAddress(this, addressId, _addressKind);
			_setPreferredAddress.exec();
		}
		else {
			_loading.hide();
			finish();
		}
	}
	
	@Override
	public void APIError( final JsonRpcApi api ) {
		// The shared builder keeps settings from earlier dialogs, so this dialog resets its title,
		// message and button before showing.
		_loading.hide();
		_message = api.getErrorString();

		runOnUiThread( new Runnable() {
			@Override
			public void run() {
				_dialogBuilder.setTitle( "" );
				_dialogBuilder.setMessage( _message );
				_dialogBuilder.setNeutralButton( "Dismiss", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				_dialogBuilder.show();
			}
		});
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// move focus on from the state field by hand when its IME action is "next"
		if (v==_stateField && actionId == EditorInfo.IME_ACTION_NEXT) {
        	TextView nextField = (TextView)v.focusSearch(View.FOCUS_RIGHT);
        	nextField.requestFocus();
        	// Returning true consumes the action so the default IME handling does not also run.
        	return true;
        }
		return false;
	}

	@Override
	public void PreferredAddressSet() {
		// Last step after a preference call; the activity result was already set by addressAdded
		// or addressUpdated.
		_loading.hide();
		finish();
	}

}
