/*
 * Shows a developer screen that lists A/B experiments and opens one in a detail view. The activity
 * is the presenter's view: it asks for the list on every resume and receives it in
 * experimentsLoaded. A tapped row's position goes to the presenter, and experimentLoaded swaps in
 * a detail fragment over the hidden list. Back, or a finished update, pops that fragment, shows
 * the list again and reloads it.
 */
package com.dortavan.common.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView.OnItemClickListener
import com.dortavan.common.R
import com.dortavan.common.databinding.ActivityDeveloperAbExperimentsBinding
import com.dortavan.common.lib.ab.entities.ABExperiment
import com.dortavan.common.pages.adapters.ABExperimentAdapter
import com.dortavan.common.pages.fragments.ABExperimentFragment
import com.dortavan.common.pages.presenter.ABExperimentPresenter
import com.dortavan.common.pages.views.ABExperimentView
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity

@AndroidEntryPoint(AppCompatActivity::class)
class DeveloperABExperimentActivity : Hilt_DeveloperABExperimentActivity(), ABExperimentView {

    /**
     * Only the adapter's starting data; refreshExperiments later sets the adapter's data directly
     * and leaves this list unchanged.
     */
    var mExperiments: MutableList<ABExperiment> = ArrayList()
    var mPresenter = ABExperimentPresenter()
    private lateinit var mAdapter: ABExperimentAdapter

    private lateinit var binding : ActivityDeveloperAbExperimentsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // A recreated screen starts at its list (shown below), so the detail, made from an
        // experiment in memory, is not restored.
        super.onCreate(null)

        binding = ActivityDeveloperAbExperimentsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Attached here, before onResume asks for experiments, so the presenter has a view to
        // report to.
        mPresenter.attachView(this)

        mAdapter = ABExperimentAdapter(this, mExperiments)
        binding.abExperimentList.adapter = mAdapter
        binding.abExperimentList.onItemClickListener =
            OnItemClickListener { _, _, position, _ -> mPresenter.loadExperiment(position) }

        initializeActionBar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloading on each resume keeps the list current after the screen was left.
        mPresenter.loadExperiments()
    }

    override fun onBackPressed() {
        // Any fragment present is taken as the open detail; popping it and showing the list undoes
        // navigateToDetail.
        if (supportFragmentManager.fragments.size > 0) {
            supportFragmentManager.popBackStack()
            binding.abExperimentList.visibility = View.VISIBLE
        } else {
            super.onBackPressed()
        }

        // Runs after either branch, so closing a detail always refreshes the list.
        mPresenter.loadExperiments()
    }

    override fun experimentLoaded(ab: ABExperiment) {
        navigateToDetail(ab)
    }

    override fun experimentsLoaded(experiments: List<ABExperiment>) {
        this.refreshExperiments(experiments)
    }

    override fun experimentUpdated() {
        // Going back closes the detail, and onBackPressed then reloads the list.
        onBackPressed()
    }

    private fun navigateToDetail(ab: ABExperiment) {
        val abExperimentFragment = ABExperimentFragment.newInstance(ab)

        val transaction = supportFragmentManager.beginTransaction()
        binding.abExperimentList.visibility = View.GONE

        // The back stack entry is what lets popBackStack in onBackPressed remove the detail.
        transaction.addToBackStack(null)
        transaction.replace(R.id.ab_frame_layout, abExperimentFragment)
        transaction.commit()
    }

    private fun initializeActionBar() {
        title = "A/B Tests"
        supportActionBar?.apply {
            show()
            elevation = 0f
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    private fun refreshExperiments(experiments: List<ABExperiment>) {
        mAdapter.data = experiments
        // Needed so the list redraws with the new data.
        mAdapter.notifyDataSetChanged()
    }
}
