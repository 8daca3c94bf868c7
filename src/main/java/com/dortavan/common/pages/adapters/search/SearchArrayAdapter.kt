/*
 * Fills list rows for string search suggestions, highlighting each one by the length of the
 * current prompt and optionally showing a remove button. Row taps and remove taps pass the row's
 * string to the optional listener, looked up through the position stored in the view tag. The
 * removeEnabled and prompt values are read on every getView, so changing them only shows once rows
 * are bound again.
 */
package com.dortavan.common.pages.adapters.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.lornelio.ruelala.core.extensions.boldKeywords
import com.dortavan.common.R
import com.dortavan.common.widget.IconTextView

class SearchArrayAdapter(context: Context, val layoutResId: Int) : ArrayAdapter<String>(context, layoutResId) {

    var listener: SearchChoiceListener? = null
    var removeEnabled: Boolean = false
    var prompt: String = ""

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutResId, parent, false)

        val searchText: TextView? = view.findViewById(R.id.search_result_common)
        val removeButton: IconTextView? = view.findViewById(R.id.search_remove_button_common)

        // Passes the range from 0 to the prompt's length to boldKeywords. For example, the prompt
        // "sh" gives the range 0 to 2, and an empty prompt gives 0 to 0.
        searchText?.text = getItem(position)?.boldKeywords(0, prompt.count())

        view.tag = position
        view.setOnClickListener {
            getItem(view.tag as Int)?.let { listener?.onSearchItemTapped(it) }
        }

        if (removeEnabled) {
            removeButton?.let { remove ->
                remove.visibility = View.VISIBLE
                remove.setOnClickListener {
                    getItem(view.tag as Int)?.let { listener?.onSearchItemRemoved(it) }
                }
            }
        } else {
            // A reused view may still have a visible button and a click listener left from an
            // enabled bind, so both are reset here. INVISIBLE keeps the button's space in the row
            // layout.
            removeButton?.let { remove ->
                remove.visibility = View.INVISIBLE
                remove.setOnClickListener(null)
            }
        }

        return view
    }

    interface SearchChoiceListener {
        fun onSearchItemTapped(name: String)
        fun onSearchItemRemoved(name: String)
    }
}
