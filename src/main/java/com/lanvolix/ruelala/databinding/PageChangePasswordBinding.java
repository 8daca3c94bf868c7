/*
 * Binds the change-password page: a save button and an included password-editing section, both
 * under a LinearLayout root. inflate creates R.layout.page_change_password and passes its root to
 * bind. bind first checks the button, then finds the included view and builds a nested
 * ViewEditPasswordBinding from it. A missing id at this level throws with that id's name.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontButton;

public final class PageChangePasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomFontButton changePasswordSaveButton;

    /**
     * Holds a nested binding rather than a raw view; callers reach the password fields through
     * this object.
     */
    @NonNull
    public final ViewEditPasswordBinding viewEditPasswordLayout;

    private PageChangePasswordBinding(@NonNull LinearLayout rootView,
            @NonNull CustomFontButton changePasswordSaveButton,
            @NonNull ViewEditPasswordBinding viewEditPasswordLayout) {
        this.rootView = rootView;
        this.changePasswordSaveButton = changePasswordSaveButton;
        this.viewEditPasswordLayout = viewEditPasswordLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageChangePasswordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.change_password_save_button;
            CustomFontButton changePasswordSaveButton = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordSaveButton == null) {
                break missingId;
            }

            // The included section is first located as a plain View here; its own children are
            // resolved by the nested bind call below.
            id = R.id.view_edit_password_layout;
            View viewEditPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewEditPasswordLayout == null) {
                break missingId;
            }
            // Runs only after both ids above were found. Any failure inside this nested bind is
            // raised by ViewEditPasswordBinding.bind, not by the throw at the end of this method.
            ViewEditPasswordBinding binding_viewEditPasswordLayout = ViewEditPasswordBinding.bind(viewEditPasswordLayout);

            return new PageChangePasswordBinding((LinearLayout) rootView, changePasswordSaveButton,
                    binding_viewEditPasswordLayout);
        }
        // Reached only when change_password_save_button or view_edit_password_layout is absent; id
        // then names whichever of them was checked last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
