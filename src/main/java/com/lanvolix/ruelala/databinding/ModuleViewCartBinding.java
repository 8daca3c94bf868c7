/*
 * Gives typed access to the six child views of the cart module layout (containers, list, title,
 * close control and checkout button) plus its LinearLayout root. inflate builds
 * R.layout.module_view_cart and forwards the root to bind. bind checks the six ids in turn and
 * either constructs the binding or throws, naming the first id it could not find. The fields are
 * final and set once, so an instance holds the references found at bind time.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;

public final class ModuleViewCartBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout cartModuleBodyContainer;

    @NonNull
    public final TextView cartModuleCloseButton;

    /**
     * The binding only stores this RecyclerView; it sets no adapter or layout manager, so callers
     * must supply both before any items appear.
     */
    @NonNull
    public final RecyclerView cartModuleImageList;

    @NonNull
    public final LinearLayout cartModuleText;

    @NonNull
    public final TextView cartModuleToolbarTitle;

    @NonNull
    public final Button goToCheckoutButton;

    /**
     * Reached only from bind, after each of the six lookups returned a non-null view.
     */
    private ModuleViewCartBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout cartModuleBodyContainer, @NonNull TextView cartModuleCloseButton,
            @NonNull RecyclerView cartModuleImageList, @NonNull LinearLayout cartModuleText,
            @NonNull TextView cartModuleToolbarTitle, @NonNull Button goToCheckoutButton) {
        this.rootView = rootView;
        this.cartModuleBodyContainer = cartModuleBodyContainer;
        this.cartModuleCloseButton = cartModuleCloseButton;
        this.cartModuleImageList = cartModuleImageList;
        this.cartModuleText = cartModuleText;
        this.cartModuleToolbarTitle = cartModuleToolbarTitle;
        this.goToCheckoutButton = goToCheckoutButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleViewCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleViewCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that bind receives the inflated root, not the parent;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.module_view_cart, parent, false);
        // When attachToParent is true the parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleViewCartBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a break, it identifies the missing view for
        // the error message.
        int id;
        missingId: {
            id = R.id.cart_module_body_container;
            LinearLayout cartModuleBodyContainer = ViewBindings.findChildViewById(rootView, id);
            if (cartModuleBodyContainer == null) {
                break missingId;
            }

            // Lookups follow field order; when several ids are missing, only the earliest one in
            // this sequence is reported.
            id = R.id.cart_module_close_button;
            TextView cartModuleCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (cartModuleCloseButton == null) {
                break missingId;
            }

            id = R.id.cart_module_image_list;
            RecyclerView cartModuleImageList = ViewBindings.findChildViewById(rootView, id);
            if (cartModuleImageList == null) {
                break missingId;
            }

            id = R.id.cart_module_text;
            LinearLayout cartModuleText = ViewBindings.findChildViewById(rootView, id);
            if (cartModuleText == null) {
                break missingId;
            }

            id = R.id.cart_module_toolbar_title;
            TextView cartModuleToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (cartModuleToolbarTitle == null) {
                break missingId;
            }

            id = R.id.go_to_checkout_button;
            Button goToCheckoutButton = ViewBindings.findChildViewById(rootView, id);
            if (goToCheckoutButton == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; another root type raises
            // ClassCastException instead of the missing-id error.
            return new ModuleViewCartBinding((LinearLayout) rootView, cartModuleBodyContainer,
                    cartModuleCloseButton, cartModuleImageList, cartModuleText, cartModuleToolbarTitle,
                    goToCheckoutButton);
        }
        // If go_to_checkout_button is absent while the other five are found, id still equals
        // R.id.go_to_checkout_button and the message ends with its resource name, such as
        // package:id/go_to_checkout_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
