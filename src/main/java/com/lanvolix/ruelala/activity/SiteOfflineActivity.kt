/*
 * Shows the site-offline web page and keeps the user on it: there is no up button, back does
 * nothing and every options item is consumed. When the app returns to the foreground it tries to
 * log in again, and a successful login opens the top-level event list and finishes this screen,
 * while the other login callbacks do nothing. It is registered with the event manager from create
 * to destroy.
 */
package com.lanvolix.ruelala.activity

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import com.lornelio.ruelala.core.event.EventManager
import com.lanvolix.ruelala.lib.utils.IntentLauncher
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.login.LoginLauncher
import com.dortavan.common.login.LoginManager
import com.dortavan.common.login.LoginNotifier
import com.dortavan.common.pages.fragments.WebViewPageFragment

class SiteOfflineActivity : WebViewActivity(), LoginLauncher, LoginNotifier {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        EventManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventManager.unregister(this)
    }

    override fun loadWebViewFragment() {
        // The base class calls this on a fresh start, after url has been read from the intent.
        val fragment = WebViewPageFragment.newSiteOfflineWebViewInstance(url, "//www.storefront.example")
        navigationManager.pushFragment(fragment)
    }

    override fun getActivity(): BaseActivity = this

    override fun handleAppForegrounding() {
        super.handleAppForegrounding()
        LoginManager(this, this).loginAfterSiteDowntime()
    }

    override fun onLoginSuccess() {
        IntentLauncher.launchTopLevelEventListActivity(this, null)
        finish()
    }

    override fun onBackPressed() {
        // We want to disable the back button when this Activity is showing.
    }

    override fun onGooglePlusLoginNotAvailable() {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true without calling super keeps the base home-button handling from running.
        return true
    }

    override fun onSocialLoginError(errorMessage: String) {
    }

    override fun onLoginFailed(errorMessage: String) {
    }

    override fun onLoginFailedWithException(throwable: Throwable) {
    }

    override fun onMissingLoginCredentials() {
    }
}
