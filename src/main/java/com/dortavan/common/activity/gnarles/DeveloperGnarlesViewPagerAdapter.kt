package com.dortavan.common.activity.gnarles

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.lanvolix.ruelala.data.developer.GnarlesModel

class DeveloperGnarlesViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val itemCount: Int,
    private val gnarlesModel: GnarlesModel
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount() = itemCount

    override fun createFragment(position: Int): Fragment {
        // Positions 0 and 1 show body and headers; every later position shows error, so an
        // itemCount above 3 repeats the error page.
        return when (position) {
            0 -> DeveloperGnarlesEntryFragment.newInstance(gnarlesModel.entry.body, isJson = true)
            1 -> DeveloperGnarlesEntryFragment.newInstance(gnarlesModel.entry.headers)
            else -> DeveloperGnarlesEntryFragment.newInstance(gnarlesModel.entry.error)
        }
    }
}
