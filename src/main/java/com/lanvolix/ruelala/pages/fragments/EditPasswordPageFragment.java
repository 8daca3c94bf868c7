/*
 * Lets a signed-in member change their password. onCreateView inflates the page, binds the outer
 * page layout and the nested edit-password layout, and wires text watchers, a show-password
 * checkbox, the save button and a forgot-password link. Every text change reruns update, which
 * marks the save button activated only when getMissingFields returns an empty string. Save checks
 * the typed current password against a stored one, validates the fields, then updatePassword shows
 * a waiting fragment and sendChangePasswordRequest patches the account. onAttach must run first,
 * because every path reads the activity it stores.
 */
package com.lanvolix.ruelala.pages.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import com.lornelio.ruelala.core.util.FormatUtil;
import com.lornelio.ruelala.core.util.LogSafe;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.activity.ForgotPasswordLauncher;
import com.lanvolix.ruelala.activity.ForgotPasswordManager;
import com.lanvolix.ruelala.data.DataManager;
import com.lanvolix.ruelala.data.remote.post.AccountPatch;
import com.lanvolix.ruelala.databinding.PageChangePasswordBinding;
import com.lanvolix.ruelala.databinding.ViewEditPasswordBinding;
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity;
import com.lanvolix.ruelala.lib.utils.AnalyticsTracker;
import com.lanvolix.ruelala.lib.utils.UIUtils;
import com.dortavan.common.analytics.AnalyticsFunnelKt;
import com.dortavan.common.base.BaseActivity;
import com.dortavan.common.base.BaseFragment;
import com.dortavan.common.base.toolbar.ToolbarUtilKt;
import com.dortavan.common.delegate.DataStoreManager;
import com.dortavan.common.delegate.LifecycleDelegate;
import com.dortavan.common.event.AnalyticsEvents;
import com.dortavan.common.util.SnackbarUtil;

/**
 * Implements ForgotPasswordLauncher so the ForgotPasswordManager created in
 * initializeForgotPasswordLink can report its outcome back through the three show… callbacks
 * below.
 */
public class EditPasswordPageFragment extends BaseFragment implements ForgotPasswordLauncher {
    private static final String TAG = "EditPasswordPage";

    /**
     * Both bindings are set in onCreateView; methods that use them must not run before the view
     * exists.
     */
    private ViewEditPasswordBinding editPasswordBinding;
    private PageChangePasswordBinding changePasswordBinding;
    /**
     * Host activity, stored in onAttach; it supplies the navigation manager for toolbar,
     * waiting-fragment and pop calls.
     */
    private BaseRueActivity pageActivity;
    /**
     * Root of the inflated page, used as the anchor view for snackbars shown by this fragment.
     */
    private View pageView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that is not a BaseRueActivity is rethrown as a ClassCastException naming the
            // required type, so the failure states what the fragment needs.
            pageActivity = (BaseRueActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must be an instance of " + BaseRueActivity.class.getCanonicalName());
        }

        AnalyticsFunnelKt.tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.ChangePassword.getInfo());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The toolbar is changed only when this fragment is on top, so a page covered by another
        // one cannot overwrite that page's title and menu.
        if (pageActivity.getNavigationManager().isThisTopFragment(this)) {
            ToolbarUtilKt.updateActionBar(pageActivity, getString(R.string.action_bar_title_change_password));
            ToolbarUtilKt.hideAllMenuItems(pageActivity);
        }
    }


    /*----------------------
        UPDATE
    -----------------------*/
    void update() {
        // Called once after the view is built and then on each edit of either field, so the button
        // state always matches the current text.
        String strCurrent = editPasswordBinding.changePasswordCurrent.getText().toString();
        String strNew = editPasswordBinding.changePasswordNew.getText().toString();

        String strMissingFields = getMissingFields(strCurrent, strNew);

        // setActivated changes only the visual state and does not block clicks; the save listener
        // repeats the same check. Example: current "abc" with a new password that fails
        // isPasswordValid gives a non-empty list, so the button is not activated.
        if (TextUtils.isEmpty(strMissingFields)) {
            changePasswordBinding.changePasswordSaveButton.setActivated(true);
        } else {
            changePasswordBinding.changePasswordSaveButton.setActivated(false);
        }
    }


    /*---------------------------------
     INITIALIZE FORGOT PASSWORD LINK
     ---------------------------------*/
    private void initializeForgotPasswordLink() {
        // Each click creates a new ForgotPasswordManager bound to this fragment, whose results
        // come back through the ForgotPasswordLauncher methods.
        editPasswordBinding.accountForgotPasswordTextView.setOnClickListener(v -> {
            LogSafe.d(TAG, "accountForgotPasswordTextView onClick");
            ForgotPasswordManager forgotPasswordManager = new ForgotPasswordManager(this);
            forgotPasswordManager.onForgotPasswordLinkClicked(getResources(), getContext());
        });
    }

    /*--------------------------------
    INITIALIZE SHOW PASSWORD CHECKBOX
    --------------------------------*/
    private void initializeCheckBox() {
        editPasswordBinding.changePasswordShow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LogSafe.d(TAG, "signUpShowCheckBox onCheckedChanged");
            AppCompatEditText current = editPasswordBinding.changePasswordCurrent;

            // The selection is captured before the transformation method changes, so the caret or
            // highlighted range can be put back afterwards.
            int start = current.getSelectionStart();
            int end = current.getSelectionEnd();
            if (isChecked) {
                current.setTransformationMethod(null); //shows the password as text
                current.setSelection(start, end); // restore what was saved before
            } else {
                current.setTransformationMethod(new PasswordTransformationMethod()); //hides the password as text
                current.setSelection(start, end); // restore what was saved before
            }

            // new password
            AppCompatEditText editText = editPasswordBinding.changePasswordNew;

            // The same capture-and-restore is repeated for the new-password field, so one checkbox
            // reveals or hides both fields together.
            start = editText.getSelectionStart();
            end = editText.getSelectionEnd();
            if (isChecked) {
                editText.setTransformationMethod(null); //shows the password as text
                editText.setSelection(start, end); // restore what was saved before
            } else {
                editText.setTransformationMethod(new PasswordTransformationMethod()); //hides the password as text
                editText.setSelection(start, end); // restore what was saved before
            }

            // Only revealing the passwords is tracked; hiding them sends no analytics event.
            if (isChecked) {
                AnalyticsTracker.trackChangePasswordSelectedShowPassword();
            }
        });
    }


    /*-------------------------
    INITIALIZE FIELDS
    ----------------------*/
    private void initializeFields() {
        // One watcher is shared by both fields. update runs twice per edit, from onTextChanged and
        // afterTextChanged, which is harmless because it only recomputes the button state.
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                update();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                update();
            }
        };

        editPasswordBinding.changePasswordCurrent.addTextChangedListener(textWatcher);
        editPasswordBinding.changePasswordNew.addTextChangedListener(textWatcher);
    }


    /*-------------------------
    INITIALIZE SAVE BUTTON
    ----------------------*/
    private void initializeSaveButton() {
        changePasswordBinding.changePasswordSaveButton.setOnClickListener(v -> {
            // Fields are read again at click time because the button can be clicked even when it
            // is not activated.
            String strCurrent = editPasswordBinding.changePasswordCurrent.getText().toString();
            String strNew = editPasswordBinding.changePasswordNew.getText().toString();
            String strMissingFields = getMissingFields(strCurrent, strNew);

            // The stored password is compared only when the saved credentials are of PASSWORD
            // type. On a mismatch the method returns before the field check, so an empty current
            // password shows "incorrect" rather than the missing-field dialog.
            if (DataStoreManager.SavedCredentialsType.PASSWORD == DataStoreManager.getSavedCredentialsType()) {
                String storedPassword = DataStoreManager.getStoredPassword();
                if (!strCurrent.equals(storedPassword)) {
                    SnackbarUtil.Companion.showSnackbar(pageView, "Oops! Your password is incorrect.");
                    return;
                }
            }

            // With any field missing or invalid, a dialog lists them, for example "The following
            // field(s) are missing or invalid: Current Password"; otherwise the request is sent.
            if (!TextUtils.isEmpty(strMissingFields)) {
                String strError = String.format("The following field(s) are missing or invalid: %s", strMissingFields);
                UIUtils.showErrorDialog(pageActivity, strError);
            } else {
                updatePassword(strCurrent, strNew);
            }
        });
    }

    /**
     * Must run after both bindings are set, since each initializer attaches listeners to bound
     * views.
     */
    private void initialize() {
        initializeFields();
        initializeCheckBox();
        initializeSaveButton();
        initializeForgotPasswordLink();
    }

    /*-----------------------------------
    CREATE VIEW
    ------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Use this to return your custom view for this Fragment

        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        pageView = inflater.inflate(R.layout.page_change_password, container, false);
        changePasswordBinding = PageChangePasswordBinding.bind(pageView);
        // The edit-password binding is bound to the included sub-layout found by id inside the
        // page, not to the page root.
        editPasswordBinding = ViewEditPasswordBinding.bind(pageView.findViewById(R.id.view_edit_password_layout));

        makeViewTouchOpaque(pageView);
        initialize();
        // Sets the initial button state; with both fields empty the button starts not activated.
        update();
        // Returns the root of the page binding, which is the same view as pageView.
        return changePasswordBinding.getRoot();
    }

    /**
     * Builds a comma-separated list of problems, empty when all is valid. Example: empty current
     * and an invalid new password give "Current Password, New Password (password must be at least
     * 10 characters)"; a filled current and a valid new password give "". The length stated in the
     * message is only text; the actual rule lives in FormatUtil.isPasswordValid.
     */
    private String getMissingFields(String strCurrent, String strNew) {
        StringBuilder strMissingFields = new StringBuilder();

        if (TextUtils.isEmpty(strCurrent))
            strMissingFields.append("Current Password");

        if (!FormatUtil.isPasswordValid(strNew)) {
            if (strMissingFields.length() > 0)
                strMissingFields.append(", ");

            strMissingFields.append("New Password (password must be at least 10 characters)");
        }

        return strMissingFields.toString();
    }


    @Override
    public void showForgotPasswordResultMessage(boolean successfullySent) {
        // The flag only chooses which snackbar message appears; the waiting fragment is removed in
        // both cases.
        if (successfullySent) {
            // SHOW THE PASSWORD SENT TESTAMENT
            SnackbarUtil.Companion.showSnackbar(pageView, getString(R.string.forgot_password_sent));
        } else {
            // THERE WAS SOME ISSUE
            SnackbarUtil.Companion.showSnackbar(pageView, getString(R.string.error_resetting_password));
        }

        // Popping is skipped once the activity is destroyed, since its navigation manager can no
        // longer change fragments safely.
        if (!pageActivity.isActivityDestroyed()) {
            pageActivity.getNavigationManager().popWaitingFragment();
        }
    }

    @Override
    public void showForgotPasswordEmailAddressMessage(boolean successfullySent) {
        // Only success pops the waiting fragment here; an invalid address leaves it in place,
        // shows a snackbar and records a login error.
        if (successfullySent) {
            pageActivity.getNavigationManager().popWaitingFragment();
        } else {
            // SHOW MESSAGE ABOUT INVALID ADDRESS
            SnackbarUtil.Companion.showSnackbar(pageView, getContext().getString(R.string.enter_valid_email));
            AnalyticsFunnelKt.trackLoginError(getContext().getString(R.string.enter_valid_email_forgot_password));
        }
    }

    @Override
    public void showForgotPasswordRequestFailedMessage(boolean fatalError) {
        // Failure pops the waiting fragment, lets the navigation manager check for offline state
        // and shows the error, all only while the activity is alive.
        if (!pageActivity.isActivityDestroyed()) {
            pageActivity.getNavigationManager().popWaitingFragment();
            pageActivity.getNavigationManager().checkOfflineForApiResponse(false);
            SnackbarUtil.Companion.showSnackbar(pageView, getResources().getString(R.string.invalid_email_forgot_password));
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        // Exposes the attached activity to the base fragment class; this is null before onAttach.
        return pageActivity;
    }

    @Override
    public LifecycleDelegate getLifecycleDelegate(int i) {
        // Lifecycle delegates are looked up on the host activity by index.
        return pageActivity.getDelegate(i);
    }

    /**
     * Sends only the new password in the account patch. Every outcome pops the waiting fragment
     * pushed by updatePassword.
     */
    private void sendChangePasswordRequest(String newPassword) {
        new DataManager().patchAccount(new AccountPatch.AccountPatchBuilder()
                .setPassword(newPassword)
                .build())
                .subscribe(response -> {
                    // Success needs both a success status and response data. The new password is
                    // then stored, so a later save on this screen compares against it.
                    if (response.isSuccessResponse() && response.hasData()) {
                        DataStoreManager.storePassword(newPassword);
                        // The snackbar is anchored to the activity's content view because this
                        // fragment is popped right after.
                        SnackbarUtil.Companion.showSnackbar(pageActivity.findViewById(android.R.id.content), getResources().getString(R.string.change_password_success));
                        pageActivity.getNavigationManager().popWaitingFragment();
                        pageActivity.getNavigationManager().popFragment();
                        AnalyticsTracker.trackChangePasswordSucceeded();
                    } else {
                        final String errorMessage;
                        // A null or empty error response falls back to the
                        // sorry_password_incorrect string; otherwise the server's error text is
                        // shown and tracked.
                        String baseErrorMessage = response.errorResponse == null ? null : response.errorResponse.toString();
                        if (baseErrorMessage == null || baseErrorMessage.length() == 0) { // it could use a better message to tell them what happened
                            errorMessage = getString(R.string.sorry_password_incorrect);
                        } else {
                            errorMessage = baseErrorMessage;
                        }
                        SnackbarUtil.Companion.showAcknowledgedSnackbar(pageActivity.findViewById(android.R.id.content), errorMessage);
                        pageActivity.getNavigationManager().popWaitingFragment();
                        AnalyticsTracker.trackChangePasswordError(errorMessage);
                    }
                }, error -> {
                    // Transport or parsing failures are handed to the navigation manager's shared
                    // failure handling after the waiting fragment is removed.
                    pageActivity.getNavigationManager().popWaitingFragment();
                    pageActivity.getNavigationManager().handleV3ApiJsonRpcRequestFailures();
                    AnalyticsTracker.trackChangePasswordError(error.getMessage());
                });
    }

    void updatePassword(String currentPassword, String newPassword) {
        LogSafe.d(TAG, "updatePassword");
        // The waiting fragment is pushed before the request so that each callback in
        // sendChangePasswordRequest has one to pop.
        pageActivity.getNavigationManager().pushWaitingFragment();
        sendChangePasswordRequest(newPassword);
    }

}
