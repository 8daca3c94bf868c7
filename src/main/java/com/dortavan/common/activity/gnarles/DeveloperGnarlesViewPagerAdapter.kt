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

    /** The part (0 body, 1 headers, 2 error) that the page at this position shows: the pages skip the parts that the entry lacks. */
    fun partAt(position: Int): Int {
        var part = position
        if (gnarlesModel.entry.body.isNullOrEmpty()) ++part
        if (part >= 1 && gnarlesModel.entry.headers.isNullOrEmpty()) ++part
        return part
    }

    override fun createFragment(position: Int): Fragment {
        // Part 0 is the body and part 1 the headers; every later part is the error.
        return when (partAt(position)) {
            0 -> DeveloperGnarlesEntryFragment.newInstance(gnarlesModel.entry.body, isJson = true)
            1 -> DeveloperGnarlesEntryFragment.newInstance(gnarlesModel.entry.headers)
            else -> DeveloperGnarlesEntryFragment.newInstance(gnarlesModel.entry.error)
        }
    }
}
