/*
 * Keeps a private stack of fragments in step with the activity's FragmentManager. A push adds the
 * new page to a container and hides the page below it. A pop removes the top page and shows the
 * page it reveals. Each push and pop also records the fragment's simple class name with
 * DeveloperBackStackUtility. Waiting overlays sit above pages and are skipped by the "ignoring
 * waiting" queries. Error and offline handling pops any overlay first, then pushes a retry page or
 * shows a failure message. Subclasses supply the container id, the overlay and retry pages, the
 * failure messages and the app's launch points.
 */
package com.dortavan.common.base

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.model.LatLng
import com.lornelio.ruelala.core.util.LogSafe
import com.lornelio.ruelala.core.util.NetworkUtils
import com.lanvolix.ruelala.data.developer.DeveloperBackStackUtility
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.search.Brand
import com.lanvolix.ruelala.data.remote.response.ErrorResponse
import com.dortavan.common.R
import com.dortavan.common.analytics.BrandsAnalyticsNavigationSource
import com.dortavan.common.helpers.CrashlyticsHelper
import com.dortavan.common.model.ProductListLaunchParams
import com.dortavan.common.pages.fragments.WebViewPageFragment
import com.dortavan.common.pages.plp.ProductListPageFragment
import com.dortavan.common.util.getResourceString
import com.dortavan.common.util.hideKeyboard
import java.util.EmptyStackException
import java.util.Locale
import java.util.Stack

/*****
 * NavigationManager
 *
 * This class manages back stack operations as well as launching of major site areas.
 */
abstract class NavigationManager(val activity: BaseActivity) {

    /**
     * The stack sets the page order: index 0 is the root page and peek() is the page on screen. It
     * must change together with each FragmentManager transaction, or later show and hide calls
     * will act on the wrong fragment.
     */
    private val fragmentStack: Stack<Fragment> = Stack()
    /**
     * Taken once, when the manager is built, from the activity passed in.
     */
    private var supportFragmentManager: FragmentManager = activity.supportFragmentManager

    val countOfFragments: Int get() = fragmentStack.size

    /**
     * Returns null instead of throwing when the stack is empty.
     */
    val topFragment: Fragment?
        get() = if (fragmentStack.isEmpty()) {
            null
        } else fragmentStack.peek()

    /**
     * When a waiting overlay is on top, this returns the page under it. When the overlay is the
     * only entry, it returns null.
     */
    val topFragmentIgnoringWaitingFragment: Fragment? get() {
        val topFragment = topFragment
        if (topFragment !is WaitingOverlay)
            return topFragment
        else if (countOfFragments > 1) {
            return getFragmentAtStackPosition(1)
        }
        return null
    }

    /**
     * Pops only when the top entry is a WaitingOverlay, so the call changes nothing when no
     * overlay is showing. The pop uses no transition.
     */
    fun popWaitingFragment(fireOnRevealEvent: Boolean) {
        val fragment = topFragment
        if (fragment != null && fragment is WaitingOverlay) {
            popFragment(fireOnRevealEvent, FragmentTransactionFactory.TRANSITION_TYPE_NONE)
        }
    }

    fun popWaitingFragment() {
        popWaitingFragment(false)
    }

    abstract fun pushWaitingFragmentForView(viewId: Int)

    fun pushWaitingFragment() {
        pushWaitingFragment(false, false)
    }

    fun pushOpaqueWaitingFragment() {
        pushWaitingFragment(true, false)
    }

    abstract fun pushWaitingFragment(opaque: Boolean, animation: Boolean)

    fun pushFragment(fragment: Fragment) {
        pushFragment(fragment, FragmentTransactionFactory.TRANSITION_TYPE_SLIDE_LEFT)
    }

    fun pushFragment(fragment: Fragment, transitionType: Int) {
        pushFragment(fragment, mainLayoutId, transitionType)
    }

    /**
     * Example: with a stack of [A], pushing B puts B on the stack, adds B to viewId, hides A in
     * the same transaction and then calls A's onCovered. Exceptions are logged and not rethrown.
     */
    fun pushFragment(fragment: Fragment, viewId: Int, transitionType: Int) {
        try {
            LogSafe.d(TAG, "pushFragment: " + fragment.javaClass.name.substring(fragment.javaClass.name.lastIndexOf(".") + 1))
            var topFragment: Fragment? = null
            // A WaitingOverlay is pushed without hiding the page below, so that page stays visible
            // behind the overlay and gets no onCovered call.
            if (fragmentStack.isNotEmpty() && fragment !is WaitingOverlay) {
                topFragment = fragmentStack.peek()
            }

            fragmentStack.add(fragment)

            DeveloperBackStackUtility.push(fragment.javaClass.name.substring(fragment.javaClass.name.lastIndexOf(".") + 1))


            // The transition type picks the animation that FragmentTransactionFactory puts on this
            // transaction.
            val fragmentTransaction = FragmentTransactionFactory.getTransactionOfType(supportFragmentManager, transitionType)

            fragmentTransaction.add(viewId, fragment, null)

            topFragment?.let { fragmentTransaction.hide(it) }

            fragmentTransaction.commitAllowingStateLoss()

            // commitAllowingStateLoss only schedules the transaction, so onCovered runs before the
            // hide has actually been applied.
            topFragment?.let { (it as? CoverableFragment)?.onCovered() }
        } catch (e: Exception) {
            LogSafe.e(TAG, e.localizedMessage)
        }

    }

    /**
     * Replaces the top page instead of stacking above it. For [A, B], pushing C gives [A, C]: B is
     * removed from the FragmentManager and C is added to the main container with a slide-left
     * transition. A WaitingOverlay argument is stacked on top without removing anything. The
     * replaced page gets no onPopped or onCovered call.
     */
    fun pushAndRemovePreviousFragment(fragment: Fragment) {
        try {
            LogSafe.d(TAG, "pushAndRemovePreviousFragment: " + fragment.javaClass.name.substring(fragment.javaClass.name.lastIndexOf(".") + 1))
            var topFragment: Fragment? = null
            if (fragmentStack.size > 0 && fragment !is WaitingOverlay) {
                topFragment = fragmentStack.peek()
            }

            // When topFragment is null, nothing matches and the stack is left as it was.
            fragmentStack.remove(topFragment)

            topFragment?.let {
                DeveloperBackStackUtility.pop(it.javaClass.name.substring(it.javaClass.name.lastIndexOf(".") + 1))
            }
            fragmentStack.add(fragment)

            DeveloperBackStackUtility.push(fragment.javaClass.name.substring(fragment.javaClass.name.lastIndexOf(".") + 1))

            val fragmentTransaction = FragmentTransactionFactory.getTransactionOfType(supportFragmentManager, FragmentTransactionFactory.TRANSITION_TYPE_SLIDE_LEFT)
            //and make sure the old one is removed

            if (topFragment != null) {
                // Remove takes the old page out of the FragmentManager, matching the stack.
                fragmentTransaction.remove(topFragment)

            }
            fragmentTransaction.add(mainLayoutId, fragment, null)
            // commitAllowingStateLoss lets the change go ahead after the activity state has been
            // saved, so the stack and the shown fragments stay in step.
            fragmentTransaction.commitAllowingStateLoss()

        } catch (e: Exception) {
            LogSafe.e(TAG, e.localizedMessage)
        }

    }

    /**
     * Builds a product list page from the launch params and pushes it into the main container with
     * the default slide-left transition.
     */
    fun pushPLPFragment(launchParams: ProductListLaunchParams) {
        val pagePartsPLPFragment = ProductListPageFragment()
        pagePartsPLPFragment.setLaunchParams(launchParams)

        pushFragment(pagePartsPLPFragment)
    }

    @JvmOverloads
    fun popToTopOfStack(callOnRevealed: Boolean, transactionType: Int = FragmentTransactionFactory.TRANSITION_TYPE_FADE) {
        popToTopOfStack(callOnRevealed, transactionType, false)
    }

    fun popToTopOfStack(callOnRevealed: Boolean, transitionStep: Boolean) {
        popToTopOfStack(callOnRevealed, FragmentTransactionFactory.TRANSITION_TYPE_FADE, transitionStep)
    }

    /**
     * Example: for [Root, A, B, Waiting], the overlay is popped first. A is then removed at once,
     * and B is removed and Root shown in one transaction that uses transitionType. When
     * transitionStep is true, this call does not show the root page. On a one-entry stack, only
     * the overlay pop and the optional onRevealed take place.
     */
    fun popToTopOfStack(callOnRevealed: Boolean, transitionType: Int, transitionStep: Boolean) {

        // Remove any waiting fragment first
        if (topFragment is WaitingOverlay) {
            popBackStack()
        }

        // Once the activity is destroyed, no fragment work is done here, but the onRevealed step
        // below can still run.
        if (!activity.isActivityDestroyed) {

            if (fragmentStack.size > 1) {

                // The top page is kept aside so that its removal can carry the requested
                // transition.
                val removeWithoutFadeFragment = fragmentStack.peek()

                // Each removal below the top commits synchronously; the top page is removed in the
                // final transaction with the requested transition. The loop stops at one entry and
                // leaves the root page.
                while (fragmentStack.size > 1) {
                    val fragment = fragmentStack.peek()
                    if (fragment !== removeWithoutFadeFragment) {
                        supportFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
                    }
                    fragmentStack.pop()
                    fragment?.let {
                        DeveloperBackStackUtility.pop(it.javaClass.name.substring(it.javaClass.name.lastIndexOf(".") + 1))
                    }
                }

                val fragmentTransaction = FragmentTransactionFactory.getTransactionOfType(supportFragmentManager, transitionType)
                fragmentTransaction.remove(removeWithoutFadeFragment)

                if (!transitionStep) {
                    fragmentTransaction.show(fragmentStack[0])
                }

                fragmentTransaction.commitAllowingStateLoss()


            }

        }

        // Runs whether or not any pages were removed, so the page left on top gets onRevealed even
        // when the stack had one entry.
        if (callOnRevealed && fragmentStack.size > 0) {
            val fragment = fragmentStack.peek()
            if (fragment is CoverableFragment) {
                (fragment as CoverableFragment).onRevealed()
            }
        }
    }

    @JvmOverloads
    fun popFragment(fireOnRevealEvent: Boolean, transitionType: Int = FragmentTransactionFactory.TRANSITION_TYPE_SLIDE_RIGHT) {

        try {
            if (fragmentStack.size > 1) {

                hideKeyboard(activity)

                var fragment = fragmentStack.peek()
                if (fragment is CoverableFragment) {
                    fragment.onPopped()
                }

                popBackStack(transitionType)

                // Read again after the pop; this is now the page that was revealed.
                fragment = fragmentStack.peek()
                if (fireOnRevealEvent && fragment is CoverableFragment) {
                    (fragment as CoverableFragment).onRevealed()
                }

            } else {
                LogSafe.d(TAG, "popFragment caused app to move to back")
                activity.moveTaskToBack(true)
            }
        } catch (ise: IllegalStateException) {
            LogSafe.e(TAG, ise.localizedMessage)
            // After logging, BaseApplication.member is set to null on any failure during the pop.
            BaseApplication.member = null
        } catch (e: Exception) {
            LogSafe.e(TAG, e.localizedMessage)
            e.printStackTrace()
            BaseApplication.member = null
        }

    }

    /**
     * Removes the top page but leaves the newly exposed page hidden.
     */
    fun popBackStackWithoutShowingTopFragment(transitionType: Int) {
        popBackStack(false, transitionType)
    }

    fun popBackStack() {
        popBackStack(true, FragmentTransactionFactory.TRANSITION_TYPE_SLIDE_RIGHT)
    }

    fun popBackStack(transitionType: Int) {
        popBackStack(true, transitionType)
    }

    /**
     * Pops even when only one entry remains, which leaves the stack empty; clearFragments depends
     * on this, while popFragment keeps the root. The show and the remove go into one transaction,
     * so a single transition covers both.
     */
    private fun popBackStack(showTopFragment: Boolean, transitionType: Int) {

        // Does nothing when the stack is empty or the activity has been destroyed.
        if (fragmentStack.size > 0 && !activity.isActivityDestroyed) {

            val fragment = fragmentStack.peek()
            fragmentStack.pop()

            fragment?.let {
                DeveloperBackStackUtility.pop(it.javaClass.name.substring(it.javaClass.name.lastIndexOf(".") + 1))
            }

            val transaction = FragmentTransactionFactory.getTransactionOfType(supportFragmentManager, transitionType)

            if (fragmentStack.size > 0 && showTopFragment) {
                transaction.show(fragmentStack.peek())
            }

            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()

        }
    }

    fun popFragment() {
        LogSafe.d(TAG, "popFragment")
        popFragment(true)
    }

    fun popFragment(transitionType: Int) {
        LogSafe.d(TAG, "popFragment")
        popFragment(true, transitionType)
    }

    /**
     * An empty stack counts as a match, so any fragment is treated as the top one when no pages
     * are tracked.
     */
    fun isThisTopFragment(fragment: Fragment): Boolean {
        try {
            return fragment === fragmentStack.peek()
        } catch (ese: EmptyStackException) {
            return true
        }

    }

    /**
     * Also true when the fragment sits directly under a waiting overlay; for example, B in [A, B,
     * Waiting].
     */
    fun isThisTopFragmentIgnoringWaitingFragment(fragment: Fragment): Boolean {
        if (isThisTopFragment(fragment)) {
            return true
        } else {
            val topFragment2 = this.topFragment
            return if (topFragment2 != null && topFragment2 is WaitingOverlay && countOfFragments > 1) {
                getFragmentAtStackPosition(1) === fragment
            } else {
                false
            }
        }
    }

    /**
     * Pops one entry per pass with a fade, root included, until the stack is empty. It also stops
     * when the activity is destroyed, because popBackStack then does nothing and the loop would
     * never end.
     */
    fun clearFragments() {
        while (fragmentStack.size > 0 && !activity.isActivityDestroyed) {
            hideKeyboard(activity)
            popBackStack(FragmentTransactionFactory.TRANSITION_TYPE_FADE)
        }
    }

    fun handleV3ApiJsonRpcRequestFailures() {
        checkOfflineForApiResponse(null, true)
    }

    fun handleV3ApiJsonRpcRequestFailures(popFailedToast: Boolean = true) {
        checkOfflineForApiResponse(null, popFailedToast)
    }

    fun handleV3ApiJsonRpcRequestFailures(errorResponse: ErrorResponse? = null, popFailedToast: Boolean = true) {
        checkOfflineForApiResponse(errorResponse, popFailedToast)
    }

    fun checkOfflineForApiResponse(popFailedToast: Boolean) {
        checkOfflineForApiResponse(null, popFailedToast)
    }

    /**
     * The overlay is popped first so it cannot cover the retry page or the message. Being offline
     * takes priority over errorResponse, and a retry page already on top is not pushed again.
     * Exceptions go to Crashlytics and are not rethrown.
     */
    fun checkOfflineForApiResponse(errorResponse: ErrorResponse?, popFailedToast: Boolean) {
        try {
            popWaitingFragment(false)
            if (!NetworkUtils.isOnline(activity as Context) && topFragment !is RetryPage) {
                pushRetryPageFragment(null as View.OnClickListener?)
            } else if (errorResponse != null) {
                showFailureMessage(errorResponse)
            } else if (popFailedToast) {
                showStandardFailureMessage()
            }
        } catch (e: Exception) {
            CrashlyticsHelper.logException(e)
        }
    }

    /**
     * Unlike checkOfflineForApiResponse, this shows nothing when the device is online. The click
     * listener is passed on to the retry page.
     */
    fun pushRetryFragmentIfRequired(clickListener: View.OnClickListener?) {
        popWaitingFragment(false)
        if (!NetworkUtils.isOnline(activity as Context)) {
            if (topFragment !is RetryPage) {
                pushRetryPageFragment(clickListener)
            }
        }
    }

    /**
     * Pops the retry page only when the device is online again and the retry page is on top. The
     * pop uses a fade and calls onRevealed on the page underneath.
     */
    fun popRetryFragment() {
        if (NetworkUtils.isOnline(activity as Context)) {
            if (topFragment is RetryPage) {
                popFragment(true, FragmentTransactionFactory.TRANSITION_TYPE_FADE)
            }
        }
    }

    /**
     * Positions count down from the top: 0 is the top entry and 1 the page below it. With 3
     * entries, position 1 gives index 1, position 2 gives index 0, and position 3 gives -1, which
     * returns null.
     */
    private fun getFragmentAtStackPosition(position: Int): Fragment? {
        val realPos = fragmentStack.size - position - 1

        return if (realPos <= fragmentStack.size && realPos >= 0) {
            fragmentStack[realPos]
        } else null
    }

    /**
     * A null error goes through the empty-string path and yields the standard message; otherwise
     * the error's toString() is used.
     */
    fun getMessageFromErrorResponse(error: ErrorResponse?): String {
        return if (error == null) getMessageFromErrorResponse("") else getMessageFromErrorResponse(error.toString())
    }

    fun getMessageFromErrorResponse(errorMessage: String): String {
        return if (TextUtils.isEmpty(errorMessage)) standardFailureMessage else errorMessage
    }

    abstract val standardFailureMessage: String

    /**
     * The waiting overlay is pushed right after the web page, so it sits on top of that page until
     * something pops it.
     */
    fun pushWebViewPageFragment(url: String, title: String, allowExternalBrowserRedirect: Boolean, onAccessGate: Boolean = false) {
        pushFragment(WebViewPageFragment.newInstance(url, null, title, allowExternalBrowserRedirect, onAccessGate = onAccessGate))
        pushWaitingFragment()
    }

    fun pushWebViewPageFragmentFullBleed(url: String, title: String, allowExternalBrowserRedirect: Boolean) {
        pushFragment(WebViewPageFragment.newInstance(url, null, title, allowExternalBrowserRedirect, false, true))
        pushWaitingFragment()
    }

    fun pushDetailWebView(url: String) {
        pushFragment(WebViewPageFragment.newInstance(url, "", "", false, true, true, false, true))
        pushWaitingFragment()
    }

    abstract fun pushRetryPageFragment(clickListener: View.OnClickListener?)

    abstract fun pushRetryPageFragment(title: String? = null, description: String? = null, actionText: String? = null, clickListener: View.OnClickListener?)

    /**
     * Locale.ROOT makes the coordinates always use a dot as the decimal separator. For example,
     * 40.5 and -73.25 give "geo:0,0?q=40.500000,-73.250000". The intent is limited to the Maps
     * package.
     */
    fun pushGoogleMaps(coordinates: LatLng) {
        val coordinateString = String.format(Locale.ROOT, "geo:0,0?q=%f,%f", coordinates.latitude, coordinates.longitude)
        val geoUri = Uri.parse(coordinateString)
        val mapCall = Intent(Intent.ACTION_VIEW, geoUri)
        mapCall.setPackage("com.google.android.apps.maps")

        try {
            val pm = BaseApplication.instance.applicationContext.packageManager
            // getApplicationInfo throws NameNotFoundException when Maps is not installed. That
            // case is only logged, with no toast; an installed but disabled Maps app shows the
            // toast.
            val gmapsInfo = pm?.getApplicationInfo("com.google.android.apps.maps", 0)
            if (gmapsInfo == null || gmapsInfo?.enabled != true) {
                Toast.makeText(BaseApplication.instance.applicationContext, getResourceString(R.string.google_maps_disabled), Toast.LENGTH_SHORT).show()
            } else {
                activity.startActivity(mapCall)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            LogSafe.e(TAG, e.localizedMessage)
        }
    }

    //Launch points
    abstract fun navigateToSearch()
    abstract fun navigateToCheckout(cartWasUpdated: Boolean)
    abstract fun navigateToCheckoutWithGooglePay()
    abstract fun launchEmailConcierge(subject: String?)
    abstract fun launchPhoneConcierge()

    abstract fun pushBrandProductListFragment(brand: Brand, source: BrandsAnalyticsNavigationSource? = null)


    abstract fun onBackPressed()

    abstract fun showFailureMessage(errorResponse: ErrorResponse)

    abstract fun showStandardFailureMessage()

    abstract fun navigateToProductDetail(activity: BaseActivity, product: RGGProduct, endDate: Long?)
    abstract fun navigateToProductDetail(activity: BaseActivity, product: RGGProduct, extras: Bundle)
    abstract fun navigateToSwi(activity: BaseActivity, product: RGGProduct, quantity: Int)

    /**
     * Returns the page directly under the top entry, or null when there are fewer than two
     * entries.
     */
    fun getPreviousFragment(): Fragment? {
        return getFragmentAtStackPosition(1)
    }

    fun getFragmentAtPosition(position: Int): Fragment? {
        return getFragmentAtStackPosition(position)
    }

    /**
     * The container view id used by the pushes that take no viewId and by
     * pushAndRemovePreviousFragment.
     */
    abstract val mainLayoutId: Int

    companion object {
        private val TAG = NavigationManager::class.java.simpleName
    }
}
