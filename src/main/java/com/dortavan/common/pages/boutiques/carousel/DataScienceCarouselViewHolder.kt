/*
 * Shows one boutique's products as a horizontal carousel inside a list row, using one of two
 * layouts chosen by oldStyle. bind stores the listener and the event/position pair. If page 0 of
 * the event's products is present, it wires the click and scroll listeners and shows a
 * ProductCardAdapter. Otherwise it shows shimmer placeholders, unwires the listeners and asks the
 * listener to fetch the products. The click and scroll callbacks read the stored listener and
 * data, which are lateinit, so bind must run before any of them fire.
 */
package com.dortavan.common.pages.boutiques.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.store.TopLevelEvent
import com.dortavan.common.R
import com.dortavan.common.model.analytics.FirebaseAnalyticsProvider
import com.dortavan.common.pages.boutiques.BoutiqueMainListener

class DataScienceCarouselViewHolder(val view: View, val oldStyle: Boolean) :
    RecyclerView.ViewHolder(
        view
    ), View.OnClickListener {
    /**
     * The old-style views use safe calls, so a layout that lacks any of these ids simply skips
     * that view.
     */
    private val recyclerView = itemView.findViewById<RecyclerView>(R.id.carousel_recycler_view)
    private val shopAllButton = itemView.findViewById<AppCompatButton>(R.id.carousel_shop_all_button)
    private val headerImageView = itemView.findViewById<AppCompatImageView>(R.id.carousel_header_view)
    /**
     * Lazy, so the new-style views are looked up only when the new-style branches first use them.
     */
    private val dsRecyclerView: RecyclerView by lazy {
        itemView.findViewById(R.id.dsRecyclerView)
    }
    private val dsShopAllButton: LinearLayout by lazy {
        itemView.findViewById(R.id.dsShopAll)
    }
    private lateinit var listener: BoutiqueMainListener
    private lateinit var data: Pair<TopLevelEvent, Int>
    /**
     * Never reset in bind, so it lasts for this holder's whole life across rebinds.
     */
    private var hadScrolled = false

    private fun addListeners() {
        if (oldStyle) {
            headerImageView?.isEnabled = true
            headerImageView?.setOnClickListener(this)
            shopAllButton?.setOnClickListener {
                listener.onShopAllClicked(data.first, data.second, "shop_all_button")
            }
            // Removing before adding keeps a rebind from stacking a second copy of the same scroll
            // listener.
            recyclerView?.removeOnScrollListener(scrollListener)
            recyclerView?.addOnScrollListener(scrollListener)
            // INVISIBLE in removeListeners still reserves the button's space, so the row does not
            // change size between loading and loaded.
            shopAllButton?.visibility = View.VISIBLE
        } else {
            dsShopAllButton.setOnClickListener(this)
        }

    }

    private fun removeListeners(){
        if(oldStyle){
            headerImageView?.isEnabled = false
            headerImageView?.setOnClickListener(null)
            shopAllButton?.setOnClickListener(null)
            recyclerView?.removeOnScrollListener(scrollListener)
            shopAllButton?.visibility = View.INVISIBLE
        }else{
            dsShopAllButton.setOnClickListener(null)
        }

    }

    fun bind(
        data: Pair<TopLevelEvent, Int>,
        placeholderImage: Int,
        listener: BoutiqueMainListener,
        ) {
        this.listener = listener
        this.data = data
        // Only page 0 is checked; a null list is treated as not loaded yet.
        data.first.getProductListForPage(0)?.let { products ->
            addListeners()

            // This layout is passed to ProductCardAdapter, which inflates it for the trailing
            // shop-all card.
            val style = R.layout.adapter_view_carousel_shop_all
            if(oldStyle){
                recyclerView?.adapter = ProductCardAdapter(
                    products,
                    placeholderImage,
                    data,
                    style,
                    listener
                )
            }else{
                dsRecyclerView.adapter = ProductCardAdapter(products, placeholderImage, data, style, listener)
            }

        } ?: run {
           // Products not loaded yet: show placeholders and request them
           if(oldStyle){
               recyclerView?.adapter = LoadingProductCardAdapter()
               removeListeners()
               listener.fetchCarouselProductsList(data.first)
           }else{
               dsRecyclerView.adapter = LoadingProductCardAdapter()
               removeListeners()
               listener.fetchCarouselProductsList(data.first)
           }
        }

    }

    /**
     * Property initializers run during construction, so this object exists before any bind call
     * can reach addListeners.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // An event is tracked for every state change up to and including the first DRAGGING
            // one. For example, SETTLING then DRAGGING tracks two events, and later changes track
            // none.
            if (hadScrolled) return
            hadScrolled = newState == RecyclerView.SCROLL_STATE_DRAGGING
            FirebaseAnalyticsProvider.trackCarouselScrolled(data.first.boutiqueBusinessId)
        }
    }

    /**
     * Handles the header image in the old style and dsShopAll in the new style, and reports both
     * with the same "carousel_header" source.
     */
    override fun onClick(v: View) {
        listener.onShopAllClicked(data.first, data.second, "carousel_header")
    }

    companion object {
        /**
         * Always builds the new style (oldStyle false) from the data-science carousel layout.
         */
        fun create(parent: ViewGroup): DataScienceCarouselViewHolder {
            return DataScienceCarouselViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_view_data_science_carousel,
                    parent,
                    false
                ), false
            )
        }
    }

}
