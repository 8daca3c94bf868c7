/*
 * Gives typed access to the my-addresses page: a CustomFontTextView and a ListView under a
 * LinearLayout root. inflate creates R.layout.page_my_addresses and hands the root to bind. bind
 * requires both ids and throws, naming the first one missing.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class PageMyAddressesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up before the list, so if both views are absent the error names
     * my_addresses_list_empty.
     */
    @NonNull
    public final CustomFontTextView myAddressesListEmpty;

    @NonNull
    public final ListView myAddressesListView;

    private PageMyAddressesBinding(@NonNull LinearLayout rootView,
            @NonNull CustomFontTextView myAddressesListEmpty,
            @NonNull ListView myAddressesListView) {
        this.rootView = rootView;
        this.myAddressesListEmpty = myAddressesListEmpty;
        this.myAddressesListView = myAddressesListView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageMyAddressesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageMyAddressesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passed attach false so the returned view is the layout root; attaching to a non-null
        // parent happens below when requested.
        View root = inflater.inflate(R.layout.page_my_addresses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageMyAddressesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A null result means no view under the root has this id; the break leaves id pointing
            // at it.
            id = R.id.my_addresses_list_empty;
            CustomFontTextView myAddressesListEmpty = ViewBindings.findChildViewById(rootView, id);
            if (myAddressesListEmpty == null) {
                break missingId;
            }

            id = R.id.my_addresses_list_view;
            ListView myAddressesListView = ViewBindings.findChildViewById(rootView, id);
            if (myAddressesListView == null) {
                break missingId;
            }

            // The root must be a LinearLayout; another type throws ClassCastException here.
            return new PageMyAddressesBinding((LinearLayout) rootView, myAddressesListEmpty,
                    myAddressesListView);
        }
        // Example: with the list view missing, the message ends with a name such as
        // package:id/my_addresses_list_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
