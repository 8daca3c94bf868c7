/*
 * Callback surface that ForgotPasswordManager needs from its host screen: the activity itself,
 * lifecycle delegates by id, and three hooks for reporting how a reset request went.
 */
package com.lanvolix.ruelala.activity;

import com.dortavan.common.base.BaseActivity;
import com.dortavan.common.delegate.LifecycleDelegate;

public interface ForgotPasswordLauncher {

	public LifecycleDelegate getLifecycleDelegate(int delegateID);
	public BaseActivity getBaseActivity();

	public void showForgotPasswordEmailAddressMessage(boolean isEmailValid);
	public void showForgotPasswordRequestFailedMessage(boolean isDialogCancelled);
	public void showForgotPasswordResultMessage(boolean isSuccess);
}
