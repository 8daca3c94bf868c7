/*
 * Shows a web page fragment set up from intent extras: a title, url, content, an authenticate flag
 * and an external-link flag. Each create reads the extras into public fields. On a fresh start it
 * first adds delegates before super.onCreate, then inflates the layout, sets up the action bar and
 * calls loadWebViewFragment. Subclasses can override that method to push a different fragment from
 * the same fields.
 */
package com.lanvolix.ruelala.activity

import android.os.Bundle
import android.view.MenuItem
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.databinding.ActivityMainLayoutBinding
import com.dortavan.common.base.toolbar.hideAllMenuItems
import com.dortavan.common.base.toolbar.initializeCustomActionBar
import com.dortavan.common.pages.fragments.WebViewPageFragment
import dagger.hilt.android.AndroidEntryPoint
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity

/**
 * Native wrapper activity that allows loading of arbitrary URLs within a webview.
 */
@AndroidEntryPoint(BaseRueActivity::class)
open class WebViewActivity : Hilt_WebViewActivity() {

    private lateinit var binding: ActivityMainLayoutBinding

    var title: String? = null

    var url: String? = null
    var content: String? = null
    var authenticate = false
    var allowExternalBrowserRedirect = false

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            setupDelegates()
        }
        super.onCreate(savedInstanceState)

        // These fields are read on every create, including a restore; absent string extras leave
        // them null and absent flags leave them false.
        title = intent.getStringExtra("bundleArgWebViewTitle")
        url = intent.getStringExtra("bundleArgWebViewUrl")
        content = intent.getStringExtra("bundleArgWebViewContent")
        authenticate = intent.getBooleanExtra("bundleArgWebViewAuthenticate", false)
        allowExternalBrowserRedirect = intent.getBooleanExtra("bundleArgWebViewAllowExternalLinks", false)

        // The layout, action bar and fragment are set up only on a fresh start, and binding is
        // assigned only in this branch.
        if (savedInstanceState == null) {
            binding = ActivityMainLayoutBinding.inflate(layoutInflater)
            setContentView(binding.root)

            initializeCustomActionBar( this)
            loadWebViewFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the menu items are hidden again each time the activity
        // returns to the front.
        hideAllMenuItems(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    open fun loadWebViewFragment() {
        val fragment = WebViewPageFragment.newInstance(url, content, title, allowExternalBrowserRedirect, false, false, false, false, authenticate)
        navigationManager.pushFragment(fragment)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled: Boolean = super.onOptionsItemSelected(item)
        if (!handled) {
            if (android.R.id.home == item.itemId) {
                onBackPressed()
                handled = true
            }
        }
        return handled
    }

    override fun setupDelegates() {
        addDelegateOfType(0)
    }

    override fun onBackPressed() {
        // The slide animation is set after super.onBackPressed, so it applies to the transition
        // that call starts.
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
