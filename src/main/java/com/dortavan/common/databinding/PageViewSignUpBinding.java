/*
 * Wraps the sign-up page layout so callers reach its views through typed fields instead of
 * repeated ID lookups. The inflate overloads inflate R.layout.page_view_sign_up and pass the
 * result to bind, and bind can also be called directly on a view that is already inflated. bind
 * looks up sixteen child views by resource ID in a fixed order and throws at the first one it
 * cannot find. Otherwise it hands all sixteen to the private constructor, so every public field of
 * a returned instance is non-null. An instance holds no other state, and getRoot returns the
 * ConstraintLayout under which the views were found.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.lib.views.RggInputLayout;
import com.dortavan.common.widget.CustomFontButton;
import com.dortavan.common.widget.CustomFontCheckBox;
import com.dortavan.common.widget.CustomFontTextView;
import com.dortavan.common.widget.MaterialEditText;

public final class PageViewSignUpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView genderOptional;

  @NonNull
  public final View signUpEmailDivider;

  @NonNull
  public final MaterialEditText signUpEmailEditText;

  @NonNull
  public final RggInputLayout signUpEmailInput;

  @NonNull
  public final CustomFontTextView signUpEmailLabel;

  @NonNull
  public final CustomFontCheckBox signUpEmailOptInCheckBox;

  @NonNull
  public final CustomFontTextView signUpEmailOptInDisclaimer;

  @NonNull
  public final CustomFontButton signUpFemaleButton;

  @NonNull
  public final CustomFontButton signUpGoogleButton;

  @NonNull
  public final CustomFontButton signUpMaleButton;

  @NonNull
  public final MaterialEditText signUpPasswordEditText;

  @NonNull
  public final RggInputLayout signUpPasswordInput;

  @NonNull
  public final CustomFontTextView signUpPolicyTV;

  @NonNull
  public final CustomFontCheckBox signUpShowCheckBox;

  @NonNull
  public final CustomFontButton signUpStartShoppingButton;

  @NonNull
  public final CustomFontTextView signupGenderPrompt;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling this.
   */
  private PageViewSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView genderOptional, @NonNull View signUpEmailDivider,
      @NonNull MaterialEditText signUpEmailEditText, @NonNull RggInputLayout signUpEmailInput,
      @NonNull CustomFontTextView signUpEmailLabel,
      @NonNull CustomFontCheckBox signUpEmailOptInCheckBox,
      @NonNull CustomFontTextView signUpEmailOptInDisclaimer,
      @NonNull CustomFontButton signUpFemaleButton, @NonNull CustomFontButton signUpGoogleButton,
      @NonNull CustomFontButton signUpMaleButton,
      @NonNull MaterialEditText signUpPasswordEditText,
      @NonNull RggInputLayout signUpPasswordInput, @NonNull CustomFontTextView signUpPolicyTV,
      @NonNull CustomFontCheckBox signUpShowCheckBox,
      @NonNull CustomFontButton signUpStartShoppingButton,
      @NonNull CustomFontTextView signupGenderPrompt) {
    this.rootView = rootView;
    this.genderOptional = genderOptional;
    this.signUpEmailDivider = signUpEmailDivider;
    this.signUpEmailEditText = signUpEmailEditText;
    this.signUpEmailInput = signUpEmailInput;
    this.signUpEmailLabel = signUpEmailLabel;
    this.signUpEmailOptInCheckBox = signUpEmailOptInCheckBox;
    this.signUpEmailOptInDisclaimer = signUpEmailOptInDisclaimer;
    this.signUpFemaleButton = signUpFemaleButton;
    this.signUpGoogleButton = signUpGoogleButton;
    this.signUpMaleButton = signUpMaleButton;
    this.signUpPasswordEditText = signUpPasswordEditText;
    this.signUpPasswordInput = signUpPasswordInput;
    this.signUpPolicyTV = signUpPolicyTV;
    this.signUpShowCheckBox = signUpShowCheckBox;
    this.signUpStartShoppingButton = signUpStartShoppingButton;
    this.signupGenderPrompt = signupGenderPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static PageViewSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while still returning the layout's own root rather than parent itself, which bind
    // needs as its starting point.
    View root = inflater.inflate(R.layout.page_view_sign_up, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static PageViewSignUpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the ID that was not found.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are missing the exception names
      // only the first of them. For example, if only signUpEmailInput is absent, the first three
      // lookups succeed, id becomes R.id.signUpEmailInput, the break follows, and that name is
      // reported.
      id = R.id.genderOptional;
      CustomFontTextView genderOptional = ViewBindings.findChildViewById(rootView, id);
      if (genderOptional == null) {
        break missingId;
      }

      id = R.id.signUpEmailDivider;
      View signUpEmailDivider = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailDivider == null) {
        break missingId;
      }

      id = R.id.signUpEmailEditText;
      MaterialEditText signUpEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailEditText == null) {
        break missingId;
      }

      id = R.id.signUpEmailInput;
      RggInputLayout signUpEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailInput == null) {
        break missingId;
      }

      id = R.id.signUpEmailLabel;
      CustomFontTextView signUpEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailLabel == null) {
        break missingId;
      }

      id = R.id.signUpEmailOptInCheckBox;
      CustomFontCheckBox signUpEmailOptInCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailOptInCheckBox == null) {
        break missingId;
      }

      id = R.id.signUpEmailOptInDisclaimer;
      CustomFontTextView signUpEmailOptInDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailOptInDisclaimer == null) {
        break missingId;
      }

      id = R.id.signUpFemaleButton;
      CustomFontButton signUpFemaleButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpFemaleButton == null) {
        break missingId;
      }

      id = R.id.signUpGoogleButton;
      CustomFontButton signUpGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpGoogleButton == null) {
        break missingId;
      }

      id = R.id.signUpMaleButton;
      CustomFontButton signUpMaleButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpMaleButton == null) {
        break missingId;
      }

      id = R.id.signUpPasswordEditText;
      MaterialEditText signUpPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (signUpPasswordEditText == null) {
        break missingId;
      }

      id = R.id.signUpPasswordInput;
      RggInputLayout signUpPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (signUpPasswordInput == null) {
        break missingId;
      }

      id = R.id.signUpPolicyTV;
      CustomFontTextView signUpPolicyTV = ViewBindings.findChildViewById(rootView, id);
      if (signUpPolicyTV == null) {
        break missingId;
      }

      id = R.id.signUpShowCheckBox;
      CustomFontCheckBox signUpShowCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (signUpShowCheckBox == null) {
        break missingId;
      }

      id = R.id.signUpStartShoppingButton;
      CustomFontButton signUpStartShoppingButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpStartShoppingButton == null) {
        break missingId;
      }

      id = R.id.signupGenderPrompt;
      CustomFontTextView signupGenderPrompt = ViewBindings.findChildViewById(rootView, id);
      if (signupGenderPrompt == null) {
        break missingId;
      }

      // The cast assumes that the view passed to bind is a ConstraintLayout; any other root type
      // fails here with a ClassCastException, after all sixteen lookups have passed.
      return new PageViewSignUpBinding((ConstraintLayout) rootView, genderOptional,
          signUpEmailDivider, signUpEmailEditText, signUpEmailInput, signUpEmailLabel,
          signUpEmailOptInCheckBox, signUpEmailOptInDisclaimer, signUpFemaleButton,
          signUpGoogleButton, signUpMaleButton, signUpPasswordEditText, signUpPasswordInput,
          signUpPolicyTV, signUpShowCheckBox, signUpStartShoppingButton, signupGenderPrompt);
    }
    // Reached only through a break, so id is always the ID of the lookup that returned null;
    // getResourceName turns the number into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully populated binding or an
    // exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
