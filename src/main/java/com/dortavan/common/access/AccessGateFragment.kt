/*
 * Shows the signed-out entry screen: an auto-advancing onboarding pager with a dot indicator, plus
 * buttons that open log-in, sign-up and, in development builds, developer settings. A
 * PropertyTimer drives the pager. Lifecycle callbacks and onRevealed restart the timer at page 0,
 * the log-in and sign-up buttons stop it, and onDestroy stops it for good. The fragment also acts
 * as the HomeScreenNavigable for deep links found in the launching intent. It supports only
 * loading and web view navigation, and the other destinations do nothing.
 */
package com.dortavan.common.access

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dortavan.common.base.FragmentTransactionFactory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lornelio.ruelala.core.configuration.AppConfig
import com.lornelio.ruelala.core.constant.NumberConstants
import com.lornelio.ruelala.core.util.LogSafe
import com.lornelio.ruelala.core.util.Logger
import com.lornelio.ruelala.core.util.PerformanceTracker
import com.lornelio.ruelala.core.util.UriParts
import com.lanvolix.ruelala.data.analytics.CastleAnalyticsProvider
import com.lanvolix.ruelala.data.store.TopLevelEvent
import com.dortavan.common.R
import com.dortavan.common.activity.deeplink.DeepLinkService
import com.dortavan.common.activity.deeplink.deepLinkParts
import com.dortavan.common.activity.deeplink.uriParts
import com.dortavan.common.analytics.trackAccessGateSelectedLogIn
import com.dortavan.common.analytics.trackAccessGateSelectedRegistration
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.base.HomeScreenNavigable
import com.dortavan.common.base.toolbar.hideToolbar
import com.dortavan.common.base.toolbar.initializeCustomActionBar
import com.dortavan.common.base.toolbar.isToolbarVisible
import com.dortavan.common.databinding.PageAccessGateBinding
import com.dortavan.common.event.AnalyticsEvents
import com.dortavan.common.pages.fragments.DeveloperSettingsFragment
import com.dortavan.common.util.PropertyTimer

class AccessGateFragment : BaseFragment(), HomeScreenNavigable {
    /**
     * Set only by newInstance, and read when the log-in or sign-up button is clicked, so the
     * fragment must be created through newInstance.
     */
    private lateinit var launcher: BaseIntentLauncher

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding
        get() = _binding!!
    private var _binding: PageAccessGateBinding? = null
    private lateinit var activity: BaseActivity
    /**
     * Fires the periodic ticks that advance the onboarding pager; started by startTimer and
     * stopped by stopAutoScrolling.
     */
    private val propertyTimer = PropertyTimer()

    /**
     * One entry per onboarding page in declaration order; the entry count sets the pager's item
     * count and each page is built from its index.
     */
    enum class OnboardingData(
        @DrawableRes var imageResourceId: Int,
        @StringRes  var labelResourceId: Int,
        @StringRes  var detailResourceId: Int
    ) {
        One(R.drawable.access_gate_1, R.string.access_gate_label_1, R.string.access_gate_detail_1),
        Two(R.drawable.access_gate_2, R.string.access_gate_label_2, R.string.access_gate_detail_2),
        Three(R.drawable.access_gate_3, R.string.access_gate_label_3, R.string.access_gate_detail_3)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = PageAccessGateBinding.inflate(inflater,container,false)
        makeViewTouchOpaque(binding.root)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Rethrows a failed cast with a message naming the required activity type, so hosting
            // this fragment elsewhere fails at attach time.
            activity = context as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must be an instance of ${BaseActivity::class.java.canonicalName}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeLoginButton()
        initializeSignUpButton()
        initializeDeveloperButton()
        initializeOnboardingPager()

        // Run a deep link carried by the launching intent, if any
        if (activity.intent != null && activity.intent?.data != null) {
            val deepLinkParts = activity.intent?.deepLinkParts()
            val uriParts: UriParts? = activity.intent?.data?.uriParts()
            deepLinkParts?.apply {
                // Inside apply the receiver is the deep link parts, so the fragment is passed with
                // a qualified this; the fragment becomes the navigator, so only the
                // HomeScreenNavigable methods below that do something can act on the link.
                DeepLinkService.executeDeepLinkIfAvailable(deepLinkParts, uriParts, this@AccessGateFragment)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        PerformanceTracker.getInstance().logElapsedTime(Logger.ELAPSED_TRACKING_ACTION_STARTUP_ACCESS_GATE)

        CastleAnalyticsProvider.trackScreen(CastleAnalyticsProvider.Screen.AccessGate)

        updateActionBar()
    }

    override fun onPause() {
        super.onPause()
        updateActionBar()
    }

    override fun onResume() {
        super.onResume()
        // Only the fragment on top of the navigation stack touches the toolbar or restarts the
        // pager, so a covered instance stays idle.
        if (activity.navigationManager.isThisTopFragment(this)) {
            updateActionBar()
            restartAutoScrolling()
        }
    }

    /**
     * Tags the screen for analytics, then does the same toolbar and pager reset as onResume but
     * without checking the top of the stack.
     */
    override fun onRevealed() {
        super.onRevealed()

        val screen = AnalyticsEvents.AnalyticsScreen.AccessGate
        com.dortavan.common.analytics.tagAnalyticsScreen(screen.info)

        updateActionBar()
        restartAutoScrolling()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // Stops the timer before the base teardown so no further ticks reach cyclePager.
        stopAutoScrolling()
        super.onDestroy()
    }

    private fun updateActionBar() {
        if (activity.navigationManager.isThisTopFragment(this)) {
            // Hides the toolbar only when it is showing, so repeated calls from onStart, onPause,
            // onResume and onRevealed do nothing once it is hidden.
            if (mActivity.isToolbarVisible()) {
                (requireActivity() as BaseActivity).hideToolbar()
            }
        }
    }

    private fun initializeLoginButton() {
        binding.accessGateLogInButton.setOnClickListener {
            trackAccessGateSelectedLogIn()
            stopAutoScrolling()
            // Stops the pager timer before pushing log-in, so the pages do not keep cycling behind
            // the new screen.
            activity.navigationManager.pushFragment(LoginFragment.newInstance(launcher), FragmentTransactionFactory.TRANSITION_TYPE_SLIDE_LEFT)
        }
    }

    private fun initializeSignUpButton() {
        binding.accessGateSignUpButton.isActivated = true
        binding.accessGateSignUpButton.setOnClickListener {
            trackAccessGateSelectedRegistration()
            stopAutoScrolling()
            activity.navigationManager.pushFragment(SignUpFragment.newInstance(launcher), FragmentTransactionFactory.TRANSITION_TYPE_SLIDE_LEFT)
        }
    }

    private fun initializeDeveloperButton() {
        // The developer button works only in development builds; otherwise it is removed from the
        // layout.
        if (AppConfig.getInstance().isDevelopmentApp) {
            binding.accessGateDeveloperTools.setOnClickListener {
                // Sets up the custom action bar before the settings screen is pushed, because this
                // screen keeps the toolbar hidden.
                mActivity.initializeCustomActionBar()
                activity.navigationManager.pushFragment(DeveloperSettingsFragment(), FragmentTransactionFactory.TRANSITION_TYPE_SLIDE_UP)
            }
        } else {
            binding.accessGateDeveloperTools.visibility = View.GONE
        }
    }

    private fun initializeOnboardingPager() {
        binding.accessGateViewPager.adapter = PagerAdapter(this)
        // The empty configure lambda creates one untitled tab per page, so the tab layout serves
        // only as a dot indicator kept in sync with the pager.
        TabLayoutMediator(binding.accessGateDotIndicator, binding.accessGateViewPager) { _: TabLayout.Tab, _: Int -> }.attach()
    }

    fun stopAutoScrolling() {
        propertyTimer.stop()
    }

    /**
     * Stops any running timer first so that ticks from two timers never overlap, then goes back to
     * the first page and starts a fresh timer.
     */
    fun restartAutoScrolling() {
        stopAutoScrolling()
        setPagerNumber(0)
        startTimer()
    }

    /**
     * Builds one OnboardingPageFragment per OnboardingData entry, passing only its position.
     */
    private class PagerAdapter(frag: AccessGateFragment) : FragmentStateAdapter(frag) {
        override fun getItemCount(): Int {
            return OnboardingData.values().size
        }

        override fun createFragment(index: Int): Fragment {
            return OnboardingPageFragment.newInstance(index)
        }
    }

    fun startTimer() {
        // The same constant is passed as both the first delay and the repeat interval, so every
        // page shows for the same time before each tick calls cyclePager.
        propertyTimer.start(NumberConstants.PAGER_TIMER_ACCESS_GATE.toLong(), NumberConstants.PAGER_TIMER_ACCESS_GATE.toLong(), null) {
            LogSafe.d(javaClass.simpleName, "PropertyTimer propertyChange")
            cyclePager()
        }
    }

    fun setPagerNumber(pagerNumber: Int){
        binding.accessGateViewPager.currentItem = pagerNumber
    }

    /**
     * Moves to the next page and wraps to 0 after the last page. For example, with 3 pages and
     * page 2 showing, index 3 is not below 3, so the pager returns to 0. With no adapter,
     * itemCount is 0 and the pager stays on 0.
     */
    fun cyclePager(){
        val itemCount = binding.accessGateViewPager.adapter?.itemCount ?: 0
        val index = binding.accessGateViewPager.currentItem + 1
        if (index < itemCount){
            binding.accessGateViewPager.currentItem = index
        }else{
            binding.accessGateViewPager.currentItem = 0
        }
    }

    /* ------------------------ HomeScreenNavigable ------------------------ */

    override fun showLoading() {
        // Loading is shown by pushing a waiting fragment, and hideLoading pops it, so the two
        // calls must be paired.
        activity.navigationManager.pushWaitingFragment(true, false)
    }

    override fun hideLoading() {
        activity.navigationManager.popWaitingFragment()
    }

    override fun launchCheckout(cartWasUpdated: Boolean) {
        // Intentional no-op
    }

    override fun launchOrderDetail(fromDeepLink: Boolean, orderId: Long) {
        // Intentional no-op
    }

    override fun launchOrderHistory() {
        // Intentional no-op
    }

    override fun launchWebView(
        title: String,
        url: String?,
        content: String?,
        allowExternalLinks: Boolean
    ) {
        // Clears the navigation stack back to its top before the web view is launched.
        activity.navigationManager.popToTopOfStack(true, true)
        activity.launchWebView(title, url, content, allowExternalLinks, true)
    }

    override fun navigateToAccount() {
        // Intentional no-op
    }

    override fun navigateToBoutique(event: TopLevelEvent) {
        // Intentional no-op
    }

    override fun navigateToBrandsNav() {
        // Intentional no-op
    }

    override fun navigateToCatNav() {
        // Intentional no-op
    }

    override fun navigateToSearch() {
        // Intentional no-op
    }

    override fun navigateToSearchWithQuery(query: String) {
        // Intentional no-op
    }

    override fun navigateToSection(sectionIndex: Int) {
        // Intentional no-op
    }

    override fun processAttentiveDeepLink(url: String) {
        // Intentional no-op
    }

    companion object {
        /**
         * This is the only path that sets launcher, so callers must use it rather than the
         * constructor.
         */
        fun newInstance(launcher: BaseIntentLauncher): AccessGateFragment {
            return AccessGateFragment().also { it.launcher = launcher }
        }
    }
}
