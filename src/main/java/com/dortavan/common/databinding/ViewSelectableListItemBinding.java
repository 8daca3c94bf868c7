/*
 * Wraps the inflated selectable list item layout, a LinearLayout root with one CustomFontTextView
 * child, and exposes that text view as a final field. Both inflate overloads end in bind, which
 * either builds the binding or throws, naming the missing ID.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class ViewSelectableListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomFontTextView selectableListTextview;

    private ViewSelectableListItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull CustomFontTextView selectableListTextview
    ) {
        this.rootView = rootView;
        this.selectableListTextview = selectableListTextview;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSelectableListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSelectableListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The layout is always inflated detached and then added by hand, so a true attachToParent
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.view_selectable_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSelectableListItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump past the constructor while id still holds
        // the ID just searched for, which the message below reports.
        missingId:
        {
            id = R.id.selectable_list_textview;
            CustomFontTextView selectableListTextview = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (selectableListTextview == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another type fails here with a
            // ClassCastException instead of the missing-view error.
            return new ViewSelectableListItemBinding((LinearLayout) rootView, selectableListTextview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
