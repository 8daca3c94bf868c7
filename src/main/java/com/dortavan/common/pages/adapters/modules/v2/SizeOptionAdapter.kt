/*
 * Shows product sizes as tappable boxes and reports taps back to a ProductDetailListener. getView
 * reuses recycled rows through a SizeOptionHolder kept in the view tag. It then styles each box
 * from the listener's selected size, the attribute's stock and the product's back-order setting.
 * The adapter keeps only the holder of the last row it bound, and selectOnlySize depends on it, so
 * getView must run at least once before that call.
 */
package com.dortavan.common.pages.adapters.modules.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.lanvolix.ruelala.data.model.product.ProductAttribute
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.databinding.AdapterViewSizeFlowBinding
import com.dortavan.common.pages.pdp.ProductDetailListener
import com.dortavan.common.util.getResourceColor

class SizeOptionAdapter(
        context: Context,
        val layoutId: Int,
        objects: List<ProductAttribute>,
        val listener: ProductDetailListener
) : ArrayAdapter<ProductAttribute>(context, layoutId, objects) {
    private lateinit var holder: SizeOptionHolder
    private lateinit var view: View

    inner class SizeOptionHolder(val view: View, var position: Int) {
        val binding: AdapterViewSizeFlowBinding = AdapterViewSizeFlowBinding.bind(view)
    }

    override fun getView(position: Int, inputView: View?, parent: ViewGroup): View {
        view = inputView ?: LayoutInflater.from(context).inflate(layoutId, parent, false)

        // A freshly inflated view needs a new holder and binding, while a recycled view already
        // carries one in its tag, so only its position is updated.
        if (inputView == null) {
            holder = SizeOptionHolder(view, position)
            view.tag = holder
        } else {
            holder = view.tag as SizeOptionHolder
            holder.position = position
            view.tag = holder
        }

        val attribute: ProductAttribute? = getItem(position)
        holder.binding.sizeFlowTextView.setOnClickListener(null)
        holder.binding.sizeFlowTextView.text = attribute?.name
        // A null attribute or null quantity counts as 0 here, so that box gets the out-of-stock
        // background.
        if ((attribute?.quantityAvailable ?: 0) <= 0) {
            holder.binding.sizeFlowTextView.setBackgroundResource(R.drawable.background_size_box_out_of_stock_selector_v2)
        } else {
            holder.binding.sizeFlowTextView.setBackgroundResource(R.drawable.background_size_box_selector_v2)
        }

        // The match against listener.selectedSize ignores case, and a null name is never selected.
        // Selection is checked before stock, so a selected sold-out size still gets white, enabled
        // text.
        val isSelectedAttr: Boolean = attribute?.name?.equals(listener.selectedSize, true) ?: false
        if (isSelectedAttr)
            setButtonUI(holder.binding, isSelected = true, isEnabled = true, textColor = getResourceColor(R.color.white))
        else if ((attribute?.quantityAvailable ?: 0) <= 0) {
            // A sold-out size stays tappable only for a back-order product, shipped within the
            // country, whose quantity is exactly 0. A null quantity or -1 falls through to
            // disabled.
            if (listener.product.isBackOrderEnabled && attribute?.quantityAvailable == 0 && !BaseApplication.instance.isShippingInternational) {
                setButtonUI(holder.binding, isSelected = false, isEnabled = true, getResourceColor(R.color.grey_400))
            } else {
                setButtonUI(holder.binding, isSelected = false, isEnabled = false, getResourceColor(R.color.grey_400))
            }
        } else {
            setButtonUI(holder.binding, isSelected = false, isEnabled = true, getResourceColor(R.color.grey_900))
        }
        holder.binding.sizeFlowTextView.setOnClickListener { listener.onSizeSelected(attribute?.name) }
        return view
    }


    /**
     * This styles the last row that getView bound, not a chosen position. The holder is lateinit,
     * so calling this before any getView throws UninitializedPropertyAccessException.
     */
    fun selectOnlySize() {
        setButtonUI(holder.binding, isSelected = true, isEnabled = true, textColor = getResourceColor(R.color.white))
    }

    private fun setButtonUI(binding: AdapterViewSizeFlowBinding, isSelected: Boolean, isEnabled: Boolean, textColor: Int) {
        binding.sizeFlowTextView.setTextColor(textColor)
        binding.sizeFlowTextView.isSelected = isSelected
        binding.sizeFlowTextView.isEnabled = isEnabled
    }
}
