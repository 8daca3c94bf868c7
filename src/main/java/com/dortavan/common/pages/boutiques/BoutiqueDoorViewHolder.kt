/*
 * Binds one TopLevelEvent to a boutique door row that holds two layouts in one view: a Today's Fix
 * product layout (title, sale price, struck-through MSRP, sold-out label and its own countdown)
 * and a regular boutique layout (title, gradient and countdown). bind must run before any click,
 * because onClick reads the lateinit data and listener that bind stores. A click hands the event
 * and its paired Int to BoutiqueMainListener. Views are looked up by id and may be absent, so
 * every access is null-safe.
 */
package com.dortavan.common.pages.boutiques

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.lornelio.ruelala.core.extensions.convertToImageUrl
import com.lanvolix.ruelala.data.model.boutique.BoutiqueType
import com.lanvolix.ruelala.data.store.TopLevelEvent
import com.dortavan.common.R
import com.dortavan.common.lib.image.loadImage
import com.dortavan.common.util.isGifsBMEnabled
import com.dortavan.common.util.isUrgencyTimerEnabled
import com.dortavan.common.widget.BoutiqueCountdownWidget

class BoutiqueDoorViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView),
    View.OnClickListener {
    /**
     * Event plus an Int that is passed back unchanged on click; a click before the first bind
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var data: Pair<TopLevelEvent, Int>
    private lateinit var listener: BoutiqueMainListener
    /**
     * Each view is looked up once, on first use, and then cached; if the id is missing the result
     * is null and later updates to it do nothing.
     */
    private val boutiqueDoorImage: ImageView? by lazy { itemView.findViewById(R.id.boutiqueDoorImage) }
    private val boutiqueDoorTitle: TextView? by lazy { itemView.findViewById(R.id.boutiqueDoorTitle) }
    private val boutiqueCountdownWidget: BoutiqueCountdownWidget? by lazy { itemView.findViewById(R.id.boutiqueCountdownWidget) }
    private val boutiqueImageGradient: View? by lazy { itemView.findViewById(R.id.boutiqueImageGradient) }

    // Today's Fix
    private val todaysFixTitle: TextView? by lazy { itemView.findViewById(R.id.todaysFixTitle) }
    private val todaysFixMSRPContainer: FlexboxLayout? by lazy { itemView.findViewById(R.id.todaysFixMSRPContainer) }
    private val todaysFixPrice: TextView? by lazy { itemView.findViewById(R.id.todaysFixPrice) }
    private val todaysFixMSRP: TextView? by lazy { itemView.findViewById(R.id.todaysFixMSRP) }
    private val todaysFixSoldOut: TextView? by lazy { itemView.findViewById(R.id.todaysFixSoldOut) }
    private val todaysFixCountdownWidget: BoutiqueCountdownWidget? by lazy { itemView.findViewById(R.id.todaysFixCountdownWidget) }

    init {
        // The holder is its own click listener, so one instance keeps serving the row across
        // rebinds.
        itemView.setOnClickListener(this)
    }

    fun bind(data: Pair<TopLevelEvent, Int>, placeHolderImage: Int, listener: BoutiqueMainListener) {
        this.data = data
        this.listener = listener
        // Both branches set the visibility of the other layout's views, because a recycled holder
        // keeps whatever the previous event left visible.
        data.first.run {
            if (isTodaysFix) {
                boutiqueDoorTitle?.visibility = View.GONE
                boutiqueCountdownWidget?.hideWidget()
                boutiqueImageGradient?.visibility = View.GONE
                todaysFixMSRPContainer?.visibility = View.VISIBLE
                todaysFixTitle?.visibility = View.VISIBLE
                todaysFixTitle?.text = displayName
                todaysFixPrice?.text = salePriceTodaysFixProduct
                // With the urgency timer flag on, the countdown shows only when an end date
                // exists; with the flag off, the widget is set to GONE directly instead of through
                // hideWidget.
                if (isUrgencyTimerEnabled()) {
                    if (endDate == null) {
                        todaysFixCountdownWidget?.hideWidget()
                    } else {
                        todaysFixCountdownWidget?.showWidget()
                        todaysFixCountdownWidget?.endDate = endDate
                    }
                } else {
                    todaysFixCountdownWidget?.visibility = View.GONE
                }
                if (showMsrp()) {
                    todaysFixMSRP?.visibility = View.VISIBLE
                    todaysFixMSRP?.text = msrpTodaysFixProduct
                    // OR-ing the strike-through flag keeps the paint flags already on the view.
                    todaysFixMSRP?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
                } else {
                    todaysFixMSRP?.visibility = View.GONE
                }
                if (isSoldOut) {
                    todaysFixSoldOut?.visibility = View.VISIBLE
                } else {
                    todaysFixSoldOut?.visibility = View.GONE
                }
            } else {
                boutiqueDoorTitle?.visibility = View.VISIBLE
                boutiqueCountdownWidget?.showWidget()
                boutiqueImageGradient?.visibility = View.VISIBLE
                todaysFixMSRPContainer?.visibility = View.GONE
                todaysFixTitle?.visibility = View.GONE
                todaysFixSoldOut?.visibility = View.GONE
                todaysFixCountdownWidget?.hideWidget()
                boutiqueDoorTitle?.text = displayName
                // The clock gets an end date only when suppression is exactly false and an end
                // date exists; otherwise the widget that showWidget made visible above is hidden
                // again.
                if (suppressCountdownClock() == false && endDate != null) {
                    boutiqueCountdownWidget?.endDate = endDate
                } else {
                    boutiqueCountdownWidget?.hideWidget()
                }
            }
            // Animated boutiques load the gif when the flag is on and pass the static door image
            // as a third argument; all other cases load only the static image.
            if (boutiqueType == BoutiqueType.ANIMATED && isGifsBMEnabled()) {
                boutiqueDoorImage?.loadImage(
                    gif.convertToImageUrl(),
                    placeHolderImage,
                    getTopLevelEventImage(true).convertToImageUrl()
                )
            } else {
                boutiqueDoorImage?.loadImage(
                    getTopLevelEventImage(true).convertToImageUrl(),
                    placeHolderImage
                )
            }
            boutiqueDoorImage?.contentDescription = name
        }
    }

    override fun onClick(v: View?) {
        data.first.let { topEvent ->
            listener.onBoutiqueItemClicked(topEvent, data.second)
        }
    }


    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the row view itself.
         */
        fun create(parent: ViewGroup): BoutiqueDoorViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_view_boutique_door, parent, false)
            return BoutiqueDoorViewHolder(view)
        }
    }
}
