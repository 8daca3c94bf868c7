/*
 * Shows the entries of DeveloperBackStackUtility.backStack in a scrolling list. onCreate sets up
 * the action bar and reads the backstack once. From that read it toggles the position container
 * and writes the item count into numberItemsText. It then gives the list to BackStackRVAdapter and
 * attaches the adapter to backStackList. Nothing here refreshes the views after onCreate, so the
 * screen shows the backstack as it was when the activity was created.
 */
package com.dortavan.common.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.developer.DeveloperBackStackUtility
import com.dortavan.common.R
import com.dortavan.common.databinding.DeveloperViewStackBinding
import com.dortavan.common.util.getResourceString

class DeveloperViewBackStackActivity: AppCompatActivity() {

    private lateinit var binding: DeveloperViewStackBinding
    private lateinit var backStackRVAdapter: BackStackRVAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DeveloperViewStackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ActionBar
        initializeActionBar()

        // create adapter for recycler view
        backStackRVAdapter = BackStackRVAdapter()

        val backstack = DeveloperBackStackUtility.backStack
        // show or hide Position of Currently Visible Object based on #'s objects within the backstack
        if(backstack.size > 1){
            binding.positionContainer.visibility = View.VISIBLE
        } else {
            binding.positionContainer.visibility = View.GONE
        }


        //update the string with the number of items to display
        binding.numberItemsText.text = getResourceString(R.string.number_of_items_backstack, backstack.size )

        // show backstack stored in DeveloperBackStackUtility
        binding.backStackList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // data is assigned before the adapter is attached, so the first layout already counts the
        // backstack entries without a notify call.
        backStackRVAdapter.data = backstack
        binding.backStackList.adapter = backStackRVAdapter
    }

    private fun initializeActionBar(){
        title = "View Backstack"
        supportActionBar?.show()
        supportActionBar?.elevation = 0f
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                // This return exits onOptionsItemSelected directly with true, so the up arrow acts
                // like the back button.
                return true
            }
            else ->{
                super.onOptionsItemSelected(item)
            }
        }
    }

    private inner class BackStackRVAdapter: RecyclerView.Adapter<BackStackRVAdapter.BackStackRecyclerVH>(){
        /**
         * Starts empty, so getItemCount is 0 until onCreate assigns the backstack.
         */
        var data: List<String> = arrayListOf()

        private inner class BackStackRecyclerVH(viewHolderView: View):
            RecyclerView.ViewHolder(viewHolderView){

            // Nullable lookup: if the row layout has no backStackItemName view, bind leaves the
            // row unchanged instead of throwing.
            val itemNameView: TextView? = viewHolderView.findViewById(R.id.backStackItemName)

            fun bind(itemName: String){
                itemNameView?.text = itemName
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackStackRecyclerVH {
            val vh = LayoutInflater.from(parent.context).inflate(R.layout.developer_backstack_vh, parent, false)
            return BackStackRecyclerVH(vh)
        }

        override fun getItemCount(): Int {
            return data.size
        }
        override fun onBindViewHolder(holder: BackStackRecyclerVH, position: Int) {
            holder.bind(data[position])
        }
    }
}
