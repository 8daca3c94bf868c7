/*
 * Callbacks for the launch screen: route to the event list or access gate, show login errors,
 * close, and supply a LoginLauncher.
 */
package com.dortavan.common.pages.views;

import android.content.Intent;

import com.dortavan.common.login.LoginLauncher;

public interface StartupView extends View{
    void initiateTopLevelEventList();
    void initiateAccessGateEntryPoint();
    void showLoginErrorAndRedirectToAccessGate(String s, Intent intent);
    void showSocialLoginError(String s);
    void terminate();
    LoginLauncher getLoginLauncher();
}
