/*
 * Shows console log entries in a ListView, one row per entry with its source type, its title and
 * message, and a millisecond timestamp. Rows are recycled, and a few sources get a fixed text
 * colour. The layout's default content colours are taken from the first freshly inflated row, so a
 * recycled row can go back to them when its new entry's source has no colour.
 */
package com.dortavan.common.pages.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.lornelio.ruelala.core.developer.ConsoleLogEntry
import com.lornelio.ruelala.core.developer.ConsoleLogEntrySourceType
import com.dortavan.common.R
import java.text.SimpleDateFormat
import java.util.Locale

class DeveloperConsoleListViewAdapter(context: Context, objects: List<ConsoleLogEntry>) :
    ArrayAdapter<ConsoleLogEntry>(context, R.layout.adapter_view_dev_console_message, objects) {

    /**
     * An example output is "14:03:07.250", using a 24-hour clock with milliseconds.
     */
    private val TIME_FORMAT = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    private var defaultContentTextColors: ColorStateList? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_view_dev_console_message, parent, false)
            // The defaults are read once from a newly inflated row, before any colour is applied,
            // so they hold the layout's own colours.
            if (defaultContentTextColors == null) {
                defaultContentTextColors = view.findViewById<TextView>(R.id.log_message_content_textview).textColors
            }
        }

        // getItem reads the ArrayAdapter's list, and the !! throws if that position holds null.
        val entry = getItem(position)!!

        view!!.apply {
            findViewById<TextView>(R.id.log_message_type_textview).text = entry.sourceType.toString()
            findViewById<TextView>(R.id.log_message_content_textview).apply {
                // The title and message are joined by a space and a line break, so the message
                // starts on a second line.
                text = "${entry.title} \n${entry.message}"
                // Only these three sources set a color. Other sources use the layout's default
                // text color.
                when (entry.sourceType) {
                    ConsoleLogEntrySourceType.Firebase -> setTextColor(Color.RED)
                    ConsoleLogEntrySourceType.Tealium -> setTextColor(Color.BLUE)
                    ConsoleLogEntrySourceType.Branch -> setTextColor(Color.GRAY)
                    else -> defaultContentTextColors?.let { setTextColor(it) }
                }
            }
            findViewById<TextView>(R.id.log_message_date).text = TIME_FORMAT.format(entry.date)
        }

        return view
    }
}
