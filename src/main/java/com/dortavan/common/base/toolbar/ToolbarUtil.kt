/*
 * Extension functions that drive a BaseActivity's toolbar: they install a custom action bar view,
 * switch it between logo, title and search modes, and control which menu items show and the cart
 * icon. The activity's `menu` and `hiddenMenuItems` are the shared state: the hide helpers store a
 * list and ask for a menu rebuild, and setMenuItemsVisibility applies that list to the menu.
 * initializeCustomActionBar must run first, since the other helpers find their views inside the
 * custom view it inflates and return early or do nothing without an action bar. Plain wrappers at
 * the end give the same helpers activity-first signatures.
 */
package com.dortavan.common.base.toolbar

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.dortavan.common.R
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseApplication

/**
 * Modes for updateActionBar's `state` argument.
 */
const val STATE_LOGO = 0
const val STATE_TITLE = 1
const val STATE_SEARCH = 2
const val STATE_SPINNER = 3

/**
 * A missing title view makes this throw, because the nullable platform result is returned as
 * non-null View.
 */
fun BaseActivity.getToolbarTitle(): View = this.findViewById(R.id.view_actionbar_title)

/**
 * Sets up the custom action bar and keeps its logo centered across the
 * screen width, then hides all menu items.
 */
@Suppress("MagicNumber")
fun BaseActivity.initializeCustomActionBar() {
    setSupportActionBar(findViewById(R.id.toolbar))
    val actionBar = activity.supportActionBar ?: return
    actionBar.setDisplayShowHomeEnabled(false)
    actionBar.setDisplayHomeAsUpEnabled(false)
    actionBar.setDisplayShowTitleEnabled(false)
    actionBar.elevation = 0f

    actionBar.setCustomView(R.layout.view_rgg_actionbar)
    actionBar.setDisplayShowCustomEnabled(true)
    val contentView = actionBar.customView
    val actionBarLogo = contentView.findViewById<ImageView>(R.id.actionBarLogo)
    val parentWidth = activity.resources.displayMetrics.widthPixels
    contentView.layoutParams?.width = MATCH_PARENT

    // Centers the logo on the whole screen rather than on the custom view, which can be inset by
    // the home button. Example: screen 1080, logo 200, custom view left at 40 gives start 540 -
    // 100 - 40 = 400 and right 600. The listener runs on every layout pass, so it puts the logo
    // back whenever layout resets its bounds.
    actionBarLogo.viewTreeObserver.addOnGlobalLayoutListener {
        val logoWidth = actionBarLogo.width
        // Before the first measure the width is 0, so the pass is skipped.
        if (logoWidth > 0) {
            val start = (parentWidth / 2 - logoWidth / 2) - contentView.left
            // Only moves the logo when it is off-center, so settled layouts cost nothing.
            if (start != actionBarLogo.left) {
                actionBarLogo.left = start
                actionBarLogo.right = start + logoWidth
            }
        }
    }

    // Menu items start hidden; screens opt in with the show helpers.
    hideAllMenuItems()
}

fun BaseActivity.updateActionBar(title: String?) {
    updateActionBar(STATE_TITLE, title)
}

fun BaseActivity.updateActionBar(
    state: Int,
    title: String?
) {
    updateActionBar(state, title, true)
}

/**
 * `showBackButton` must not be null, since the `!!` below throws. A state with no branch,
 * STATE_SPINNER included, leaves every mode view's visibility as it was and only refreshes the bar
 * flags and the cart icon.
 */
fun BaseActivity.updateActionBar(
    state: Int,
    title: String?,
    showBackButton: Boolean?
) {
    val actionBar = activity.supportActionBar ?: return
    actionBar.show()
    actionBar.elevation = 0f
    actionBar.setDisplayShowCustomEnabled(true)
    actionBar.setDisplayShowHomeEnabled(true)
    actionBar.setDisplayHomeAsUpEnabled(showBackButton!!)
    actionBar.setDisplayShowTitleEnabled(false)
    when (state) {
        STATE_LOGO -> {
            displayCenteredLogo(true)
            displayTitle(false)
            displaySearch(false)
            displaySpinner(false)
        }
        STATE_TITLE -> {
            displayCenteredLogo(false)
            displayTitle(true)
            updateTitle(title)
            displaySearch(false)
            displaySpinner(false)
        }
        STATE_SEARCH -> {
            displayCenteredLogo(false)
            displayTitle(false)
            displaySearch(true)
            displaySpinner(false)
            // A null or empty title keeps whatever text the search box already holds.
            if (!title.isNullOrEmpty()) {
                updateSearchInput(title)
            }
        }
    }

    setMenuCartDrawable()
}

fun BaseActivity.displayCenteredLogo(isVisible: Boolean) {
    findViewById<View>(R.id.view_actionbar_logo)?.let {
        it.visibility = if (isVisible) VISIBLE else GONE
    }
}

fun BaseActivity.displayTitle(isVisible: Boolean) {
    findViewById<View>(R.id.view_actionbar_title)?.let {
        it.visibility = if (isVisible) VISIBLE else GONE
    }
}

fun BaseActivity.displaySearch(isVisible: Boolean) {
    findViewById<View>(R.id.view_actionbar_search)?.let {
        it.visibility = if (isVisible) VISIBLE else GONE
    }
}

fun BaseActivity.displaySpinner(isVisible: Boolean) {
    findViewById<View>(R.id.view_actionbar_spinner)?.let {
        it.visibility = if (isVisible) VISIBLE else GONE
    }
}

/**
 * If the custom title view exists, the text goes there with leading and trailing characters at or
 * below a space removed, so "  Shop\n" becomes "Shop". Otherwise it falls back to the standard
 * action bar title, untrimmed.
 */
fun BaseActivity.updateTitle(title: String?) {
    val actionBar = activity.supportActionBar ?: return
    // trim whitespaces
    val titleText: String?
    val titleView = findViewById<View>(R.id.view_actionbar_title)
    var usingCustom = false
    if (titleView != null) {
        usingCustom = true
        titleView.visibility = VISIBLE
        val actionBarTitle = titleView.findViewById<View>(R.id.actionBarTitle) as TextView
        titleText = title?.trim { it <= ' ' }
        actionBarTitle.text = titleText
    }

    if (!usingCustom) {
        actionBar.setDisplayShowTitleEnabled(true)
        actionBar.title = title
    }
}

/**
 * Gives "" when there is no action bar or no title view.
 */
fun BaseActivity.getTitleFromCustomActionBar(): String {
    supportActionBar ?: return ""
    var title: CharSequence = ""
    if (findViewById<View>(R.id.actionBarTitle) != null) {
        val titleTextView = activity.findViewById<View>(R.id.actionBarTitle) as TextView
        title = titleTextView.text
    }
    return title.toString()
}

fun BaseActivity.updateSearchInput(query: String?) {
    findViewById<View>(R.id.view_actionbar_search)?.findViewById<EditText>(R.id.view_search_input)?.setText(query)
}

/**
 * Shows every MenuItems entry, then hides those in `hiddenMenuItems`. The stored list is therefore
 * the whole hidden state, and null entries are skipped.
 */
fun BaseActivity.setMenuItemsVisibility() {
    val toolbarMenu = menu ?: return
    enumValues<MenuItems>().forEach {
        toolbarMenu.findItem(it.value)?.isVisible = true
    }

    hiddenMenuItems.forEach { hidden ->
        hidden?.let {
            toolbarMenu.findItem(it.value)?.isVisible = false
        }
    }
}

/**
 * Replaces, not extends, the hidden list, so the last call wins. With no menu yet, the list is
 * only stored. Otherwise invalidateOptionsMenu asks the framework to rebuild the menu.
 */
fun BaseActivity.hideMenuItems(vararg menuItems: MenuItems) {
    hiddenMenuItems = menuItems.asList()
    menu?.let {
        invalidateOptionsMenu()
    }
}

/**
 * Each show helper hides the two items it does not want, so exactly one of the three items stays
 * visible.
 */
fun BaseActivity.showDefaultMenuItems() {
    hideMenuItems(MenuItems.ADD, MenuItems.CLOSE)
}

fun BaseActivity.showAddMenuItem() {
    hideMenuItems(MenuItems.MY_CART, MenuItems.CLOSE)
}

fun BaseActivity.showCloseMenuItem() {
    hideMenuItems(MenuItems.MY_CART, MenuItems.ADD)
}

fun BaseActivity.hideAllMenuItems() {
    hideMenuItems(MenuItems.MY_CART, MenuItems.ADD, MenuItems.CLOSE)
}

/**
 * Does nothing for a null member, so no badge is drawn before a member exists.
 */
fun BaseActivity.setMenuCartDrawable() {
    val member = BaseApplication.getMember()
    if (member != null) {
        val count = member.cartCount
        setMenuCartDrawable(count)
    }
}

/**
 * Needs both a menu and a member. The icon is replaced with a new BagDrawable for this count on
 * each call.
 */
fun BaseActivity.setMenuCartDrawable(cartCount: Int) {
    val count = cartCount
    val member = BaseApplication.getMember()
    if (menu != null && member != null) {
        if (menu != null) {
            menu?.findItem(MenuItems.MY_CART.value)?.icon = BagDrawable(activity, count)
        }
    }
}

/**
 * Changes the up arrow and whether the home button responds, together.
 */
fun BaseActivity.toggleBackButton(show: Boolean) {
    val actionBar = supportActionBar ?: return
    actionBar.setDisplayHomeAsUpEnabled(show)
    actionBar.setHomeButtonEnabled(show)
}

fun BaseActivity.isToolbarVisible(): Boolean {
    // With no action bar, the toolbar counts as not visible.
    return supportActionBar?.isShowing ?: false
}

fun View.setScroll(isEnabled: Boolean) {
    // Defaults to enter-always scrolling.
    setScroll(isEnabled, false)
}

/**
 * SCROLL alone lets the toolbar leave with the content and return only when the list is back near
 * the top. Adding ENTER_ALWAYS brings it back on any downward scroll, and flags of 0 pin it in
 * place. Any exception, such as a missing app bar or toolbar or other layout params, is printed
 * and ignored.
 */
fun View.setScroll(isEnabled: Boolean, isScroll: Boolean) {
    try {
        val mAppBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        val mToolbar = findViewById<Toolbar>(R.id.rgg_toolbar)
        // Expands the bar first so a change of flags does not leave the toolbar stuck part-way off
        // screen.
        mAppBarLayout.setExpanded(true)
        val params = mToolbar.layoutParams as AppBarLayout.LayoutParams
        if (isEnabled) {
            val flags = if (isScroll) {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            } else {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            }
            params.scrollFlags = flags
        } else {
            params.scrollFlags = 0
        }
    } catch (ex: Exception) {
        System.out.println(ex)
    }
}

fun BaseActivity.showToolbar() {
    supportActionBar?.show()
}

fun BaseActivity.hideToolbar() {
    supportActionBar?.hide()
}

/**
 * These lookups throw, rather than return null, when the view is absent.
 */
fun BaseActivity.spinnerView(): View {
    return activity.findViewById(R.id.actionbar_spinner)
}

fun BaseActivity.searchInput(): View {
    return activity.findViewById(R.id.view_search_input)
}

fun BaseActivity.clearButton(): View {
    return activity.findViewById(R.id.view_clear_button)
}

/*
 * The same helpers for callers that pass the activity as the first argument. They keep names of
 * their own on the JVM, where the extensions above already take the activity as first parameter.
 */

@JvmName("initializeCustomActionBarOf")
fun initializeCustomActionBar(activity: BaseActivity) = activity.initializeCustomActionBar()

@JvmName("updateActionBarOf")
fun updateActionBar(activity: BaseActivity, title: String?) = activity.updateActionBar(title)

/**
 * Both updateActionBar overloads share one JVM name and stay apart by their parameter lists.
 */
@JvmName("updateActionBarOf")
fun updateActionBar(activity: BaseActivity, state: Int, title: String?) = activity.updateActionBar(state, title)

@JvmName("toggleBackButtonOf")
fun toggleBackButton(activity: BaseActivity, show: Boolean) = activity.toggleBackButton(show)

@JvmName("hideAllMenuItemsOf")
fun hideAllMenuItems(activity: BaseActivity) = activity.hideAllMenuItems()

@JvmName("showDefaultMenuItemsOf")
fun showDefaultMenuItems(activity: BaseActivity) = activity.showDefaultMenuItems()

@JvmName("showAddMenuItemOf")
fun showAddMenuItem(activity: BaseActivity) = activity.showAddMenuItem()

@JvmName("showCloseMenuItemOf")
fun showCloseMenuItem(activity: BaseActivity) = activity.showCloseMenuItem()

@JvmName("setMenuCartDrawableOf")
fun setMenuCartDrawable(activity: BaseActivity) = activity.setMenuCartDrawable()

@JvmName("getToolbarTitleOf")
fun getToolbarTitle(activity: BaseActivity): View = activity.getToolbarTitle()

@JvmName("searchInputOf")
fun searchInput(activity: BaseActivity): View = activity.searchInput()

@JvmName("clearButtonOf")
fun clearButton(activity: BaseActivity): View = activity.clearButton()
