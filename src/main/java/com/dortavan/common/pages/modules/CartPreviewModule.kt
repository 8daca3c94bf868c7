/*
 * Shows a cart preview panel that the constructor inflates into the base module's view and that
 * callers fill through updateCartItems. The constructor inflates the layout, wraps it in
 * CartModule and then wires the click handlers, so module must be assigned before initModule runs.
 * Both the checkout button and the text container go through itemTapped, which records the tap,
 * asks the ProductDetailListener to open checkout and hides the panel. The close button only hides
 * the panel.
 */
package com.dortavan.common.pages.modules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.cart.CartItem
import com.dortavan.common.R
import com.dortavan.common.analytics.trackGoToCheckoutTapped
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.pages.modules.adapters.CartModuleListAdapter
import com.dortavan.common.pages.pdp.ProductDetailListener
import com.dortavan.common.util.getResourceString
import com.dortavan.common.widget.module.BaseModule

class CartPreviewModule(context: Context, container: ViewGroup, private val listener: ProductDetailListener) :
    BaseModule(context, container), CartModuleListAdapter.CartModuleClickListener {

    private var module: CartModule

    init {
        val view = FrameLayout.inflate(context, R.layout.module_view_cart_preview, moduleView as ViewGroup)
        module = CartModule(view)
        initModule()
    }

    /**
     * Each view is looked up on its first access and then cached. A missing id gives null, which
     * callers skip through the safe-call operator.
     */
    inner class CartModule(val pageView: View) {
        val title: TextView? by lazy {
            pageView.findViewById<TextView>(R.id.cartModuleTitle)
        }
        val closeButton: TextView? by lazy {
            pageView.findViewById<TextView>(R.id.cartModuleCloseButton)
        }
        val checkoutButton: Button? by lazy {
            pageView.findViewById<Button>(R.id.goToCheckoutButton)
        }
        val textContainer: LinearLayout? by lazy {
            pageView.findViewById<LinearLayout>(R.id.cartModuleTextContainer)
        }
        val imageList: RecyclerView? by lazy {
            pageView.findViewById<RecyclerView>(R.id.cartModuleImageList)
        }
    }

    private fun initModule() {
        module.closeButton?.setOnClickListener {
            hideModule()
        }
        module.checkoutButton?.setOnClickListener {
            itemTapped(false)
        }
        module.textContainer?.setOnClickListener {
            itemTapped(true)
        }
        module.imageList?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Called last, after every click listener and the horizontal layout manager are set.
        enableTouchToDismiss()
    }

    fun updateCartItems(cartItems: List<CartItem>) {
        // With no member, the title shows a count of 0.
        val cartCount = BaseApplication.member?.cartCount ?: 0
        module.title?.text = getResourceString(R.string.cart_module_title, cartCount)

        // With two or more items, the text container is hidden and the items are shown in reverse
        // order. With zero or one item, the list is passed to the adapter as given.
        val cartModuleListAdapter = if (cartItems.size > 1) {
            module.textContainer?.visibility = View.GONE
            CartModuleListAdapter(cartItems.reversed(), this)
        } else {
            CartModuleListAdapter(cartItems, this)
        }
        module.imageList?.adapter = cartModuleListAdapter
    }

    /**
     * fromProducts is true for taps on the text container and false for the checkout button.
     */
    override fun itemTapped(fromProducts: Boolean) {
        trackGoToCheckoutTapped(fromProducts)
        listener.navigateToCheckout()
        hideModule()
    }

    override fun showModule() {
        super.showModule()
        // Lightening runs after the base class has shown the module.
        lightenBackgroundView()
    }
}
