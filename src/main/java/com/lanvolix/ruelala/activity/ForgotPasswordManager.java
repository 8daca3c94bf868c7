/*
 * Shows a forgot-password dialog with an email field and, on submit, checks the address and posts
 * a reset request through the data layer. All outcomes go back through the ForgotPasswordLauncher
 * given at construction. The email-validity hook fires as soon as the request is started, or
 * instead of it. The result or failure hook fires when the request completes. The dialog's title,
 * message and buttons are styled only after it is shown, since the dialog's views exist only by
 * then.
 */
package com.lanvolix.ruelala.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lornelio.ruelala.core.util.FormatUtil;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.data.remote.DataLayerFactory;
import com.lanvolix.ruelala.data.remote.post.ForgotPasswordPost;
import com.lanvolix.ruelala.extensions.adapter.EmailAutoCompleteAdapter;
import com.lanvolix.ruelala.pages.presenter.ResourceUtils;
import com.dortavan.common.event.AnalyticsEvents;
import com.dortavan.common.helpers.FontTypeHelper;
import com.dortavan.common.util.DialogBuilder;
import com.dortavan.common.widget.MaterialEditText;

public class ForgotPasswordManager {

	private ForgotPasswordLauncher forgotPasswordLauncher;

	private static final int FORGOT_PASSWORD_HEADER_TEXT_SIZE = 16;

	/**
	 * Replaced by a new dialog on each onForgotPasswordLinkClicked call.
	 */
	private AlertDialog forgotPasswordDialog;

	public ForgotPasswordManager(ForgotPasswordLauncher forgotPasswordLauncher) {
		this.forgotPasswordLauncher = forgotPasswordLauncher;
	}

	public void onForgotPasswordLinkClicked(Resources resourceProvider, Context appContext) {
		DialogBuilder dialogBuilder = new DialogBuilder(appContext);

		// Inflated with no parent because the dialog provides the container.
		View dialogForgotPasswordView = forgotPasswordLauncher.getBaseActivity().getLayoutInflater().inflate(R.layout.dialog_password_forgot, null);
		MaterialEditText forgotPasswordEditText = (MaterialEditText) dialogForgotPasswordView.findViewById(R.id.email_address_edit_text);
		forgotPasswordEditText.initializeFormValidation();
		forgotPasswordEditText.setAdapter(new EmailAutoCompleteAdapter(forgotPasswordLauncher.getBaseActivity()));

		dialogBuilder.setTitle(R.string.forgot_password_title)
				.setMessage(R.string.forgot_password_message)
				.setView(dialogForgotPasswordView)
				.setPositiveButton(R.string.dialog_submit,
						(dialog, which) -> {
							// The field is read when Submit is pressed, so whatever is typed then,
							// including an empty string, goes through the validity check.
							onForgotPasswordEmailEnteredAction(forgotPasswordEditText.getText().toString());

							dialog.dismiss();
						})
				.setNegativeButton(R.string.dialog_cancel, (dialog, which) -> dialog.dismiss());
		dialogBuilder.setViewForSoftKeyboardOnFocus(forgotPasswordEditText);
		dialogBuilder.tagLastScreenViewOnDismiss(AnalyticsEvents.AnalyticsScreen.SignIn.getInfo());
		forgotPasswordDialog = dialogBuilder.show();

		Typeface nunitoSansTypeFace = FontTypeHelper.Companion.getNunitoSansTypeFace(appContext, FontTypeHelper.FontStyle.REGULAR);

		// Looks up the platform's alertTitle view id by name. A result of 0 means it was not
		// found, and then both the title and message styling are skipped.
		int alertTitleId = resourceProvider.getIdentifier("alertTitle", "id", "android");
		if (alertTitleId > 0) {
			TextView dialogTitle = forgotPasswordDialog.findViewById(alertTitleId);
			TextView dialogMessage = forgotPasswordDialog.findViewById(android.R.id.message);
			if (dialogTitle != null) {
				dialogTitle.setTypeface(nunitoSansTypeFace);
				dialogTitle.setTextSize(FORGOT_PASSWORD_HEADER_TEXT_SIZE);
			}
			if (dialogMessage != null) {
				dialogMessage.setTypeface(nunitoSansTypeFace);
			}
		}

		// AlertDialog buttons exist only once the dialog is shown, so this styling has to stay
		// after the show call above.
		Button positiveButton = forgotPasswordDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		positiveButton.setTextSize(FORGOT_PASSWORD_HEADER_TEXT_SIZE);
		positiveButton.setTypeface(nunitoSansTypeFace);
		positiveButton.setTextColor(ResourceUtils.getResourceColor(R.color.pink_1));

		Button negativeButton = forgotPasswordDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		negativeButton.setTextSize(FORGOT_PASSWORD_HEADER_TEXT_SIZE);
		negativeButton.setTypeface(nunitoSansTypeFace);
		negativeButton.setTextColor(ResourceUtils.getResourceColor(R.color.pink_1));
	}

	/**
	 * An address that fails FormatUtil.isEmailValid sends nothing and only reports the validity
	 * hook with false.
	 */
	public void onForgotPasswordEmailEnteredAction(String email) {
		if (FormatUtil.isEmailValid(email)) {
			ForgotPasswordPost forgotPasswordPost = new ForgotPasswordPost(email);
			// A non-success response reports failure with false, while an error from the call
			// reports failure with true. The subscription is not kept.
			new DataLayerFactory().getDataLayer().forgotPassword(forgotPasswordPost).subscribe(
					forgotPasswordResponse -> {
						if (forgotPasswordResponse.isSuccessResponse()) {
							forgotPasswordLauncher.showForgotPasswordResultMessage(true);
						} else {
							forgotPasswordLauncher.showForgotPasswordRequestFailedMessage(false);
						}
					}, error -> forgotPasswordLauncher.showForgotPasswordRequestFailedMessage(true)
			);
			// Runs right after subscribe returns, before or after the result hook depending on
			// when the request completes.
			forgotPasswordLauncher.showForgotPasswordEmailAddressMessage(true);
		} else {
			forgotPasswordLauncher.showForgotPasswordEmailAddressMessage(false);
		}
	}
}
