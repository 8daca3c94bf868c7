/*
 * Shows one toggle button per console source type in a RecyclerView. Each bind resets the button
 * to red text on the disabled background. A tap swaps it between that look and white text on the
 * enabled background, then passes the source type to listener. The button's text colour is the
 * only record of whether it is on, so the adapter keeps no selection state.
 */
package com.dortavan.common.pages.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.lornelio.ruelala.core.developer.ConsoleLogEntrySourceType
import com.dortavan.common.R

class DeveloperConsoleFiltersViewAdapter(
    internal var context: Context?,
    internal var objects: List<ConsoleLogEntrySourceType>,
    val listener: (ConsoleLogEntrySourceType) -> Unit
) :
    RecyclerView.Adapter<DeveloperConsoleFiltersViewAdapter.FiltersViewHolder>() {

    override fun getItemCount(): Int {
        return objects.size
    }

    override fun onBindViewHolder(holder: FiltersViewHolder, position: Int) {
        holder.bind(objects[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FiltersViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.adapter_view_dev_console_filter_button, parent, false)
        return FiltersViewHolder(view)
    }

    inner class FiltersViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var buttonView: Button? = view.findViewById(R.id.dev_filter_button)

        /**
         * Every bind shows the button as off, so a button that is rebound after scrolling loses
         * its on state, while the listener's owner may still count it as on.
         */
        fun bind(entry: ConsoleLogEntrySourceType, listener: (ConsoleLogEntrySourceType) -> Unit) {
            buttonView?.text = entry.toString()
            buttonView?.setTextColor(Color.parseColor("#ffff0000"))
            buttonView?.background =
                context?.getDrawable(R.drawable.dev_console_filter_button_disabled)
            buttonView?.setOnClickListener {
                // The current text colour serves as the toggle state: white means on and red means
                // off.
                val origColor: Int? = buttonView?.currentTextColor
                if (origColor == Color.parseColor("#ffffffff")) {
                    buttonView?.setTextColor(Color.parseColor("#ffff0000"))
                    buttonView?.background =
                        context?.getDrawable(R.drawable.dev_console_filter_button_disabled)
                } else if (origColor == Color.parseColor("#ffff0000")) {
                    buttonView?.setTextColor(Color.parseColor("#ffffffff"))
                    buttonView?.background =
                        context?.getDrawable(R.drawable.dev_console_filter_button_enabled)
                }
                // This runs on every tap and passes only the type, not the new state, so the
                // receiver has to track on and off itself.
                listener(entry)
            }
        }
    }


}
