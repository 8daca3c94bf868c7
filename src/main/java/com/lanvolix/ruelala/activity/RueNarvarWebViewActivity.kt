/*
 * Shows a single tracking page. On a fresh start it adds one delegate, sets a logo-only toolbar,
 * calls hideAllMenuItems and pushes a NarvarWebViewFragment for the URL in the intent. If that
 * extra is missing, it finishes at once. start builds the matching intent. Back and the toolbar's
 * home item both close the activity with a slide animation instead of popping the fragment.
 */
package com.lanvolix.ruelala.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.lornelio.ruelala.core.constant.Constants
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.databinding.ActivityMainLayoutBinding
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity
import com.dortavan.common.base.toolbar.STATE_LOGO
import com.dortavan.common.base.toolbar.hideAllMenuItems
import com.dortavan.common.base.toolbar.initializeCustomActionBar
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.narvar.NarvarWebViewFragment

/**
 * Shows a shipment's tracking page (a Narvar tracking link of an order) in an in-app web view.
 */
class RueNarvarWebViewActivity : BaseRueActivity() {

    private lateinit var binding: ActivityMainLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            setupDelegates()
        }
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            binding = ActivityMainLayoutBinding.inflate(layoutInflater)
            setContentView(binding.root)
            initializeCustomActionBar()
            updateActionBar(STATE_LOGO, null)
            hideAllMenuItems()

            // A missing extra ends the screen rather than leaving it with no page pushed.
            val url = intent.getStringExtra(Constants.NARVAR_TRACKING_URL)
            if (url != null) {
                navigationManager.pushFragment(NarvarWebViewFragment.newInstance(url))
            } else {
                finish()
            }
        }
    }

    override fun setupDelegates() {
        addDelegateOfType(0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = super.onOptionsItemSelected(item)
        // Up goes to onBackPressed only when the base class left the item unhandled.
        if (!handled && android.R.id.home == item.itemId) {
            onBackPressed()
            handled = true
        }
        return handled
    }

    /** The page is the only one on the stack, so back leaves the screen. */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, trackingUrl: String) {
            // The URL goes under Constants.NARVAR_TRACKING_URL, the key onCreate reads back.
            val intent = Intent(context, RueNarvarWebViewActivity::class.java)
                .putExtra(Constants.NARVAR_TRACKING_URL, trackingUrl)
            context.startActivity(intent)
        }
    }
}
