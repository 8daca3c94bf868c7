package com.dortavan.common.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornelio.ruelala.core.developer.ConsoleLogEntrySourceType
import com.lornelio.ruelala.core.developer.DeveloperConsoleLog
import com.dortavan.common.databinding.DeveloperConsoleLayoutBinding
import com.dortavan.common.pages.adapters.DeveloperConsoleFiltersSpacing
import com.dortavan.common.pages.adapters.DeveloperConsoleFiltersViewAdapter
import com.dortavan.common.pages.adapters.DeveloperConsoleListViewAdapter

/**
 * This class provides an Activity that allows for the display of the console logs
 * in a RecyclerView for simpler viewing by developers.
 *
 */
class DeveloperConsoleActivity : AppCompatActivity() {
    private lateinit var binding: DeveloperConsoleLayoutBinding

    /**
     * Required Method for creating a new Activity. Creates the view to be displayed and calls
     * functions to initialize filter and view data.
     *
     * @param savedInstanceState - Optional, allows to restore previously saved data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeveloperConsoleLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializeActionBar()

        // The list first shows every logged message, before any filter type has been chosen.
        val adapter = DeveloperConsoleListViewAdapter(this, DeveloperConsoleLog.getLogMessages())
        binding.devConsoleLogListview.adapter = adapter

        val filterAdapter = DeveloperConsoleFiltersViewAdapter(
            this,
            DeveloperConsoleLog.getTypes()
        ) {
            // Tapping a type toggles it: absent types are added to includeList and present ones
            // removed, so tapping the same type twice leaves the list as it was.
            when (includeList.contains(it)) {
                true -> includeList.remove(it)
                false -> includeList.add(it)
            }
            adapter.notifyDataSetChanged()
            // Each toggle builds a new adapter from the messages matching the current includeList
            // and replaces the one set in onCreate.
            binding.devConsoleLogListview.adapter = DeveloperConsoleListViewAdapter(
                this,
                DeveloperConsoleLog.getLogMessages(includeList)
            )
        }
        binding.devConsoleLogFilters.adapter = filterAdapter
        binding.devConsoleLogFilters.addItemDecoration(DeveloperConsoleFiltersSpacing(35))
        // Horizontal and not reversed, so the filter types scroll sideways starting from the first
        // one.
        val horizontalLayoutManagaer = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        horizontalLayoutManagaer.scrollToPosition(0)
        binding.devConsoleLogFilters.layoutManager = horizontalLayoutManagaer
    }

    /**
     * Initialized when the activity is constructed, before onCreate, so the filter callback can
     * use it. It always starts empty, so filters are not kept when the activity is recreated.
     */
    val includeList: MutableList<ConsoleLogEntrySourceType> = mutableListOf()

    /**
     * Required Method for Activity to allow for navigation back to parent page.
     *
     * @param item The MenuItem from the OptionsMenu being clicked on
     * @return true if handled, false if not.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The up arrow in the action bar behaves exactly like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else {
            // Let the super method handle any other item selections from the options menu.
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Function to initialize the custom action bar on the Activity.
     */
    private fun initializeActionBar() {
        title = "Console Log"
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
