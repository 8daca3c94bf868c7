/*
 * Hosts the sign-in entry screens: on first creation it inflates the layout, sets up the action
 * bar and pushes an access gate fragment through the navigation manager, then stacks a login or
 * sign-up fragment on top when the launching intent asks for one. The navigation manager owns the
 * fragment stack, and both the system back key and the toolbar home button are routed to it.
 */
package com.lanvolix.ruelala.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import com.dortavan.common.base.FragmentTransactionFactory
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.databinding.ActivityMainLayoutBinding
import com.lanvolix.ruelala.lib.utils.RueIntentLauncher
import com.dortavan.common.access.AccessGateFragment
import com.dortavan.common.access.LoginFragment
import com.dortavan.common.access.SignUpFragment
import com.dortavan.common.base.toolbar.initializeCustomActionBar
import dagger.hilt.android.AndroidEntryPoint
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity

@AndroidEntryPoint(BaseRueActivity::class)
class AccessGateActivity : Hilt_AccessGateActivity() {

    private lateinit var binding: ActivityMainLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The overlay feature is requested before super.onCreate and before any content is set,
        // since window features cannot be added once the content view exists.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        if (savedInstanceState == null) {
            setupDelegates()
        }
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            binding = ActivityMainLayoutBinding.inflate(layoutInflater)
            setContentView(binding.root)
            initializeCustomActionBar()
            pushFragmentFromIntent()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        setMenu(menu)
        menuInflater.inflate(R.menu.rgg_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = super.onOptionsItemSelected(item)
        // Home is treated as back only when super left the item unhandled, so it pops through the
        // navigation manager just like the system back key.
        if (!handled && android.R.id.home == item.itemId) {
            onBackPressed()
            handled = true
        }
        return handled
    }

    override fun onBackPressed() {
        // super is not called, so back handling is decided entirely by the navigation manager.
        getNavigationManager().onBackPressed()
    }

    private fun pushFragmentFromIntent() {
        // Always push AccessGate to the stack first
        getNavigationManager().pushFragment(
            AccessGateFragment.newInstance(RueIntentLauncher()), FragmentTransactionFactory.TRANSITION_TYPE_FADE
        )

        // A missing extra, or any value other than the two modes below, leaves only the access
        // gate on the stack.
        intent?.let {
            // Parse the startup parameters from the intent
            when (it.getIntExtra("access_gate_startup_mode", SplashActivity.ACCESS_GATE_STARTUP_REGULAR)) {
                SplashActivity.ACCESS_GATE_STARTUP_LOGIN -> {
                    // A message from the screen that sent the member here (a failed sign-in) is
                    // shown by the login page.
                    getNavigationManager().pushFragment(
                        LoginFragment.newInstance(RueIntentLauncher())
                            .apply { snackMessage = it.getStringExtra("show_snackbar") },
                        FragmentTransactionFactory.TRANSITION_TYPE_NONE
                    )
                }

                SplashActivity.ACCESS_GATE_STARTUP_SIGNUP -> {
                    getNavigationManager().pushFragment(
                        SignUpFragment.newInstance(RueIntentLauncher()),
                        FragmentTransactionFactory.TRANSITION_TYPE_NONE
                    )
                }
            }
        }
    }

    override fun setupDelegates() {
        addDelegateOfType(0)
        addDelegateOfType(7)
    }
}
