/*
 * Shows A/B experiments in a ListView, one row per experiment with its name, enrollment status and
 * server value. getView and getCount both read the data list. Each newly inflated row gets an
 * ABHolder stored in its tag, and recycled rows reuse that holder. The status text turns green or
 * red from isEnabled, while the detail line reflects active.
 */
package com.dortavan.common.pages.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dortavan.common.R
import com.dortavan.common.lib.ab.entities.ABExperiment

class ABExperimentAdapter(context: Context, objects: List<ABExperiment>) :
    ArrayAdapter<ABExperiment>(context, R.layout.adapter_ab_experiment, objects) {

    private val vi: LayoutInflater

    init {
        vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * getView and getCount read this list, not the ArrayAdapter's own copy, so assigning a new
     * list changes which rows are shown.
     */
    var data: List<ABExperiment> = objects

    override fun getView(position: Int, inConvertView: View?, parent: ViewGroup): View {
        var convertView = inConvertView
        val holder: ABHolder
        // findViewById runs only when a row is first inflated, and recycled rows get their views
        // from the holder in the tag.
        if (convertView == null) {
            convertView = vi.inflate(R.layout.adapter_ab_experiment, parent, false)
            holder = ABHolder(convertView)
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ABHolder
        }

        holder.name?.text = data[position].name
        holder.status?.text = getStatus(data[position])
        holder.detail?.text = getDetail(data[position])

        val isEnabled = data[position].isEnabled
        // Both branches set a colour, because a recycled row would otherwise keep the previous
        // experiment's colour.
        if (isEnabled) {
            holder.status?.setTextColor(ContextCompat.getColor(context, R.color.active_green))
        } else if (!isEnabled) {
            holder.status?.setTextColor(ContextCompat.getColor(context, R.color.inactive_red))
        }


        return convertView
    }


    override fun getCount(): Int {
        return data.size
    }


    class ABHolder(view: View) {

        var name = view.findViewById<TextView>(R.id.ab_experiment_name)
        var status = view.findViewById<TextView>(R.id.ab_experiment_status)
        var detail = view.findViewById<TextView>(R.id.ab_experiment_detail)

    }

    private fun getStatus(exp: ABExperiment): String {
        // For example, an enabled experiment with override set reads "Enrolled (Dev Override)".
        var str = if (exp.isEnabled) "Enrolled" else "Not Enrolled"
        if (exp.override) {
            str += " (Dev Override)"
        }
        return str
    }

    private fun getDetail(exp: ABExperiment): String {

        // This reads active rather than isEnabled, so the detail line can disagree with the status
        // line when an override is in place.
        return if (exp.active) "Server Value: Enrolled" else "Server Value: Not Enrolled"
    }

}
