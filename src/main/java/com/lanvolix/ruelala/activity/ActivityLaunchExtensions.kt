/*
 * Extension functions on Activity that start the checkout, order history, web view and order
 * detail screens with explicit intents carrying string-keyed extras. Each launch is followed by a
 * slide-in-right, slide-out-left transition, and both checkout launchers first finish the caller
 * when it is already a CheckoutActivity.
 */
package com.lanvolix.ruelala.activity

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.core.app.TaskStackBuilder
import com.lanvolix.ruelala.R

fun Activity.launchCheckout(
    cartWasUpdated: Boolean
) {
    // When called from checkout itself, the current screen finishes (after any shared-element
    // transition), so the new instance replaces it rather than stacking a second checkout.
    if (this is CheckoutActivity) {
        ActivityCompat.finishAfterTransition(this)
    }

    Intent(this, CheckoutActivity::class.java).apply {
        putExtra("checkout_cart_update", cartWasUpdated)
    }.run {
        startActivity(this)
        // Called right after startActivity so the animation applies to this launch.
        overridePendingTransition(
            R.anim.slide_in_right, R.anim.slide_out_left
        )
    }
}

fun Activity.launchCheckoutWithGooglePay() {

    if (this is CheckoutActivity) {
        ActivityCompat.finishAfterTransition(this)
    }

    Intent(this, CheckoutActivity::class.java).apply {
        // The Google Pay launch always marks the cart as updated, while launchCheckout lets the
        // caller decide.
        putExtra("checkout_cart_update", true)
        putExtra("checkout_buy_with_google_pay", true)
    }.run {
        startActivity(this)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}

fun Activity.launchOrderHistory() {
    Intent(this, OrderHistoryActivity::class.java).apply {
        // With CLEAR_TOP, if order history is already in the task, the activities above it are
        // finished instead of a second copy being added.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }.run {
        startActivity(this)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}

fun Activity.launchWebView(
    title: String,
    url: String?,
    content: String?,
    allowExternalLinks: Boolean,
    authenticate: Boolean = false
) {
    Intent(this, WebViewActivity::class.java).apply {
        putExtra("bundleArgWebViewTitle", title)
        putExtra("bundleArgWebViewUrl", url)
        putExtra("bundleArgWebViewContent", content)
        putExtra("bundleArgWebViewAuthenticate", authenticate)
        putExtra("bundleArgWebViewAllowExternalLinks", allowExternalLinks)
    }.run {
        startActivity(this)
        overridePendingTransition(
            R.anim.slide_in_right, R.anim.slide_out_left
        )
    }
}

fun Activity.launchOrderDetail(fromDeepLink: Boolean, orderId: Long) {
    val context = this
    val orderDetailsIntent =
        Intent(context, OrderDetailActivity::class.java).apply {
            putExtra("order_id", orderId)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

    if (fromDeepLink) {
        //When the OrderDetail screen is opened from a deep link, we construct a back stack
        //so that the user can also go back to the previous page by pressing back.
        TaskStackBuilder.create(context)
            .addNextIntentWithParentStack(orderDetailsIntent).startActivities()
    } else {
        startActivity(orderDetailsIntent)
    }
    // Runs after either start path, so both the deep-link stack and the plain launch get the same
    // slide animation.
    overridePendingTransition(
        R.anim.slide_in_right,
        R.anim.slide_out_left
    )
}
