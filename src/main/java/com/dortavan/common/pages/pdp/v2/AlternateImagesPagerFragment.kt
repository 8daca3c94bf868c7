/*
 * Shows a product's alternate images in a swipeable pager, with a dot indicator whose width
 * matches the image count. newInstance fills the image list, title and size-chart flag as plain
 * fields. onViewCreated hands these to ImageDetailPagerViewAdapter and lays out the pager. Because
 * they are read there, they must be set before the view is created, and so must initialPosition.
 * The first time the pager's scroll settles, one alternate-image tracking event fires, guarded by
 * shouldFireEvent.
 */
package com.dortavan.common.pages.pdp.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.lornelio.ruelala.core.extensions.enforceSingleScrollDirection
import com.lornelio.ruelala.core.extensions.recyclerView
import com.lornelio.ruelala.core.extensions.reduceDragSensitivity
import com.dortavan.common.analytics.trackPDPAltImageAction
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.databinding.ModuleViewPdpImagesBinding
import com.dortavan.common.pages.adapters.modules.v2.ImageDetailPagerViewAdapter
import com.dortavan.common.util.getResource

class AlternateImagesPagerFragment : BaseFragment() {
    private lateinit var binding: ModuleViewPdpImagesBinding
    lateinit var imageAdapter : ImageDetailPagerViewAdapter
    /**
     * Page the pager opens on. It is applied without animation, so it must be set before
     * onViewCreated runs.
     */
    var initialPosition: Int = 0
    var isSizeChart: Boolean = false
    var alternateImages: List<String> = emptyList()
    var title: String = ""
    /**
     * Starts true and is cleared after the first tracked idle state, so the event is sent at most
     * once per fragment instance.
     */
    var shouldFireEvent = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ModuleViewPdpImagesBinding.inflate(inflater)
        binding.imageShareIcon.visibility = View.GONE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        imageAdapter = ImageDetailPagerViewAdapter(
            childFragmentManager,
            lifecycle,
            alternateImages,
            true,
            isSizeChart
        )

        binding.imageDetailViewPager.adapter = imageAdapter
        // Passing false jumps straight to the page, so no swipe animation plays when the pager
        // opens.
        binding.imageDetailViewPager.setCurrentItem(
            initialPosition,
            false
        )
        // Each tab only mirrors a pager page as a dot. Making the dots non-clickable means pages
        // change only by swiping.
        TabLayoutMediator(
            binding.imageDetailDotIndicator,
            binding.imageDetailViewPager
        ) { tab, _ ->
            tab.view.isClickable = false
        }.attach()

        // With one image a single dot adds nothing, so the indicator is hidden. Any other count,
        // including zero, leaves it visible.
        if(alternateImages.size == 1) {
            binding.imageDetailDotIndicator.visibility = View.GONE
        } else {
            binding.imageDetailDotIndicator.visibility = View.VISIBLE
        }
        binding.imageDetailViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // Fires when a drag or settle ends, not on every page change.
                if(state == ViewPager2.SCROLL_STATE_IDLE && shouldFireEvent) {
                    trackPDPAltImageAction(true)
                    shouldFireEvent = false
                }}})

        // Indicator width in dp: 8 per dot plus 6 per gap between dots
        val dotWidth = (imageAdapter.itemCount - 1) * 6 + imageAdapter.itemCount * 8
        // The width is converted from dp to pixels. For example, 3 images give 2*6 + 3*8 = 36 dp,
        // which is 72 px at density 2.0.
        binding.imageDetailDotIndicator.layoutParams.width =
            (dotWidth * getResource().displayMetrics.density).toInt()
        binding.imageDetailViewPager.reduceDragSensitivity()
        binding.imageDetailViewPager.recyclerView.enforceSingleScrollDirection()
        binding.imageDetailViewPager.recyclerView.isNestedScrollingEnabled = true
    }

    companion object {
        fun newInstance(images: List<String>, title: String, isSizeChart: Boolean): AlternateImagesPagerFragment {
            val pager = AlternateImagesPagerFragment()
            pager.alternateImages = images
            pager.title = title
            pager.isSizeChart = isSizeChart
            return pager
        }
    }
}
