/*
 * Backs an AdapterView list of product groups (ChildEvent items) that can also hold a loading
 * spinner row. getItemViewType classes each position as a product row or a loading row by
 * comparing its entry with the shared loading entry. getView then builds a row of that kind,
 * reusing the recycled view when one is passed. Product rows use an image-and-name layout, or a
 * name-only layout when isStyleathon is true, and a click on either posts a ProductGroupClickEvent
 * through EventManager. The first image row to be laid out records its width in the shared
 * imageWidth.
 */
package com.dortavan.common.pages.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.lornelio.ruelala.core.event.EventManager
import com.lornelio.ruelala.core.extensions.convertToImageUrl
import com.lanvolix.ruelala.data.store.ChildEvent
import com.dortavan.common.R
import com.dortavan.common.event.ProductGroupClickEvent
import com.dortavan.common.lib.image.loadImage
import com.dortavan.common.widget.CustomFontTextView

class ProductGroupListAdapter(context: Context, layoutId: Int, objects: List<ProductGroupListEntry>, val isStyleathon: Boolean) : ArrayAdapter<ProductGroupListEntry>(context, layoutId, objects) {

    companion object {
        internal val TYPE_PRODUCT_GROUP = 0
        internal val TYPE_LOADING = 1

        /**
         * Shared by every adapter instance. -1 means not measured yet, and getProductGroupView
         * keeps asking for a width until an image view reports one after layout.
         */
        internal var imageWidth = -1
    }

    override fun getViewTypeCount(): Int {
        // Must cover both TYPE_PRODUCT_GROUP and TYPE_LOADING so the list keeps a separate pool of
        // recycled views for each type.
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        val entry = getItem(position)

        // ProductGroupListEntry is not a data class, so this compares identity. Only the single
        // instance from getLoadingEntry counts as loading, whatever its isLoadingEntry flag says.
        if(entry != ProductGroupListEntry.getLoadingEntry()) {
            return TYPE_PRODUCT_GROUP
        } else {
            return TYPE_LOADING
        }
    }

    override fun getView(position:Int, inView: View?, parent: ViewGroup): View {
        var view = inView
        val productGroup = getItem(position)?.productGroup

        if(getItemViewType(position) == TYPE_PRODUCT_GROUP) {
            if(productGroup != null) {
                view = if (isStyleathon) {
                    getStyleathonProductGroupView(view, parent, productGroup)
                } else {
                    getProductGroupView(view, parent, productGroup)
                }

                view?.setOnClickListener {
                    EventManager.post(ProductGroupClickEvent(productGroup))
                }
            }
        }

        // Covers loading rows and product rows whose group is null. If there is no recycled view,
        // or the recycled view is tagged as a product row, the spinner layout is inflated; a
        // recycled view tagged TYPE_LOADING is reused as is.
        if (view == null || view.tag == TYPE_PRODUCT_GROUP) {
            view = LayoutInflater.from(context).inflate(R.layout.view_order_history_spinner, parent, false)
            view?.tag = TYPE_LOADING
        }

        return view!!
    }

    private fun getProductGroupView(inView: View?, parent:ViewGroup, event: ChildEvent): View? {
        var view = inView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_view_child_event_list, parent, false)
        }

        val name = view?.findViewById<TextView>(R.id.child_boutique_list_row_name)
        name?.text = event.name

        val imageView = view?.findViewById<ImageView>(R.id.child_boutique_list_row_image_view)

        // The listener fires after the next layout pass, reads the real width and then removes
        // itself so it runs once. Rows bound before that pass each add their own listener.
        if (imageWidth < 0 && imageView != null) {
            imageView.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    imageWidth = imageView.width
                    imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }

        imageView?.loadImage(event.childEventImage.convertToImageUrl(), R.drawable.loader_product_list)
        (view?.findViewById<View>(R.id.child_boutique_list_row_sold_out) as CustomFontTextView).visibility = if (event.isSoldOut) View.VISIBLE else View.INVISIBLE

        return view
    }

    private fun getStyleathonProductGroupView(inView: View?, parent:ViewGroup, event: ChildEvent): View? {
        var view = inView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_view_child_event_text_list, parent, false)
        }

        val name = view?.findViewById<TextView>(R.id.child_event_text_list_row_name)
        name?.text = event.name

        return view
    }
}
