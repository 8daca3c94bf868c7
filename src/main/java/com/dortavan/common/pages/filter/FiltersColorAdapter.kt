/*
 * Binds a list of colour filter options into rows, each showing an optional swatch and the option
 * name with only its first letter capitalised. getView reuses a ViewHolder stored in the row's tag
 * and updates its position, so the touch listener can find which option was tapped. On touch
 * release the adapter restores the swatch alpha and reports the option's key and category to the
 * FilterClickListener. Each row's selected state follows the option's isSelected().
 */
package com.dortavan.common.pages.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.lanvolix.ruelala.data.model.product.DisplayFilterOption
import com.dortavan.common.R
import com.dortavan.common.model.getSwatchResourceId

import java.util.Locale

class FiltersColorAdapter(
    private val ctxt: Context,
    private val displayFilterOptions: List<DisplayFilterOption>,
    val filterClickListener: FilterClickListener,
) : ArrayAdapter<DisplayFilterOption>(ctxt, R.layout.adapter_view_filter_color_item, displayFilterOptions) {

    /**
     * Each call rebinds the row: the tag holder gets the new position, the swatch and text are
     * set, and a new touch listener replaces the earlier one, so a reused row reports the option
     * now at its position.
     */
    override fun getView(position: Int, inView: View?, parent: ViewGroup): View {
        val displayFilterOption = getItem(position)
        val filterOption = displayFilterOption.filterOption
        val holder: ViewHolder
        var view = inView

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_view_filter_color_item, parent, false)!!
            holder = ViewHolder(view, position)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
            holder.position = position
            view.tag = holder
        }

        // Determine if we need to show the swatch
        val colorValue = filterOption.displayValue
        // A null id means no swatch resource was found for this colour, so both swatch blocks
        // below are skipped.
        val swatchResourceId = getSwatchResourceId(colorValue)
        if (swatchResourceId != null) {
            when (swatchResourceId) {
                R.drawable.color_swatch_white -> {
                    //Only swatch location with a selector
                    (holder.swatchView as ImageView).setImageResource(R.drawable.color_swatch_white_selector)
                }
                else -> {}
            }
        }

        if (swatchResourceId != null) {
            holder.swatchView?.visibility = View.VISIBLE
            // The background carries the swatch colour; for white, the selector image set above is
            // drawn on top of it.
            holder.swatchView?.setBackgroundResource(swatchResourceId)
        }

        holder.textView?.text = formatText(filterOption.displayValue)

        // Press dims the swatch to 80% alpha; release restores it and fires the click; any other
        // action, such as move or cancel, restores alpha and returns false.
        view.setOnTouchListener { touchView, event ->
            when {
                event.action == MotionEvent.ACTION_DOWN -> {
                    holder.swatchView?.alpha = 0.8f
                    true // needed to allow for 'up' action and press state
                }
                event.action == MotionEvent.ACTION_UP -> {
                    holder.swatchView?.alpha = 1.0f
                    handleItemClicked(touchView)
                    true
                }
                else -> {
                    holder.swatchView?.alpha = 1.0f
                    false
                }
            }
        }

        view.isSelected = getItem(position).isSelected()
        return view
    }

    /**
     * Uppercases the first character and lowercases the rest using the default locale, so "NAVY
     * BLUE" becomes "Navy blue".
     */
    private fun formatText(displayString: String): String =
        displayString.substring(0, 1).uppercase(Locale.getDefault()) +
            displayString.substring(1).lowercase(Locale.getDefault())

    override fun getItem(position: Int): DisplayFilterOption = displayFilterOptions[position]

    /**
     * Reads the position from the tag holder rather than a captured value, because getView updates
     * it whenever the row is reused.
     */
    private fun handleItemClicked(view: View) {
        val holder = view.tag as ViewHolder
        getItem(holder.position)?.let { filter ->
            filterClickListener.onFilterOptionClicked(filter.filterOption.optionKey, filter.filterOption.category)
        }
    }

    /**
     * Caches the row's text and swatch views; position is mutable because reused rows are bound to
     * new items.
     */
    inner class ViewHolder(view: View, var position: Int) {
        var textView: TextView? = view.findViewById(R.id.filter_item_text_view) as TextView?
        var swatchView: View? = view.findViewById(R.id.filter_item_swatch) as View?
    }
}
