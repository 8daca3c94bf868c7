package com.dortavan.common.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.lanvolix.ruelala.data.local.storage.AppDatabase
import com.lanvolix.ruelala.data.local.storage.SearchNavActionRepository
import com.lanvolix.ruelala.data.model.search.SearchNavAction
import com.dortavan.common.R
import com.dortavan.common.databinding.SearchNavActionLogLayoutBinding
import com.dortavan.common.pages.adapters.DeveloperSearchListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This class provides an Activity that allows for the display of the SearchNavActions persisted
 * in an app database for simpler viewing by developers.
 *
 */
class DeveloperSearchListActivity : AppCompatActivity() {

    private lateinit var binding: SearchNavActionLogLayoutBinding
    lateinit var repository: SearchNavActionRepository
    /**
     * Coroutines launched from this scope start on the main dispatcher.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main)
    private var adapter: DeveloperSearchListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be assigned before the observer below, because its callback and the menu actions
        // use the repository.
        repository = SearchNavActionRepository.getInstance(
            AppDatabase.getInstance(this).searchNavActionDao()
        )

        binding = SearchNavActionLogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializeActionBar()

        // The observer is bound to this activity's lifecycle and runs again each time the saved
        // list changes.
        repository.allSavedSearchNavActions.observe(
            this
        ) { searchNavActionList: List<SearchNavAction> ->
            if (adapter == null) {
                adapter = DeveloperSearchListAdapter(
                    this,
                    searchNavActionList
                ) {
                    // This only asks the repository to delete. The shown list changes only when
                    // the observer receives a new list.
                    coroutineScope.launch {
                        repository.removeSearchNavAction(it)
                    }
                }
            } else {
                adapter?.clear()
                adapter?.addAll(searchNavActionList)
                adapter?.notifyDataSetChanged()
            }

            binding.searchNavActionLogListview.adapter = adapter
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.developer_search_nav_menu, menu)
        // Returning true makes the inflated menu appear.
        return true
    }


    /**
     * Required Method for Activity to allow for navigation back to parent page.
     *
     * @param item The MenuItem from the OptionsMenu being clicked on
     * @return true if handled, false if not.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            // After the clear is launched, this case falls through, so the result is whatever the
            // super method returns.
            R.id.clear_actions -> {
                coroutineScope.launch {
                    repository.removeAll()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Function to initialize the custom action bar on the Activity.
     */
    private fun initializeActionBar() {
        title = "Recent Searches"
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
