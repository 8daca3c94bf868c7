/*
 * Shows the recorded Gnarles proxy calls as a list and opens one entry's detail pages on tap.
 * onCreate loads the entries from DeveloperGnarlesUtility into the inner adapter's list, then
 * installs a click listener. The listener puts a DeveloperGnarlesEntryDetailFragment into the
 * fragment container and makes the container visible. The container's visibility is the only state
 * that tells back handling whether a detail is open. The clear menu action empties both the
 * utility's store and the adapter's list.
 */
package com.dortavan.common.activity.gnarles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.developer.DeveloperGnarlesUtility
import com.lanvolix.ruelala.data.developer.GnarlesModel
import com.dortavan.common.R
import com.dortavan.common.databinding.DeveloperGnarlesProxyLayoutBinding
import com.dortavan.common.databinding.DeveloperGnarlesProxyVhBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/***
 * Activity that displays Gnarles Proxy calls made throughout the app.
 ***/
class DeveloperGnarlesActivity: AppCompatActivity() {

    private lateinit var binding: DeveloperGnarlesProxyLayoutBinding
    private lateinit var gnarlesRVAdapter: GnarlesRVAdapter


    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    // region LIFECYCLE EVENT OVERRIDES

    override fun onCreate(savedInstanceState: Bundle?) {
        // A recreated screen starts at its list, as its detail container starts hidden, so the
        // detail pages, made from an entry in memory, are not restored.
        super.onCreate(null)

        binding = DeveloperGnarlesProxyLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initializeActionBar()
        initializeGnarlesRecyclerView()

        val gnarlesEntries = DeveloperGnarlesUtility.getGnarlesEntries()

        if (gnarlesEntries.isNotEmpty()) {
            // The entries are added straight into the adapter's list before the first layout pass,
            // so no notify call is needed here.
            gnarlesRVAdapter.getData().addAll(gnarlesEntries)
        }

        // This must run before the RecyclerView creates any holder, because onCreateViewHolder
        // passes the lateinit listener into each new holder.
        gnarlesRVAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The tapped position indexes the list that was loaded in this onCreate, not the
                // adapter's own list.
                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, DeveloperGnarlesEntryDetailFragment.newInstance(
                    supportFragmentManager,
                    gnarlesEntries[position]
                )).commit()
                // onBackPressed checks this visibility to decide whether back closes the detail or
                // leaves the activity.
                binding.fragmentContainer.visibility = View.VISIBLE
            }
        })
    }

    // endregion LIFECYCLE EVENT OVERRIDES

    // region CLASS HELPER METHODS

    private fun initializeActionBar() {
        title = "Gnarles Proxy"

        supportActionBar?.apply {
            show()
            elevation = 0f
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /***
     * Entry point used to configure the RecyclerView and its dependencies
     ***/
    private fun initializeGnarlesRecyclerView() {
        gnarlesRVAdapter = GnarlesRVAdapter()

        binding.apply {
            gnarlesRecyclerView.addItemDecoration(
                DividerItemDecoration(
                    this@DeveloperGnarlesActivity,
                    DividerItemDecoration.VERTICAL
                )
            )

            gnarlesRecyclerView.layoutManager = LinearLayoutManager(
                this@DeveloperGnarlesActivity, LinearLayoutManager.VERTICAL,
                false
            )

            gnarlesRecyclerView.adapter = gnarlesRVAdapter
        }
    }

    // endregion CLASS HELPER METHODS

    // region ACTIVITY EVENT DISPATCHERS

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        val inflater = menuInflater
        inflater.inflate(R.menu.developer_search_nav_menu, menu)

        // Returning true lets the inflated menu be shown.
        return true;
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow goes through onBackPressed, so an open detail closes first, just as
            // with the back key.
            android.R.id.home -> { onBackPressed() }
            R.id.clear_actions -> {
                // The shared store is cleared first and the visible list second, so reopening the
                // screen does not bring back the cleared entries.
                DeveloperGnarlesUtility.clearEntries()
                gnarlesRVAdapter.clearEntries()
            }
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun onBackPressed() {
        // When the container is visible, back pops the fragment stack and hides the container, and
        // the list becomes the visible content again.
        if (binding.fragmentContainer.visibility == View.VISIBLE) {
            supportFragmentManager.popBackStack()
            binding.fragmentContainer.visibility = View.GONE
        }
        else {
            super.onBackPressed()
        }
    }

    // endregion ACTIVITY EVENT DISPATCHERS

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    // region MODELS + UTILITY CLASSES

    private inner class GnarlesRVAdapter: RecyclerView.Adapter<GnarlesRVAdapter.GnarlesViewHolder>() {

        /**
         * This is the backing list that getData returns, so any caller that changes it must notify
         * the adapter itself.
         */
        private var data = ArrayList<GnarlesModel>()
        private lateinit var vhBinding: DeveloperGnarlesProxyVhBinding
        private lateinit var listener: OnItemClickListener

        inner class GnarlesViewHolder(viewHolder: View, listener: OnItemClickListener): RecyclerView.ViewHolder(viewHolder) {
            init {
                viewHolder.setOnClickListener {
                    listener.onItemClick(adapterPosition)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GnarlesViewHolder {
            val viewHolder = LayoutInflater.from(parent.context).inflate(R.layout.developer_gnarles_proxy_vh, parent, false)
            vhBinding = DeveloperGnarlesProxyVhBinding.bind(viewHolder)

            return GnarlesViewHolder(viewHolder, listener)
        }

        override fun onBindViewHolder(holder: GnarlesViewHolder, position: Int) {
            // Each bind makes a new binding on the holder's own view rather than using the
            // adapter-level vhBinding, which only holds the most recently created row.
            val vhBinding = DeveloperGnarlesProxyVhBinding.bind(holder.itemView)
            // Successful calls get the check icon and all others get the block icon.
            if (data[position].isSuccessful == true) {
                vhBinding.typeImage.setImageResource(R.drawable.ic_baseline_check_circle_24)
            }
            else {
                vhBinding.typeImage.setImageResource(R.drawable.ic_baseline_block_24)
            }

            vhBinding.requestTimestamp.text = data[position].requestTimestamp.toString()
            vhBinding.requestUrl.text = data[position].requestUrl
        }

        override fun getItemCount(): Int { return data.size }

        override fun getItemViewType(position: Int) : Int {
            // Returning the position gives each row its own view type, so holders are not shared
            // between rows of different positions.
            return position
        }

        /**
         * A row's id is the `time` value of its request timestamp, so two entries with the same
         * timestamp get the same id.
         */
        override fun getItemId(position: Int) = data[position].requestTimestamp.time

        fun getData() : ArrayList<GnarlesModel> {
            return data
        }

        /**
         * This swaps the list reference without notifying the adapter.
         */
        fun setData(data: ArrayList<GnarlesModel>) {
            this.data = data
        }

        fun setOnItemClickListener(listener: OnItemClickListener) {
            this.listener = listener
        }

        fun clearEntries() {
            // Notifying is skipped when the list is already empty, so nothing is redrawn.
            if (data.isNotEmpty()) {
                data.clear()
                notifyDataSetChanged()
            }
        }
    }

    // endregion MODELS + UTILITY CLASSES
}
