/*
 * Holds the views of one product row in a RecyclerView list and passes taps on the row to the
 * page's click listener. The row listener is attached once at construction and reads the product
 * field at tap time, so binding only has to swap that field through updateOnClickListener. cleanup
 * detaches the pager listener and the row listener and drops the product and adapter, and a later
 * updateOnClickListener attaches the row listener again. addOnPageChangeListener keeps at most one
 * page listener on the image pager, and that listener inflates a stub on the selected page.
 */
package com.dortavan.common.pages.plp

import android.view.View
import android.view.ViewStub
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.dortavan.common.R
import com.dortavan.common.lib.views.LinePageIndicator
import com.dortavan.common.lib.views.PhotoViewViewPager
import com.dortavan.common.pages.adapters.product.ListImageAdapter
import com.dortavan.common.widget.CustomFontTextView

class ProductViewHolder(v: View, private val clickListener: ProductListPageClickListener) : RecyclerView.ViewHolder(v) {
    var imageLayout: View = itemView.findViewById(R.id.product_list_row_image_layout)
    /**
     * Kept so the same instance can be removed from the pager in cleanup and before a new one is
     * added.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    var photoViewPager: PhotoViewViewPager = this.itemView.findViewById(R.id.product_list_row_image_view)

    // flags
    var soldOutTextView:CustomFontTextView? = this.itemView.findViewById(R.id.product_list_row_sold_out)
    var usOnlyTextView:CustomFontTextView? = this.itemView.findViewById(R.id.product_list_row_us_only)
    var backOrderTextView:CustomFontTextView? = this.itemView.findViewById(R.id.product_list_back_order_button)
    var gdIcon:ImageView? = this.itemView.findViewById(R.id.product_list_row_gd_icon)
    var seeMoreColorsTextView:CustomFontTextView? = this.itemView.findViewById(R.id.product_list_plus_colors)

    // product details
    var rowNameTextView:CustomFontTextView? = this.itemView.findViewById(R.id.product_list_row_name)
    var brandNameTextView:CustomFontTextView? = this.itemView.findViewById(R.id.product_list_brand_name)
    var styleNameTextView:CustomFontTextView? = this.itemView.findViewById(R.id.product_list_style_name)
    var msrp2TextView:CustomFontTextView? = this.itemView.findViewById(R.id.product_list_row_msrp_2)
    var msrpTextView:CustomFontTextView? = this.itemView.findViewById(R.id.product_list_row_msrp)
    var salePriceTextView:CustomFontTextView? = this.itemView.findViewById(R.id.product_list_row_sale_price)
    var qtyLeftTextView:CustomFontTextView? = this.itemView.findViewById(R.id.product_list_row_qty_left)

    var imageIndicator:LinePageIndicator? = this.itemView.findViewById(R.id.product_list_image_indicator)
    /**
     * Guards createOnClickListener so repeated binds do not replace the row listener; cleanup
     * resets it so the next bind attaches the listener again.
     */
    private var clickListenerSet = false

    //go with data members
    var imageAdapter: ListImageAdapter? = null
    var product : RGGProduct? = null
    var gdDateTextView:CustomFontTextView? = this.itemView.findViewById(R.id.product_list_row_gd_date)
    var percentOffTextView:CustomFontTextView? = this.itemView.findViewById(R.id.product_list_row_percent_off)

    init {
        // The constructor view is the holder's itemView, so the row takes taps even before the
        // first bind.
        createOnClickListener(v)
    }

    fun cleanup () {
        pageChangeListener?.let {
            photoViewPager.removeOnPageChangeListener(it)
        }
        pageChangeListener = null
        product = null
        imageAdapter = null
        // The listener and the flag are cleared together; clearing only the listener would leave
        // createOnClickListener skipping and the row dead to taps.
        itemView.setOnClickListener(null)
        clickListenerSet = false
    }

    fun createOnClickListener (v: View) {
        if (!clickListenerSet) {
            v.setOnClickListener {
                // A tap before the first bind or after cleanup finds product null and is ignored.
                product?.let { clickedProduct ->
                    clickListener.onProductClicked(clickedProduct)
                }
            }
            clickListenerSet = true
        }
    }

    /**
     * Rebinding swaps the product and puts back a listener that cleanup removed; the listener
     * reads this field at tap time.
     */
    fun updateOnClickListener (product: RGGProduct ) {
        this.product = product
        // a holder that cleanup emptied for reuse takes taps again
        createOnClickListener(itemView)
    }

    fun addOnPageChangeListener() {
        // Removing the earlier listener first means rebinding the same holder never stacks
        // listeners on the pager.
        pageChangeListener?.let {
            photoViewPager.removeOnPageChangeListener(it)
        }

        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                // getChildAt looks up an attached child view by index; when none exists at the
                // selected position the pager is sent back to page 0.
                if (photoViewPager.getChildAt(position) != null) {
                    val page = photoViewPager.getChildAt(position).findViewById<View>(R.id.stub_import)
                    // The is-check skips pages whose stub was already inflated, since inflating
                    // replaces the ViewStub in the layout, and pages without one.
                    if (page is ViewStub) {
                        page.inflate()
                    }
                } else {
                    photoViewPager.currentItem = 0
                }
            }
        }

        // The !! holds because the field was assigned just above.
        photoViewPager.addOnPageChangeListener(pageChangeListener!!)
    }
}
