/*
 * A message dialog configured by setting its public fields (title, message, listener,
 * showCancelButton) before it is shown. onAttach requires an AppCompatActivity host and sets a
 * no-title style; onCreateDialog inflates the message layout, hides the title when it is null and
 * shows the cancel button only when requested. Both buttons dismiss the dialog and then notify the
 * listener with this instance, and the canceled flag tells the listener which button was pressed.
 */
package com.lanvolix.ruelala.pages.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvolix.ruelala.R;
import com.dortavan.common.base.BaseDialogFragment;
import com.dortavan.common.event.CompletionListener;
import com.dortavan.common.util.DialogBuilder;

public class InformationDialogFragment extends BaseDialogFragment {

    protected View dialogView;
    public String title, message;
    public CompletionListener<InformationDialogFragment> listener;
    public AppCompatActivity pageActivity;
    public boolean showCancelButton = false;
    /**
     * Set to true only by the cancel button; it stays false when OK closes the dialog.
     */
    public boolean canceled = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            pageActivity = (AppCompatActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must be an instance of " + AppCompatActivity.class.getCanonicalName());
        }

        // The style is set in onAttach so it is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction

        DialogBuilder builder = new DialogBuilder(pageActivity);

        LayoutInflater inflater = pageActivity.getLayoutInflater();
        // Inflated with a null parent because the view becomes the dialog's content through
        // builder.setView.
        dialogView = inflater.inflate(R.layout.dialog_error_message, null);


        if (title == null) {
            dialogView.findViewById(R.id.error_title).setVisibility(View.GONE);
        } else {
            ((TextView) dialogView.findViewById(R.id.error_title)).setText(title);
        }

        if (showCancelButton) {
            dialogView.findViewById(R.id.error_cancel_button).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.error_cancel_button).setOnClickListener(v -> {
                canceled = true;
                // Dismissal allows state loss so a tap after the activity saved its state does not
                // throw; the listener is called after dismissal.
                dismissAllowingStateLoss();
                if (listener != null)
                    listener.onCompletion(InformationDialogFragment.this);
            });
        } else {
            dialogView.findViewById(R.id.error_cancel_button).setVisibility(View.GONE);
        }

        ((TextView) dialogView.findViewById(R.id.error_message)).setText(message);

        // OK follows the same dismiss-then-notify order as cancel but leaves canceled unchanged.
        dialogView.findViewById(R.id.error_ok_button).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null)
                listener.onCompletion(InformationDialogFragment.this);
        });

        builder.setView(dialogView);

        // Create the dialog object and return it
        return builder.create();
    }
}
