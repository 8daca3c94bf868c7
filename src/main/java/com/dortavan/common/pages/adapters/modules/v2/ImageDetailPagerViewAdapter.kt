/*
 * Supplies ViewPager2 with one fragment per URL in urls. It builds either a size-chart page or an
 * image page, and for alternate images it also passes that flag on.
 */
package com.dortavan.common.pages.adapters.modules.v2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dortavan.common.pages.fragments.SizeChartImageFragment
import com.dortavan.common.pages.pdp.v2.ImagePageFragment

class ImageDetailPagerViewAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    var urls: List<String>,
    private val fromAlternateImages: Boolean = false,
    private val isSizeChart: Boolean = false
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return urls.size
    }

    override fun createFragment(position: Int): Fragment {
        return when {
            // isSizeChart is checked first, so it wins when both flags are set; every page then
            // shows urls[0], for example three identical pages for three URLs.
            isSizeChart -> {
                SizeChartImageFragment.newInstance(urls[0])
            }
            fromAlternateImages -> ImagePageFragment.newInstance(
                urls[position],
                fromAlternateImages
            )
            else -> ImagePageFragment.newInstance(urls[position])
        }
    }
}
