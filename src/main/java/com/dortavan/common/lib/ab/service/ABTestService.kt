/*
 * Keeps an in-memory map of A/B experiments keyed by name. The map is seeded with the known names,
 * filled from the local database and flagged from the server's list of active experiments.
 * getExperiments runs the flow: it fetches the member's active names, loads the stored experiments
 * into the map, marks each cached entry active or inactive, and then reports to the notifiable.
 * Overrides set through useControl or toggleOverride go to both the map and the repository, so
 * later database loads keep them. Callers read the map directly, so they see the seeded defaults
 * until a load has finished.
 */
package com.dortavan.common.lib.ab.service

import com.lanvolix.ruelala.data.DataLayer
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.remote.SchedulerTransformer
import com.lanvolix.ruelala.data.remote.response.GetExperimentsResponse
import com.dortavan.common.api.ApiNotifiable
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.lib.ab.ABExperimentDatabase
import com.dortavan.common.lib.ab.ABExperimentRepository
import com.dortavan.common.lib.ab.ABKnownExperiments
import com.dortavan.common.lib.ab.entities.ABExperiment
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ABTestService {

    /**
     * Built the first time the object is used. The !! throws if the database instance is null, so
     * the application must already be available at that point.
     */
    private val mABRepository: ABExperimentRepository = ABExperimentRepository(
            ABExperimentDatabase.getInstance(BaseApplication.getInstance())!!.dao()
    )

    /**
     * Optional injected data layer; when it is null, each request builds one from the factory.
     */
    private var mDataLayer: DataLayer? = null
    /**
     * Keyed by experiment name, so a later write for the same name replaces the earlier entry
     * object.
     */
    internal val mExperimentCache: MutableMap<String, ABExperiment> = mutableMapOf()
    var mEventsUpdated = false

    // ------------------------------------------------------------------------
    // region Getters
    // ------------------------------------------------------------------------

    fun isExperimentEnabled(name: String) = mExperimentCache[name]?.isEnabled ?: false

    fun useControl(ab: ABExperiment) {
        ab.override = false
        mExperimentCache[ab.name] = ab
        mABRepository.updateExperiment(ab)
    }

    fun toggleOverride(ab: ABExperiment) {
        ab.override = !ab.override
        mExperimentCache[ab.name] = ab
        mABRepository.updateExperiment(ab)
    }
    // endregion

    // ------------------------------------------------------------------------
    // region Setters
    // ------------------------------------------------------------------------

    fun updateCache(experiments: List<String>) {
        // An empty list changes nothing: every flag keeps its value and the events flag is not
        // set.
        if (experiments.isNotEmpty()) {
            mEventsUpdated = true
            // Example: with cache {a, b} and list [a], a becomes active and b inactive. Names in
            // the list that are not cached get no map entry here.
            mExperimentCache.forEach { it.value.active = experiments.contains(it.key) }
            mABRepository.updateExperiments(experiments)
        }
    }
    // endregion

    // ------------------------------------------------------------------------
    // region Remote calls
    // ------------------------------------------------------------------------

    fun getExperiments(notifiable: ApiNotifiable) {
        val memberId = BaseApplication.member?.id

        // With no member id, no request is made. The stored experiments are still loaded, and the
        // caller gets onFailed with an empty response once that load completes.
        if (memberId == null) {
            println("ABTestService: Cannot get experiments - member ID is null. Continuing with cached experiments.")
            loadExperiments().subscribe({
                // Still allow completion so the app can continue with local state
                notifiable.onFailed(GetExperimentsResponse())
            })

            return
        }
        
        // The database load runs inside the success handler before updateCache. Loading replaces
        // map entries with the stored objects, so loading afterwards would discard the active
        // flags just set.
        getDataLayer().getExperiments(memberId)
                .compose(SchedulerTransformer.applyIOSchedulers())
                .subscribe(
                        { response ->
                            loadExperiments().subscribe(
                                    {
                                        if (response.hasData()) {
                                            updateCache(response.data.activeExperiments)
                                        }
                                        
                                        notifiable.onSuccess(response)
                                    }
                            )
                        },
                        { throwable ->
                            println("ABTestService: Error getting experiments - ${throwable.localizedMessage}")
                            // On failure the map is neither reloaded nor updated; only onError is
                            // called.
                            throwable.printStackTrace()
                            notifiable.onError(throwable)
                        }
                )
    }
    // endregion

    // ------------------------------------------------------------------------
    // region Database calls
    // ------------------------------------------------------------------------

    fun loadExperiments(): Completable =
        Completable.create { emitter ->
            mABRepository.getAllExperiments()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Stored experiments replace same-named entries, including the seeded
                        // defaults. Cached names that are absent from the database stay as they
                        // are.
                        it.forEach { mExperimentCache[it.name] = it }
                        // Completes after the first emission. Nothing runs until the Completable
                        // is subscribed, and the map is written on the main thread.
                        emitter.onComplete()
                    }
        }

    // endregion

    fun getAllExperimentsFromCache() = mExperimentCache.values.toList()

    fun eventsUpdated() = mEventsUpdated

    /**
     * Seeding runs once, when the object is initialized, before any repository or network call can
     * fill the map.
     */
    init {
        populateCache()
    }

    private fun populateCache() {
        ABKnownExperiments.knownExperimentNames.forEach {
            // Each known name gets a fresh entry, which overwrites any existing entry with that
            // name.
            mExperimentCache[it] = ABExperiment(it, false, false)
        }
    }

    private fun getDataLayer(): DataLayer {

        // A factory-built layer is not stored, so each call made without an injected layer creates
        // a new one.
        val dataLayer = mDataLayer ?: DataLayerFactory().dataLayer

        return dataLayer
    }

    fun setDataLayer(dataLayer: DataLayer) {
        mDataLayer = dataLayer
    }

    /**
     * Also removes the seeded names, so isExperimentEnabled returns false for every name until
     * repopulateCache or loadExperiments refills the map.
     */
    fun resetCache() {
        mExperimentCache.clear()
    }

    /**
     * Restores only the known names, with fresh entries; values previously loaded from the
     * database are not brought back.
     */
    fun repopulateCache() {
        populateCache()
    }

}
