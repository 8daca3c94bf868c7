/*
 * Runs the signed-in member's main boutique screen. onCreate sets up push messaging for the
 * member, pushes the boutique pager with a waiting page on top, and asks the view model for site
 * sections. The LiveData result fills the shared store and drops the waiting page, or falls into
 * retry and error handling. While the activity is started, two timers and app foregrounding
 * request the sections again whenever viewModel.canUpdate allows. Drawer and cart selections swap
 * fragments on the navigation stack, and logout events clear stored credentials, caches and
 * cookies before opening the access gate and finishing.
 */
package com.lanvolix.ruelala.activity

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.braintreepayments.api.ClientTokenProvider
import com.dortavan.common.base.FragmentTransactionFactory
import com.iterable.iterableapi.IterableApi
import com.lornelio.ruelala.core.event.EventManager
import com.lornelio.ruelala.core.util.LogSafe
import com.lornelio.ruelala.core.util.Logger
import com.lornelio.ruelala.core.util.PerformanceTracker
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.RLLApplication
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.analytics.CastleAnalyticsProvider
import com.lanvolix.ruelala.data.analytics.RiskifiedSessionManager
import com.lanvolix.ruelala.data.event.InternationalOptionsChangedEvent
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState
import com.lanvolix.ruelala.data.remote.RequestStore
import com.lanvolix.ruelala.lib.service.TimerService
import com.lanvolix.ruelala.lib.utils.IntentLauncher
import com.lanvolix.ruelala.lib.utils.PopupUtils
import com.lanvolix.ruelala.pages.fragments.AccountPageFragment
import com.lanvolix.ruelala.pages.fragments.BrandsFragment
import com.lanvolix.ruelala.pages.fragments.CategoriesFragment
import com.lanvolix.ruelala.pages.fragments.WaitingFragment
import com.dortavan.common.activity.DeveloperAccountHelperActivity
import com.dortavan.common.analytics.DiscoverySessionManager
import com.dortavan.common.analytics.trackAppLogout
import com.dortavan.common.analytics.trackCartTapped
import com.dortavan.common.base.ActivityType
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.DrawerItems
import com.dortavan.common.base.toolbar.MenuItems
import com.dortavan.common.braintree.BraintreePaymentManager
import com.dortavan.common.braintree.BraintreePaymentViewModel
import com.dortavan.common.delegate.DataStoreManager
import com.dortavan.common.event.LogoutEvent
import com.dortavan.common.event.UpdateTopLevelEventsListEvent
import com.dortavan.common.lib.service.ResumingServiceManager
import com.dortavan.common.model.analytics.FirebaseAnalyticsProvider
import com.dortavan.common.pages.fragments.BoutiqueMainPagerFragment
import com.dortavan.common.util.IterableHelper
import com.dortavan.common.util.SnackbarUtil
import com.dortavan.common.util.getBoolResource
import com.dortavan.common.viewmodel.TopLevelEventViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.branch.referral.Branch
import java.net.CookieHandler
import java.net.CookieManager
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity

@AndroidEntryPoint(BaseRueActivity::class)
class TopLevelEventsListEntryPointActivity : Hilt_TopLevelEventsListEntryPointActivity() {
    /**
     * Both timers are null until the first onStart. They are replaced on each onStart and
     * cancelled in onStop, because a cancelled Timer cannot schedule again.
     */
    private var timer15minRefresh: Timer? = null
    private var timerTopOfHourRefresh: Timer? = null
    private lateinit var viewModel: TopLevelEventViewModel
    /**
     * Used only as the log tag when unregistering the receiver fails in onDestroy.
     */
    private val TAG = TopLevelEventsListEntryPointActivity::class.java.canonicalName
    /**
     * Created lazily and scoped to this activity, then handed to the BraintreePaymentManager built
     * in onCreate.
     */
    private val braintreePaymentViewModel: BraintreePaymentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is assigned first because observeLiveData, the refresh timers and
        // handleAppForegrounding all read this lateinit field. ViewModelProvider returns the same
        // instance across configuration changes.
        viewModel = ViewModelProvider(this)[TopLevelEventViewModel::class.java]
        updateActivityType(ActivityType.DRAWER)
        super.onCreate(savedInstanceState)

        /* only if member is logged in. */
        if (BaseApplication.member != null) {
            BaseApplication.member?.apply {
                // Sets the Iterable user id derived from the member id, sets the email, registers
                // for push and resumes automatic in-app message display.
                IterableApi.getInstance().apply {
                    setUserId(IterableHelper.getIterableUserId(id.toString()))
                    updateEmail(email.toString())
                    registerForPush()
                    inAppManager.setAutoDisplayPaused(false)
                }
            }
        }

        // Bound to this activity's lifecycle. startTimerService uses it on every onResume.
        mResumingServiceManager = ResumingServiceManager(lifecycle)

        PopupUtils.checkAppDepMessaging(this)

        // Does nothing without a member. Otherwise it leaves the waiting page on top of the pager
        // until the site-section result arrives.
        requestTopLevelEventsPage()

        // The waiting page pushed by requestTopLevelEventsPage covers the pager, so the check
        // looks beneath it. The welcome mat is tracked only when the show call reports that it was
        // shown.
        if (navigationManager.topFragmentIgnoringWaitingFragment is BoutiqueMainPagerFragment) {
            if (showBorderfreeWelcomeMatIfEnabled()) {
                FirebaseAnalyticsProvider.trackWelcomeMatShown()
            }
        }
        // LiveData hands its latest value to an observer once the observer becomes active, so a
        // result that arrives before this line still reaches the observer.
        observeLiveData()

        // The progress callback pushes or pops the waiting page while a payment step runs. The tag
        // is the package name plus ".main.braintree", for example "a.b.main.braintree" for package
        // "a.b".
        val manager = BraintreePaymentManager(
                this,
                braintreePaymentViewModel,
                clientTokenProvider,
                paymentSupportState,
                application.packageName + ".main.braintree") { showProgress ->
            if (showProgress) {
                navigationManager.pushWaitingFragment()
            } else {
                navigationManager.popWaitingFragment()
            }
        }
        // Lets the manager receive this activity's lifecycle callbacks.
        lifecycle.addObserver(manager)

        // Registered as not exported, so only broadcasts from this app reach the receiver. It is
        // unregistered in onDestroy.
        registerReceiver(
                BaseApplication.oneTrustTargetedCookiesReceiver,
                IntentFilter("C0004"),
                RECEIVER_NOT_EXPORTED
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later getIntent calls then return the newest intent instead of the one that first
        // launched the activity.
        setIntent(intent)
    }

    private fun observeLiveData() {
        // The first value of the pair is the API result. The second tells whether the request came
        // from an international options change.
        viewModel.observeNavigationSectionsLivaData().observe(this) { statePair ->
            val state = statePair.first
            val isInternationalOptionsChange = statePair.second

            if (state is ApiResult.Success) {
                // The store is updated before the event is posted, so listeners of
                // UpdateTopLevelEventsListEvent read the new sections.
                RLLApplication.getInstance().store.update(state.data)
                navigationManager.popWaitingFragment()
                EventManager.post(UpdateTopLevelEventsListEvent())

                // After an international options change, the selected section, screen tracking and
                // cart count are left untouched.
                if (!isInternationalOptionsChange) {
                    selectedSiteSection = RLLApplication.getInstance().store.siteSections[0]
                    CastleAnalyticsProvider.trackScreen(CastleAnalyticsProvider.Screen.BoutiquesMain)

                    BaseApplication.member?.getCart()?.refreshCartItemCount()
                    // update firebase user properties once the google pay status is known
                    if (RLLApplication.getInstance().paymentState.isGooglePayCheckComplete ||
                            !RLLApplication.getInstance().paymentState.isGooglePaySupported) {
                        // Runs only once the Google Pay state is settled: either the check has
                        // finished or Google Pay is not supported.
                        FirebaseAnalyticsProvider.updateFirebaseUserProperties()
                    }
                }
            } else if (state is ApiResult.Failure) {
                if (isInternationalOptionsChange) {
                    // The waiting page is popped first so that the retry layout is shown on the
                    // pager underneath it.
                    var fragment: Fragment? = navigationManager.topFragment
                    if (fragment is WaitingFragment) {
                        navigationManager.popBackStack()
                        fragment = navigationManager.topFragment
                    }
                    if (fragment is BoutiqueMainPagerFragment) {
                        fragment.showRetryLayout()
                    }
                    // A missing error response is passed on as an empty string.
                    handleRequestError(state.errorResponse?.toString() ?: "", false)
                } else {
                    if (DataStoreManager.isMemberAuthenticated()) {
                        // the waiting page pushed with the request still covers the pager here
                        val topLevelEventFragment = navigationManager.topFragmentIgnoringWaitingFragment
                        if (topLevelEventFragment is BoutiqueMainPagerFragment) {
                            topLevelEventFragment.showRetryLayout()
                        }
                    }
                    // Runs for every non-international failure, whether or not the member is
                    // authenticated.
                    navigationManager.handleV3ApiJsonRpcRequestFailures()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()

        /* Handles any timers that refresh boutique data */
        timer15minRefresh?.cancel()
        // Any earlier timer is cancelled first, so a repeated onStart never leaves two timers
        // running.
        timer15minRefresh = Timer()

        // Fixed-rate schedule: the first run comes 15 minutes (900,000 ms) after onStart, then one
        // every 15 minutes. The task runs on the Timer's own background thread, not the main
        // thread.
        timer15minRefresh!!.scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        if (viewModel.canUpdate) {
                            viewModel.requestSiteSections(true)
                        }
                    }
                },
                TimeUnit.MINUTES.toMillis(15),
                TimeUnit.MINUTES.toMillis(15)
        )

        timerTopOfHourRefresh?.cancel()
        timerTopOfHourRefresh = Timer().apply {
            // The first run comes after viewModel.millisecondsBeforeNextHour ms. Then it repeats
            // every 3,600,000 ms plus randomInterval, which is read once here. For example, a
            // randomInterval of 30,000 gives a period of 3,630,000 ms.
            scheduleAtFixedRate(
                    object : TimerTask() {
                        override fun run() {
                            if (viewModel.canUpdate) {
                                viewModel.requestSiteSections(true)
                            }
                        }
                    },
                    viewModel.millisecondsBeforeNextHour,
                    TimeUnit.HOURS.toMillis(1) + viewModel.randomInterval
            )
        }
    }

    override fun handleAppForegrounding() {
        super.handleAppForegrounding()
        // Uses the same canUpdate gate and forced request as the timers.
        if (viewModel.canUpdate) {
            viewModel.requestSiteSections(true)
        }
    }

    override fun onStop() {
        // The timers are cancelled before super.onStop, so no refresh fires while the activity is
        // stopped.
        timer15minRefresh?.cancel()
        timerTopOfHourRefresh?.cancel()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume. The ResumingServiceManager created in onCreate receives the
        // start request.
        startTimerService()

        // Stops the periodic refreshes after a developer account change. The next onStart creates
        // new timers.
        if (DeveloperAccountHelperActivity.hasAccountHelperBeenChanged) {
            timer15minRefresh?.cancel()
            timerTopOfHourRefresh?.cancel()
        }
        if (navigationManager.topFragmentIgnoringWaitingFragment is BoutiqueMainPagerFragment) {
            showBorderfreeWelcomeMatIfEnabled()
        }

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing key reads as false, so push setup runs on the first resume.
        val pushSetup: Boolean = prefs.getBoolean(DataStoreManager.UserPreferenceKey.PUSH_SETUP.value, false)
        if (pushSetup == false) {
            // The setup also sets the PUSH_SETUP key that this check reads.
            initializePushNotificationsEnabled()
        }
    }

    /* Opens the page for the selected drawer item unless it is already showing. */
    override fun onDrawerItemSelected(item: DrawerItems): Boolean {
        // The base class gets first chance. When it has handled the item, that result is returned
        // unchanged.
        var result = super.onDrawerItemSelected(item)
        if (!result) {
            // Boutiques is the page at the top of the stack, so the stack is popped back to it
            // with a fade.
            if (item == DrawerItems.BOUTIQUES) {
                showBorderfreeWelcomeMatIfEnabled()
                navigationManager.popToTopOfStack(true, FragmentTransactionFactory.TRANSITION_TYPE_FADE, false)
            } else if (item == DrawerItems.SEARCH) {
                hideBorderfreeWelcomeMat()
                if (navigationManager.topFragment is CategoriesFragment) {
                    // When the target page is already showing, either directly or beneath the
                    // waiting page, false is returned and nothing is pushed.
                    return result
                }
                if (navigationManager.topFragmentIgnoringWaitingFragment is CategoriesFragment) {
                    return result
                }
                // The search page needs a selected section. The first stored section is used, and
                // false is returned when the store has none.
                if (selectedSiteSection == null) {
                    val sections = RLLApplication.getInstance().store.siteSections
                    if (sections == null || sections.size <= 0) {
                        return false
                    }
                    selectedSiteSection = sections[0]
                }
                navigationManager.popToTopOfStack(false, true)
                navigationManager.pushFragment(CategoriesFragment.newInstance(), FragmentTransactionFactory.TRANSITION_TYPE_FADE)
            } else if (item == DrawerItems.ACCOUNT) {
                hideBorderfreeWelcomeMat()
                if (navigationManager.topFragment is AccountPageFragment) {
                    return result
                }
                if (navigationManager.topFragmentIgnoringWaitingFragment is AccountPageFragment) {
                    return result
                }
                val fragment = AccountPageFragment()
                navigationManager.popToTopOfStack(false, true)
                navigationManager.pushFragment(fragment, FragmentTransactionFactory.TRANSITION_TYPE_FADE)
                // Opening the account page ends the current discovery session.
                DiscoverySessionManager.clearSession()
            } else if (item == DrawerItems.BRANDS) {
                if (navigationManager.topFragment is BrandsFragment) {
                    return result
                }
                if (navigationManager.topFragmentIgnoringWaitingFragment is BrandsFragment) {
                    return result
                }
                // Unlike search and account, brands hides the welcome mat only after the
                // already-showing checks. So the mat is left as it is when brands is already open.
                hideBorderfreeWelcomeMat()
                navigationManager.popToTopOfStack(false, true)
                navigationManager.pushFragment(BrandsFragment.newInstance(), FragmentTransactionFactory.TRANSITION_TYPE_FADE)
            } else {
                return result
            }
            // Reached only after a page was pushed or the stack was popped for boutiques.
            result = true
        }
        return result
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = super.onOptionsItemSelected(item)
        // The cart item is handled here only when the base class did not claim it.
        if (!result && item.itemId == MenuItems.MY_CART.value) {
            result = launchCheckout()
        }
        return result
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The menu is stored before inflation, and the bag badge is refreshed after it, once the
        // inflated items exist. Returning true displays the menu.
        setMenu(menu)
        val inflater = menuInflater
        inflater.inflate(R.menu.rgg_menu, menu)
        refreshBagCountBadge()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the screen view of every banner campaign before the activity goes away.
        for (bannerCampaign in bannerCampaigns) {
            bannerCampaign.screenViewEnded()
        }
        try {
            // unregisterReceiver throws when the receiver is not registered. Here that is logged
            // instead of crashing onDestroy.
            unregisterReceiver(BaseApplication.oneTrustTargetedCookiesReceiver)
        } catch (e: Exception) {
            LogSafe.e(TAG, "Error in unregistering OneTrustTargetedCookiesReceiver: " + e.message)
        }
    }

    private fun startTimerService() {
        val serviceIntent = Intent(applicationContext, TimerService::class.java)
        this.mResumingServiceManager?.startService(this, serviceIntent)
    }

    private fun launchCheckout(): Boolean {
        // The cart tap is tracked and the view-cart timer started before the inherited
        // launchCheckout(false) opens checkout. This always returns true.
        trackCartTapped()
        PerformanceTracker.getInstance().start(Logger.ELAPSED_TRACKING_VIEW_CART)
        launchCheckout(false)
        return true
    }

    private fun requestTopLevelEventsPage() {
        if (BaseApplication.member != null) {
            // The pager is pushed first and the waiting page above it. The observer in
            // observeLiveData pops the waiting page on success.
            navigationManager.pushFragment(BoutiqueMainPagerFragment(), FragmentTransactionFactory.TRANSITION_TYPE_FADE)
            navigationManager.pushWaitingFragment(true, false)
            viewModel.requestSiteSections()
        }
    }

    override fun onLogout() {
        // A plain logout always clears the stored credentials.
        onLogout(true)
    }

    private fun onLogout(shouldClearStoredData: Boolean) {
        super.onLogout()
        var intent: Intent? = null
        // The stored email is read here, before it is cleared below, so the access gate can
        // prefill it. The intent stays null for other credential types.
        if (DataStoreManager.getSavedCredentialsType() == DataStoreManager.SavedCredentialsType.PASSWORD) {
            intent = Intent()
            intent.putExtra("emailExtra", DataStoreManager.getStoredEmail())
            intent.action = Intent.ACTION_VIEW
        }
        if (shouldClearStoredData) {
            // The password is stored under the email, so it goes before the email.
            DataStoreManager.storePassword(null)
            DataStoreManager.storeEmail(null)
            DataStoreManager.setSavedCredentialsType(DataStoreManager.SavedCredentialsType.NONE)
            RequestStore.getInstance().clearUserSegmentsAndCookies()
        }
        resetSocialAccounts()
        // Clears the member session and resets both caches and the fragment stack.
        BaseApplication.instance.setMemberSession(null)
        BaseApplication.instance.borderFreeCache.resetToDefault()
        BaseApplication.instance.internationalCache.resetToDefault()
        navigationManager.clearFragments()
        // Replaces the process-wide default cookie handler with an empty CookieManager.
        CookieHandler.setDefault(CookieManager())
        DataStoreManager.setJWTToken(null)

        trackAppLogout()
        RiskifiedSessionManager.trackUserSignOut()
        if (getBoolResource(R.bool.branch_enabled)) {
            Branch.getInstance().logout()
        }
        // The access gate gets the email intent, or null, and this activity finishes.
        IntentLauncher.launchAccessGateActivity(this, SplashActivity.ACCESS_GATE_STARTUP_LOGIN, intent, true, null)
        finish()
    }

    fun onEvent(logoutEvent: LogoutEvent) {
        // The event decides whether stored credentials are cleared. A non-empty reason is shown in
        // a snackbar on the drawer layout after the logout steps run.
        onLogout(logoutEvent.clearCredentials)
        if ((logoutEvent.reason != null) && (logoutEvent.reason!!.isNotEmpty())) {
            SnackbarUtil.showSnackbar(findViewById<View>(R.id.drawer_layout), logoutEvent.reason!!)
        }
    }

    fun onEvent(internationalOptionsChangedEvent: InternationalOptionsChangedEvent) {
        for (bannerCampaign in bannerCampaigns) {
            // Each visible banner campaign counts as viewed again after the international options
            // change.
            if (bannerCampaign.isVisible()) {
                bannerCampaign.campaignViewed()
            }
        }
    }

    //OS13 related
    fun checkPushNotificationSettings(): Boolean {
        // True only when POST_NOTIFICATIONS is granted.
        val prefs = ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
        return if (prefs == PackageManager.PERMISSION_GRANTED) true else false
    }

    fun requestPushNotificationPermission() {
        // The list holds at most one permission, so a request is made only when notifications are
        // not yet granted. The request code is 0.
        val permissionsList = ArrayList<String>()
        val permission = checkPushNotificationSettings()

        if (!permission) {
            permissionsList.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        if (permissionsList.isNotEmpty()) {
            // Convert the list to an array
            val permissionsArray = permissionsList.toTypedArray()
            // Request the permissions
            ActivityCompat.requestPermissions(this, permissionsArray, 0)
        }

    }

    //Set push sound,vibrate and enabled from true.
    private fun initializePushNotificationsEnabled() {
        // The permission dialog does not block here. The four push preferences are set to true no
        // matter what the user answers.
        requestPushNotificationPermission()
        updateSharedPreferences(DataStoreManager.UserPreferenceKey.PUSH_SOUND, true)
        updateSharedPreferences(DataStoreManager.UserPreferenceKey.PUSH_VIBRATE, true)
        updateSharedPreferences(DataStoreManager.UserPreferenceKey.PUSH_ENABLED, true)
        updateSharedPreferences(DataStoreManager.UserPreferenceKey.PUSH_SETUP, true)
    }

    /**
     * Assigned in onCreate. It stays null until then, which is why startTimerService calls it with
     * ?.
     */
    private var mResumingServiceManager: ResumingServiceManager? = null

    /**
     * Hilt injects this and paymentSupportState by the time super.onCreate returns, so both are
     * ready when onCreate builds the payment manager.
     */
    @Inject lateinit var clientTokenProvider: ClientTokenProvider

    @Inject
    lateinit var paymentSupportState: PaymentSupportState
}
