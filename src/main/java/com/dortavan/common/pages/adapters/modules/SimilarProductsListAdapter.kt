/*
 * Shows a horizontal-style list of similar products, one row per SmallProduct in data, and reports
 * taps back through the SimilarProductClickListener. onCreateViewHolder inflates a row and its
 * ViewHolder looks up the child views once; onBindViewHolder then fills those views for whichever
 * product sits at the bound position. Each ViewHolder attaches its click handler once, in init,
 * and that handler resolves the product at tap time.
 */
package com.dortavan.common.pages.adapters.modules

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.model.product.SmallProduct
import com.dortavan.common.R
import com.dortavan.common.lib.image.loadImage
import com.dortavan.common.pages.listeners.SimilarProductClickListener
import com.dortavan.common.util.getResourceString
import com.lornelio.ruelala.core.extensions.setSafeClickListener

class SimilarProductsListAdapter(
    context: Context,
    val data: List<SmallProduct>,
    val clickListener: SimilarProductClickListener
) : RecyclerView.Adapter<SimilarProductsListAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // parent still lets the row's layout params resolve.
        val view = inflater.inflate(R.layout.adapter_view_similar_product_list_v2, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product: SmallProduct = data[position]
        holder.imageView.loadImage(
            imageUrl = product.shareImageUrl,
            placeholderId = R.drawable.loader_product_list
        )
        holder.similarProductBrandName.text = product.brand
        // Both branches set the visibility of the MSRP and percent-off views, because rows are
        // recycled and would otherwise keep the state of the product they showed before.
        if (product.showMsrp) {
            holder.similarProductMsrp.text = product.msrp?.convertedString()
            // Strike-through is added to the view's paint flags, which stay set.
            holder.similarProductMsrp.paintFlags = holder.similarProductMsrp.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // Percent-off only appears inside the showMsrp branch: showPercentOff true with
            // showMsrp false still hides it.
            if (product.showPercentOff) {
                holder.similarProductPercentOff.text =
                    getResourceString(R.string.percent_off, product.percentOff)
                holder.similarProductPercentOff.visibility = View.VISIBLE
            } else {
                holder.similarProductPercentOff.visibility = View.GONE
            }
            holder.similarProductMsrp.visibility = View.VISIBLE
        } else {
            holder.similarProductPercentOff.visibility = View.GONE
            holder.similarProductMsrp.visibility = View.GONE
        }
        // A null listPrice sets null text, which a TextView displays as empty.
        holder.similarProductPrice.text = product.listPrice?.convertedString()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var similarProductContainer: ConstraintLayout =
            itemView.findViewById(R.id.similar_product_list_container)
        internal var imageView: ImageView = itemView.findViewById(R.id.similar_product_list_image_view)
        internal var similarProductBrandName: TextView =
            itemView.findViewById(R.id.similar_product_brand_name)
        internal var similarProductPrice: TextView = itemView.findViewById(R.id.similar_product_price)
        internal var similarProductMsrp: TextView = itemView.findViewById(R.id.similar_product_msrp)
        internal var similarProductPercentOff: TextView =
            itemView.findViewById(R.id.similar_product_percent_off)

        init {
            // The handler is registered once per holder, so it reads adapterPosition when tapped
            // rather than capturing the position from a bind; after recycling it reports the
            // product now shown.
            similarProductContainer.setSafeClickListener {
                clickListener.similarProductClicked(data[adapterPosition])
            }
        }
    }
}
