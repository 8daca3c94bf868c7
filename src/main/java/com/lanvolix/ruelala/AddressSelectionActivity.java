/*
 * Shows the user's saved addresses in a list and either returns the one picked to the caller or
 * opens AddressEditActivity to edit an existing address or add a new one, depending on the mode
 * and address kind passed in the Intent extras. Each onResume starts an AddressList request and
 * shows a blocking loading dialog. The addressListReceived and APIError callbacks hand their work
 * to the UI thread with runOnUiThread, which rebuilds the adapter or shows an alert and dismisses
 * the dialog. After a sub-activity returns a non-OK result, a flag stops the next onResume from
 * reloading.
 */
package com.lanvolix.ruelala;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.lanvolix.ruelala.api.AddressList;
import com.lanvolix.ruelala.api.JsonRpcApi;

import org.json.JSONArray;
import org.json.JSONException;

public class AddressSelectionActivity extends RLLBaseActivity implements
		AddressList.AddressListListener, AdapterView.OnItemClickListener, View.OnClickListener {

	
	public static final String INTERACTION_MODE_EXTRA = "InteractionModeKey";
	public static final String ADDRESS_KIND_EXTRA = "AddressKindKey";
	public static final String RESULT_SELECTED_ADDRESSID = "ResultSelectedAddressId";
	/**
	 * Request code for both the edit launch in onItemClick and the add launch in onClick;
	 * onActivityResult does not look at requestCode, so both are handled the same way.
	 */
	public static final int REQUEST_EDIT_ADDRESS = 123456; 
	
	public enum InteractionMode {ADDRESS_SELECTION, ADDRESS_EDIT}

	/**
	 * Passes 0 as the row resource because getView inflates and fills its own AddressListRow
	 * instead of using ArrayAdapter's default text row.
	 */
	private class AddressListAdapter extends ArrayAdapter<Address>{
		
		
		public AddressListAdapter(Context context){
			super(context, 0);			
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled convertView is cast straight to AddressListRow, so the root of
			// address_list_row_layout must be that class.
			AddressListRow row = (AddressListRow)convertView;
			if(row == null){
				LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = (AddressListRow)inflater.inflate(R.layout.address_list_row_layout, null);		
			}
			
			Address address = getItem(position);
			
			// The label depends on the screen's kind: a billing list only flags preferredBilling
			// and a shipping list only preferredShipping. With a null kind neither branch matches
			// and the label is hidden.
			if(_addressKind == Address.AddressKind.BILLING && address.preferredBilling){
				row.preferredText.setText("PREFERRED BILLING");
				row.preferredText.setVisibility(View.VISIBLE);
			}else if(_addressKind == Address.AddressKind.SHIPPING && address.preferredShipping){
				row.preferredText.setText("PREFERRED SHIPPING");
				row.preferredText.setVisibility(View.VISIBLE);
			}else{
				row.preferredText.setVisibility(View.GONE);
			}
			
			row.fullnameText.setText(String.format("%s %s", address.firstname, address.lastname));
			row.addressline1Text.setText(address.addressline1);
			// Only an exactly empty second line hides the view; any other value, including null,
			// takes the else branch.
			if("".equals(address.addressline2)){
				row.addressline2Text.setVisibility(View.GONE);
			}else{
				row.addressline2Text.setText(address.addressline2);
				row.addressline2Text.setVisibility(View.VISIBLE);
			}
			row.cityStateZipText.setText(String.format("%s, %s %s", address.city, address.state, address.zip));
			if(address.phone != null){
				row.phoneText.setText(PhoneNumberUtils.formatNumber(address.phone));
			}
			
			return row;
		}		
	}
	
	private JSONArray				_addressesJSON;
	AddressListAdapter				_addressListAdapter;
	ListView						_addressListView;
	Button							_addAddressButton;
	private String					_message;
	InteractionMode					_interactionMode;
	private boolean					_returningFromCanceledSubactivity;
	private ProgressDialog 			_indeterminateLoadingDialog;
	Address.AddressKind 			_addressKind;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Mode and kind are read before super.onCreate because the kind chooses which title
		// variant is set up.
		_interactionMode = (InteractionMode) this.getIntent().getSerializableExtra(INTERACTION_MODE_EXTRA);
		_addressKind = (Address.AddressKind) this.getIntent().getSerializableExtra(ADDRESS_KIND_EXTRA);
		// A null kind uses the overload without a title string; BILLING and SHIPPING pass
		// "Billing" or "Shipping".
		if(_addressKind == null){
			super.onCreate(savedInstanceState, R.layout.selection_layout, R.layout.selection_title_bar, true);
		}else{
			if(_addressKind == Address.AddressKind.BILLING){
				super.onCreate(savedInstanceState, R.layout.selection_layout, R.layout.selection_title_bar, "Billing", true);
			}else if(_addressKind == Address.AddressKind.SHIPPING){
				super.onCreate(savedInstanceState, R.layout.selection_layout, R.layout.selection_title_bar, "Shipping", true);
			}
		}
	
		
		_interactionMode = (InteractionMode) this.getIntent().getSerializableExtra(INTERACTION_MODE_EXTRA);
		_addressKind = (Address.AddressKind) this.getIntent().getSerializableExtra(ADDRESS_KIND_EXTRA);

		_addAddressButton = (Button)this.findViewById(R.id.selection_titlebar_add_button);
		_addAddressButton.setOnClickListener(this);
		
		_addressListAdapter = new AddressListAdapter(this);		
		
		_addressListView = (ListView) findViewById(R.id.selection_list);
		_addressListView.setAdapter(_addressListAdapter);
		_addressListView.setOnItemClickListener(this);

		// The dialog is not cancelable, so the screen stays blocked until addressListReceived or
		// APIError dismisses it.
		_indeterminateLoadingDialog = new ProgressDialog(this);
		_indeterminateLoadingDialog.setIndeterminate(true);
		_indeterminateLoadingDialog.setCancelable(false);
		_indeterminateLoadingDialog.setTitle("Loading");
		_indeterminateLoadingDialog.setMessage("Please wait");
		_indeterminateLoadingDialog.setIcon(0);

	}

	@Override
	public void onResume() {
		super.onResume();
		
		//If we are returning from a subactivity that canceled (like the add address activity), don't reload.  Otherwise do.
		if(!_returningFromCanceledSubactivity){
			AddressList addressList = new AddressList(this);
			addressList.exec();
			_indeterminateLoadingDialog.show();
		}
		// Reset after the check so that only the single resume right after a canceled sub-activity
		// skips the reload.
		_returningFromCanceledSubactivity = false;
	}
	
	protected void onActivityResult (int requestCode,
            		  				 int resultCode,
            		  				 Intent data){
		// Any result other than RESULT_OK sets the skip flag. In edit mode an OK result does
		// nothing here, so the following onResume reloads the list with the saved change.
		if(resultCode != Activity.RESULT_OK){
			_returningFromCanceledSubactivity = true;
		}else{
			//When selecting an address, pass the edit result straight back to the caller
			if(_interactionMode == InteractionMode.ADDRESS_SELECTION){
				this.setResult(Activity.RESULT_OK, data);
				this.finish();
			}
		}		
	}
	
	@Override
	public void addressListReceived(JSONArray addresses) {
		
		// Kept in a field so the Runnable below can read it.
		_addressesJSON = addresses;
		
		runOnUiThread(
				new Runnable(){
					public void run(){
						// The list is cleared and rebuilt on every load. A preferred address is
						// inserted at index 0 and the others are appended, so for A, B
						// (preferred), C the list shows B, A, C.
						_addressListAdapter.clear();
						for(int idx = 0; idx < _addressesJSON.length(); idx++){
							try{
								Address address = new Address(_addressesJSON.getJSONObject(idx));
								
								//Preferred addresses go to the top
								if((address.preferredBilling && _addressKind == Address.AddressKind.BILLING) ||
									(address.preferredShipping && _addressKind == Address.AddressKind.SHIPPING)){
									_addressListAdapter.insert(address, 0);
								}else{									
									_addressListAdapter.add(address);
								}							
								
							}catch(JSONException ex){
								ex.printStackTrace();
							}
						}
						_addressListAdapter.notifyDataSetChanged();
						_indeterminateLoadingDialog.dismiss();
					}
		});
		
	}

	@Override
	public void APIError(JsonRpcApi api) {
		
		// Stored in a field so the UI-thread Runnable can read the error text.
		_message = api.getErrorString();
		runOnUiThread(
				new Runnable() {
					
					public void run() {
						_indeterminateLoadingDialog.dismiss();
						AlertDialog.Builder builder = new AlertDialog.Builder(AddressSelectionActivity.this);
						builder.setTitle("");
						builder.setMessage(_message);
						builder.setNeutralButton("Dismiss", 
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();	
									}
						});
						builder.create().show();

					}
				});
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		
		// The position indexes the adapter, which was reordered, not the original JSON array.
		Address address = _addressListAdapter.getItem(position);
		
		if(_interactionMode == InteractionMode.ADDRESS_SELECTION){
			Intent result = new Intent();
			result.putExtra(RESULT_SELECTED_ADDRESSID, address.addressid);
			setResult(Activity.RESULT_OK, result);
			finish();
		}else{
			
			//If this address already is preferred, then don't enable the preference toggle, it shouldn't ever be toggled off
			//only if another address is toggled on should the address no longer be preferred
			Intent addressEditIntent = new Intent(this, AddressEditActivity.class);
			addressEditIntent.putExtra("AddressExtraKey", address);
			addressEditIntent.putExtra(INTERACTION_MODE_EXTRA, _interactionMode);
			
			// With a null kind, this reads preferredShipping. The toggle is enabled only when more
			// than one address exists and this one is not already preferred. A single address
			// gives false, and so does the current preferred address.
			boolean currentPreference = _addressKind == Address.AddressKind.BILLING ? address.preferredBilling : address.preferredShipping;
			addressEditIntent.putExtra("PreferenceEnableExtraKey",
					_addressListAdapter.getCount() > 1 && !currentPreference);
			addressEditIntent.putExtra(ADDRESS_KIND_EXTRA, _addressKind);
			
			this.startActivityForResult(addressEditIntent, REQUEST_EDIT_ADDRESS);
		}
	}
	@Override
	public void onClick(View view) {
		
		if(view == _addAddressButton){				

			Intent addressEditIntent = new Intent(this, AddressEditActivity.class);
			addressEditIntent.putExtra(INTERACTION_MODE_EXTRA, _interactionMode);
			addressEditIntent.putExtra(ADDRESS_KIND_EXTRA, _addressKind);
			
			//Since this is a new address, enable the preference toggle only if other addresses already exist
			addressEditIntent.putExtra("PreferenceEnableExtraKey",
						_addressListAdapter.getCount() > 0);
			this.startActivityForResult(addressEditIntent, REQUEST_EDIT_ADDRESS);
		}
	}
	
}
