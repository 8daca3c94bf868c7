/*
 * Binds the my-profile page's LinearLayout root and its save button, with id save_button. The
 * inflate methods build R.layout.page_my_profile and pass it to bind, which throws, naming
 * save_button, if the button is absent.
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

public final class PageMyProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only child view bound here; other views in the layout are not exposed through this
     * binding.
     */
    @NonNull
    public final CustomFontButton saveButton;

    private PageMyProfileBinding(@NonNull LinearLayout rootView,
            @NonNull CustomFontButton saveButton) {
        this.rootView = rootView;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageMyProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so bind receives the root; a true attachToParent requires a non-null
        // parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.page_my_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageMyProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Single required lookup; a null result breaks to the throw with id still set to
            // R.id.save_button.
            id = R.id.save_button;
            CustomFontButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            return new PageMyProfileBinding((LinearLayout) rootView, saveButton);
        }
        // Converts the id to its resource name, such as package:id/save_button, for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
