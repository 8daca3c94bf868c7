/*
 * Draws one child-door card and sends its taps to BoutiqueMainListener. bind stores the boutique
 * pair and builds a ChildEvent from the child data and the top-level event. The click handler then
 * reads both of them, so bind must run before any click. Position 0 is shown and handled as the
 * boutique's "shop all" card, and every other position as a single child door.
 */
package com.dortavan.common.pages.boutiques.children

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornelio.ruelala.core.extensions.convertToImageUrl
import com.lornelio.ruelala.core.extensions.setSafeClickListener
import com.lanvolix.ruelala.data.model.boutique.BoutiqueType
import com.lanvolix.ruelala.data.model.boutique.ChildrenProductData
import com.lanvolix.ruelala.data.store.ChildEvent
import com.lanvolix.ruelala.data.store.TopLevelEvent
import com.dortavan.common.R
import com.dortavan.common.lib.image.loadImage
import com.dortavan.common.pages.boutiques.BoutiqueMainListener
import com.dortavan.common.util.getResourceString
import com.dortavan.common.util.isGifsBMEnabled

class ChildCardViewHolder(itemView: View, val boutiqueMainListener: BoutiqueMainListener) : RecyclerView.ViewHolder(itemView) {

    /**
     * Both views are nullable and every use goes through ?., so a layout without these ids still
     * binds, with no image or title.
     */
    private val childDoorImage: ImageView? = itemView.findViewById(R.id.child_door_image)
    private val childDoorTitle: TextView? = itemView.findViewById(R.id.child_door_title)
    private lateinit var mBoutiqueData: Pair<TopLevelEvent, Int>
    private lateinit var mChildEvent: ChildEvent

    init {
        // The click listener is set once per holder and reads whatever the latest bind stored, so
        // a recycled holder reports its current card.
        itemView.setSafeClickListener { onClick() }
    }

    fun bind(
        childDoorInfo: ChildrenProductData,
        placeholderImage: Int,
        position: Int,
        boutiqueData: Pair<TopLevelEvent, Int>
    ){
        val event = boutiqueData.first
        mBoutiqueData = boutiqueData
        mChildEvent = ChildEvent.createChildEvent(childDoorInfo, event)
        // The branch follows the position argument passed by the adapter, while onClick decides
        // from adapterPosition.
        if(position==0){
            // Animated boutiques get their GIF only when isGifsBMEnabled() is true, and the static
            // top-level image is passed as a third argument. In every other case the static image
            // is loaded alone.
            if(event.boutiqueType == BoutiqueType.ANIMATED && isGifsBMEnabled()){
                childDoorImage?.loadImage(event.gif.convertToImageUrl(), placeholderImage, event.getTopLevelEventImage(false).convertToImageUrl())
            }else{
                childDoorImage?.loadImage(event.getTopLevelEventImage(false).convertToImageUrl(), placeholderImage)
            }
            childDoorTitle?.text = getResourceString(R.string.product_groups_shop_all)
        }else{
            // If productGroupImage is null, no image is loaded on this bind.
            childDoorInfo.productGroupImage?.let { childDoorImage?.loadImage(it, placeholderImage) }
            childDoorTitle?.text = mChildEvent.name
        }
    }

    fun onClick() {
        if(adapterPosition==0){
            // Shop-all taps pass the parent event of the ChildEvent built in bind, the Int from
            // the boutique pair and the source tag "child_door".
            boutiqueMainListener.onShopAllClicked(mChildEvent.parentEvent, mBoutiqueData.second, "child_door")
        }else{
            boutiqueMainListener.onChildDoorClicked(mChildEvent, mBoutiqueData.second)
        }
    }

    companion object {
        fun create(parent: ViewGroup, boutiqueMainListener: BoutiqueMainListener) =
                ChildCardViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_view_child_door, parent, false), boutiqueMainListener)
    }
}
