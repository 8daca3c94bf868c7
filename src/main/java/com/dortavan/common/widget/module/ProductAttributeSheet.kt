/*
 * Shows a sheet over the product page that lists either the size or the color options of the
 * product supplied by the ProductDetailListener. Each show call inflates the shared sheet layout
 * into moduleView, binds it through SheetModule, and attaches a list adapter that reports picks
 * back to this object. A pick writes the chosen value into a label in the container and hides the
 * sheet. From the color sheet, the back button swaps in a fresh size sheet on the same container.
 */
package com.dortavan.common.widget.module

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.dortavan.common.R
import com.dortavan.common.pages.listeners.AttributeSheetClickListener
import com.dortavan.common.pages.pdp.ProductDetailListener
import com.dortavan.common.util.getResourceColor
import com.dortavan.common.util.getResourceString
import com.dortavan.common.widget.module.adapters.ColorAttributeSheetAdapter
import com.dortavan.common.widget.module.adapters.SizeAttributeSheetAdapter

class ProductAttributeSheet(
    context: Context,
    container: ViewGroup,
    val listener: ProductDetailListener
) : BaseModule(context, container), AttributeSheetClickListener {
    private var addToCart = false
    private var product: RGGProduct = listener.product
    private var googlePay = false

    init {
        // Tapping outside the sheet dismisses it, and the content behind it is dimmed while the
        // sheet is shown.
        enableClickToDismiss()
        darkenBackgroundView()
    }

    fun createAndShowSizeModule(addToCart: Boolean, googlePay: Boolean) {
        // The flags are stored before the selector is built because the size adapter receives them
        // when it is created.
        this.addToCart = addToCart
        this.googlePay = googlePay
        initSizeAttributeSelector()
        showModule()
    }

    fun createAndShowColorModule() {
        initColorAttributeSelector()
        showModule()
    }

    private fun initSizeAttributeSelector() =
        SheetModule(FrameLayout.inflate(context, R.layout.module_view_sheet, moduleView)).apply {
            // The size sheet is the first step, so it never offers a way back.
            backButton?.visibility = View.GONE
            closeButton?.setOnClickListener { hideModule() }
            sheetTitle?.text =
                resources.getString(
                    if (product.isExperience) {
                        R.string.experiences_options_title
                    } else {
                        R.string.select_a_size
                    }
                )
            sheetContents.let { rv ->
                val adapter = SizeAttributeSheetAdapter(listener, addToCart, googlePay).also {
                    // Picks from the list come back to onSizeAttributeSelected on this sheet.
                    it.attributeClickListener = this@ProductAttributeSheet
                }
                sheetContents?.visibility = View.VISIBLE
                sheetContents?.layoutManager = LinearLayoutManager(context)
                sheetContents?.adapter = adapter
            }
        }


    private fun initColorAttributeSelector() =
        SheetModule(FrameLayout.inflate(context, R.layout.module_view_sheet, moduleView)).apply {
            closeButton?.setOnClickListener { hideModule() }
            sheetTitle?.text = getResourceString(R.string.select_color_title)
            sheetContents.let { rv ->
                val adapter = ColorAttributeSheetAdapter(listener).also {
                    it.setClickListener(this@ProductAttributeSheet)
                }
                sheetContents?.visibility = View.VISIBLE
                sheetContents?.layoutManager = LinearLayoutManager(context)
                sheetContents?.adapter = adapter
            }
            // Back is offered only when the product also has sizes, because it leads to a size
            // sheet.
            if (listener.product.hasSizeOptions()) {
                backButton?.let {
                    it.visibility = View.VISIBLE
                    it.setColorFilter(getResourceColor(R.color.brandPrimaryColor1))
                    it.setOnClickListener { onBackPressed() }
                }
            } else {
                backButton?.visibility = View.GONE
            }
        }

    override fun onSizeAttributeSelected(sizeSelected: String) {
        // The label is looked up in the container at selection time. If the page has no such view,
        // the text is skipped, but the sheet still hides.
        container.findViewById<TextView>(R.id.selectedSizeOption)?.text = sizeSelected
        hideModule()
    }

    override fun onColorAttributeSelected(colorSelected: String) {
        container.findViewById<TextView>(R.id.selectedColorTextView)?.text = colorSelected
        hideModule()
    }

    private fun onBackPressed() {
        // Open a new size sheet and dismiss this one
        ProductAttributeSheet(context, container, listener).also {
            // The replacement sheet always opens in add-to-cart mode and keeps this sheet's
            // googlePay flag. This sheet's view is hidden before the new one is made visible, and
            // then this module is dismissed.
            it.createAndShowSizeModule(true, googlePay)
            moduleView.visibility = View.GONE
            it.visibility = View.VISIBLE
        }.also { hideModule() }
    }


    // Class to extract UI binding for view
    inner class SheetModule(val pageView: View) {
        /**
         * Each view is resolved on first access and may be null if the inflated layout lacks that
         * id, which is why every use goes through a safe call.
         */
        val backButton: ImageView? by lazy { pageView.findViewById(R.id.sheetBackButton) }
        val sheetTitle: TextView? by lazy { pageView.findViewById(R.id.sheetTitle) }
        val closeButton: TextView? by lazy { pageView.findViewById(R.id.sheetCloseButton) }
        val sheetContents: RecyclerView? by lazy { pageView.findViewById(R.id.sheetRecyclerView) }
    }

}
