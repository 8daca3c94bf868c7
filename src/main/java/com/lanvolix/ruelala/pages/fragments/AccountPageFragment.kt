/*
 * Shows the account page: a list of account rows, a log-out button, the app version and a top
 * banner, hosted only inside TopLevelEventsListEntryPointActivity. onCreateView trims the shared
 * row list for build type, international mode and OS level, then initializeAccountList binds that
 * list to the ListView, so the list is ready before any click arrives. A tapped position is looked
 * up in the same list to choose an action. The action pushes a fragment through the activity's
 * navigation manager, opens a system screen or share prompt, or, for returns, logs in again before
 * opening a web page. The list is rebuilt when international option or information events arrive
 * after the EventManager registration made here.
 */
package com.lanvolix.ruelala.pages.fragments

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import com.dortavan.common.base.FragmentTransactionFactory
import com.lornelio.ruelala.core.configuration.AppConfig
import com.lornelio.ruelala.core.event.EventManager
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.RLLApplication
import com.lanvolix.ruelala.activity.TopLevelEventsListEntryPointActivity
import com.lanvolix.ruelala.data.analytics.CastleAnalyticsProvider
import com.lanvolix.ruelala.data.event.InternationalInformationChangedEvent
import com.lanvolix.ruelala.data.event.InternationalOptionsChangedEvent
import com.lanvolix.ruelala.data.model.share.Sharable
import com.lanvolix.ruelala.data.remote.RequestStore
import com.lanvolix.ruelala.data.remote.exception.ApiAuthException
import com.lanvolix.ruelala.lib.share.SimpleInviteSharable
import com.lanvolix.ruelala.lib.utils.CreditShipBanner
import com.lanvolix.ruelala.pages.adapters.AccountAdapter
import com.lanvolix.ruelala.pages.enums.AccountItems
import com.lanvolix.ruelala.pages.enums.AccountItems.ADDRESS
import com.lanvolix.ruelala.pages.enums.AccountItems.COUNTRY_CURRENCY
import com.lanvolix.ruelala.pages.enums.AccountItems.CUSTOMER_SUPPORT
import com.lanvolix.ruelala.pages.enums.AccountItems.DATA_PRIVACY_REQUEST
import com.lanvolix.ruelala.pages.enums.AccountItems.DEVELOPMENT
import com.lanvolix.ruelala.pages.enums.AccountItems.DO_NOT_SELL_INFO
import com.lanvolix.ruelala.pages.enums.AccountItems.INVITE
import com.lanvolix.ruelala.pages.enums.AccountItems.MY_INFO
import com.lanvolix.ruelala.pages.enums.AccountItems.NOTIFICATIONS
import com.lanvolix.ruelala.pages.enums.AccountItems.ORDER_HISTORY
import com.lanvolix.ruelala.pages.enums.AccountItems.PAYMENT
import com.lanvolix.ruelala.pages.enums.AccountItems.PRIVACY_POLICY
import com.lanvolix.ruelala.pages.enums.AccountItems.RETURNS
import com.lanvolix.ruelala.pages.enums.CustomerSupportItem
import com.lanvolix.ruelala.pages.views.CountryCurrencyOptionViewImpl
import com.dortavan.common.analytics.InternationalOptionSource
import com.dortavan.common.analytics.tagAnalyticsScreen
import com.dortavan.common.analytics.tagFirebaseEvent
import com.dortavan.common.analytics.trackInviteEvent
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.base.toolbar.showDefaultMenuItems
import com.dortavan.common.base.toolbar.toggleBackButton
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.dialog.DialogBuilder
import com.dortavan.common.event.AnalyticsEvents
import com.dortavan.common.event.LogoutEvent
import com.dortavan.common.lib.ab.experiments.ESW
import com.dortavan.common.lib.evergage.campaigns.BannerCampaign
import com.dortavan.common.lib.onetrust.OneTrustHelper
import com.dortavan.common.login.LoginManager
import com.dortavan.common.login.LoginNotifier
import com.dortavan.common.pages.customersupport.CustomerSupportFragment
import com.dortavan.common.pages.fragments.CountryCurrencyOptionFragment
import com.dortavan.common.pages.fragments.DeveloperSettingsFragment
import com.dortavan.common.pages.fragments.InternationalOptionFragment
import com.dortavan.common.util.createSharingIntent
import com.dortavan.common.util.getResourceString

class AccountPageFragment : BaseFragment() {
    private var pageView: View? = null
    private var listView: ListView? = null
    /**
     * Host activity, set in onAttach; navigation, toolbar and bottom-bar calls all go through it,
     * and the safe-call chains do nothing while it is still null.
     */
    private var pageActivity: TopLevelEventsListEntryPointActivity? = null

    override fun onResume() {
        super.onResume()
        val navigationManager = pageActivity?.navigationManager
        // Only the fragment on top of the navigation stack restyles the toolbar, so resuming
        // underneath another pushed page leaves that page's title, back button and bottom bar
        // untouched.
        if (pageActivity != null && navigationManager != null && navigationManager.isThisTopFragment(this)) {
            pageActivity?.updateActionBar(getString(R.string.action_bar_title_account))
            pageActivity?.toggleBackButton(false)
            pageActivity?.showDefaultMenuItems()
            pageActivity?.setBottomNavVisibility(true)
        }
    }

    override fun onStart() {
        super.onStart()
        showAccountPageBanner()
        CastleAnalyticsProvider.trackScreen(CastleAnalyticsProvider.Screen.Account)
    }

    /**
     * Repeats the toolbar setup from onResume without the top-of-stack check, tags the screen
     * again and redraws the banner.
     */
    override fun onRevealed() {
        super.onRevealed()
        pageActivity?.updateActionBar(getString(R.string.action_bar_title_account))
        pageActivity?.toggleBackButton(false)
        pageActivity?.showDefaultMenuItems()
        pageActivity?.setBottomNavVisibility(true)
        tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.MyAccount.info)
        showAccountPageBanner()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casting once here makes a wrong host fail at attach time instead of at the first click;
        // the rethrown exception names the context and the required activity class.
        pageActivity = try {
            context as TopLevelEventsListEntryPointActivity
        } catch (classCastError: ClassCastException) {
            throw ClassCastException(context.toString() + " must be an instance of " + TopLevelEventsListEntryPointActivity::class.java.canonicalName)
        }
        tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.MyAccount.info)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Paired with unregister in onDestroy; the two onEventMainThread handlers below only run
        // between these calls.
        EventManager.register(this)
        val isDevelopmentBuild: Boolean = AppConfig.getInstance().isDevelopmentApp
        // These removals change the companion list shared by all instances, so they must run
        // before initializeAccountList hands that list to the adapter.
        if (!isDevelopmentBuild) {
            selections.remove(DEVELOPMENT)
        }
        var credits: Boolean = BaseApplication.getInstance().isInternationalTurnedOn
        // The row is removed while international mode is off and added back in
        // initializeAccountList when it is on, so each build of the page matches the current
        // setting.
        if (!credits) {
            selections.remove(COUNTRY_CURRENCY)
        }
        pageView = inflater.inflate(R.layout.page_account, container, false)
        makeViewTouchOpaque(pageView)
        pageView?.let { CreditShipBanner.updateCreditShippingBanner(it) }
        // The notifications row opens Settings.ACTION_APP_NOTIFICATION_SETTINGS, which exists only
        // from Android O (API 26) on, so below that level the row is dropped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            selections.remove(NOTIFICATIONS)
        }
        initializeAccountList()
        val logoutButton = pageView?.findViewById<Button>(R.id.accountLogOutButton)
        logoutButton?.isActivated = true
        logoutButton?.setOnClickListener {
            // The page only posts a LogoutEvent; the sign-out itself is left to whatever handles
            // that event.
            val logoutEvent = LogoutEvent(true, "")
            EventManager.post(logoutEvent)
        }
        // pageView was just inflated, so the non-null assertion holds; the app's version name is
        // formatted into the version_input string.
        val versionTextView = pageView!!.findViewById<TextView>(R.id.accountVersionTextView)
        val fallbackVersion: String = RLLApplication.getInstance().applicationVersionName
        val version = getString(R.string.version_input, fallbackVersion)
        versionTextView.text = version
        return pageView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventManager.unregister(this)
        // Resets OneTrustHelper.preferenceCenterTapped, a static flag that outlives this fragment,
        // so its value does not carry over to the next instance.
        OneTrustHelper.preferenceCenterTapped = false
    }

    private fun initializeAccountList() {
        listView = pageView?.findViewById(R.id.account_page_list_view)
        // Called from onCreateView and from both event handlers. If international mode is on and
        // the row is missing, it is appended and the list is re-sorted by enum ordinal, which puts
        // it back in its declared place. For example, with rows A, COUNTRY_CURRENCY and B declared
        // in that order, appending gives A, B, COUNTRY_CURRENCY, and sorting restores A,
        // COUNTRY_CURRENCY, B.
        if (BaseApplication.getInstance().isInternationalTurnedOn && !selections.contains(COUNTRY_CURRENCY)) {
            selections.add(COUNTRY_CURRENCY)
            selections.sortBy { it.ordinal }
        }
        val context = requireContext()
        // A new adapter is made on every call so the ListView reflects the list after any add or
        // sort.
        val accountAdapter = AccountAdapter(context, R.layout.adapter_view_my_account_list, selections)
        listView?.setAdapter(accountAdapter)
        listView?.onItemClickListener = onItemClickedListener
    }

    /**
     * When international options change, the country/currency row is added back if international
     * mode has just come on.
     */
    fun onEventMainThread(event: InternationalOptionsChangedEvent?) {
        // refresh the account list
        initializeAccountList()
    }

    /**
     * Same rebuild, triggered by a change in international information.
     */
    fun onEventMainThread(event: InternationalInformationChangedEvent) {
        // refresh the account list
        initializeAccountList()
    }

    private val onItemClickedListener = AdapterView.OnItemClickListener { _, _, position, _ ->
        onItemClicked(position)
    }

    private fun onItemClicked(position: Int) {
        // The position indexes selections directly, the same list given to the adapter, so rows
        // and list must stay in the same order; each row removed in onCreateView shifts every
        // later position down by one.
        val selectedAccountItem = selections[position]
        // Pages that cover the screen hide the bottom navigation before they are pushed; order
        // history, addresses, invite and the privacy web pages leave it as it is.
        if (MY_INFO == selectedAccountItem) {
            pageActivity?.setBottomNavVisibility(false)
            val editProfilePageFragment = EditProfilePageFragment()
            pageActivity?.navigationManager?.pushFragment(editProfilePageFragment)
        } else if (COUNTRY_CURRENCY == selectedAccountItem) {
            tagFirebaseEvent("rgg_country_currency_option_tapped", HashMap())
            pageActivity?.setBottomNavVisibility(false)
            // When the ESW switch is on, the international options page opens; otherwise the
            // country/currency picker opens with Account as its source.
            if (ESW().isSwitchEnabled){
                pageActivity?.navigationManager?.pushFragment(InternationalOptionFragment())
            }
            else {
                val fragment = CountryCurrencyOptionFragment.newInstance(
                    CountryCurrencyOptionViewImpl(),
                    InternationalOptionSource.Account
                )
                pageActivity?.navigationManager?.pushFragment(fragment)
            }
        } else if (ORDER_HISTORY == selectedAccountItem) {
            pageActivity?.launchOrderHistory()
        } else if (ADDRESS == selectedAccountItem) {
            val listAddressesPageFragment = ViewAddressesPageFragment()
            pageActivity?.navigationManager?.pushFragment(listAddressesPageFragment)
        } else if (PAYMENT == selectedAccountItem) {
            pageActivity?.setBottomNavVisibility(false)
            val paymentMethodsPageFragment = PaymentMethodsFragment()
            pageActivity?.navigationManager?.pushFragment(paymentMethodsPageFragment)
        } else if (CUSTOMER_SUPPORT == selectedAccountItem) {
            pageActivity?.setBottomNavVisibility(false)
            // Every CustomerSupportItem value is passed, so the support page lists all of them;
            // newInstance returns a nullable type, and the !! turns a null into a crash at push
            // time.
            val customerSupportItems: MutableList<CustomerSupportItem> = CustomerSupportItem.values().toMutableList()
            val customerSupportFragment: CustomerSupportFragment? = CustomerSupportFragment.newInstance(customerSupportItems)
            val navigationManager = pageActivity?.navigationManager
            navigationManager?.pushFragment(customerSupportFragment!!)
        } else if (NOTIFICATIONS == selectedAccountItem) {
            pageActivity?.setBottomNavVisibility(false)
            // Opens the system notification settings for this app's package rather than an in-app
            // page.
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, pageActivity!!.getPackageName())
            startActivity(intent)
        } else if (INVITE == selectedAccountItem) {
            val simpleInviteSharable: Sharable = SimpleInviteSharable()
            val title = getString(R.string.invite_prompt)
            val memberAlias = BaseApplication.member?.alias
            val context = requireContext()
            // The share intent uses the invite prompt as its title and the member's alias, which
            // is null when no member is loaded; the invite event is tracked as soon as this call
            // returns.
            simpleInviteSharable.createSharingIntent(
                                title,
                                null,
                                memberAlias,
                                context)
            trackInviteEvent()
        } else if (PRIVACY_POLICY == selectedAccountItem) {
            // Privacy links open in an in-app web view titled with the row's accountOption text.
            pageActivity?.navigationManager?.pushWebViewPageFragment("https://help.example/hc/en-us/articles/360011471454", PRIVACY_POLICY.accountOption, true)
        } else if (DATA_PRIVACY_REQUEST == selectedAccountItem) {
            pageActivity?.navigationManager?.pushWebViewPageFragment("https://help.example/hc/en-us/requests/new?ticket_form_id=10845125244439", DATA_PRIVACY_REQUEST.accountOption, true)
        } else if (DO_NOT_SELL_INFO == selectedAccountItem) {
            // Opens the preference center over the activity without pushing anything on the
            // navigation stack.
            pageActivity?.let { OneTrustHelper.showPreferenceCenter(it) }
        } else if (DEVELOPMENT == selectedAccountItem) {
            pageActivity?.setBottomNavVisibility(false)
            // Developer settings open with a fade transition instead of the default one.
            pageActivity?.navigationManager?.pushFragment(
                DeveloperSettingsFragment(),
                FragmentTransactionFactory.TRANSITION_TYPE_FADE
            )
        } else if (RETURNS == selectedAccountItem) {
            // Returns need a fresh session: a waiting fragment is pushed, saved credentials are
            // replayed, and this notifier decides what happens next.
            val loginNotifier = object : LoginNotifier {

                override fun onLoginSuccess() {
                    val apiPath: String = RequestStore.getInstance().getApiPath()
                    val url = "https://$apiPath" + "account/returns"
                    // The waiting fragment is popped before the web view opens so it does not stay
                    // underneath the returns page.
                    pageActivity?.navigationManager?.popWaitingFragment()
                    pageActivity?.launchWebView(RETURNS.accountOption, url,
                            null, true, true)
                }

                override fun onLoginFailed(errorMessage: String) {
                    showApiErrorMessage()
                }

                override fun onLoginFailedWithException(throwable: Throwable) {
                    // An auth failure shows a dialog that cannot be dismissed by cancelling, and
                    // its only button posts the same LogoutEvent as the log-out button; any other
                    // exception goes to the shared API error handling.
                    if (throwable is ApiAuthException) {
                        val context = this@AccountPageFragment.requireContext()
                        DialogBuilder(context)
                            .setMessage(R.string.dialog_logout)
                            .setCancelable(false)
                            .setPositiveButton(
                                getResourceString(R.string.dialog_button_logout)
                            ) { dialog, _ ->
                                dialog.dismiss()
                                val logoutEvent = LogoutEvent(true, "")
                                EventManager.post(logoutEvent)
                            }.show()
                    } else {
                        showApiErrorMessage()
                    }
                }

                // The remaining failure callbacks all end in showApiErrorMessage, which also
                // removes the waiting fragment.
                override fun onMissingLoginCredentials() {
                    showApiErrorMessage()
                }

                override fun onGooglePlusLoginNotAvailable() {
                    showApiErrorMessage()
                }

                override fun onSocialLoginError(errorMessage: String) {
                    showApiErrorMessage()
                }
            }
            // LoginManager is created only while the host activity is attached; without it the
            // waiting fragment is not pushed either, since both calls go through pageActivity.
            val loginListener = pageActivity?.let { LoginManager(it, loginNotifier) }
            pageActivity?.navigationManager?.pushWaitingFragment()
            loginListener?.loginWithSavedCredentials(true)
        }
    }

    /**
     * Pops the waiting fragment pushed for the returns login, then hands over to the navigation
     * manager's standard API failure handling.
     */
    private fun showApiErrorMessage() {
        pageActivity?.navigationManager?.popWaitingFragment()
        pageActivity?.navigationManager?.handleV3ApiJsonRpcRequestFailures()
    }

    private fun showAccountPageBanner() {
        // An active banner campaign from the activity replaces the default credit/shipping banner;
        // with none, the default banner is drawn again on the root view. requireView throws when
        // there is no view, and this method is called only from onStart and onRevealed.
        pageActivity?.getActiveBannerCampaign()?.let { campaign ->
            showEvergageCampaignData(campaign)
        } ?: let {
            CreditShipBanner.updateCreditShippingBanner(requireView())
        }
    }

    private fun showEvergageCampaignData(campaign: BannerCampaign) {
        // The campaign is drawn into the header layout; if that view is not found, nothing is
        // shown.
        val creditShipTextView = view?.findViewById<View>(R.id.top_level_event_header_layout)
        creditShipTextView?.let { CreditShipBanner.updateCreditShipBannerInternational(it, pageActivity, campaign) }
    }

    companion object {
        /**
         * Shared by every instance for the life of the process. Items removed in onCreateView stay
         * removed for all later instances, except the country/currency row, which is added back in
         * its original position once international mode is on; a second removal of the same item
         * does nothing.
         */
        private val selections =  AccountItems.values().toMutableList()
    }
}
