package com.lanvolix.ruelala;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvolix.ruelala.api.AddPaymentType;
import com.lanvolix.ruelala.api.AuthenticationManager;
import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.api.SetPreferredPaymentType;
import com.lanvolix.ruelala.api.UpdatePaymentType;
import com.lanvolix.ruelala.classes.ProgressUtil;

/**
 * This activity is responsible for the editing of saved payment profiles.
 * It allows the user to create a new credit card profile, optionally saving it to their RueLaLa account.
 * It also allows the user to edit an existing saved credit card.
 * This activity makes an API call to add a payment profile if
 * the user has created a new card or makes the update API call if editing an existing card.
 * Once the call successfully completes, the edit activity finish()es.
 */
public class PaymentEditActivity extends RLLBaseActivity implements
		DialogInterface.OnClickListener, View.OnClickListener, AddPaymentType.AddPaymentTypeListener,
		UpdatePaymentType.UpdatePaymentTypeListener, SetPreferredPaymentType.SetPreferredPaymentTypeListener
{
	/**
	 * The parent may supply a serializable extra indicating the 
	 * PaymentType being edited.
	 */
	public static final String PAYMENT_TYPE_EXTRA = "PaymentTypeExtraKey";
	/** 
	 * The parent may supply an extra indicating if the 
	 * preference feature is enabled.
	 */
	public static final String PREFERENCE_ENABLED_EXTRA = "PreferenceEnabledExtraKey";
	
	// Unique identifier used for the month/year selection dialog
	// when it is invoked by the activity
	public static final int MONTH_YEAR_PICKER_DIALOG = 123456;
		
	/**
	 * Stays empty for a new card. When editing, it is set from the PaymentType and passed to
	 * UpdatePaymentType and SetPreferredPaymentType.
	 */
	String _cardid = "";
	String _cardname = "";
	String _ccnumber = "";
	/**
	 * These defaults match the picker's initial selection: month index 0 is month "1" and year
	 * index 1 is "2011".
	 */
	String _expiremonth = "1";
	String _expireyear = "2011";
	boolean _savecard = false;
	boolean _prefercard = false;
	
	Button _save = null;
	AlertDialog.Builder _dialogBuilder;

	EditText _paymentEditNameText = null;
	EditText _paymentEditNumberText = null;
	Button _paymentEditExpirationButton = null;
	TextView _paymentSaveCardText = null;
	CheckBox _paymentSaveCardToggle = null;
	CheckBox _paymentPreferCardToggle = null;

	MonthYearSelectionView _myPicker;
	/**
	 * Picker indexes from the last Save in the date dialog, restored on Cancel. They start at the
	 * picker's own defaults (month 0, year 1).
	 */
	int _yearIdx = 1;
	int _monthIdx;
	
	ProgressUtil _loading;
	String _message;
	
	/** Was the selected card preferred when this activity launched? */
	boolean _wasPreferred;
	/** Is the preferred payment type toggle enabled? */
	boolean _preferenceEnabled;
	
	/**
	 * Called when the activity is first created. Sets up the UI
	 * and widget click listeners.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		Intent i = getIntent();
		// Must be read before super.onCreate because the title depends on it. Null means a new
		// card is being added.
		PaymentType card = (PaymentType)i.getSerializableExtra(PAYMENT_TYPE_EXTRA);
		
		super.onCreate(savedInstanceState, R.layout.payment_edit_layout, R.layout.save_title_bar, (null == card) ? "Add a Credit Card" : "Edit Credit Card", true);
		
		this._dialogBuilder = new AlertDialog.Builder(this);
		this._loading = new ProgressUtil(this, "", getResources().getString(R.string.loading));

		this._paymentEditNameText = (EditText) findViewById(R.id.payment_edit_name);
		this._paymentEditNumberText = (EditText) findViewById(R.id.payment_edit_number);
		this._paymentEditExpirationButton = (Button) findViewById(R.id.payment_edit_expiration);
		this._paymentSaveCardText = (TextView) findViewById(R.id.payment_edit_save_text);
		this._paymentSaveCardToggle = (CheckBox) findViewById(R.id.payment_edit_save_toggle);
		this._paymentPreferCardToggle = (CheckBox) findViewById(R.id.payment_edit_prefer_toggle);
		this._save = (Button) findViewById(R.id.save_titlebar_save_button);

		this._save.setOnClickListener(this);
		
		// occurs when user clicks the date field
		this._paymentEditExpirationButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Hides the soft keyboard so it does not cover the date dialog.
				InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(_paymentEditNumberText.getWindowToken(), 0);
				
				// The activity creates this dialog through onCreateDialog on first use and reuses
				// it afterwards, so _myPicker stays attached to one dialog.
				showDialog(MONTH_YEAR_PICKER_DIALOG);
			}
		});

		// Inflate the custom spinner so it is available when the activity creates
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent so it can later be set as the dialog's content view.
		this._myPicker = (MonthYearSelectionView)inflater.inflate(R.layout.month_year_selection_layout, null, false);
		
		/** 
		 * If editing mode is enabled, select the current month and year and use the payment
		 * UUID from the PaymentType instance for the calls to the API.
		 */
		this._preferenceEnabled = i.getBooleanExtra(PREFERENCE_ENABLED_EXTRA, true);
		// The extra defaults to true when the caller omits it, so the toggle is enabled unless
		// explicitly turned off.
		this._paymentPreferCardToggle.setEnabled(this._preferenceEnabled);
		if (null != card)
		{
			// The starting preference is kept so SetPreferredPaymentType is called only when the
			// toggle ends up different from it.
			this._wasPreferred = card.preferred;
			this._paymentPreferCardToggle.setChecked(card.preferred);
			
			this._cardid = card.paymentid;
			// The card's expiry is sent unless the date dialog changes it.
			this._expiremonth = String.valueOf(card.expirationmonth);
			this._expireyear = String.valueOf(card.expirationyear);
			
			this._paymentEditNameText.setText(card.name);
			
			/** 
			 * If we are editing a card, hide the save card text and toggle.
			 */
			this._paymentSaveCardToggle.setVisibility(View.GONE);
			this._paymentSaveCardText.setVisibility(View.GONE);

			/** 
			 * Select the previously selected month and year by deriving values from the PaymentType and 
			 * updating the picker view. The underlying _myPicker becomes the modal dialog builder for date
			 * selection
			 */
			this._myPicker.setSelectedMonthIndex(card.expirationmonth-1);
			// The month was set just above with a 0-based index (expirationmonth 3 gives index 2).
			// A year outside 2010-2020 leaves the year spinner at its default.
			this._myPicker.setSelectedYear(card.expirationyear);
			this._monthIdx = this._myPicker.getSelectedMonthIndex();
			this._yearIdx = this._myPicker.getSelectedYearIndex();

			/** Update the calendar button with the same value now displayed in the _myPicker */
			this._paymentEditExpirationButton.setText(String.format("%s/%s", card.expirationmonth, card.expirationyear));
		}
		
		RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("edit_payment");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// After a confirmed sign-in the save resumes automatically. Any other result leaves the
		// form as it was.
		if (requestCode == AuthenticationChallengeActivity.REQUEST_AUTHENTICATION_CHALLENGE)
		{
			if (resultCode == AuthenticationChallengeActivity.RESULT_CONFIRMED_LOGIN)
			{
				savePaymentDetails();
			}
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		AlertDialog.Builder builder;
		
		builder = new AlertDialog.Builder(this);

		switch (id)
		{
		// Both buttons route to onClick(DialogInterface, int) on this activity.
		case MONTH_YEAR_PICKER_DIALOG:
			builder.setView(this._myPicker);
			builder.setTitle("Month / Year");
			builder.setNegativeButton("Cancel", this);
			builder.setPositiveButton("Save", this);
			break;
		// Any other id produces an empty alert dialog.
		default:
			break;
		}
		dialog = builder.create();

		return dialog;
	}

	public void onClick(DialogInterface dialog, int which)
	{		
		// Cancel restores the indexes from the last Save, so abandoned spinner changes do not
		// carry into the next opening.
		if (which == DialogInterface.BUTTON_NEGATIVE)
		{
			/** Revert back to the last month and year selection when canceled */
			this._myPicker.setSelectedMonthIndex(this._monthIdx);
			this._myPicker.setSelectedYearIndex(this._yearIdx);
	
		} else if( which == DialogInterface.BUTTON_POSITIVE)
		{
			/** Index the tracking variables and screen locals when selection is saved */
			this._monthIdx = this._myPicker.getSelectedMonthIndex();
			// Stored 1-based without padding: index 0 becomes "1" and index 11 becomes "12".
			this._expiremonth = String.valueOf(this._monthIdx + 1);
			this._yearIdx = this._myPicker.getSelectedYearIndex();
			this._expireyear = this._myPicker.getSelectedYearValue();

			/** Update the calendar button with the same value now displayed in the _myPicker */
			this._paymentEditExpirationButton.setText(this._myPicker.getCompoundDateValue());
		}		
	}
	
	/**
	 * Handle when the user clicks the save button. Kick off an API call
	 * to save the user's credit card information.
	 */
	public void onClick(View v)
	{
		if (v == this._save)
		{
			// If the user isn't logged in, divert to the authentication challenge activity
			if (!AuthenticationManager.getDefaultManager().didCompleteChallenge())
			{
				Intent challengeIntent = AuthenticationManager.getDefaultManager().getAuthenticationChallengeIntent(this, false);
				// The result returns through onActivityResult, which saves on a confirmed login.
				startActivityForResult(challengeIntent, AuthenticationChallengeActivity.REQUEST_AUTHENTICATION_CHALLENGE);
			}
			else
			{
				// The user is already logged in, so go ahead and save our data
				savePaymentDetails();
			}
		}
	}
	
	private void savePaymentDetails()
	{
		// Name and number are read at save time, not as the user types.
		this._cardname = this._paymentEditNameText.getText().toString();
		this._ccnumber = this._paymentEditNumberText.getText().toString();
		
		/** The expiration month and year are set when the date dialog is saved */
		this._savecard = this._paymentSaveCardToggle.isChecked();

		// Only blank checks are made here; the name and number are not checked for format.
		if (!this.isFormValid())
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.form_incomplete_text);
			builder.setNeutralButton("Dismiss", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
			builder.show();
		}
		else
		{
			this._loading.show();
			// A card passed in the edit mode is updated. A new card (no PaymentType extra, so no
			// card id), or a missing mode extra, takes the add path.
			PaymentSelectionActivity.InteractionMode interactionMode = (PaymentSelectionActivity.InteractionMode)this.getIntent().getSerializableExtra("InteractionModeKey");
			if (PaymentSelectionActivity.InteractionMode.PAYMENT_EDIT.equals(interactionMode) && !"".equals(this._cardid))
			{
				UpdatePaymentType updatePaymentType = new UpdatePaymentType(this, this._cardid, this._cardname, this._ccnumber, this._expiremonth, this._expireyear);
				updatePaymentType.exec();
			}
			else
			{
				// _savecard is sent only on add; its toggle is hidden when editing.
				AddPaymentType addPaymentType = new AddPaymentType(this, this._cardname, this._ccnumber, this._expiremonth, this._expireyear, this._savecard);
				addPaymentType.exec();
			}
		}
	}
		
	public boolean isFormValid()
	{
		// Name and number are trimmed first, so whitespace-only input fails. The expiration
		// strings start non-empty from their defaults.
		return !(this._cardname.trim().equals("")
			|| this._ccnumber.trim().equals("")
			|| this._expiremonth.equals("")
			|| this._expireyear.equals(""));
	}

	/**
	 * The API call to save the credit card succeeded. Dismiss the 
	 * progress bar and dismiss the activity.
	 * 
	 * @param paymentTypeId
	 */
	public void paymentTypeAdded(final String paymentTypeId)
	{
		Intent result = new Intent();
		result.putExtra("ResultSelectedPaymentId", paymentTypeId);

		// The result is set before any preference call, so it is already in place when
		// PreferredPaymentTypeSet finishes the activity.
		this.setResult(RESULT_OK, result);

		// For a new card _wasPreferred is false, so a checked, enabled toggle triggers the
		// preference call with the id the server returned.
		if (this._preferenceEnabled && this._paymentPreferCardToggle.isChecked() != this._wasPreferred)
		{
			SetPreferredPaymentType setPreferredPayment = new SetPreferredPaymentType(this, paymentTypeId);
			setPreferredPayment.exec();
		}
		else
		{
			this._loading.hide();
			this.finish();
		}
	}

	/**
	 * The API call to update the credit card succeeded. Dismiss the 
	 * progress bar and dismiss the activity. Also handle the case where 
	 * the update API call finished but the API call to set the preference
	 * on the credit card has not yet been made.
	 */
	public void paymentTypeUpdated() 
	{
		// An update returns no id, so the result carries no data.
		this.setResult(RESULT_OK);

		if (this._preferenceEnabled && this._paymentPreferCardToggle.isChecked() != this._wasPreferred)
		{
			// set the updated card as preferred, if requested
			SetPreferredPaymentType setPreferredPayment = new SetPreferredPaymentType(this, _cardid);
			setPreferredPayment.exec();
		}
		else
		{
	    	this._loading.hide();
			this.finish();
		}
	}

	/**
	 * The API call to validate the credit card succeeded. Dismiss the 
	 * progress bar and dismiss the activity with a result of RESULT_OK so the
	 * calling activity can proceed without re-prompting for the credit
	 * card information.
	 */
	public void paymentTypeValidated()
	{
		this._loading.hide();

		final Intent result = new Intent();
		result.putExtra("ResultValidatedPaymentNumber", this._ccnumber);
		this.setResult(RESULT_OK, result);
		this.finish(); 		
	}
	
	public void APIError(JsonRpcApi api)
	{
		// Kept in a field for the Runnable below, which shows the dialog on the UI thread.
		this._message = api.getErrorString();
		this._loading.hide();

		this.runOnUiThread(new Runnable() {
				public void run() {
					// The builder is shared across errors, so title, message and button are set
					// again each time.
					_dialogBuilder.setTitle("");
					_dialogBuilder.setMessage(_message);
					_dialogBuilder.setNeutralButton("Dismiss", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
					_dialogBuilder.show();
				}
			} );
		
	}

	/**
	 * The API call to set the pefered credit card succeeded. Dismiss the 
	 * progress bar and dismiss the activity.
	 */
	public void PreferredPaymentTypeSet() 
	{
		// Reached only after an add or update has already set RESULT_OK, so finishing returns that
		// result.
		this._loading.hide();
		this.finish();
	}
}
