/*
 * Supplies the app's concrete screen navigation for a BaseActivity. Waiting, retry, search and
 * brand product list screens are pushed as fragments through NavigationManager, while product
 * detail, checkout, SWI and concierge go through the activity or launcher helpers. Back handling
 * pops the top fragment unless it is a waiting screen, then updates the bottom navigation
 * selection to match what is now showing. Failure messages appear as snackbars on the activity's
 * content view.
 */
package com.lanvolix.ruelala.extensions.activity

import android.os.Bundle
import android.view.View

import com.dortavan.common.base.FragmentTransactionFactory
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.RLLApplication
import com.lanvolix.ruelala.activity.launchCheckoutWithGooglePay
import com.lanvolix.ruelala.activity.TopLevelEventsListEntryPointActivity
import com.lanvolix.ruelala.data.model.product.ProductListViewLaunchType
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.search.Brand
import com.lanvolix.ruelala.data.model.search.SearchTermType
import com.lanvolix.ruelala.data.remote.response.ErrorResponse
import com.lanvolix.ruelala.lib.utils.IntentLauncher
import com.lanvolix.ruelala.lib.utils.ProductLauncher
import com.lanvolix.ruelala.pages.fragments.AccountPageFragment
import com.lanvolix.ruelala.pages.fragments.CategoriesFragment
import com.lanvolix.ruelala.pages.fragments.WaitingFragment
import com.lanvolix.ruelala.pages.views.SearchViewImpl
import com.dortavan.common.analytics.BrandsAnalyticsNavigationSource
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.DrawerItems
import com.dortavan.common.base.NavigationManager
import com.dortavan.common.model.ProductListLaunchParams
import com.dortavan.common.pages.fragments.BoutiqueMainPagerFragment
import com.dortavan.common.pages.fragments.RetryPageFragment
import com.dortavan.common.pages.fragments.SearchViewFragment
import com.dortavan.common.util.SnackbarUtil

class RueNavigationManager(activity: BaseActivity): NavigationManager(activity) {
    companion object {
        private val TAG = "NavigationManager"
    }

    /**
     * Skips the push when a WaitingFragment is already on top, so repeated calls do not stack
     * spinners; animate chooses between a left slide and no transition.
     */
    override fun pushWaitingFragment(opaque: Boolean, animate: Boolean) {
        if (topFragment !is WaitingFragment) {
            val fragment = WaitingFragment()
            fragment.setOpaque(opaque)
            pushFragment(fragment, if (animate) FragmentTransactionFactory.TRANSITION_TYPE_SLIDE_LEFT else FragmentTransactionFactory.TRANSITION_TYPE_NONE)
        }
    }

    /**
     * Unlike pushWaitingFragment, this always pushes, into the container with the given id, using
     * a see-through spinner and no transition.
     */
    override fun pushWaitingFragmentForView(idToReplace: Int) {
        val fragment = WaitingFragment()
        fragment.setOpaque(false)
        pushFragment(fragment, idToReplace, FragmentTransactionFactory.TRANSITION_TYPE_NONE)
    }

    /**
     * The fragment captured here is the one on top before any pop. A WaitingFragment is never
     * popped, so back does not leave a loading screen.
     */
    override fun onBackPressed() {
        val fragment = topFragment ?: return
        if (fragment !is WaitingFragment) {
            popFragment()

            // A retry page is popped and back is also forwarded to the activity, so leaving it
            // goes one step further than the page itself.
            if (fragment is RetryPageFragment) {
                activity.onBackPressed()
            }
        }

        // The BoutiqueMainPagerFragment check looks at the fragment that was just popped, while
        // the Categories and Account checks look at the new top after the pop.
        if (activity is BaseRueActivity) {
            if (activity is TopLevelEventsListEntryPointActivity && fragment is BoutiqueMainPagerFragment) {
                activity.setSelectedBottomNavButton(DrawerItems.BOUTIQUES)
            }

            if (topFragment is CategoriesFragment) {
                activity.setSelectedBottomNavButton(DrawerItems.SEARCH)
            }

            if (topFragment is AccountPageFragment) {
                activity.setSelectedBottomNavButton(DrawerItems.ACCOUNT)
            }
        }
    }

    override fun pushRetryPageFragment(retryListener: View.OnClickListener?) {
        pushRetryPageFragment(null, null, null, retryListener)
    }

    /**
     * Null title, message or action text are passed straight to newInstance; the retry listener is
     * attached only when given, and the page fades in.
     */
    override fun pushRetryPageFragment(title: String?, message: String?, actionText: String?, retryListener: View.OnClickListener?) {
        val fragment = RetryPageFragment.newInstance(title, message, actionText)
        if (retryListener != null) fragment.setRetryClickListener(retryListener)
        pushFragment(fragment, FragmentTransactionFactory.TRANSITION_TYPE_FADE)
    }

    override val standardFailureMessage: String
        get() = activity.getString(R.string.whoops)

    /**
     * Does nothing if android.R.id.content cannot be found, so no snackbar appears in that case.
     */
    override fun showStandardFailureMessage() {
        val contentView = activity.findViewById<View>(android.R.id.content)
        if (contentView != null) {
            SnackbarUtil.showSnackbar(contentView, activity.getString(R.string.whoops))
        }
    }

    /**
     * Shows the ErrorResponse's toString text as is, so the snackbar wording depends on how that
     * class formats itself.
     */
    override fun showFailureMessage(errorResponse: ErrorResponse) {
        val contentView = activity.findViewById<View>(android.R.id.content)
        if (contentView != null) {
            SnackbarUtil.showSnackbar(contentView, errorResponse.toString())
        }
    }

    /**
     * Builds BRAND-type launch params that carry the brand and the analytics click source, which
     * may be null, and hands them to pushPLPFragment.
     */
    override fun pushBrandProductListFragment(brand: Brand, source: BrandsAnalyticsNavigationSource?) {
        val listParams = ProductListLaunchParams(ProductListViewLaunchType.BRAND)
        listParams.brand = brand
        listParams.brandPlpClickSource = source
        pushPLPFragment(listParams)
    }

    override fun navigateToSearch() {
        val searchViewImpl = SearchViewImpl()
        pushFragment(SearchViewFragment.newInstance(searchViewImpl, SearchTermType.SearchQuery), FragmentTransactionFactory.TRANSITION_TYPE_NONE)
    }

    /**
     * Both overloads ignore calls from activities that are not a BaseRueActivity; endDate may be
     * null.
     */
    override fun navigateToProductDetail(fromActivity: BaseActivity, rggProduct: RGGProduct, endDate: Long?) {
        if (fromActivity is BaseRueActivity) {
            ProductLauncher.launchProductDetail(fromActivity, rggProduct, endDate)
        }
    }

    override fun navigateToProductDetail(fromActivity: BaseActivity, rggProduct: RGGProduct, extras: Bundle) {
        if (fromActivity is BaseRueActivity) {
            ProductLauncher.launchProductDetail(fromActivity, rggProduct, extras)
        }
    }

    override fun navigateToCheckout(cartWasUpdated: Boolean) {
        activity.launchCheckout(cartWasUpdated)
    }

    override fun navigateToCheckoutWithGooglePay() {
        activity.launchCheckoutWithGooglePay()
    }

    /**
     * The product reaches the next screen through the application store rather than the intent, so
     * it must be stored before launchSWI runs.
     */
    override fun navigateToSwi(fromActivity: BaseActivity, product: RGGProduct, quantity: Int) {
        RLLApplication.getInstance().store.selectedProduct = product
        IntentLauncher.launchSWI(fromActivity, quantity)
    }

    override fun launchPhoneConcierge() {
        IntentLauncher.launchPhoneConcierge(activity)
    }

    override fun launchEmailConcierge(subject: String?) {
        IntentLauncher.launchEmailConcierge(activity, subject)
    }

    override val mainLayoutId: Int
        get() = R.id.mainLayout
}
