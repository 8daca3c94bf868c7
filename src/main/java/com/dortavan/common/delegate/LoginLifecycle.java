/*
 * Register, login and logout callbacks that LifecycleDelegateManager forwards to the delegates
 * implementing them.
 */
package com.dortavan.common.delegate;

public interface LoginLifecycle {

    void onRegister();

    void onLogin();

    void onLogout();

}
