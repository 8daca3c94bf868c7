/*
 * Binds one boutique row that holds a snapping carousel of child-door cards. The row shows a name,
 * a countdown and a "current of total" counter. bind stores the event pair, fills the header,
 * builds a fresh ChildCardAdapter and attaches the snap helper and pager indicator to the inner
 * list. ScrollSnapHelper calls back through SnapBlockCallback, and each callback refreshes the
 * counter from the stored event. The snap callbacks read the lateinit data, so bind has to run
 * before they fire.
 */
package com.dortavan.common.pages.boutiques.children

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornelio.ruelala.core.extensions.setSafeClickListener
import com.lanvolix.ruelala.data.model.boutique.ChildrenProductData
import com.lanvolix.ruelala.data.store.TopLevelEvent
import com.dortavan.common.R
import com.dortavan.common.lib.views.BoutiqueCountdownView
import com.dortavan.common.lib.views.ScrollSnapHelper
import com.dortavan.common.pages.boutiques.BoutiqueMainListener
import com.dortavan.common.util.getResourceString
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class ChildDoorCarouselViewHolder(itemView: View): RecyclerView.ViewHolder(itemView),
    ScrollSnapHelper.SnapBlockCallback {

    /**
     * Set on each bind and read by both snap callbacks. Reading it before the first bind throws.
     */
    private lateinit var data: Pair<TopLevelEvent, Int>
    private val recyclerView: RecyclerView? = itemView.findViewById(R.id.child_door_recycler_view)
    private val childDoorCounter: TextView? = itemView.findViewById(R.id.child_door_counter)
    private val boutiqueNameTextView : TextView?= itemView.findViewById(R.id.bm_list_row_name)
    private val boutiqueClosesView: BoutiqueCountdownView? = itemView.findViewById(R.id.bm_list_row_timer)
    val snapHelper = ScrollSnapHelper(6, this)
    private val scrollIndicator: ScrollingPagerIndicator? = itemView.findViewById(R.id.child_door_scroll_indicator)

    fun bind(
            data: Pair<TopLevelEvent, Int>,
            listener: BoutiqueMainListener
    ) {
        this.data = data
        val childItems: List<ChildrenProductData>? = data.first.productGroupData
        val event = this.data.first
        val layoutParams = boutiqueNameTextView?.layoutParams
        this.boutiqueNameTextView?.text = event.name
        this.boutiqueClosesView?.endDate = event.endDate
        // The counter starts at the first card, which is the shop-all card, until a snap reports a
        // new position.
        updateCounter(data.first, 0)
        // Sets the title height to wrap content on every bind and assigns the params back so the
        // change takes effect.
        layoutParams?.height = WRAP_CONTENT
        boutiqueNameTextView?.layoutParams = layoutParams
        this.boutiqueNameTextView?.setSafeClickListener {
            // A title tap sends the same shop-all event as the first card, but with the source tag
            // "child_door_title".
            listener.onShopAllClicked(data.first, data.second, "child_door_title")
        }
        // The !! throws if the event has no productGroupData, and a new adapter replaces the old
        // one each time the row is bound.
        val adapter = ChildCardAdapter(childItems!!, R.drawable.square_placeholder_image_hi_res, listener, data)
        recyclerView?.let {
            it.adapter = adapter
            scrollIndicator?.attachToRecyclerView(it)
        }
        // Runs even when recyclerView is null, with that null passed straight to the helper.
        snapHelper.attachToRecyclerView(recyclerView)
        adapter.notifyDataSetChanged()
    }

    override fun onBlockSnap(snapPosition: Int) {
        updateCounter(data.first, snapPosition)
    }

    override fun onBlockSnapped(snapPosition: Int) {
        updateCounter(data.first, snapPosition)
    }

    private fun updateCounter(event: TopLevelEvent, position: Int) {
        // The total counts the extra shop-all card. With 3 product groups and a snap to position
        // 2, the values 3 and 4 are passed to count_tracker.
        val counterText = getResourceString(R.string.count_tracker, position + 1, event.productGroupData.size + 1)
        childDoorCounter?.text = counterText
    }

    companion object {
        fun create(parent: ViewGroup) = ChildDoorCarouselViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_view_child_carousel, parent, false))
    }
}
