/*
 * Edits the member's first name, last name and email. onAttach stores the activity and calls
 * getUserInfo, which shows a waiting fragment and refreshes account details only when the
 * AccountRefresher says so, refilling the fields when done. onCreateView inflates the page, fills
 * the fields from the cached member and attaches watchers that set anyChanges and recompute
 * whether save is activated. Save re-checks the email, patches the account and, on success,
 * updates the cached member and pops the page. Save subscriptions are held in a
 * CompositeDisposable that onDestroy disposes.
 */
package com.lanvolix.ruelala.pages.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.ruelala.core.event.EventManager;
import com.lornelio.ruelala.core.util.FormatUtil;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.data.DataManager;
import com.lanvolix.ruelala.data.model.member.Account;
import com.lanvolix.ruelala.data.model.member.Member;
import com.lanvolix.ruelala.data.remote.post.AccountPatch;
import com.lanvolix.ruelala.data.remote.response.GetAccountResponse;
import com.lanvolix.ruelala.data.remote.response.V3ApiResponse;
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity;
import com.lanvolix.ruelala.lib.utils.AnalyticsTracker;
import com.dortavan.common.account.AccountRefresher;
import com.dortavan.common.analytics.AnalyticsFunnelKt;
import com.dortavan.common.api.ApiNotifiable;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.base.BaseFragment;
import com.dortavan.common.base.toolbar.ToolbarUtilKt;
import com.dortavan.common.event.AccountInfoRefreshedEvent;
import com.dortavan.common.event.AnalyticsEvents;
import com.dortavan.common.util.SnackbarUtil;

import io.reactivex.disposables.CompositeDisposable;

public class EditProfilePageFragment extends BaseFragment {

    private final static String TAG = "EditProfilePageFragment";

    BaseRueActivity pageActivity;
    boolean anyChanges; // true after any of the fields is modified
    /**
     * Holds the save request's subscription; onDestroy disposes it so a late response no longer
     * runs its callbacks.
     */
    CompositeDisposable subscription = new CompositeDisposable();
    private View pageView; // parent object for the all the parts (views) of the page

    /*-----------------------------------
        ON ATTACH (from fragment base class)-- focus gained, before creation of views
    ------------------------------------*/
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            pageActivity = (BaseRueActivity) context;
            // The user info request starts before any view exists, so its callbacks must cope with
            // pageView still being null.
            getUserInfo();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must be an instance of " + BaseRueActivity.class.getCanonicalName());
        }
        AnalyticsFunnelKt.tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.EditMemberInfo.getInfo());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The toolbar is updated only when this fragment is on top, so a page covered by another
        // one does not overwrite that page's toolbar.
        if (pageActivity.getNavigationManager().isThisTopFragment(this)) {

            ToolbarUtilKt.updateActionBar(pageActivity, getString(R.string.action_bar_title_edit_my_info));
            ToolbarUtilKt.hideAllMenuItems(pageActivity);
        }
    }


    @Override
    public void onRevealed() {
        // Repeats the toolbar update from onResume, so the title and hidden menu are applied again
        // when the base class calls this hook.
        super.onRevealed();
        if (pageActivity.getNavigationManager().isThisTopFragment(this)) {

            ToolbarUtilKt.updateActionBar(pageActivity, getString(R.string.action_bar_title_edit_my_info));
            ToolbarUtilKt.hideAllMenuItems(pageActivity);
        }
    }

    @Override
    public void onDestroy() {
        // Disposal comes before super.onDestroy so pending save callbacks stop before the fragment
        // is torn down.
        subscription.dispose();
        super.onDestroy();
    }

    /*----------------------
        UPDATE
    -----------------------*/
    void update() {
        // Save is activated only when a field has been edited and the email passes
        // FormatUtil.isEmailValid. Example: an untouched form with a valid email stays inactive;
        // editing the first name activates it; clearing the email deactivates it again.
        Button saveButton;
        saveButton = (Button) pageView.findViewById(R.id.save_button);
        String email;
        email = ((TextView) pageView.findViewById(R.id.edit_email_address)).getText().toString();

        boolean ret = false;
        if (anyChanges && FormatUtil.isEmailValid(email)) {
            ret = true;
        }

        if (ret) {
            saveButton.setActivated(true);
        } else {
            saveButton.setActivated(false);
        }
    }


    public void setFieldValues() {
        Member member = BaseApplication.Companion.getMember();
        // Returns early when no member is cached or the view is not yet inflated, which is the
        // case when getUserInfo finishes before onCreateView.
        if (member == null || pageView == null) return;

        ((EditText) pageView.findViewById(R.id.edit_first_name)).setText(member.getFirstName());
        ((EditText) pageView.findViewById(R.id.edit_last_name)).setText(member.getLastName());
        ((EditText) pageView.findViewById(R.id.edit_email_address)).setText(member.getEmail());
    }


    /*-------------------------
    INITIALIZE FIELDS
    ----------------------*/
    private void initializeFields() {

        // Values are filled before the watcher is attached, so loading them does not mark the form
        // as changed.
        setFieldValues();

        // EditText
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit marks the form changed, even if the text ends up the same as the
                // original.
                anyChanges = true;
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

        ((EditText) pageView.findViewById(R.id.edit_first_name)).addTextChangedListener(textWatcher);
        ((EditText) pageView.findViewById(R.id.edit_last_name)).addTextChangedListener(textWatcher);
        ((EditText) pageView.findViewById(R.id.edit_email_address)).addTextChangedListener(textWatcher);

    }


    /*-------------------------
    INITIALIZE CHANGE PASSWORD
    ----------------------*/
    private void initializeChangePasswordButton() {
        // Opens the change-password page on top of this one through the navigation manager.
        pageView.findViewById(R.id.change_password_text_view).setOnClickListener(v -> {
            EditPasswordPageFragment editPasswordPage = new EditPasswordPageFragment();
            pageActivity.getNavigationManager().pushFragment(editPasswordPage);
        });
    }

    /*-------------------------
    INITIALIZE SAVE BUTTON
    ----------------------*/
    private void initializeSaveButton() {
        Button saveButton = (Button) pageView.findViewById(R.id.save_button);
        saveButton.setOnClickListener(v -> {
            String firstName = ((TextView) pageView.findViewById(R.id.edit_first_name)).getText().toString();
            String lastName = ((TextView) pageView.findViewById(R.id.edit_last_name)).getText().toString();
            String email = ((TextView) pageView.findViewById(R.id.edit_email_address)).getText().toString();

            // The email is checked again at click time, because an inactive button still receives
            // clicks; names are sent without validation.
            if (FormatUtil.isEmailValid(email)) {
                saveChanges(firstName, lastName, email);
            } else {
                SnackbarUtil.Companion.showSnackbar(pageView, String.format(getResources().getString(R.string.enter_valid_email)));
            }
        });
    }

    private void saveChanges(String firstName, String lastName, String email) {
        // The waiting fragment is pushed first; both callbacks below pop it.
        pageActivity.getNavigationManager().pushWaitingFragment();

        DataManager dataManager = new DataManager();
        AccountPatch accountPatch = new AccountPatch.AccountPatchBuilder()
                .setFirstName(firstName)
                .setLastName(lastName)
                .setEmail(email)
                .build();

        subscription.add(dataManager.patchAccount(accountPatch).subscribe(response -> {
            // On success the cached member is updated from the returned account, not from the
            // typed values, so any server-side changes are what the app keeps.
            if (response.isSuccessResponse() && response.hasData()) {
                Account data = response.data;
                BaseApplication.Companion.getMember().update(data.firstName, data.lastName, data.email);
                pageActivity.getNavigationManager().popWaitingFragment();
                pageActivity.getNavigationManager().popFragment();
                AnalyticsTracker.trackEditMyInfoSaved();
            } else {
                // On failure the error text comes from the navigation manager; analytics gets the
                // raw error string, or "" when there is none.
                String errorMessage = pageActivity.getNavigationManager().getMessageFromErrorResponse(response.errorResponse);
                SnackbarUtil.Companion.showSnackbar(pageView, errorMessage);
                AnalyticsTracker.trackEditMyInfoError(response.errorResponse != null ? response.errorResponse.toString() : "");
                pageActivity.getNavigationManager().popWaitingFragment();
            }
        }, error -> {
            pageActivity.getNavigationManager().popWaitingFragment();
            pageActivity.getNavigationManager().handleV3ApiJsonRpcRequestFailures();
            AnalyticsTracker.trackEditMyInfoError(error.getMessage());
        }));
    }

    private void initialize() {
        initializeFields();
        initializeChangePasswordButton();
        initializeSaveButton();
    }

    /*-----------------------------------
        GET V3 API USER INFO (PROFILE DATA)
    ------------------------------------*/
    private void getUserInfo() {
        // Every branch below pops this waiting fragment: immediately when no refresh is needed,
        // otherwise in the matching callback.
        pageActivity.getNavigationManager().pushWaitingFragment();
        AccountRefresher accountRefresher = BaseApplication.Companion.getAccountRefresher();

        if (accountRefresher.accountDetailsRequireRefresh()) {
            accountRefresher.refreshMemberAccountDetailsNow(new ApiNotifiable() {
                @Override
                public <T extends V3ApiResponse> void onSuccess(T accountResponse) {
                    GetAccountResponse response = (GetAccountResponse) accountResponse;
                    BaseApplication.Companion.getMember().update(response.data);
                    EventManager.post(new AccountInfoRefreshedEvent());
                    // setFieldValues runs before anyChanges is reset because, once the view
                    // exists, filling the fields fires the watcher and sets anyChanges; resetting
                    // it afterwards keeps refreshed data from counting as an edit.
                    setFieldValues();
                    anyChanges = false;
                    // update is skipped when the view is not built yet; onCreateView calls it
                    // later anyway.
                    if (pageView != null) update();
                    pageActivity.getNavigationManager().popWaitingFragment(true);
                }

                @Override
                public <T extends V3ApiResponse> void onFailed(T accountResponse) {
                    GetAccountResponse response = (GetAccountResponse) accountResponse;
                    String errorMessage = pageActivity.getNavigationManager().getMessageFromErrorResponse(response.errorResponse);
                    SnackbarUtil.Companion.showSnackbar(pageView, errorMessage);
                    pageActivity.getNavigationManager().popWaitingFragment(true);
                }

                @Override
                public void onError(Throwable error) {
                    // Request errors pop the waiting fragment and use the navigation manager's
                    // shared failure handling.
                    pageActivity.getNavigationManager().popWaitingFragment();
                    pageActivity.getNavigationManager().handleV3ApiJsonRpcRequestFailures();
                }
            });
        } else {
            pageActivity.getNavigationManager().popWaitingFragment(true);
        }
    }


    /*-----------------------------------
            CREATE VIEW
    ------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Use this to return your custom view for this Fragment

        super.onCreateView(inflater, container, savedInstanceState);
        // The page is inflated before initialize and update, since both look up views inside
        // pageView.
        pageView = inflater.inflate(R.layout.page_my_profile, container, false);

        makeViewTouchOpaque(pageView);
        initialize();
        update();
        return pageView;
    }

}
