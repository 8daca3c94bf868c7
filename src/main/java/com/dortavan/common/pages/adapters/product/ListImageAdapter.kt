/*
 * Pages through a product's list images in a ViewPager and reports a tap on any page as a product
 * click. Only page 0 inflates its image layout and loads at once. Other pages inflate a layout
 * holding a ViewStub whose inflate listener loads the image once the stub is inflated.
 * notifyDataSetChanged reaches the pager only when the product's image list is a different object
 * from urls.
 */
package com.dortavan.common.pages.adapters.product

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.lornelio.ruelala.core.extensions.convertToImageUrl
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.dortavan.common.R
import com.dortavan.common.lib.image.loadImage
import com.dortavan.common.pages.plp.ProductListPageClickListener

class ListImageAdapter(private val context: Context,
                       var product: RGGProduct,
                       internal var clickListener : ProductListPageClickListener) : PagerAdapter() {
    /**
     * Read once from the product at construction, so assigning a new product later does not change
     * the page count or images.
     */
    var urls = product.productListAdapterImages

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        val view: View
        if (position == 0) {
            view = inflater.inflate(R.layout.adapter_view_product_list_image, collection, false)
            updateImage(view, position)
        } else {
            view = inflater.inflate(R.layout.adapter_view_product_list_image_stub, collection, false)
            val stub = view.findViewById<View>(R.id.stub_import) as ViewStub
            stub.layoutInflater = inflater
            // The image for pages after the first loads only when the stub is inflated, and
            // nothing in this adapter inflates it.
            stub.setOnInflateListener { _, v ->
                updateImage(v, position)
            }
        }
        view.setOnClickListener {
            clickListener.onProductClicked(product)
        }

        collection.addView(view)
        return view
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return urls.size
    }

    /**
     * Each page is keyed by the view it returns, so an identity check matches the page to its
     * view.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view === any
    }

    override fun notifyDataSetChanged() {
        // This is a reference check that never updates urls, so once the product's list object
        // changes, every later call refreshes.
        if (urls !== product.productListAdapterImages) {
            super.notifyDataSetChanged()
        }
    }

    private fun updateImage(view: View, position: Int) {
        (view.findViewById<View>(R.id.image_view) as ImageView).loadImage(urls[position].convertToImageUrl(), R.drawable.loader_product_list)
    }
}
