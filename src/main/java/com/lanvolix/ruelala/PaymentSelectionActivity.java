/*
 * Shows the user's saved payment cards fetched from the server, and acts in one of two ways
 * depending on the interaction mode. In selection mode a tapped card's id goes back to the caller.
 * In any other mode a tap opens the edit screen. onResume starts a PaymentTypes request and shows
 * a blocking progress dialog. The listener callbacks paymentTypesReceived and APIError then fill
 * the list or show the error on the UI thread, and dismiss the dialog. onActivityResult runs
 * before onResume when a sub-activity returns. It sets _returningFromCanceledSubactivity so the
 * reload is skipped after a cancel, and in selection mode it forwards a successful result straight
 * to the caller.
 */
package com.lanvolix.ruelala;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.lanvolix.ruelala.api.JsonRpcApi;
import com.lanvolix.ruelala.api.PaymentTypes;

import org.json.JSONArray;
import org.json.JSONException;

public class PaymentSelectionActivity extends RLLBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PaymentTypes.PaymentTypesListener {
    public static final String RESULT_VALIDATED_PAYMENT_NUMBER = "ResultValidatedPaymentNumber";
    /**
     * Extra key under which onItemClick returns the chosen card's paymentid string.
     */
    public static final String RESULT_SELECTED_PAYMENTID = "ResultSelectedPaymentId";
    /**
     * Used for both add and edit launches; onActivityResult looks only at the result code, not at
     * this request code.
     */
    public static final int REQUEST_EDIT_PAYMENT = 123456;
    /**
     * Extra key read in onCreate as a serialized InteractionMode and passed on unchanged to
     * PaymentEditActivity.
     */
    public static final String INTERACTION_MODE_EXTRA = "InteractionModeKey";

    /**
     * Only PAYMENT_SELECTION is tested for; PAYMENT_EDIT, or a missing extra that leaves the mode
     * null, takes the edit path everywhere.
     */
    public enum InteractionMode {
        PAYMENT_SELECTION,
        PAYMENT_EDIT
    }

    /**
     * Passes resource id 0 to the base adapter because getView inflates its own rows, so the base
     * class never builds a view from that id.
     */
    private class PaymentTypeListAdapter extends ArrayAdapter<PaymentType>
    {
        public PaymentTypeListAdapter( Context context ) {
            super( context, 0 );
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent ) {
            // A recycled row is reused as is; the cast holds because every row this adapter hands
            // out is inflated from payment_list_row_layout as a PaymentListRow.
            PaymentListRow row = (PaymentListRow) convertView;
            if ( row == null ) {
                LayoutInflater inflater = (LayoutInflater)getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                row = (PaymentListRow) inflater.inflate( R.layout.payment_list_row_layout, null );
            }
            PaymentType payment = getItem( position );

            row.nameText.setText( payment.name );
            // Month and year are printed with no zero padding, so month 3 shows as a single digit
            // before the slash.
            row.expirationText.setText( String.format( "%s/%s", payment.expirationmonth, payment.expirationyear ) );
            row.numberText.setText( payment.card );
            // GONE rather than INVISIBLE, so the badge takes no space on cards that are not
            // preferred.
            row.preferredText.setVisibility( payment.preferred ? View.VISIBLE : View.GONE );
            row.cardTypeText.setText( payment.type );
            return row;
        }
    }

    // Interaction mode
    InteractionMode _interactionMode;
    /**
     * Set in onActivityResult on any non-OK result, read and then cleared in onResume, so exactly
     * one reload is skipped.
     */
    boolean _returningFromCanceledSubactivity;

    // UI stuff
    Button _addPaymentTypeButton;
    ListView _paymentTypeListView;
    PaymentTypeListAdapter _paymentTypeListAdapter;
    /**
     * Built once and made non-cancelable, so it stays up until one of the two listener callbacks
     * dismisses it.
     */
    ProgressDialog _indeterminateLoadingDialog;

    // Data stuff
    private JSONArray _paymentTypesJSON;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        // Sets the list layout, the custom title bar with the text "Payment", and enables the
        // options menu.
        super.onCreate( savedInstanceState, R.layout.selection_layout, R.layout.selection_title_bar, "Payment", true );

        // Null when the caller set no extra; every PAYMENT_SELECTION check then fails and the
        // screen behaves as in edit mode.
        _interactionMode = (InteractionMode) getIntent().getSerializableExtra( INTERACTION_MODE_EXTRA );

        _addPaymentTypeButton = (Button) findViewById( R.id.selection_titlebar_add_button );
        _addPaymentTypeButton.setOnClickListener( this );

        _paymentTypeListAdapter = new PaymentTypeListAdapter( this );
        _paymentTypeListView = (ListView) findViewById( R.id.selection_list );
        _paymentTypeListView.setAdapter( _paymentTypeListAdapter );
        _paymentTypeListView.setOnItemClickListener( this );

        _indeterminateLoadingDialog = new ProgressDialog( this );
        _indeterminateLoadingDialog.setIndeterminate( true );
        _indeterminateLoadingDialog.setCancelable( false );
        _indeterminateLoadingDialog.setTitle( "Loading" );
        _indeterminateLoadingDialog.setMessage( "Please wait" );
        _indeterminateLoadingDialog.setIcon( 0 );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on the first resume and after each successful edit or add, so the list shows
        // server-side changes; only a canceled sub-activity skips it.
        if ( _returningFromCanceledSubactivity == false ) {
            PaymentTypes paymentTypesApi = new PaymentTypes( this );
            paymentTypesApi.exec();
            _indeterminateLoadingDialog.show();
        }
        // Cleared unconditionally, so the skip never carries over to a later resume.
        _returningFromCanceledSubactivity = false;
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Any result other than RESULT_OK, including RESULT_CANCELED, counts as canceled.
        if ( resultCode != RESULT_OK ) {
            _returningFromCanceledSubactivity = true;
        } else if ( _interactionMode == InteractionMode.PAYMENT_SELECTION ) {
            // In selection mode the edit screen's result Intent goes unchanged to this activity's
            // caller; in edit mode nothing happens here and onResume reloads the list.
            setResult( RESULT_OK, data );
            finish();
        }
    }

    //
    // PaymentTypesListener implementation:
    //

    public void paymentTypesReceived( JSONArray paymentTypesJSON ) {
        // Save data
        _paymentTypesJSON = paymentTypesJSON;

        // Update UI
        runOnUiThread( new Runnable() {
            public void run() {
                // The list is rebuilt from scratch on every response, so reloads never duplicate
                // entries.
                _paymentTypeListAdapter.clear();
                for( int i = 0; i < _paymentTypesJSON.length(); ++i ) {
                    try {
                        PaymentType payment = new PaymentType( _paymentTypesJSON.getJSONObject( i ) );
                        // Preferred cards go to the top. With several preferred cards the later
                        // ones end up higher: [A, B*, C, D*] becomes [D*, B*, A, C].
                        if ( payment.preferred == true ) {
                            _paymentTypeListAdapter.insert( payment, 0 );
                        } else {
                            _paymentTypeListAdapter.add( payment );
                        }
                    } catch ( JSONException e ) {
                        e.printStackTrace();
                    }
                }
                _paymentTypeListAdapter.notifyDataSetChanged();
                _indeterminateLoadingDialog.dismiss();
            }
        } );
    }

    /**
     * Hands the error text to the UI-thread runnable below.
     */
    private String _message;
    /**
     * May be called off the UI thread, so all dialog work is posted through runOnUiThread.
     */
    public void APIError( JsonRpcApi call ) {
        _message = call.getErrorString();
        runOnUiThread( new Runnable() {
            public void run() {
                _indeterminateLoadingDialog.dismiss();
                // The alert has an empty title and one button that only closes it; the list keeps
                // whatever it showed before the failed load.
                AlertDialog.Builder builder = new AlertDialog.Builder( PaymentSelectionActivity.this );
                builder
                .setTitle( "" )
                .setMessage( _message )
                .setNeutralButton( "Dismiss", new DialogInterface.OnClickListener() {
                    public void onClick( DialogInterface dialog, int which ) {
                        dialog.dismiss();
                    }
                } ).create().show();
            }
        } );
    }

    //
    // OnItemClickListener implementation:
    //

    public void onItemClick( AdapterView<?> av, View v, int pos, long id ) {
        // pos indexes the adapter after the preferred-first reordering, not the raw JSON array.
        PaymentType selectedPayment = _paymentTypeListAdapter.getItem( pos );
        if ( _interactionMode == InteractionMode.PAYMENT_SELECTION ) {
            Intent data = new Intent();
            data.putExtra( RESULT_SELECTED_PAYMENTID, selectedPayment.paymentid );
            setResult(RESULT_OK, data);
            finish();
        } else {
            Intent paymentEdit = new Intent( this, PaymentEditActivity.class );
            // Works as an extra because PaymentType is Serializable.
            paymentEdit.putExtra( "PaymentTypeExtraKey", selectedPayment );
            paymentEdit.putExtra( INTERACTION_MODE_EXTRA, _interactionMode );
            boolean thisIsNotThePreferredPayment = selectedPayment.preferred == false;
            boolean moreThanOnePayment = _paymentTypeListAdapter.getCount() > 1;
            // The preference switch is enabled only for a card that is not yet preferred when
            // another card exists. A lone card (count 1) gives false; a non-preferred card among
            // three gives true.
            paymentEdit.putExtra( "PreferenceEnabledExtraKey", thisIsNotThePreferredPayment && moreThanOnePayment );
            startActivityForResult( paymentEdit, REQUEST_EDIT_PAYMENT );
        }
    }

    //
    // OnClickListener implementation:
    //

    public void onClick( View v ) {
        // Compared by reference, since the add button is the only view this listener is attached
        // to.
        if ( v == _addPaymentTypeButton ) {
            Intent paymentEdit = new Intent( this, PaymentEditActivity.class );
            paymentEdit.putExtra( INTERACTION_MODE_EXTRA, _interactionMode );
            // A new card may be made preferred only if at least one card already exists; with an
            // empty list the flag is false.
            paymentEdit.putExtra( "PreferenceEnabledExtraKey", _paymentTypeListAdapter.getCount() > 0 );
            startActivityForResult( paymentEdit, REQUEST_EDIT_PAYMENT );
        }
    }
}
