/*
 * Binds one boutique row of a RecyclerView list to a TopLevelEvent. The companion create inflates
 * the row, and the constructor looks up its child views and records the price views' starting
 * layout params and orientation. bind must run before any click, because it stores the event, its
 * paired Int and the listener that onClick forwards them to. A today's-fix event shows a
 * struck-through MSRP and a sale price instead of a countdown, and after layout a multi-line MSRP
 * switches the price container to a vertical stack.
 */
package com.dortavan.common.pages.boutiques

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.lornelio.ruelala.core.extensions.convertToImageUrl
import com.lanvolix.ruelala.data.model.boutique.BoutiqueType
import com.lanvolix.ruelala.data.store.TopLevelEvent
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.lib.image.loadImage
import com.dortavan.common.lib.views.BoutiqueCountdownView
import com.dortavan.common.util.isGifsBMEnabled
import com.dortavan.common.util.PixelUtil
import com.dortavan.common.widget.CustomFontTextView

class TopLevelEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener {

    private val cardView: CardView? = itemView.findViewById(R.id.bm_list_row_card_view)
    private val boutiqueNameTextView: CustomFontTextView? = itemView.findViewById(R.id.bm_list_row_name)
    private val boutiqueClosesTextView: BoutiqueCountdownView? = itemView.findViewById(R.id.bm_list_row_timer)
    private val boutiqueImageView: ImageView? = itemView.findViewById(R.id.bm_list_image_view)
    private val soldOutView: CustomFontTextView? = itemView.findViewById(R.id.bm_list_row_sold_out)
    private val boutiquesMsrpSalesPriceView: LinearLayout? = itemView.findViewById(R.id.bm_msrp_sale_price_container)
    private val salePriceTextView: CustomFontTextView? = itemView.findViewById(R.id.bm_product_sales_price)
    private val msrpTextView: CustomFontTextView? = itemView.findViewById(R.id.bm_product_msrp_price)
    /**
     * These are captured once, before any binding changes them, so that
     * formatTodaysFixMsrpSalePrice can undo a vertical layout left over from an earlier event when
     * the holder is recycled.
     */
    private val msrpDefaultParams = msrpTextView?.layoutParams
    private val salePriceDefaultParams = salePriceTextView?.layoutParams
    private val msrpSalePriceDefaultOrientation = boutiquesMsrpSalesPriceView?.orientation
    /**
     * Both are set only in bind, so a click before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: BoutiqueMainListener
    private lateinit var data: Pair<TopLevelEvent, Int>

    init {
        itemView.setOnClickListener(this)
    }

    fun bind(data: Pair<TopLevelEvent, Int>, placeholderImage: Int,
             listener: BoutiqueMainListener
    ) {
        this.data = data
        this.listener = listener

        val topLevelEvent: TopLevelEvent = data.first

        cardView?.elevation = 0f

        // special handling of today's fix top level event.
        if (topLevelEvent.isTodaysFix()) {
            boutiqueNameTextView?.setMaxLines(1)
            boutiqueNameTextView?.setEllipsize(null)
            boutiqueClosesTextView?.setVisibility(View.GONE)
            var timerParams = boutiqueClosesTextView?.getLayoutParams()
            timerParams?.height = 0
            boutiqueClosesTextView?.setLayoutParams(timerParams)
            boutiquesMsrpSalesPriceView?.setVisibility(View.VISIBLE)
            formatTodaysFixMsrpSalePrice(topLevelEvent)
        } else {
            boutiqueNameTextView?.setMaxLines(2)
            boutiqueNameTextView?.setEllipsize(TextUtils.TruncateAt.END)
            boutiquesMsrpSalesPriceView?.setVisibility(View.GONE)

            // If the countdown is not suppressed and endDate is null, the timer's visibility and
            // height are left as they were.
            if (topLevelEvent.suppressCountdownClock()) {
                boutiqueClosesTextView?.setVisibility(View.GONE)
                var timerParams = boutiqueClosesTextView?.getLayoutParams()
                timerParams?.height = 0
                boutiqueClosesTextView?.setLayoutParams(timerParams)
            } else if (topLevelEvent.endDate != null) {
                boutiqueClosesTextView?.setVisibility(View.VISIBLE)
                var timerParams = boutiqueClosesTextView?.getLayoutParams()
                timerParams?.height =  ViewGroup.LayoutParams.MATCH_PARENT
                boutiqueClosesTextView?.setLayoutParams(timerParams)
                // The !! cannot fail here, because the branch is entered only after endDate is
                // checked for null.
                boutiqueClosesTextView?.endDate = topLevelEvent.endDate!!.toLong()
            }
        }
        boutiqueNameTextView?.setText(topLevelEvent.displayName)

        // Animated boutiques load the GIF URL and also pass the static image URL as a third
        // argument; all other rows load only the static image.
        if (topLevelEvent.boutiqueType == BoutiqueType.ANIMATED && isGifsBMEnabled()) {
            boutiqueImageView?.let {
                it.loadImage(
                    topLevelEvent.gif.convertToImageUrl(),
                    placeholderImage,
                    topLevelEvent.getTopLevelEventImage(true).convertToImageUrl()
                )
            }
        } else {
            boutiqueImageView?.let {
                it.loadImage(
                    topLevelEvent.getTopLevelEventImage(true).convertToImageUrl(),
                    placeholderImage
                )
            }
        }

        boutiqueImageView?.setContentDescription(topLevelEvent.name)
        soldOutView?.setVisibility(if (topLevelEvent.isSoldOut) View.VISIBLE else View.GONE)
    }

    private fun formatTodaysFixMsrpSalePrice(topLevelEvent: TopLevelEvent) {
       // The defaults are restored before the new prices are set. For example, an event that
       // earlier switched the container to VERTICAL with a -6dp margin goes back to the original
       // orientation and params.
       msrpDefaultParams?.let { msrpTextView?.layoutParams = it }
       salePriceDefaultParams?.let { salePriceTextView?.layoutParams = it }
       msrpSalePriceDefaultOrientation?.let { boutiquesMsrpSalesPriceView?.orientation = it }
       salePriceTextView?.setText(topLevelEvent.salePriceTodaysFixProduct)
       msrpTextView?.setText(topLevelEvent.msrpTodaysFixProduct)

        // strikethrough msrp price
        msrpTextView?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }

        // if msrp price is more than one line, change the layout orientation to vertical
        msrpTextView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (null != msrpTextView && msrpTextView.lineCount > 1) {
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The negative top margin of -6dp pulls the wrapped MSRP up closer to the line
                    // above it.
                    params.setMargins(0, PixelUtil.convertDpToPixels(-6F, itemView.context), 0, 0)
                    msrpTextView.layoutParams = params
                    msrpTextView.requestLayout()

                    boutiquesMsrpSalesPriceView?.orientation = LinearLayout.VERTICAL
                    boutiquesMsrpSalesPriceView?.requestLayout()

                    // with an enlarged font scale, give the sale price a top margin of 3dp
                    if (BaseApplication.getInstance().resources.configuration.fontScale > 1) {
                        val salePriceParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        salePriceParams.setMargins(0, PixelUtil.convertDpToPixels(3.0F, itemView.context), 0, 0)
                        salePriceTextView?.layoutParams = salePriceParams
                        salePriceTextView?.requestLayout()
                    }
                }
                // The listener removes itself after its first pass, so each bind adjusts the
                // layout once; otherwise every later layout pass would replace the params again.
                msrpTextView?.let {
                    it.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * This forwards the stored event and its paired Int exactly as they were given to bind.
     */
    override fun onClick(v: View) {
        listener.onBoutiqueItemClicked(data.first, data.second)
    }

    companion object {
        fun create(parent: ViewGroup): TopLevelEventViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_view_top_level_event_list, parent, false)
            return TopLevelEventViewHolder(view)
        }
    }
}
