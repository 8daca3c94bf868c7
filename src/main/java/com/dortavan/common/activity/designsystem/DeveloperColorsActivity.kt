/*
 * Shows the design-system colour palette as a scrolling list, one row per colour. onCreate reads a
 * string-array resource and hands it to a nested adapter, which splits each entry on commas when a
 * row is bound. The action bar shows an up arrow, and onOptionsItemSelected routes that arrow to
 * back navigation.
 */
package com.dortavan.common.activity.designsystem

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dortavan.common.R
import com.dortavan.common.databinding.DeveloperColorsLayoutBinding
import com.dortavan.common.databinding.DeveloperColorsVhBinding

class DeveloperColorsActivity : AppCompatActivity() {
    private lateinit var binding : DeveloperColorsLayoutBinding
    private lateinit var devColorsRVAdapter: DevColorsRVAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeveloperColorsLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initializeActionBar()

        // Entries are passed on unparsed, so a malformed entry only fails when its row is bound.
        val colorsArray  = resources.getStringArray(R.array.design_system_colors)
        devColorsRVAdapter = DevColorsRVAdapter(colorsArray.toList())
        binding.devColorsRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.devColorsRecyclerView.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        binding.devColorsRecyclerView.adapter = devColorsRVAdapter
    }

    private fun initializeActionBar() {
        title = "Colors"
        supportActionBar?.show()
        supportActionBar?.elevation = 0f
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Each bind rebuilds the row binding from holder.itemView, so rows do not depend on the
     * vhBinding field set in onCreateViewHolder.
     */
    private inner class DevColorsRVAdapter(data: List<String>) : RecyclerView.Adapter<DevColorsRVAdapter.DevColorsViewHolder>() {
        private lateinit var vhBinding : DeveloperColorsVhBinding
        var data: ArrayList<String> = data as ArrayList<String>

        private inner class DevColorsViewHolder(viewHolder: View) : RecyclerView.ViewHolder(viewHolder)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DevColorsViewHolder {
            val vhLayout = LayoutInflater.from(parent.context).inflate(R.layout.developer_colors_vh, parent, false)
            vhBinding = DeveloperColorsVhBinding.bind(vhLayout)
            return DevColorsViewHolder(vhLayout)
        }

        override fun onBindViewHolder(holder: DevColorsViewHolder, position: Int) {
            val vhBinding = DeveloperColorsVhBinding.bind(holder.itemView)
            // Each entry has the form "name,hex,textColor"
            val colorText = data[position].split(",")[0]
            val colorHex = data[position].split(",")[1]
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such
            // as a hex value without the leading '#'.
            val textColor = Color.parseColor(data[position].split(",")[2])

            vhBinding.colorHolder.setBackgroundColor(Color.parseColor(colorHex))
            vhBinding.tvColorName.text = colorText
            vhBinding.tvColorName.setTextColor(textColor)
            vhBinding.tvColorHex.text = colorHex.uppercase()
            vhBinding.tvColorHex.setTextColor(textColor)
        }
        /**
         * Returning the position as the view type gives every row its own type, so a holder is
         * only ever reused for the same position.
         */
        override fun getItemViewType(position: Int) = position
        override fun getItemCount() = data.size
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            // Returning true marks the up-arrow tap as handled, and other items fall through to
            // the default handling.
            android.R.id.home->{
                onBackPressed()
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
