package com.dortavan.common.pages.views

import com.dortavan.common.lib.ab.entities.ABExperiment

/**
 * Callback contract for experiments; experimentUpdated carries no experiment, unlike the two load
 * callbacks.
 */
interface ABExperimentView : View {

    /**
     * An event listener for after all the ab experiments are loaded.
     *
     * @param experiments The loaded experiments.
     */
    fun experimentsLoaded(experiments: List<ABExperiment>)

    /**
     * An event listener for after an ab experiment is loaded.
     *
     * @param ab The loaded experiment.
     */
    fun experimentLoaded(ab: ABExperiment)

    /**
     * An event listener for after an ab experiment is updated.
     */
    fun experimentUpdated()

}
