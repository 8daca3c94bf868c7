/*
 * Shows the member's saved addresses in a list and lets the user add, edit or delete them. Each
 * time the page resumes or is revealed, it covers the screen with an opaque waiting overlay and
 * fetches addresses through DataManager on IO schedulers. It stores the result on the
 * application's member and, when the page is on top, rebuilds the list from that member's address
 * list. A delete uses the same overlay pattern, then removes the address locally and redraws. Add
 * and edit both push an AddressFragment through the activity's navigation manager, and every path
 * depends on pageActivity being set in onAttach.
 */
package com.lanvolix.ruelala.pages.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.ruelala.core.util.LogSafe;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.data.DataManager;
import com.lanvolix.ruelala.data.model.address.Address;
import com.lanvolix.ruelala.data.remote.SchedulerTransformer;
import com.lanvolix.ruelala.data.remote.response.DeleteAddressResponse;
import com.lanvolix.ruelala.data.remote.response.GetAddressesResponse;
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity;
import com.dortavan.common.address.AddressFragment;
import com.dortavan.common.analytics.AnalyticsFunnelKt;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.base.BaseFragment;
import com.dortavan.common.base.toolbar.MenuItems;
import com.dortavan.common.base.toolbar.ToolbarUtilKt;
import com.dortavan.common.event.AnalyticsEvents;
import com.dortavan.common.pages.views.AddAddressType;
import com.dortavan.common.util.SnackbarUtil;

import java.util.List;

public class ViewAddressesPageFragment extends BaseFragment {

    private static final String TAG = "AddressesPage";
    private View pageView;
    /**
     * Stays true until the first successful fetch, so an empty result opens the add page only
     * once; coming back from the add page with still no addresses does not push it again.
     */
    private boolean isInitialPageEntry = true;
    BaseRueActivity pageActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onOptionsItemSelected never receives the toolbar's add item, which
        // processAddressResponse shows.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The looser check still counts the page as on top when a waiting overlay sits above it,
        // so the toolbar is updated; the fetch below runs either way.
        if (pageActivity.getNavigationManager().isThisTopFragmentIgnoringWaitingFragment(this)) {
            ToolbarUtilKt.updateActionBar(pageActivity, getString(R.string.action_bar_title_addresses));
            ToolbarUtilKt.hideAllMenuItems(pageActivity);
        }
        updateAddressList();
    }

    @Override
    public void onRevealed() {
        super.onResume();
        // Unlike onResume, this uses the strict top-fragment check, so a waiting overlay above the
        // page skips the toolbar update.
        if (pageActivity.getNavigationManager().isThisTopFragment(this)) {
            ToolbarUtilKt.updateActionBar(pageActivity, getString(R.string.action_bar_title_addresses));
            ToolbarUtilKt.hideAllMenuItems(pageActivity);
        }
        updateAddressList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class gets the first chance; only an item it leaves unhandled that matches ADD
        // opens the account add-address page.
        boolean result = super.onOptionsItemSelected(item);
        if (!result) {
            if(item.getItemId() == MenuItems.ADD.getValue()) {
                pushAddAddressPageFragment(AddAddressType.ACCOUNT);
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A failed cast is rethrown with the context's description, so the crash names the
            // host that does not extend BaseRueActivity.
            pageActivity = (BaseRueActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must be an instance of " + BaseRueActivity.class
                    .getCanonicalName());
        }
        AnalyticsFunnelKt.tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.ShippingAddress.getInfo());
    }

    /**
     * Reads the member's address list on every call. An empty list shows the empty-state view and
     * hides the ListView; otherwise a new adapter is set over that list. pageView must already be
     * inflated.
     */
    void update() {
       if (BaseApplication.Companion.getMember().getAddressList().size() == 0) {
           pageView.findViewById(R.id.my_addresses_list_empty).setVisibility(View.VISIBLE);
           pageView.findViewById(R.id.my_addresses_list_view).setVisibility(View.GONE);
       } else {
           pageView.findViewById(R.id.my_addresses_list_empty).setVisibility(View.GONE);
           ListView listView = pageView.findViewById(R.id.my_addresses_list_view);
           listView.setVisibility(View.VISIBLE);
           listView.setAdapter(new ListViewAdapter(pageActivity,
                                                   R.layout.adapter_view_address_list,
                                                   BaseApplication.Companion.getMember().getAddressList()));
       }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.pageView = inflater.inflate(R.layout.page_my_addresses, container, false);
        makeViewTouchOpaque(pageView);
        return pageView;
    }

    public BaseFragment pushAddAddressPageFragment(AddAddressType type) {
        // A null address with the given type asks AddressFragment for a new-address form; the
        // fragment is returned so callers can keep it.
        AddressFragment fragment = AddressFragment.Companion.newInstance(null, type);
        pageActivity.getNavigationManager().pushFragment(fragment);
        return fragment;
    }

    protected void pushEditAddressPageFragment(Address address) {
        // Edits always use the ACCOUNT type and pass the existing address.
        AddressFragment fragment = AddressFragment.Companion.newInstance(address, AddAddressType.ACCOUNT);
        pageActivity.getNavigationManager().pushFragment(fragment);
    }

    void onDeleteAddress(Address address) {
        // A null address is only logged, so no request is sent and no overlay is pushed.
        if (address != null) {
            // On error the overlay is popped and the navigation manager may show a retry page.
            pageActivity.getNavigationManager().pushWaitingFragment();
            new DataManager().deleteAddress(address.getAddressId().toString())
                    .compose(SchedulerTransformer.applyIOSchedulers())
                    .subscribe(response -> {
                        processDeleteAddressResponse(response, address);
                    }, throwable -> {
                        pageActivity.getNavigationManager().popWaitingFragment();
                        pageActivity.getNavigationManager().pushRetryFragmentIfRequired(null);
                    }, () -> pageActivity.getNavigationManager().popWaitingFragment());
        } else {
            LogSafe.e(TAG, "onDeleteAddress address is null");
        }
    }

    private void updateAddressList() {
        // The opaque overlay hides the list while the fetch runs; populateV3AddressList's
        // callbacks pop it.
        pageActivity.getNavigationManager().pushOpaqueWaitingFragment();
        populateV3AddressList();
    }

    private void populateV3AddressList() {
         // Failures pop the overlay and hand the error to the navigation manager's JSON-RPC
         // failure handling.
         new DataManager().getAddresses()
                 .compose(SchedulerTransformer.applyIOSchedulers())
                 .subscribe(response -> {
                     processAddressResponse(response);
                 }, throwable -> {
                     pageActivity.getNavigationManager().popWaitingFragment();
                     pageActivity.getNavigationManager().handleV3ApiJsonRpcRequestFailures();
                 }, () -> pageActivity.getNavigationManager().popWaitingFragment());
    }

    private void processDeleteAddressResponse(DeleteAddressResponse response, Address address) {
        // On success the address is removed by its id from the member's addresses and the list is
        // redrawn without a new fetch.
        if (response.isSuccessResponse()) {
            BaseApplication.Companion.getMember().getAddresses().remove(address.getAddressId());
            pageActivity.getNavigationManager().popWaitingFragment();
            update();

            if (address.preferred) {
                // the preferred address was deleted, so reload the list
                populateV3AddressList();
            }
        } else {
            // On failure the error response's message is shown in a snackbar over this page.
            String message = pageActivity.getNavigationManager().getMessageFromErrorResponse(response.errorResponse);
            SnackbarUtil.Companion.showSnackbar(pageView, message);
        }
    }

    private void processAddressResponse(GetAddressesResponse response) {
        // The overlay is popped before the success check, so a failed response still clears it.
        pageActivity.getNavigationManager().popWaitingFragment();
        if (response.isSuccessResponse()) {
            pageActivity.setBottomNavVisibility(false);
            // Member data is updated even when this page is not on top; only the list redraw and
            // the add item wait for the page to be visible.
            BaseApplication.Companion.getMember().update(response.data);
            if (pageActivity.getNavigationManager().isThisTopFragmentIgnoringWaitingFragment(this)) {
                update();
                ToolbarUtilKt.showAddMenuItem(pageActivity);
            }
            if (BaseApplication.Companion.getMember().getAddresses().size() == 0 && isInitialPageEntry) {
                // If we have 0 addresses, go straight to add page
                pushAddAddressPageFragment(AddAddressType.ACCOUNT);
            }
            // Cleared only after a success, so a failed first fetch still allows the automatic add
            // page on a later attempt.
            isInitialPageEntry = false;
        }
    }

    /**
     * Adapter over the member's addresses; rows may be reused via convertView, so each bind resets
     * the listeners, the preferred label and the text for the current item.
     */
    private class ListViewAdapter extends ArrayAdapter<Address> {
        ListViewAdapter(Context context, int resource, List<Address> list) {
            super(context, resource, list);
        }

        private void updatePreferredTextView(View convertView, Address address) {
            TextView preferredTextView = (TextView)convertView.findViewById(R.id.address_list_row_preferred_text);
            // Both branches set visibility because a reused row may still show the previous
            // address's label.
            if (address.preferred) {
                preferredTextView.setVisibility(View.VISIBLE);
                preferredTextView.setText(R.string.address_preferred);
            } else {
                preferredTextView.setVisibility(View.GONE);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Address address = getItem(position);
            if (convertView == null) {
                convertView = pageActivity.getLayoutInflater().inflate(R.layout.adapter_view_address_list, parent, false);
            }

            // Listeners are replaced on every bind so a reused row acts on the address now at this
            // position.
            convertView.findViewById(R.id.address_list_row_edit).setOnClickListener((view) -> {
                pushEditAddressPageFragment(address);
            });

            convertView.findViewById(R.id.address_list_row_delete).setOnClickListener((view) -> {
                onDeleteAddress(address);
            });

            updatePreferredTextView(convertView, address);

            TextView textView = convertView.findViewById(R.id.address_list_row_text);
            // The row text is whatever Address.toString returns.
            textView.setText(address.toString());
            return convertView;
        }
    }

}
