/*
 * Shows the My Info menu, whose four buttons all go through one onClick. Profile opens the member
 * details screen, shipping and billing open the shared address selection screen in edit mode for
 * that address kind, and payment opens payment selection in edit mode. Each tap records an
 * analytics event before the screen starts.
 */
package com.lanvolix.ruelala.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanvolix.ruelala.Address;
import com.lanvolix.ruelala.AddressSelectionActivity;
import com.lanvolix.ruelala.PaymentSelectionActivity;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLBaseActivity;
import com.lanvolix.ruelala.RueLaLaActivity;

//*********************************************************************************************************************
public class MyInfoActivity extends RLLBaseActivity implements View.OnClickListener
//*********************************************************************************************************************
{
    /**
     * onClick compares these by identity to decide which screen to open.
     */
    Button _profileBtn;
    Button _shippingBtn;
    Button _billingBtn;
    Button _paymentBtn;

    //=================================================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState)
    //=================================================================================================================
    {
        super.onCreate(savedInstanceState, R.layout.my_info_layout, "My Info", true);

        // Records a screen view named "my_info" through the main activity's analytics session.
        RueLaLaActivity.getMainActivity().getLocalyticsSession().tagScreen("my_info");

        _profileBtn = (Button)findViewById(R.id.account_info_profile_button);
        _shippingBtn = (Button)findViewById(R.id.account_info_shipping_button);
        _billingBtn = (Button)findViewById(R.id.account_info_billing_button);
        _paymentBtn = (Button)findViewById(R.id.account_info_payment_button);

        _profileBtn.setOnClickListener(this);
        _shippingBtn.setOnClickListener(this);
        _billingBtn.setOnClickListener(this);
        _paymentBtn.setOnClickListener(this);
    }

    //=================================================================================================================
    @Override
    public void onClick(View view)
    //=================================================================================================================
    {
        // Stays null only for a view that matches none of the four buttons, and then nothing
        // starts.
        Intent intent = null;
        if (view == _profileBtn) {
            RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("my_info_member_section");
            // Profile passes no extras; the member details screen fetches its own data when it
            // resumes.
            intent = new Intent(this, MemberDetailsActivity.class);

        } else if (view == _shippingBtn) {

            // Shipping and billing log the same event name and differ only in the AddressKind
            // extra.
            RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("my_info_addresses_section");
            intent = new Intent(this, AddressSelectionActivity.class);
            // The extras carry the address kind and the edit interaction mode as serializable enum
            // values.
            intent.putExtra("AddressKindKey", Address.AddressKind.SHIPPING);
            intent.putExtra("InteractionModeKey", AddressSelectionActivity.InteractionMode.ADDRESS_EDIT);

        } else if (view == _billingBtn) {

            RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("my_info_addresses_section");
            intent = new Intent(this, AddressSelectionActivity.class);
            intent.putExtra("AddressKindKey", Address.AddressKind.BILLING);
            intent.putExtra("InteractionModeKey", AddressSelectionActivity.InteractionMode.ADDRESS_EDIT);

        } else if (view == _paymentBtn) {

            RueLaLaActivity.getMainActivity().getLocalyticsSession().tagEvent("my_info_payments_section");
            intent = new Intent(this, PaymentSelectionActivity.class);
            // Payment needs no kind extra, only the interaction mode.
            intent.putExtra("InteractionModeKey", PaymentSelectionActivity.InteractionMode.PAYMENT_EDIT);

        }

        if (intent != null)
            startActivity(intent);
    }
}
