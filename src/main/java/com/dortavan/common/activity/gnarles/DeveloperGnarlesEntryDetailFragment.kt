/*
 * Shows one recorded proxy call as tabbed pages. The fragment manager and the model are passed in
 * when the fragment is constructed. Once the view exists, initializeTabBar works out the page
 * count from which parts the entry holds and hands it to DeveloperGnarlesViewPagerAdapter. A
 * TabLayoutMediator then labels each tab by the part that the adapter maps its position to.
 */
package com.dortavan.common.activity.gnarles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.tabs.TabLayoutMediator
import com.lanvolix.ruelala.data.developer.GnarlesModel
import com.dortavan.common.databinding.DeveloperGnarlesProxyDetailLayoutBinding

class DeveloperGnarlesEntryDetailFragment: Fragment {

    private val fm: FragmentManager
    val model: GnarlesModel
    private lateinit var binding: DeveloperGnarlesProxyDetailLayoutBinding

    constructor(fm: FragmentManager, model: GnarlesModel) {
        this.fm = fm
        this.model = model
    }

    // region LIFECYCLE EVENT OVERRIDES

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeveloperGnarlesProxyDetailLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeTabBar()
    }

    // endregion LIFECYCLE EVENT OVERRIDES

    // region CLASS HELPER METHODS

    private fun initializeTabBar() {
        // The count starts at 2, goes up by one for a body, and goes down by one for missing
        // headers and again when no error page applies. For example, a body and headers on a
        // successful call gives 2+1-1 = 2, a failed call with a body, headers and error text gives
        // 3, and headers alone on a success gives 1.
        var limitCount = 2
        val mediator: TabLayoutMediator

        if (!model.entry.body.isNullOrEmpty()) {
            ++limitCount
        }

        if (model.entry.headers.isNullOrEmpty()) {
            --limitCount
        }

        // An error page is counted only when the call failed and the error text is non-empty.
        if (model.entry.error.isNullOrEmpty() || model.isSuccessful) {
            --limitCount
        }

        val adapter = DeveloperGnarlesViewPagerAdapter(fm, lifecycle, limitCount, model)
        binding.detailViewPager.adapter = adapter

        // partAt maps a tab position to a part: 0 is the body, 1 is the headers and 2 is the
        // errors. A tab whose part is empty keeps no text.
        mediator = TabLayoutMediator(binding.tabbar, binding.detailViewPager) { tab, position ->
            when (adapter.partAt(position)) {
                0 -> { if (!model.entry.body.isNullOrEmpty()) tab.text = "Body"}
                1 -> { if (!model.entry.headers.isNullOrEmpty()) tab.text = "Headers"}
                2 -> { if (!model.entry.error.isNullOrEmpty()) tab.text = "Errors"}
            }
        }

        // Attaching must come after the pager's adapter is set, because TabLayoutMediator.attach
        // throws if the ViewPager2 has no adapter.
        mediator.attach()
    }

    // endregion CLASS HELPER METHODS

    // region MODELS + UTILITY CLASSES

    companion object {
        fun newInstance(fm: FragmentManager, model: GnarlesModel): DeveloperGnarlesEntryDetailFragment {
            return DeveloperGnarlesEntryDetailFragment(fm, model)
        }
    }

    // endregion MODELS + UTILITY CLASSES
}
