/*
 * Feeds a list of SortOption into a spinner. The closed view shows either the chosen option's
 * display text or a fixed sort label, depending on updateSelection. The drop-down rows list every
 * option and set the one whose value matches the store's selected sort key in semi-bold. Both
 * views reuse rows through a ViewHolder kept in the view's tag, so only a null convertView
 * triggers an inflate.
 */
package com.dortavan.common.pages.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.lanvolix.ruelala.data.model.product.SortOption
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.helpers.FontTypeHelper
import com.dortavan.common.util.getResourceColor
import com.dortavan.common.util.getResourceString

/**
 * layoutId is inflated for the closed view and dropDownLayoutId for each drop-down row.
 */
class SortSpinnerAdapter(context: Context, private var layoutId: Int, private var dropDownLayoutId: Int, private var updateSelection: Boolean, objects: List<SortOption>) : ArrayAdapter<SortOption>(context, layoutId, objects) {
    /**
     * Both typefaces are loaded once per adapter rather than once per drop-down row.
     */
    private val regular = FontTypeHelper.getCabinTypeFace(context, FontTypeHelper.FontStyle.REGULAR)
    private val semiBold = FontTypeHelper.getCabinTypeFace(context, FontTypeHelper.FontStyle.SEMIBOLD)

    init {
        // Calls super so the override below is skipped during construction, since dropDownLayoutId
        // already holds this id.
        super.setDropDownViewResource(dropDownLayoutId)
    }

    override fun setDropDownViewResource(resource: Int) {
        super.setDropDownViewResource(resource)
        // Keeps the id that getDropDownView inflates in step with the base adapter, so a later
        // call really changes the row layout.
        dropDownLayoutId = resource
    }

    inner class ViewHolder(view: View, var position: Int) {
        /**
         * The lookup runs once per holder, on first access, and is nullable, so the ?. calls below
         * do nothing when a layout lacks sort_text.
         */
        val sortText by lazy { view.findViewById<TextView>(R.id.sort_text) }
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        } else {
            view = convertView
        }

        if (convertView == null) {
            holder = ViewHolder(view, position)
            view.tag = holder
        } else {
            // A reused view carries the holder set when it was first inflated; only its position
            // needs refreshing.
            holder = view.tag as ViewHolder
            holder.position = position
            view.tag = holder
        }

        // The colour is set on every bind rather than only at inflate time.
        holder.sortText?.setTextColor(getResourceColor(R.color.black))

        // When updateSelection is false, the closed spinner reads the sort string whatever
        // position is selected.
        if(updateSelection){
            holder.sortText?.text = getItem(position)?.displayValue
        }else{
            holder.sortText?.text = getResourceString(R.string.sort)
        }

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(dropDownLayoutId, parent, false)
        } else {
            view = convertView
        }

        if (convertView == null) {
            holder = ViewHolder(view, position)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
            holder.position = position
            view.tag = holder
        }

        // The currently selected sort option is shown in semi-bold
        holder.sortText?.typeface = if (getItem(position)?.value == BaseApplication.instance.store.selectedSortOptionKey) semiBold else regular
        holder.sortText?.text = getItem(position)?.displayValue
        return view
    }
}
