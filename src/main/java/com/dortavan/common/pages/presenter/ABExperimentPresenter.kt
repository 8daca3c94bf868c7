/*
 * Drives an A/B experiment screen. It loads experiments through ABTestService, hands the cached
 * list to the attached ABExperimentView, remembers one selected experiment, and changes that
 * experiment's state in turnOn and turnOff before asking the view to refresh. The view reference
 * is cleared on detach and destroy, so results that arrive later are dropped.
 */
package com.dortavan.common.pages.presenter

import android.content.Intent

import com.dortavan.common.lib.ab.entities.ABExperiment
import com.dortavan.common.lib.ab.service.ABTestService
import com.dortavan.common.pages.views.ABExperimentView
import com.dortavan.common.pages.views.View

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ABExperimentPresenter : Presenter {
    private var mView: ABExperimentView? = null
    private var mSelectedExperiment: ABExperiment? = null

    override fun onStart() {

    }

    override fun onDestroy() {
        mView = null
    }

    override fun attachView(v: View?) {
        // v must be an ABExperimentView; any other type, or null, makes the cast throw.
        mView = v as ABExperimentView
    }

    override fun attachIncomingIntent(intent: Intent?) {

    }

    override fun detachView() {
        mView = null
    }

    fun loadExperiment(pos: Int) {
        // pos indexes the cached list directly, so an out-of-range position throws.
        mView?.experimentLoaded(ABTestService.getAllExperimentsFromCache()[pos])
    }

    /**
     * Work runs on the io scheduler and the callback on the main thread. The emitted value is
     * ignored and the cache is read again.
     */
    fun loadExperiments() {
        ABTestService.loadExperiments()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
                mView?.experimentsLoaded(ABTestService.getAllExperimentsFromCache())
            }

    }

    fun setExperiment(ab: ABExperiment) {
        mSelectedExperiment = ab
    }

    fun getExperiment(): ABExperiment? {
        return mSelectedExperiment
    }

    fun turnOn() {
        // An active experiment is set to use control. An inactive one without an override gets its
        // override toggled. An inactive, overridden experiment is left unchanged.
        mSelectedExperiment?.let { experiment ->
            if (experiment.active) {
                ABTestService.useControl(experiment)
            } else if (!experiment.override) {
                ABTestService.toggleOverride(experiment)
            }
        }
        mView?.experimentUpdated()
    }

    fun turnOff() {
        mSelectedExperiment?.let { experiment ->
            if (!experiment.active && !experiment.override) {
                if (!experiment.active) {
                    ABTestService.useControl(experiment)
                }
            } else {
                ABTestService.toggleOverride(experiment)
            }
        }
        mView?.experimentUpdated()
    }
}
