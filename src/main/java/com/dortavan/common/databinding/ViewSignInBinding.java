/*
 * Binds a sign-in layout, whose root is a ScrollView, to typed fields: two MaterialEditText
 * inputs, a checkbox, two buttons, a text view, a plain View and a LinearLayout. Callers either
 * use an inflate overload or pass an already inflated root to bind, and both routes end in bind.
 * It resolves each child by ID in a fixed order and stops at the first one that is absent. Because
 * the fields are final and set only by the private constructor, a binding exists only when every
 * lookup succeeded.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontButton;
import com.dortavan.common.widget.CustomFontCheckBox;
import com.dortavan.common.widget.CustomFontTextView;
import com.dortavan.common.widget.MaterialEditText;

public final class ViewSignInBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialEditText signInEmailEditText;

    @NonNull
    public final CustomFontTextView signInForgotPasswordTextView;

    @NonNull
    public final CustomFontButton signInGoogleButton;

    @NonNull
    public final CustomFontButton signInLogInButton;

    @NonNull
    public final MaterialEditText signInPasswordEditText;

    /**
     * Refers to the same ScrollView object as rootView: bind assigns it from the root rather than
     * searching for a child, so it can never be missing.
     */
    @NonNull
    public final ScrollView signInScrollView;

    @NonNull
    public final CustomFontCheckBox signInShowCheckBox;

    @NonNull
    public final View socialLoginBorder;

    @NonNull
    public final LinearLayout socialLoginLayout;

    private ViewSignInBinding(
            @NonNull ScrollView rootView,
            @NonNull MaterialEditText signInEmailEditText,
            @NonNull CustomFontTextView signInForgotPasswordTextView,
            @NonNull CustomFontButton signInGoogleButton,
            @NonNull CustomFontButton signInLogInButton,
            @NonNull MaterialEditText signInPasswordEditText,
            @NonNull ScrollView signInScrollView,
            @NonNull CustomFontCheckBox signInShowCheckBox,
            @NonNull View socialLoginBorder,
            @NonNull LinearLayout socialLoginLayout
    ) {
        this.rootView = rootView;
        this.signInEmailEditText = signInEmailEditText;
        this.signInForgotPasswordTextView = signInForgotPasswordTextView;
        this.signInGoogleButton = signInGoogleButton;
        this.signInLogInButton = signInLogInButton;
        this.signInPasswordEditText = signInPasswordEditText;
        this.signInScrollView = signInScrollView;
        this.signInShowCheckBox = signInShowCheckBox;
        this.socialLoginBorder = socialLoginBorder;
        this.socialLoginLayout = socialLoginLayout;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSignInBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing the parent while not attaching lets the inflater build layout params from the
        // parent without adding the view, which happens explicitly below; a true flag with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.view_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSignInBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so breaking out leaves id at the first absent
        // view's ID. For example, if the email field is found but the forgot-password view is not,
        // id is R.id.signInForgotPasswordTextView when control reaches the throw.
        missingId:
        {
            id = R.id.signInEmailEditText;
            MaterialEditText signInEmailEditText = (MaterialEditText) ViewBindings.findChildViewById(rootView, id);
            if (signInEmailEditText == null) {
                break missingId;
            }

            id = R.id.signInForgotPasswordTextView;
            CustomFontTextView signInForgotPasswordTextView = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (signInForgotPasswordTextView == null) {
                break missingId;
            }

            id = R.id.signInGoogleButton;
            CustomFontButton signInGoogleButton = (CustomFontButton) ViewBindings.findChildViewById(rootView, id);
            if (signInGoogleButton == null) {
                break missingId;
            }

            id = R.id.signInLogInButton;
            CustomFontButton signInLogInButton = (CustomFontButton) ViewBindings.findChildViewById(rootView, id);
            if (signInLogInButton == null) {
                break missingId;
            }

            id = R.id.signInPasswordEditText;
            MaterialEditText signInPasswordEditText = (MaterialEditText) ViewBindings.findChildViewById(rootView, id);
            if (signInPasswordEditText == null) {
                break missingId;
            }

            // No lookup or null check is needed because this is the root itself, and id keeps its
            // previous value.
            ScrollView signInScrollView = (ScrollView) rootView;

            id = R.id.signInShowCheckBox;
            CustomFontCheckBox signInShowCheckBox = (CustomFontCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (signInShowCheckBox == null) {
                break missingId;
            }

            id = R.id.social_login_border;
            // Kept as a plain View with no cast, so a view of any type under this ID is accepted.
            View socialLoginBorder = ViewBindings.findChildViewById(rootView, id);
            if (socialLoginBorder == null) {
                break missingId;
            }

            id = R.id.social_login_layout;
            LinearLayout socialLoginLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (socialLoginLayout == null) {
                break missingId;
            }

            // Reached only when all eight child lookups returned non-null; the root is cast to
            // ScrollView once more for the rootView field.
            return new ViewSignInBinding((ScrollView) rootView, signInEmailEditText, signInForgotPasswordTextView, signInGoogleButton, signInLogInButton, signInPasswordEditText, signInScrollView, signInShowCheckBox, socialLoginBorder, socialLoginLayout);
        }
        // getResourceName turns the numeric ID into its resource name, so the exception names the
        // view that was absent from the hierarchy rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
