/*
 * Builds the product page's image area: a swipeable pager of alternate product images, a dot
 * indicator and a share button. initializeViewModule must run first, because updateProductImages
 * and the pager setup write to the binding it creates. updateProductImages builds a new adapter
 * only when the images for the selected color change, keeps the current page when it still fits,
 * and reattaches the indicator and the page callback. When a new list has more than one image, a
 * flag is set so that the next time scrolling settles, one alternate-image analytics event is
 * sent.
 */
package com.dortavan.common.pages.modules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.lornelio.ruelala.core.extensions.enforceSingleScrollDirection
import com.lornelio.ruelala.core.extensions.recyclerView
import com.lornelio.ruelala.core.extensions.reduceDragSensitivity
import com.lornelio.ruelala.core.extensions.setSafeClickListener
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.share.Sharable
import com.dortavan.common.R
import com.dortavan.common.analytics.trackPDPAltImageAction
import com.dortavan.common.analytics.trackPDPShareTapped
import com.dortavan.common.analytics.trackShareProductEvent
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.databinding.ModuleViewPdpImagesBinding
import com.dortavan.common.pages.adapters.modules.v2.ImageDetailPagerViewAdapter
import com.dortavan.common.pages.pdp.ProductDetailListener
import com.dortavan.common.util.createSharingIntent
import com.dortavan.common.util.getResource
import com.dortavan.common.util.getResourceString

class PDPImageModule(
        private val product: RGGProduct,
        private val listener: ProductDetailListener) : PDPBaseModule() {

    companion object {
        /**
         * Dot diameter and the gap between dots, in dp, used to work out the indicator's width.
         */
        const val DOT_SIZE: Int = 8
        const val DOT_PADDING: Int = 6
    }

    private var imageAdapter: ImageDetailPagerViewAdapter? = null
    /**
     * Set for lists with more than one image and cleared at the first idle scroll state, so each
     * new list sends the event at most once.
     */
    private var shouldFireEvent: Boolean = false
    private var tabMediator: TabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override val id = "imageModule"

    lateinit var binding: ModuleViewPdpImagesBinding

    override fun initializeViewModule(layoutInflater: LayoutInflater, container: ViewGroup): View {
        binding = ModuleViewPdpImagesBinding.inflate(layoutInflater)

        // The container is captured so the share intent can later use its context.
        binding.imageShareIcon.setSafeClickListener { onShareClicked(container) }

        return binding.root
    }

    fun updateProductImages(fragmentManager: FragmentManager, lifecycle: Lifecycle) {
        // The images follow the listener's selected color; a null or empty list leaves the current
        // pager as it is.
        val altUrls = product.getAltProductDetailImageUrls(listener.selectedColor)
        if (altUrls.isNullOrEmpty()) {
            return
        }

        // If the list equals the one already shown, the pager is not rebuilt and keeps its state.
        if (imageAdapter?.urls == altUrls) {
            return
        }

        if (altUrls.size > 1) {
            shouldFireEvent = true
        }

        // The page is restored only if the new list is long enough. For example, page 2 is kept
        // for a four-image list, but not for a two-image list.
        val currentItem = if ((imageAdapter?.itemCount ?: 0) > 0) {
            binding.imageDetailViewPager.currentItem
        } else {
            0
        }

        imageAdapter = ImageDetailPagerViewAdapter(fragmentManager, lifecycle, altUrls)
        initializeImagePager()

        if ((imageAdapter?.itemCount ?: 0) > currentItem) {
            binding.imageDetailViewPager.setCurrentItem(currentItem)
        }
    }

    private fun initializeImagePager() {
        if (imageAdapter == null) {
            return
        }

        binding.imageDetailViewPager.adapter = imageAdapter
        // The old mediator is detached before a new one is attached, so only one mediator links
        // the dots to the pager.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding.imageDetailDotIndicator, binding.imageDetailViewPager) {
            tab, _ -> tab.view.isClickable = false //dots only indicate the page, they are not clickable
        }.apply { attach() }

        // The previous callback is removed so that rebuilds do not stack callbacks and send the
        // analytics event more than once.
        pageChangeCallback?.let { binding.imageDetailViewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object: ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                when(state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        if (shouldFireEvent) {
                            trackPDPAltImageAction(true)
                            shouldFireEvent = false
                        }
                    }
                }
            }
        }.also { binding.imageDetailViewPager.registerOnPageChangeCallback(it) }

        // A single image needs no page dots.
        binding.imageDetailDotIndicator.visibility = if ((imageAdapter?.itemCount ?: 0) == 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // For example, three images give 8*3 + 6*2 = 36 dp, which is 72 px at a density of 2.0.
        val indicatorWidth = DOT_SIZE * (imageAdapter?.itemCount ?: 1) + DOT_PADDING * ((imageAdapter?.itemCount ?: 1) - 1)
        //Size the indicator to fit all dots and the gaps between them, in dp
        binding.imageDetailDotIndicator.layoutParams.width = (indicatorWidth * getResource().displayMetrics.density).toInt()

        binding.imageDetailViewPager.reduceDragSensitivity()
        binding.imageDetailViewPager.recyclerView.enforceSingleScrollDirection()
    }

    private fun onShareClicked(container: ViewGroup) {
        // The Ruelala app shares with the member's alias and no share_aid text; other apps pass
        // the share_aid text and no alias. The product must implement Sharable, or the cast
        // throws.
        if (BaseApplication.getInstance().isRuelalaApp) {
            (product as Sharable).createSharingIntent(
                getResourceString(R.string.share_prompt),
                null,
                BaseApplication.member?.alias,
                container.context)
        } else {
            (product as Sharable).createSharingIntent(
                getResourceString(R.string.share_prompt),
                getResourceString(R.string.share_aid),
                null,
                container.context
            )
        }

        // The event label has the form "boutiqueId - name - share text".
        trackShareProductEvent(
            "${product.boutiqueId} - ${product.name} - ${getResourceString(R.string.share)}"
        )
        trackPDPShareTapped(product)
    }
}
