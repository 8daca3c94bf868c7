/*
 * Maps the selector module layout to fields: a back ImageView, a body container, a close TextView,
 * a RecyclerView list and a toolbar title, all under a LinearLayout root. inflate creates
 * R.layout.module_view_selector and delegates to bind. bind tries the five ids in order and throws
 * on the first that has no matching view, so a binding only exists when all five were found.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;

public final class ModuleViewSelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ImageView, so only ImageView and View methods are available on it without a cast.
     */
    @NonNull
    public final ImageView selectorModuleBackButton;

    @NonNull
    public final LinearLayout selectorModuleBodyContainer;

    @NonNull
    public final TextView selectorModuleCloseButton;

    /**
     * No adapter or layout manager is set here; callers attach both before the list can show
     * items.
     */
    @NonNull
    public final RecyclerView selectorModuleList;

    @NonNull
    public final TextView selectorModuleToolbarTitle;

    /**
     * Private; bind calls it only once all five lookups have succeeded.
     */
    private ModuleViewSelectorBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView selectorModuleBackButton,
            @NonNull LinearLayout selectorModuleBodyContainer,
            @NonNull TextView selectorModuleCloseButton, @NonNull RecyclerView selectorModuleList,
            @NonNull TextView selectorModuleToolbarTitle) {
        this.rootView = rootView;
        this.selectorModuleBackButton = selectorModuleBackButton;
        this.selectorModuleBodyContainer = selectorModuleBodyContainer;
        this.selectorModuleCloseButton = selectorModuleCloseButton;
        this.selectorModuleList = selectorModuleList;
        this.selectorModuleToolbarTitle = selectorModuleToolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleViewSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleViewSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflate returning the layout root itself; the optional attach
        // happens on the next lines.
        View root = inflater.inflate(R.layout.module_view_selector, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleViewSelectorBinding bind(@NonNull View rootView) {
        int id;
        // Any break inside this block jumps to the throw after it, with id still set to the lookup
        // that failed.
        missingId: {
            // First lookup; if selector_module_back_button and selector_module_list were both
            // missing, only this id would appear in the error.
            id = R.id.selector_module_back_button;
            ImageView selectorModuleBackButton = ViewBindings.findChildViewById(rootView, id);
            if (selectorModuleBackButton == null) {
                break missingId;
            }

            id = R.id.selector_module_body_container;
            LinearLayout selectorModuleBodyContainer = ViewBindings.findChildViewById(rootView, id);
            if (selectorModuleBodyContainer == null) {
                break missingId;
            }

            id = R.id.selector_module_close_button;
            TextView selectorModuleCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (selectorModuleCloseButton == null) {
                break missingId;
            }

            id = R.id.selector_module_list;
            RecyclerView selectorModuleList = ViewBindings.findChildViewById(rootView, id);
            if (selectorModuleList == null) {
                break missingId;
            }

            id = R.id.selector_module_toolbar_title;
            TextView selectorModuleToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (selectorModuleToolbarTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new ModuleViewSelectorBinding((LinearLayout) rootView, selectorModuleBackButton,
                    selectorModuleBodyContainer, selectorModuleCloseButton, selectorModuleList,
                    selectorModuleToolbarTitle);
        }
        // The missing id is turned into its full resource name, for example
        // package:id/selector_module_list, and concatenated onto the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
