/*
 * Fills list rows for recent searches, showing each SearchNavAction's display name and a remove
 * button that is always visible. Taps on the row and on the remove button pass the row's item to
 * the optional listener. If no listener is set, taps do nothing.
 */
package com.dortavan.common.pages.adapters.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.lanvolix.ruelala.data.model.search.SearchNavAction
import com.dortavan.common.R
import com.dortavan.common.widget.IconTextView

class RecentSearchesArrayAdapter(context: Context, val layoutResId: Int) : ArrayAdapter<SearchNavAction>(context, layoutResId) {

    var listener: RecentSearchListener? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutResId, parent, false)

        val searchText: TextView? = view.findViewById(R.id.search_result_common)
        val removeButton: IconTextView? = view.findViewById(R.id.search_remove_button_common)

        val searchNavAction = getItem(position)

        searchText?.text = searchNavAction?.displayName
        removeButton?.visibility = View.VISIBLE
        // The position is stored on the view, and both click handlers read it when clicked. A
        // recycled view is tagged again on every bind, so its handlers resolve the item the row
        // now shows rather than an earlier one.
        view.tag = position

        removeButton?.setOnClickListener {
            getItem(view.tag as Int)?.let {
                listener?.onRecentItemRemoved(it)
            }
        }

        view.setOnClickListener {
            getItem(view.tag as Int)?.let { listener?.onRecentItemTapped(it) }
        }

        return view
    }

    interface RecentSearchListener {
        fun onRecentItemTapped(searchNavAction: SearchNavAction)
        fun onRecentItemRemoved(searchNavAction: SearchNavAction)
    }
}
