/*
 * Shows one A/B experiment's name and enrollment status and lets a developer turn it on or off
 * through ABExperimentPresenter. Instances must come from newInstance, which creates the presenter
 * and gives it the experiment; mPresenter is not injected, so onCreateView would fail on the
 * uninitialized lateinit otherwise. The view binding exists only between onCreateView and
 * onDestroyView, and initializeView rebuilds the screen from the presenter's experiment in both
 * onViewCreated and onResume. Toggling the personalized boutique site sort experiment also sends
 * REFRESH_SITE_SECTIONS on the event bus from a background coroutine. Presenter callbacks are
 * forwarded to the host, which must be a DeveloperABExperimentActivity.
 */
package com.dortavan.common.pages.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.dortavan.common.R
import com.dortavan.common.activity.DeveloperABExperimentActivity
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.databinding.PageAbExperimentBinding
import com.dortavan.common.event.AppEvents
import com.dortavan.common.event.EventBus
import com.dortavan.common.lib.ab.entities.ABExperiment
import com.dortavan.common.pages.presenter.ABExperimentPresenter
import com.dortavan.common.pages.views.ABExperimentView

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.components.FragmentComponent

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 *
 * Fragment to show a a/b experiment detail.
 *
 *
 */
@AndroidEntryPoint(PageFragment::class)
class ABExperimentFragment : Hilt_ABExperimentFragment(), ABExperimentView, FragmentComponent {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws on the `!!`.
     */
    private var _binding: PageAbExperimentBinding? = null
    private val binding get() = _binding!!
    @Inject
    lateinit var eventBus: EventBus

    lateinit var mPresenter: ABExperimentPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = PageAbExperimentBinding.inflate(inflater, container, false)

        // The view is attached before the root is returned, so presenter callbacks such as
        // experimentUpdated can reach this fragment.
        mPresenter.attachView(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()
    }

    /**
     * Binding again on resume refreshes the status text, and the click listeners are set again,
     * replacing the earlier ones.
     */
    override fun onResume() {
        super.onResume()
        initializeView()
    }

    private fun initializeView() {
        // Throws if the presenter was never given an experiment. Status text and colour are worked
        // out from isEnabled when the screen is bound, not when a button is pressed.
        val experiment = mPresenter.getExperiment()!!
        binding.abExperimentDetailName.text = experiment.name

        val statusText : String
        val statusColor : Int
        when(experiment.isEnabled) {
            true -> {
                statusColor = ContextCompat.getColor(BaseApplication.instance.applicationContext, R.color.active_green)
                statusText = "Enrolled in AB Test"
            }
            false -> {
                statusColor = ContextCompat.getColor(BaseApplication.instance.applicationContext, R.color.inactive_red)
                statusText = "Not enrolled in AB Test (Control)"
            }
        }
        binding.abExperimentDetailStatus?.let {
            it.text = statusText
            it.setTextColor(statusColor)
        }

        binding.abExperimentDetailTurnOn?.setOnClickListener {
            mPresenter.turnOn()
            // Only this experiment's name triggers a site-section refresh after a toggle.
            if (experiment.name == resources.getString(R.string.personalized_boutique_site_sort)) {
                refreshSiteSections()
            }
         }

        binding.abExperimentDetailTurnOff?.setOnClickListener {
            mPresenter.turnOff()
            if (experiment.name == resources.getString(R.string.personalized_boutique_site_sort)) {
                refreshSiteSections()
            }
        }
    }

    /**
     * The cast throws ClassCastException if the fragment sits in any other activity.
     */
    override fun experimentUpdated() {
        (activity as DeveloperABExperimentActivity).experimentUpdated()
    }

    companion object {

        /**
         * Create a new instance of ABExperimentFragment
         * @param experiment
         * @return ABExperimentFragment
         */
        fun newInstance(experiment: ABExperiment): ABExperimentFragment {
            val pageFragment = ABExperimentFragment()
            // The presenter is set here rather than injected, so this is the only construction
            // path that leaves mPresenter initialized.
            pageFragment.mPresenter = ABExperimentPresenter()
            pageFragment.mPresenter.setExperiment(experiment)
            return pageFragment
        }
    }

    /**
     * The SupervisorJob keeps one failed refresh from cancelling the scope, so later refresh
     * launches still run on the IO dispatcher.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private fun refreshSiteSections() =
        coroutineScope.launch {
            eventBus.invokeEvent(AppEvents.REFRESH_SITE_SECTIONS)
        }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * These presenter callbacks take no action on this screen.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun experimentLoaded(ab: ABExperiment) {

    }

    override fun experimentsLoaded(experiments: List<ABExperiment>) {

    }
}
