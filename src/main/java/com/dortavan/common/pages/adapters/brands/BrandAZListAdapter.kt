/*
 * Shows an alphabetical brand list in which a row can carry a section-letter header, and works out
 * each row's header from two parallel lists rebuilt on every data update. updateCursor stores the
 * brands, rebuilds headers and counts through setHeaderCountArray, then redraws the list.
 * onBindViewHolder compares a row's header with the row above to decide whether it shows.
 * holderMap records which position each bound holder displays, so refreshHeaders can reset header
 * visibility without rebinding, and onViewRecycled drops holders that have been recycled.
 */
package com.dortavan.common.pages.adapters.brands

import android.content.Context
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.search.Brand
import com.dortavan.common.R
import com.dortavan.common.pages.listeners.BrandsAZListListener

import java.util.ArrayList
import java.util.Locale

class BrandAZListAdapter(
    private val context: Context?,
    private val onBrandSelectedListener: BrandsAZListListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Bound holders mapped to the position they last displayed; written in onBindViewHolder and
     * cleared in onViewRecycled.
     */
    private val holderMap: ArrayMap<BrandAZViewHolder, Int>
    /**
     * Parallel to counts: headers[i] is a section label and counts[i] is how many consecutive
     * brands fall under it.
     */
    private var headers: ArrayList<String>
    private var counts: ArrayList<Int>
    private var brandsList: List<Brand> = ArrayList()

    init {
        holderMap = ArrayMap()
        headers = ArrayList()
        counts = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandAZViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.row_brands_az, parent, false)
        return BrandAZViewHolder(view, onBrandSelectedListener)
    }

    override fun getItemCount(): Int {
        return brandsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh: BrandAZViewHolder = holder as BrandAZViewHolder
        holderMap[vh] = position
        val thisHeader = getHeaderString(position)
        // Only the first row of each run of equal labels shows its header, e.g. rows labelled A,
        // A, B show headers on rows 0 and 2.
        val showHeader = position == 0 || thisHeader != getHeaderString(position - 1)
        vh.bind(thisHeader, brandsList.get(position), showHeader)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is BrandAZViewHolder) {
            holderMap.remove(holder)
        }
    }

    /**
     * Sections are rebuilt before notifyDataSetChanged so that the rebinds triggered by it read
     * the new headers and counts.
     */
    fun updateCursor(brandsList: List<Brand>) {
        this.brandsList = brandsList
        setHeaderCountArray()
        notifyDataSetChanged()
    }

    /**
     * Run-length groups the list in one pass; e.g. names "adidas", "apple", "7am", "zara" give
     * headers [A, #, Z] and counts [2, 1, 1].
     */
    private fun setHeaderCountArray() {
        headers.clear()
        counts.clear()
        var currentCount = 0
        val brandListIterator: ListIterator<Brand> =  brandsList.listIterator()
        while (brandListIterator.hasNext()) {
            val brand = brandListIterator.next()
            val normalizedName = brand.normalizedName
            // A brand with a null normalizedName is counted under "#".
            val currentHeader = if (normalizedName != null && Character.isLetter(
                    normalizedName[0]
                )
            ) normalizedName.substring(0, 1).uppercase(Locale.US) else "#"
            // The label differs from the last recorded one, so the finished run's count is stored
            // and a new section opens.
            if (headers.size > 0 && !headers[headers.size - 1].equals(
                    currentHeader,
                    ignoreCase = true
                )
            ) {
                counts.add(currentCount)
                headers.add(currentHeader)
                currentCount = 0
            } else if (headers.size == 0) {
                headers.add(currentHeader)
                currentCount = 0
            }
            ++currentCount
            // After the last brand the open run's count is appended, which keeps counts the same
            // length as headers.
            if (brandListIterator.nextIndex() == brandsList.size) {
                counts.add(currentCount)
            }
        }
    }

    /**
     * Reapplies the header rule from onBindViewHolder to holders that are currently bound, using
     * their recorded positions. INVISIBLE keeps the header's space in the layout.
     */
    fun refreshHeaders() {
        val holders: Set<BrandAZViewHolder> = holderMap.keys
        for (holder in holders) {
            val integer = holderMap[holder]
            if (integer != null) {
                val position = integer.toInt()
                val shouldHide = position != 0 && getHeaderString(position) == getHeaderString(
                    position - 1
                )
                holder.headerView.visibility = if (shouldHide) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    // Sums the per-header counts until the section containing the position is reached.
    fun getHeaderString(position: Int): String {
        // e.g. counts [2, 1, 1] and position 2: i becomes 0 with currentPos 2, then 1 with
        // currentPos 3, so the loop stops and returns headers[1]; positions past the total return
        // the last header.
        var i = -1
        var currentPos: Int = 0
        while (currentPos <= position && i + 1 < counts.size) {
            currentPos += counts[++i]
        }
        return headers[i]
    }

}
