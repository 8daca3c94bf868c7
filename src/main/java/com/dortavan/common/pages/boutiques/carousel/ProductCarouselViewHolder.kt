/*
 * Binds one event into a carousel row, in one of two layouts chosen once by create, showing its
 * name, countdown, header image and a horizontal list of product cards. The oldStyle flag decides
 * which set of views every later call touches. bind must run before any click or scroll callback,
 * because onClick and the scroll listener read the lateinit listener and data. When the event has
 * no first page of products, bind shows a loading adapter, turns off taps and scroll tracking, and
 * asks the listener to fetch the products. A later bind that has products turns them back on.
 */
package com.dortavan.common.pages.boutiques.carousel

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.lornelio.ruelala.core.extensions.convertToImageUrl
import com.lanvolix.ruelala.data.model.boutique.BoutiqueType
import com.lanvolix.ruelala.data.store.TopLevelEvent
import com.dortavan.common.R
import com.dortavan.common.lib.image.loadImage
import com.dortavan.common.model.analytics.FirebaseAnalyticsProvider
import com.dortavan.common.pages.boutiques.BoutiqueMainListener
import com.dortavan.common.util.isElligibleForNewBoutiqueUI
import com.dortavan.common.util.isGifsBMEnabled
import com.dortavan.common.util.isUrgencyTimerEnabled
import com.dortavan.common.widget.BoutiqueCountdownWidget

class ProductCarouselViewHolder(val view: View, val oldStyle: Boolean)
  : RecyclerView.ViewHolder(view), View.OnClickListener {

  /**
   * These nullable lookups are used only when oldStyle is true, so a view that is absent from the
   * inflated layout just leaves a null.
   */
  private val recyclerView: RecyclerView? = itemView.findViewById(R.id.carousel_recycler_view)
  private val headerImageView: AppCompatImageView? = itemView.findViewById(R.id.carousel_header_view)
  private val boutiqueNameTextView: TextView? = itemView.findViewById(R.id.bm_list_row_name)
  private val boutiqueClosesTextView: BoutiqueCountdownWidget? =
      itemView.findViewById(R.id.bm_list_row_timer)
  /**
   * The lazy non-null lookups are first read only inside the new-style branches, so the old layout
   * never reaches their !! assertions.
   */
  private val boutiqueImageContainer: FrameLayout by lazy {
    itemView.findViewById(R.id.boutiqueDoorImageContainer)!!
  }
  private val boutiqueDoorImage: ImageView? by lazy { itemView.findViewById(R.id.boutiqueDoorImage) }
  private val boutiqueDoorTitle: TextView by lazy { itemView.findViewById(R.id.boutiqueDoorTitle)!! }

  private val boutiqueCountdownWidget: BoutiqueCountdownWidget by lazy {
    itemView.findViewById(R.id.boutiqueCountdownWidget)!!
  }

  private val boutiqueRecyclerView: RecyclerView by lazy {
    itemView.findViewById(R.id.boutiqueProductCarouselRV)!!
  }

  private lateinit var listener: BoutiqueMainListener
  private lateinit var data: Pair<TopLevelEvent, Int>
  /**
   * Once this is true, the scroll listener ignores every later state change; nothing in this class
   * sets it back to false.
   */
  private var hasScrolled = false

  /**
   * Removing the scroll listener before adding it keeps it from being registered twice when the
   * holder is bound again with products.
   */
  private fun addListeners() {
    if (oldStyle) {
      headerImageView?.isEnabled = true
      headerImageView?.setOnClickListener(this)
      boutiqueNameTextView?.setOnClickListener(this)
      recyclerView?.removeOnScrollListener(scrollListener)
      recyclerView?.addOnScrollListener(scrollListener)
    } else {
      boutiqueImageContainer.isEnabled = true
      boutiqueImageContainer.setOnClickListener(this)
      boutiqueRecyclerView.removeOnScrollListener(scrollListener)
      boutiqueRecyclerView.addOnScrollListener(scrollListener)
    }
  }

  /**
   * Disabling the tap targets and dropping scroll tracking leaves the row inert while only
   * placeholder cards are shown.
   */
  private fun removeListeners() {
    if (oldStyle) {
      headerImageView?.isEnabled = false
      headerImageView?.setOnClickListener(null)
      boutiqueNameTextView?.setOnClickListener(null)
      recyclerView?.removeOnScrollListener(scrollListener)
    } else {
      boutiqueImageContainer.isEnabled = false
      boutiqueImageContainer.setOnClickListener(null)
      boutiqueRecyclerView.removeOnScrollListener(scrollListener)
    }
  }

  /**
   * data.second is passed back with the event on every shop-all click, and placeholderImage is the
   * drawable shown while images load.
   */
  fun bind(data: Pair<TopLevelEvent, Int>, placeholderImage: Int, listener: BoutiqueMainListener) {
    this.listener = listener
    this.data = data

    val event = data.first
    if (oldStyle) {
      boutiqueNameTextView?.ellipsize = TextUtils.TruncateAt.END
      // Besides GONE, the timer's height is set to 0 so it takes up no room in the row.
      if (event.suppressCountdownClock()) {
        boutiqueClosesTextView?.visibility = View.GONE
        val layoutParams = boutiqueClosesTextView?.layoutParams
        layoutParams?.height = 0
        boutiqueClosesTextView?.layoutParams = layoutParams
      } else {
        // The height is restored here because a recycled holder may still carry the 0 height from
        // an earlier event.
        boutiqueClosesTextView?.visibility = View.VISIBLE
        val layoutParams = boutiqueClosesTextView?.layoutParams
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        boutiqueClosesTextView?.layoutParams = layoutParams
        boutiqueClosesTextView?.endDate = event.endDate.toLong()
      }
      boutiqueNameTextView?.text = event.displayName
      // An animated event shows its gif only when the gif flag is on; the static event image is
      // passed as the fallback.
      if (event.boutiqueType == BoutiqueType.ANIMATED && isGifsBMEnabled()) {
        headerImageView?.loadImage(
            imageUrl = data.first.gif.convertToImageUrl(),
            placeholderId = placeholderImage,
            fallbackImageUrl = data.first.getTopLevelEventImage(true).convertToImageUrl()
        )
      } else {
        headerImageView?.loadImage(data.first.getTopLevelEventImage(true).convertToImageUrl(), placeholderImage)
      }

      val products = data.first.getProductListForPage(0)
      // A null first page shows loading cards and starts a fetch; a non-null page, even an empty
      // one, builds the real adapter.
      if (products == null) {
        recyclerView?.adapter = LoadingProductCardAdapter()
        removeListeners()
        listener.fetchCarouselProductsList(this.data.first)
      } else {
        addListeners()
        recyclerView?.adapter = ProductCardAdapter(
            products,
            placeholderImage,
            this.data,
            R.layout.adapter_view_product_carousel_shop_all,
            this.listener
        )
      }

      boutiqueDoorImage?.contentDescription = event.name
    } else {
      boutiqueDoorTitle.ellipsize = TextUtils.TruncateAt.END
      boutiqueDoorTitle.text = event.displayName

      // The new style also hides the countdown when there is no end date, which the old style does
      // not check.
      if (event.suppressCountdownClock() || event.endDate == null) {
        boutiqueCountdownWidget.hideWidget()
      } else {
        boutiqueCountdownWidget.showWidget()
        boutiqueCountdownWidget.endDate = event.endDate.toLong()
      }

      if (event.boutiqueType == BoutiqueType.ANIMATED && isGifsBMEnabled()) {
        boutiqueDoorImage?.loadImage(
            imageUrl = data.first.gif.convertToImageUrl(),
            placeholderId = placeholderImage,
            fallbackImageUrl = data.first.getTopLevelEventImage(true).convertToImageUrl()
        )
      } else {
        boutiqueDoorImage?.loadImage(
            data.first.getTopLevelEventImage(true).convertToImageUrl(),
            placeholderId = placeholderImage
        )
      }
      boutiqueDoorImage!!.contentDescription = event.name

      val products = data.first.getProductListForPage(0)
      if (products == null) {
        boutiqueRecyclerView.adapter = LoadingProductCardAdapter()
        removeListeners()
        listener.fetchCarouselProductsList(this.data.first)
      } else {
        addListeners()
        boutiqueRecyclerView.adapter = ProductCardAdapter(
            products,
            placeholderImage,
            this.data,
            R.layout.adapter_view_product_carousel_shop_all,
            this.listener
        )
      }
    }
  }

  /**
   * The header image, the name text and the new-style image container all share this handler and
   * report the source "carousel_header".
   */
  override fun onClick(v: View?) {
    listener.onShopAllClicked(data.first, data.second, "carousel_header")
  }

  /**
   * This records a scroll event on state changes. For a drag, the first change is DRAGGING, so it
   * is tracked once and the following SETTLING and IDLE changes return early. If the first change
   * is SETTLING, it is tracked but hasScrolled stays false, so the IDLE that follows is tracked as
   * well.
   */
  private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      if (hasScrolled) {
        return
      }
      hasScrolled = newState == RecyclerView.SCROLL_STATE_DRAGGING
      FirebaseAnalyticsProvider.trackCarouselScrolled(data.first.boutiqueBusinessId)
    }
  }

  companion object {
    fun create(parent: ViewGroup): ProductCarouselViewHolder {
      val layout: Int
      val oldStyle: Boolean
      // The newer layout is used if either the new boutique UI or the urgency timer flag is on.
      // Otherwise the old layout is used.
      if (isElligibleForNewBoutiqueUI() || isUrgencyTimerEnabled()) {
        layout = R.layout.adapter_view_product_carousel_boutique
        oldStyle = false
      } else {
        layout = R.layout.adapter_view_product_carousel
        oldStyle = true
      }

      return ProductCarouselViewHolder(
          LayoutInflater.from(parent.context).inflate(layout, parent, false),
          oldStyle)
    }
  }
}
