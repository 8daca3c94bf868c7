package com.dortavan.common.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelio.ruelala.core.developer.DeveloperDuplicateUtility
import com.lornelio.ruelala.core.model.DeveloperAnalyticsEvent
import com.dortavan.common.R
import com.dortavan.common.databinding.DeveloperDuplicateLayoutBinding

/**
 * This class provides an Activity that allows for the viewing of duplicate tealium events
 * that have occurred while the application has been in use.
 *
 */
class DeveloperDuplicateActivity : AppCompatActivity() {

    private lateinit var binding: DeveloperDuplicateLayoutBinding
    private lateinit var duplicateRVAdapter: DuplicateRVAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind this Activity to the developer_duplicate_layout resource.
        binding = DeveloperDuplicateLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializeActionBar()

        // The duplicate list is read only once here, so duplicates recorded later appear only when
        // this activity is created again.
        val duplicateList = DeveloperDuplicateUtility.getDuplicateList()
        duplicateRVAdapter = DuplicateRVAdapter()
        // With no duplicates, the adapter keeps its empty list and the RecyclerView shows no rows.
        if(duplicateList.isNotEmpty()) {
            duplicateRVAdapter.data.addAll(duplicateList)
        }

        binding.duplicateRV.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.duplicateRV.adapter = duplicateRVAdapter
        // Called after the adapter is attached so the rows added above are drawn.
        duplicateRVAdapter.notifyDataSetChanged()
    }

    /**
     * Each row shows one pair of events that were recorded as duplicates of each other.
     */
    private inner class DuplicateRVAdapter : RecyclerView.Adapter<DuplicateRVAdapter.DuplicateRecyclerVH>() {

        var data: ArrayList<Pair<DeveloperAnalyticsEvent,DeveloperAnalyticsEvent>> = arrayListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DuplicateRVAdapter.DuplicateRecyclerVH {
            val recyclerViewHolder = LayoutInflater.from(parent.context).inflate(R.layout.developer_duplicate_vh, parent, false)
            return DuplicateRecyclerVH(recyclerViewHolder)
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: DuplicateRecyclerVH, position: Int) {
            holder.bind(data[position])
        }

        private inner class DuplicateRecyclerVH(viewHolderView: View) : RecyclerView.ViewHolder(viewHolderView) {
            /**
             * Both views are nullable, so a row layout without either id leaves that text unset
             * instead of failing.
             */
            val eventOneContent: TextView? = viewHolderView.findViewById(R.id.eventOneContents)
            val eventTwoContent: TextView? = viewHolderView.findViewById(R.id.eventTwoContents)

            fun bind(duplicatePair: Pair<DeveloperAnalyticsEvent, DeveloperAnalyticsEvent>){
                // The first event of the pair goes to the first text view and the second to the
                // second.
                this.eventOneContent?.text = duplicatePair.first.prettyPrint()
                this.eventTwoContent?.text = duplicatePair.second.prettyPrint()
            }
        }
    }

    /**
     * Handle navigation back to parent page
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow in the action bar behaves exactly like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else {
            // Let the super method handle any other item selections from the options menu
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Initialize the custom action bar on the Activity.
     */
    fun initializeActionBar() {
        title = "Duplicate Tealium Events"
        // Obtain an instance of the ActionBar from the parent class.
        val bar: ActionBar? = supportActionBar
        // Make the action bar visible
        bar?.show()
        // Turn off shadow from action bar
        bar?.elevation = 0f
        // Specify that we want the home button bar within our action bar
        bar?.setDisplayShowHomeEnabled(true)
        // Specify that we want the action bar to be displayed on this Activity.
        bar?.setDisplayHomeAsUpEnabled(true)

    }
}
