/*
 * Shows the design-system icons in a five-column grid, with each icon's name beneath it. onCreate
 * loads a string-array resource and passes it to a nested adapter. When a row is bound, the
 * adapter resolves the entry's drawable name to a resource id and tints selected icons. The up
 * arrow in the action bar is handled as back navigation.
 */
package com.dortavan.common.activity.designsystem

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dortavan.common.R
import com.dortavan.common.databinding.DeveloperIconsLayoutBinding
import com.dortavan.common.databinding.DeveloperIconsVhBinding

class DeveloperIconsActivity : AppCompatActivity() {
    private lateinit var binding: DeveloperIconsLayoutBinding
    private lateinit var devColorsRVAdapter: DevIconsRVAdapter
    /**
     * Span count for GridLayoutManager, so 12 entries lay out as rows of 5, 5 and 2.
     */
    private var iconColumnCount = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeveloperIconsLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initializeActionBar()

        val iconsArray = resources.getStringArray(R.array.design_system_icons)
        devColorsRVAdapter = DevIconsRVAdapter(iconsArray.toList())
        binding.devIconsRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // The VERTICAL divider draws a line below each item, which separates the grid's rows.
        binding.devIconsRecyclerView.layoutManager = GridLayoutManager(this, iconColumnCount)
        binding.devIconsRecyclerView.adapter = devColorsRVAdapter
    }

    private fun initializeActionBar() {
        title = "Icons"
        supportActionBar?.show()
        supportActionBar?.elevation = 0f
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private inner class DevIconsRVAdapter(data: List<String>) : RecyclerView.Adapter<DevIconsRVAdapter.DevIconViewHolder>() {
        private lateinit var vhBinding : DeveloperIconsVhBinding
        var data: ArrayList<String> = data as ArrayList<String>

        private inner class DevIconViewHolder(viewHolder: View) : RecyclerView.ViewHolder(viewHolder)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DevIconViewHolder {
            val vhLayout = LayoutInflater.from(parent.context).inflate(R.layout.developer_icons_vh, parent, false)
            vhBinding = DeveloperIconsVhBinding.bind(vhLayout)
            return DevIconViewHolder(vhLayout)
        }

        override fun onBindViewHolder(holder: DevIconViewHolder, position: Int) {
            val vhBinding = DeveloperIconsVhBinding.bind(holder.itemView)
            // Each entry has the form "name,drawableName"
            val iconTextID = resources.getIdentifier(data[position].split(",")[1], "drawable", packageName)
            val icon = ContextCompat.getDrawable(baseContext, iconTextID)

            vhBinding.ivIcon.setImageDrawable(icon)
            // These icons need a tint to be visible
            if (arrayOf("ic_shopping_cart").contains(data[position].split(",")[1])) {
                vhBinding.ivIcon.setColorFilter(ContextCompat.getColor(baseContext , R.color.grey_900), PorterDuff.Mode.SRC_IN)
            }
            vhBinding.tvIconName.text = data[position].split(",")[0]
        }

        /**
         * Because each position is its own view type, a tinted holder is never rebound to a
         * different icon, so the colour filter is never left on another row.
         */
        override fun getItemViewType(position: Int) = position
        override fun getItemCount() = data.size
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            // Returning true consumes the up-arrow tap, and any other item goes to the superclass.
            android.R.id.home->{
                onBackPressed()
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
