/*
 * Gives typed access to the account page's log-out button, list view and version text under a
 * LinearLayout root. inflate creates R.layout.page_account and passes the root to bind. bind looks
 * up the three ids in order and throws, naming the first absent one, before any binding is built.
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
import com.dortavan.common.widget.CustomFontButton;
import com.dortavan.common.widget.CustomFontTextView;

public final class PageAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomFontButton accountLogOutButton;

    /**
     * Plain ListView; the binding sets no adapter, so it shows nothing until a caller provides
     * one.
     */
    @NonNull
    public final ListView accountPageListView;

    @NonNull
    public final CustomFontTextView accountVersionTextView;

    private PageAccountBinding(@NonNull LinearLayout rootView,
            @NonNull CustomFontButton accountLogOutButton, @NonNull ListView accountPageListView,
            @NonNull CustomFontTextView accountVersionTextView) {
        this.rootView = rootView;
        this.accountLogOutButton = accountLogOutButton;
        this.accountPageListView = accountPageListView;
        this.accountVersionTextView = accountVersionTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so that the inflated root, not the parent, reaches bind; attaching is
        // optional and done below.
        View root = inflater.inflate(R.layout.page_account, parent, false);
        // Requires a non-null parent when attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageAccountBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ids as written mix two naming styles, so each must match the layout resource
            // exactly as it stands here.
            id = R.id.accountLogOutButton;
            CustomFontButton accountLogOutButton = ViewBindings.findChildViewById(rootView, id);
            if (accountLogOutButton == null) {
                break missingId;
            }

            id = R.id.account_page_list_view;
            ListView accountPageListView = ViewBindings.findChildViewById(rootView, id);
            if (accountPageListView == null) {
                break missingId;
            }

            id = R.id.accountVersionTextView;
            CustomFontTextView accountVersionTextView = ViewBindings.findChildViewById(rootView, id);
            if (accountVersionTextView == null) {
                break missingId;
            }

            // Casting the root requires a LinearLayout; any other type throws ClassCastException.
            return new PageAccountBinding((LinearLayout) rootView, accountLogOutButton, accountPageListView,
                    accountVersionTextView);
        }
        // If only accountVersionTextView is missing, id is R.id.accountVersionTextView here and
        // its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
