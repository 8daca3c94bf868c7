/*
 * Shows the app's alert dialogs: a deprecation or update notice, a register-conflict prompt that
 * leads to login, and a rating prompt. It also restyles dialog text with the NunitoSans regular
 * typeface. checkAppDepMessaging picks one message from the application store by priority and
 * passes it to showDeprecationMessage. That method builds a dialog that can't be cancelled and
 * attaches its positive-button handler only once the dialog is shown. Callers pass
 * setStandardDialogTypefaces a dialog that is already shown, and its null checks skip any view the
 * dialog lacks.
 */
package com.lanvolix.ruelala.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dortavan.common.base.FragmentTransactionFactory;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLApplication;
import com.lanvolix.ruelala.data.model.settings.DeprecationMessage;
import com.lanvolix.ruelala.data.remote.RequestStore;
import com.dortavan.common.access.LoginFragment;
import com.dortavan.common.analytics.AnalyticsFunnelKt;
import com.dortavan.common.base.BaseActivity;
import com.dortavan.common.delegate.DataStoreManager;
import com.dortavan.common.event.AnalyticsEvents;
import com.dortavan.common.helpers.FontTypeHelper;
import com.dortavan.common.util.DialogBuilder;

import java.util.HashMap;
import java.util.List;

public class PopupUtils {
    /**
     * deprecation.type must be non-null. A "general" type gets an "OK" button and an empty title,
     * while every other type gets "Update" and the "You're missing out!" title.
     */
    public static void showDeprecationMessage(final Context context,final DeprecationMessage deprecation){

        final String deprecationType = deprecation.type;
        final String buttonString = deprecationType.equalsIgnoreCase("general")?"OK":"Update";
        final String titleString = deprecationType.equalsIgnoreCase("general")?"":"You're missing out!";

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(titleString)
                .setMessage(deprecation.content)
                .setCancelable(false);
        // The listener is null here because the real handler replaces the button's click listener
        // on show. That bypasses AlertDialog's automatic dismiss, so the handler decides whether
        // the dialog closes.
        alertDialogBuilder.setPositiveButton(buttonString,null);
        // Only "version-warning" gets a "Not now" button. Each type tags its own analytics screen
        // when the dialog is built, and any unknown type is tagged as the general message screen.
        if(deprecationType.equalsIgnoreCase("version-warning")) {
            alertDialogBuilder.setNegativeButton("Not now", (dialog, which) -> {
                AnalyticsFunnelKt.trackAppDeprecationEvent(AnalyticsEvents.AppDeprecationEvent.AppDeprecataionWarningNotNow);
                dialog.dismiss();
            });
            AnalyticsFunnelKt.tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.AppDeprecationWarning.info);
        } else if(deprecationType.equalsIgnoreCase("version-deprecated")){
            AnalyticsFunnelKt.tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.AppDeprecationFinal.info);
        }
        else {
            AnalyticsFunnelKt.tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.AppDeprecationGeneralMessage.info);
        }

        final AlertDialog dialog = alertDialogBuilder.create();

        // The positive button exists only after the dialog is shown, so it is looked up here
        // rather than right after create().
        dialog.setOnShowListener(dialog1 -> {
            Button buttonOK = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            buttonOK.setOnClickListener(v -> {
                // "version-deprecated" opens the store page without dismissing, so the dialog
                // stays up when the user returns. "version-warning" opens the store page and then
                // dismisses, and every other type just dismisses.
                if (deprecationType.equalsIgnoreCase("version-deprecated")) {
                    AnalyticsFunnelKt.trackAppDeprecationEvent(AnalyticsEvents.AppDeprecationEvent.AppDeprecataionFinalNoticeUpgrade);
                    IntentLauncher.launchPlayStorePage(context);
                } else if (deprecationType.equalsIgnoreCase("version-warning")) {
                    AnalyticsFunnelKt.trackAppDeprecationEvent(AnalyticsEvents.AppDeprecationEvent.AppDeprecataionWarningUpgrade);
                    IntentLauncher.launchPlayStorePage(context);
                    dialog.dismiss();
                }
                else
                    dialog.dismiss();
            });
        });

        dialog.show();
    }

    /**
     * Applies one regular typeface to the three standard buttons, the message and the title, and
     * sets the message and title text to 14sp.
     */
    public static void setStandardDialogTypefaces(final android.app.AlertDialog dialog, final Context context) {
        Typeface robotoRegularTypeFace = FontTypeHelper.Companion.getNunitoSansTypeFace(context, FontTypeHelper.FontStyle.REGULAR);
        setDialogButtonTypeface(DialogInterface.BUTTON_POSITIVE, dialog, robotoRegularTypeFace);
        setDialogButtonTypeface(DialogInterface.BUTTON_NEGATIVE, dialog, robotoRegularTypeFace);
        setDialogButtonTypeface(DialogInterface.BUTTON_NEUTRAL, dialog, robotoRegularTypeFace);
        //set dialog message
        TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
        if (messageText != null) {
            messageText.setTypeface(robotoRegularTypeFace);
            messageText.setTextSize(14);
        }
        //set title text
        int titleId = context.getResources().getIdentifier("alertTitle", "id", "android");
        if (titleId > 0) {
            TextView dialogTitle = (TextView) dialog.findViewById(titleId);
            if (dialogTitle != null) {
                dialogTitle.setTypeface(robotoRegularTypeFace);
                dialogTitle.setTextSize(14);
            }
        }
    }

    /**
     * getButton returns null for a button the dialog doesn't have, such as a missing neutral
     * button, and that button is skipped.
     */
    private static void setDialogButtonTypeface(int whichButton, android.app.AlertDialog dialog, Typeface standardDialogTypeface) {
        Button button = dialog.getButton(whichButton);
        if (button != null) {
            button.setTypeface(standardDialogTypeface);
        }
    }

    /**
     * Reads the store's message list; a null or empty list shows nothing.
     */
    public static void checkAppDepMessaging(Context context){

        List<DeprecationMessage> deprecationMessages = RLLApplication.getInstance().getStore().messages;

        if(deprecationMessages!= null && deprecationMessages.size()>0) {
            HashMap<String,DeprecationMessage> orderedMap = new HashMap<>();
            // The first "version-deprecated" message ends the scan at once. For "version-warning"
            // and "general" only the first of each is kept. For example, [general A, warning B,
            // warning C] yields {general: A, warning: B}.
            for (DeprecationMessage message : deprecationMessages) {
                // Each message.type must be non-null, and messages of any other type are ignored.
                if(message.type.equalsIgnoreCase("version-deprecated")) {
                    orderedMap.put("version-deprecated",message);
                    break;
                } else if(message.type.equalsIgnoreCase("version-warning")) {
                    if(orderedMap.get("version-warning")==null)
                        orderedMap.put("version-warning",message);
                    continue;
                } else if(message.type.equalsIgnoreCase("general")) {
                    if(orderedMap.get("general")==null)
                        orderedMap.put("general",message);
                }
            }
            // Priority is deprecated, then warning, then general. In the example above, B is
            // shown.
            DeprecationMessage deprecationMessage = orderedMap.get("version-deprecated");
            if(deprecationMessage==null)
                deprecationMessage = orderedMap.get("version-warning");
            if(deprecationMessage == null)
                deprecationMessage = orderedMap.get("general");
            if(deprecationMessage != null)
                showDeprecationMessage(context,deprecationMessage);
        }
    }

    /**
     * activity must be a BaseActivity because of the cast in the login handler. The login button
     * pushes a LoginFragment with the email under "emailExtra". The sign-up button only lets the
     * dialog close.
     */
    public static void showRegisterConflictMessaging(Context parent, final Activity activity, final String email){
        final AlertDialog alert = new AlertDialog.Builder(parent)
                .setMessage(R.string.register_conflict)
                .setPositiveButton(R.string.login_screen_log_in, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putString("emailExtra",email);
                        LoginFragment fragment = LoginFragment.Companion.newInstance(new RueIntentLauncher());
                        fragment.setArguments(bundle);
                        ((BaseActivity) activity).getNavigationManager().pushFragment(fragment, FragmentTransactionFactory.TRANSITION_TYPE_NONE);
                    }
                })
                .setNegativeButton(R.string.sign_up_screen_sign_up, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
        // The views are looked up after show() because they exist only then. button1 is the
        // positive button and button2 the negative one.
        TextView messageText = (TextView)alert.findViewById(android.R.id.message);
        messageText.setTypeface(FontTypeHelper.Companion.getNunitoSansTypeFace(parent, FontTypeHelper.FontStyle.REGULAR));
        Button button = (Button) alert.findViewById(android.R.id.button1);
        button.setTypeface(FontTypeHelper.Companion.getNunitoSansTypeFace(parent, FontTypeHelper.FontStyle.REGULAR));
        button = (Button) alert.findViewById(android.R.id.button2);
        button.setTypeface(FontTypeHelper.Companion.getNunitoSansTypeFace(parent, FontTypeHelper.FontStyle.REGULAR));
    }

    /**
     * OK and reject both store NOT_YET_RATED as false, so the prompt is marked as handled.
     * "Remind" and cancel only dismiss and leave the flag as it was.
     */
    public static void showRatingDialog (Context context) {
        try {
            DialogBuilder dialog = new DialogBuilder(context);
            dialog.setTitle(R.string.rating_title)
                    .setMessage(R.string.rating_message)
                    .setPositiveButton(R.string.dialog_ok, (dialog12, which) -> {
                        RequestStore.getInstance().privateSharedPreferences.edit().putBoolean(DataStoreManager.UserPreferenceKey.NOT_YET_RATED.getValue(), false).apply();
                        IntentLauncher.launchPlayStorePage(context);
                        dialog12.dismiss();
                    })
                    .setNeutralButton(R.string.rating_remind, (dialog1, which) -> dialog1.dismiss())
                    .setOnCancelListener(DialogInterface::dismiss)
                    .setNegativeButton(R.string.rating_reject, (dialog13, which) -> {
                        RequestStore.getInstance().privateSharedPreferences.edit().putBoolean(DataStoreManager.UserPreferenceKey.NOT_YET_RATED.getValue(), false).apply();
                        dialog13.dismiss();
                    });
            // show() returns the platform dialog, which is styled after it is displayed so that
            // its buttons and text views exist.
            setStandardDialogTypefaces(dialog.show(), context);
        } catch (Exception e) {
            // failures while showing the dialog are ignored
        }
    }
}
