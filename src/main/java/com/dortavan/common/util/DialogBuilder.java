/*
 * Extends the platform AlertDialog builder with three extras: a View click listener for the
 * positive button, an analytics tag on dismiss, and a view that forces the soft keyboard visible
 * once it is focused. The setters only store these values. show() creates the dialog, shows it,
 * then attaches the stored listeners and keeps the dialog, so getDialog() returns null before
 * show().
 */
package com.dortavan.common.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import com.dortavan.common.analytics.AnalyticsFunnelKt;
import com.dortavan.common.model.analytics.AnalyticsScreenInfo;

public class DialogBuilder extends AlertDialog.Builder {
    private AlertDialog dialog;
    private DialogInterface.OnDismissListener onDismissListener;
    private View.OnClickListener positiveButtonOnClickListener;
    private View viewForSoftKeyboardOnFocus;

    public DialogBuilder(Context context) {
        super(context);
    }



    public DialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    public Dialog getDialog() {
        return dialog;
    }

    private AlertDialog.Builder setOnCloseListener(DialogInterface.OnDismissListener onCloseListener) {
        this.onDismissListener = onCloseListener;
        return this;
    }

    public AlertDialog.Builder setPositiveButton(CharSequence text, View.OnClickListener onClickListener) {
        // A no-op listener makes the platform still add the button; show() later replaces its
        // click handler, so tapping no longer dismisses the dialog by itself.
        super.setPositiveButton(text, (dialog, id) -> {});
        positiveButtonOnClickListener = onClickListener;
        return this;
    }

    public AlertDialog.Builder setPositiveButton(int textResId, View.OnClickListener onClickListener) {
        super.setPositiveButton(textResId, (dialog, id) -> {});
        positiveButtonOnClickListener = onClickListener;
        return this;
    }

    public DialogBuilder tagLastScreenViewOnDismiss(AnalyticsScreenInfo analyticsScreenInfo) {
        if (analyticsScreenInfo != null) {
            // Only a non-null screen info sets the listener, so a null argument leaves any earlier
            // one in place.
            setOnCloseListener((dialogInterface) ->
                AnalyticsFunnelKt.tagAnalyticsScreen(analyticsScreenInfo));
        }
        return this;
    }

    public DialogBuilder setViewForSoftKeyboardOnFocus(View viewForSoftKeyboardOnFocus) {
        this.viewForSoftKeyboardOnFocus = viewForSoftKeyboardOnFocus;
        return this;
    }

    @Override
    public AlertDialog show() {
        // create() is used instead of super.show() so the stored instance can be wired before and
        // after display.
        dialog = super.create();
        if (viewForSoftKeyboardOnFocus != null) {
            viewForSoftKeyboardOnFocus.setOnFocusChangeListener((view, focus) -> {
                if (focus) {
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.
                            SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            });
        }
        // The positive button exists only once the dialog is shown, so getButton must follow this
        // call.
        dialog.show();
        if (positiveButtonOnClickListener != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(positiveButtonOnClickListener);
        }
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        return dialog;
    }
}
