/*
 * Feeds the boutique list RecyclerView. One or two banner rows sit above a list of TopLevelEvent
 * boutiques. Every row position becomes an index into that list by subtracting the banner count.
 * getItemViewType picks a banner, a carousel or a door for each row, onCreateViewHolder maps that
 * type to a holder, and onBindViewHolder binds the holder. The banner count depends on
 * isGuaranteedDeliveryEnabled, so getItemCount, dataPosition, isFakeBoutique and the notify
 * offsets in the update methods all read that one flag.
 */
package com.dortavan.common.pages.boutiques

import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.model.boutique.BoutiqueType
import com.lanvolix.ruelala.data.model.member.Member
import com.lanvolix.ruelala.data.store.TopLevelEvent
import com.dortavan.common.analytics.trackBoutiqueDoorPositionVisibility
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.loyalty.BoutiqueDiscoverabilityBanner
import com.dortavan.common.pages.boutiques.carousel.DataScienceCarouselViewHolder
import com.dortavan.common.pages.boutiques.carousel.ProductCarouselViewHolder
import com.dortavan.common.pages.boutiques.children.ChildDoorCarouselViewHolder
import com.dortavan.common.util.isDiscoverBannerEnabled
import com.dortavan.common.util.isDiscoverBannerEnabledForNonRue365Members
import com.dortavan.common.util.isElligibleForNewBoutiqueUI
import com.dortavan.common.util.isUrgencyTimerEnabled
import com.dortavan.common.util.productCarouselEnabled

class BoutiqueMainAdapter(private val member: Member,
                          val placeholderImage: Int,
                          private var shipping : ShippingType,
                          private var isGuaranteedDeliveryEnabled: Boolean,
                          val listener: BoutiqueMainListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Boutiques in row order, where index 0 is the first row after the banners. updateData
     * replaces the whole list, and only updateCarouselProductsList edits it in place.
     */
    private var data = mutableListOf<TopLevelEvent>()

    companion object {
        const val TYPE_CREDIT_SHIPPING_BANNER = 0
        const val TYPE_CREDIT_GUARANTEED_DELIVERY_BANNER = 1
        const val TYPE_BOUTIQUE = 2
        const val TYPE_DS_CAROUSEL = 3
        const val TYPE_CHILD_DOOR_BOUTIQUE = 4
        const val TYPE_PRODUCT_DOOR_BOUTIQUE = 5
        const val TYPE_DISCOVER_BANNER = 6

        // Used by trackDoorPosition: visibility is reported from door position 9 on, then at every
        // third position.
        const val OFFSET_AMOUNT_TO_FIRE_EVENT = 3
        const val MINIMUM_POSITION_TO_FIRE_EVENT = 9
    }

    /**
     * Source-only IntDef, so lint flags any Int returned from the annotated methods that is not
     * one of these type constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(TYPE_BOUTIQUE, TYPE_CREDIT_SHIPPING_BANNER, TYPE_CREDIT_GUARANTEED_DELIVERY_BANNER, TYPE_DS_CAROUSEL, TYPE_CHILD_DOOR_BOUTIQUE, TYPE_PRODUCT_DOOR_BOUTIQUE, TYPE_DISCOVER_BANNER)
    annotation class BoutiqueMainItemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_CREDIT_SHIPPING_BANNER -> CreditShippingBannerViewHolder.create(parent)
            TYPE_CREDIT_GUARANTEED_DELIVERY_BANNER -> GuaranteedDeliveryBannerViewHolder.create(parent)
            TYPE_DS_CAROUSEL-> DataScienceCarouselViewHolder.create(parent)
            TYPE_CHILD_DOOR_BOUTIQUE -> ChildDoorCarouselViewHolder.create(parent)
            TYPE_PRODUCT_DOOR_BOUTIQUE-> ProductCarouselViewHolder.create(parent)
            TYPE_DISCOVER_BANNER -> BoutiqueDiscoverabilityBanner.create(parent)
            else -> when {
                isElligibleForNewBoutiqueUI() -> BoutiqueDoorViewHolder.create(parent)
                isUrgencyTimerEnabled() -> BoutiqueDoorViewHolder.create(parent)
                else -> TopLevelEventViewHolder.create(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Tracks position minus one whatever banners are shown, e.g. adapter row 10 reports door 9
        // and may fire, while rows 11 and 12 report 10 and 11 and don't.
        trackDoorPosition(position - 1)
        // Each data row gets its event paired with its index in data, not its adapter row; the
        // banner holders get the member instead.
        when {
            holder is DataScienceCarouselViewHolder -> {
                val boutiquePosition = dataPosition(position)
                holder.bind(Pair(data[boutiquePosition], boutiquePosition), placeholderImage, listener)
            }
            holder is ProductCarouselViewHolder-> {
                val productsData = dataPosition(position)
                holder.bind(Pair(data[productsData], productsData), placeholderImage, listener)
            }
            holder is TopLevelEventViewHolder -> {
                val boutiquePosition = dataPosition(position)
                holder.bind(Pair(data[boutiquePosition], boutiquePosition), placeholderImage, listener)
            }
            holder is BoutiqueDoorViewHolder -> {
                val boutiquePosition = dataPosition(position)
                holder.bind(Pair(data[boutiquePosition], boutiquePosition), placeholderImage, listener)
            }
            holder is CreditShippingBannerViewHolder -> holder.bind(member, this.shipping, listener)

            holder is BoutiqueDiscoverabilityBanner -> holder.bind(member, listener)
            holder is ChildDoorCarouselViewHolder -> {
                val boutiqueChildPosition = dataPosition(position)
                holder.bind(Pair(data[boutiqueChildPosition], boutiqueChildPosition), listener)
            }
        }
    }

    @BoutiqueMainItemType
    override fun getItemViewType(position: Int): Int {
        return when {
            // Row 0 is always a banner: the discover banner when either discover check passes for
            // this member, otherwise the credit/shipping banner.
            position == 0 -> {
                if (isDiscoverBannerEnabled(member) ||
                    isDiscoverBannerEnabledForNonRue365Members(member)) TYPE_DISCOVER_BANNER
                else TYPE_CREDIT_SHIPPING_BANNER
            }
            position == 1 && isGuaranteedDeliveryEnabled -> TYPE_CREDIT_GUARANTEED_DELIVERY_BANNER
            else -> boutiqueItemType(position)
        }
    }

    // The banner row, and the guaranteed delivery row when enabled, come before the boutique data
    private fun dataPosition(position: Int): Int {
        // For row 3 this gives data index 1 with the delivery banner and 2 without.
        return if (isGuaranteedDeliveryEnabled) position - 2 else position - 1
    }

    @BoutiqueMainItemType
    private fun boutiqueItemType(position: Int): Int {
        val event = data[this.dataPosition(position)]

        val isFakeBoutique = isFakeBoutique(position)

        return if (isFakeBoutique) TYPE_DS_CAROUSEL else checkBoutiqueType(event)
    }

    @BoutiqueMainItemType
    private fun checkBoutiqueType(event: TopLevelEvent): Int {
        // With the product carousel switch off every event is a plain door; with it on, PRODUCT
        // and DS_CAROUSEL events get carousels and any other type a plain door.
        return if (productCarouselEnabled()) {
            when (event.boutiqueType) {
                BoutiqueType.DEFAULT -> TYPE_BOUTIQUE
                BoutiqueType.PRODUCT -> TYPE_PRODUCT_DOOR_BOUTIQUE
                BoutiqueType.DS_CAROUSEL -> TYPE_DS_CAROUSEL
                else -> TYPE_BOUTIQUE
            }
        } else {
            TYPE_BOUTIQUE
        }
    }

    override fun getItemCount(): Int {
        // One banner row always, plus one for guaranteed delivery; with an empty list this is
        // still 1 or 2.
        return data.size + if (isGuaranteedDeliveryEnabled) 2 else 1
    }

    private fun trackDoorPosition(position: Int) {
        if (position >= MINIMUM_POSITION_TO_FIRE_EVENT && position % OFFSET_AMOUNT_TO_FIRE_EVENT == 0 && listener.isScrollingDown()) {
            trackBoutiqueDoorPositionVisibility(position)
        }
    }

    fun updateData(data: List<TopLevelEvent>, refreshAll: Boolean = false) {
        if (refreshAll) {
            this.data = data.toMutableList()
            notifyDataSetChanged()
        } else {
            // The diff compares the old list against the new one on the calling thread before data
            // is replaced; the notifications go out only after the swap, so rows bound in response
            // read the new list.
            val diffResult = DiffUtil.calculateDiff(BoutiqueDiffUtil(this.data, data))
            this.data = data.toMutableList()
            // The diff counts in boutiques; their rows come after the banner rows.
            val bannerRows = itemCount - this.data.size
            diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
                // E.g. with the delivery banner on, a boutique inserted at list index 0 is
                // reported as row 2.
                override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + bannerRows, count)
                override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + bannerRows, count)
                override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + bannerRows, toPosition + bannerRows)
                override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + bannerRows, count, payload)
            })
        }
    }


    fun updateCreditShippingBanner(shipping: ShippingType) {
        this.shipping = shipping
        // Row 0 is rebound with the new shipping; if row 0 shows the discover banner, that holder
        // only rebinds with the member.
        notifyItemChanged(0)
    }

    fun updateGuaranteedDeliveryBanner(isGuaranteedDeliveryEnabled: Boolean) {
        // An unchanged flag returns early, because notifying an insert or remove without a change
        // in getItemCount would put RecyclerView out of step.
        if(this.isGuaranteedDeliveryEnabled == isGuaranteedDeliveryEnabled) return
        this.isGuaranteedDeliveryEnabled = isGuaranteedDeliveryEnabled
        if (isGuaranteedDeliveryEnabled) notifyItemInserted(1) else notifyItemRemoved(1)
    }

    fun updateCarouselProductsList(event: TopLevelEvent) {
        // Matched by boutiqueBusinessId; the first match is replaced, and with no match the list
        // and rows stay as they are.
        val boutiqueEvent: TopLevelEvent? = this.data.firstOrNull { it.boutiqueBusinessId == event.boutiqueBusinessId }
        if (boutiqueEvent != null) {
            val dataIndex = this.data.indexOf(boutiqueEvent)
            this.data.set(dataIndex, event)
            // The products are added to the event in place, which a diff of the list can't see, so
            // the event's row is bound again.
            notifyItemChanged(dataIndex + itemCount - this.data.size)
        }
    }

    /**
     * True only when the app's fake carousel flag is on and the row is 6, or 7 when the delivery
     * banner is shown; both map to data index 5.
     */
    private fun isFakeBoutique(position: Int) = BaseApplication.getInstance().isFakeCarouselBoutique && position == (if (isGuaranteedDeliveryEnabled) 1 else 0) + 6
}
