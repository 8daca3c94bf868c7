/*
 * Shows a list of international options as rows, each with a flag, the country name and a check
 * mark. The caller passes the rows to setInformation, and may also set a selected entry and a
 * search query. The selection and the query are read only when a row is bound, so they show up on
 * rows bound after they are set. A tapped row looks up its entry by position in the same list that
 * binding uses and passes it to the SelectionListener, if one is set.
 */
package com.dortavan.common.pages.adapters.international

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lornelio.ruelala.core.extensions.highlight
import com.lanvolix.ruelala.data.model.esw.InternationalInformation
import com.dortavan.common.R
import com.dortavan.common.databinding.AdapterViewSelectInternationalBinding
import com.dortavan.common.util.getFlagDrawable

class SelectInternationalInfoAdapter(
    val context: Context,
    var layoutId: Int
) : RecyclerView.Adapter<SelectInternationalInfoAdapter.ViewHolder>() {
    /**
     * Both onBindViewHolder and onClick index this list, so a row's position always maps to the
     * entry it shows.
     */
    private var information: ArrayList<InternationalInformation> = arrayListOf()
    private var clickListener: SelectionListener? = null
    /**
     * Rows are matched to this entry by countryName alone, so every entry sharing that name shows
     * the check.
     */
    private var selectedInformation: InternationalInformation? = null
    /**
     * While this is empty, names are shown without highlighting.
     */
    private var searchedQuery: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.adapter_view_select_international,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(information[position])
    }

    override fun getItemCount() = information.size

    fun setInformation(info: List<InternationalInformation>) {
        information.clear()
        // The adapter keeps its own copy, so later changes to the caller's list do not change the
        // rows.
        information = ArrayList(info)
        // Rebinds every visible row, since the whole list may differ.
        notifyDataSetChanged()
    }

    fun setSelectedInformation(internationalInformation: InternationalInformation) {
        selectedInformation = internationalInformation
    }

    fun setSearchQuery(query: String) {
        searchedQuery = query
    }

    fun setListener(listener: SelectionListener) {
        clickListener = listener
    }

    inner class ViewHolder(var view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        private val binding = AdapterViewSelectInternationalBinding.bind(view)
        init {
            view.setOnClickListener(this)
        }

        fun bind(data: InternationalInformation) {
            binding.countryFlagIcon.setImageDrawable(getFlagDrawable(data.countryIsoCode))
            // Both branches set the visibility because holders are recycled; otherwise a check
            // left from an earlier row would stay visible.
            if (data.countryName == selectedInformation?.countryName) {
                binding.internationalSelectedCheck.visibility = View.VISIBLE
            } else {
                binding.internationalSelectedCheck.visibility = View.GONE
            }

            binding.countryNameTextView.text = if (searchedQuery.isNotEmpty()) data.countryName.highlight(searchedQuery) else data.countryName
        }

        override fun onClick(v: View?) {
            val position = absoluteAdapterPosition
            // NO_POSITION is returned while a row is being removed or the data changed before
            // layout; returning early avoids indexing the list with -1.
            if (position == RecyclerView.NO_POSITION) return
            clickListener?.onInternationalOptionSelected(information[position])
        }
    }

    interface SelectionListener {
        fun onInternationalOptionSelected(internationalInformation: InternationalInformation)
    }
}
