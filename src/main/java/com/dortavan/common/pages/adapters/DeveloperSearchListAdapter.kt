/*
 * Lists search navigation actions, numbered from 1, with each action's date and source and a
 * remove button. The remove button passes its action to deleteListener. A row view passed back by
 * the list is reused, and a new one is inflated only when none is given.
 */
package com.dortavan.common.pages.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.lanvolix.ruelala.data.model.search.SearchNavAction
import com.dortavan.common.R
import com.dortavan.common.widget.IconTextView
import java.text.SimpleDateFormat
import java.util.Locale

class DeveloperSearchListAdapter(
    context: Context,
    objects: List<SearchNavAction>,
    val deleteListener: (SearchNavAction) -> Unit
)
    : ArrayAdapter<SearchNavAction>(context, R.layout.adapter_view_dev_console_message, objects) {

    /**
     * This uses a 12-hour clock with an AM/PM marker and a two-digit year.
     */
    private val DATE_FORMAT = SimpleDateFormat("MM/dd/yy hh:mm a", Locale.US)

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val currentView = view ?: LayoutInflater.from(context).inflate(R.layout.adapter_view_dev_search_action, parent, false)

        // If the item is null, a reused row keeps the text and listener from the entry it last
        // showed.
        getItem(position)?.let {
            val searchTermText = currentView.findViewById<TextView>(R.id.searchTermText)
            val searchTermDetail = currentView.findViewById<TextView>(R.id.searchTermDetail)
            val deleteButton = currentView.findViewById<IconTextView>(R.id.searchActionRemoveButton)
            val date = DATE_FORMAT.format(it.actionDate)
            // The number comes from the position plus one, so the first row begins "1. ".
            searchTermText.text = "${position + 1}. ${it.displayName} (${it.type.displayName})"
            searchTermDetail.text = "$date - ${it.source.name}"
            // The click listener is replaced on every bind, so a reused row deletes its current
            // action and not the one it showed before.
            deleteButton.setOnClickListener { _ -> deleteListener(it) }
        }

        return currentView
    }
}
