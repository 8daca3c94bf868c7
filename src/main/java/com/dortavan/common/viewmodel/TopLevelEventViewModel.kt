/*
 * Fetches site sections, turns them into navigation sections and publishes each result, paired
 * with a caller-supplied flag, through a LiveData the UI observes. requestSiteSections launches in
 * viewModelScope and routes the fetch through sectionRunner's joinPreviousOrRun. On success it
 * records the time, converts the data on the Default dispatcher, posts it, and then logs boutiques
 * whose end date has passed. Returned failures and thrown errors are both posted as
 * ApiResult.Failure. The timing properties give callers delays and a staleness check for
 * scheduling refreshes.
 */
package com.dortavan.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lornelio.ruelala.core.util.Logger
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.DataManager
import com.lanvolix.ruelala.data.model.boutique.SiteSection
import com.lanvolix.ruelala.data.remote.RequestStore
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.remote.response.GetSiteSectionResponse
import com.lanvolix.ruelala.data.store.NavigationSection
import com.lanvolix.ruelala.data.store.TopLevelEvent
import com.dortavan.common.util.ControlledRunner
import com.dortavan.common.util.isSiteSortEnabled

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TopLevelEventViewModel : ViewModel() {

    private val dataManager = DataManager()
    /**
     * Kept in a field so errorHandler, which cannot see the call's argument, can pair a thrown
     * error with the flag of the latest request.
     */
    private var extraBooleanValue = false
    /**
     * Zero until the first success, so canUpdate is true before any fetch has completed.
     */
    private var latestUpdateTimeStamp = 0L

    private val navigationSections =
        MutableLiveData<Pair<ApiResult<List<NavigationSection>>, Boolean>>()

    fun observeNavigationSectionsLivaData(): LiveData<Pair<ApiResult<List<NavigationSection>>, Boolean>> =
        navigationSections

    private val sectionRunner = ControlledRunner<ApiResponse<GetSiteSectionResponse>>()

    /**
     * Returns a random delay between 10,000 and 300,000 ms inclusive. Each read shuffles the whole
     * range to get it.
     */
    val randomInterval: Long
        get() = LongRange(TimeUnit.SECONDS.toMillis(10), TimeUnit.MINUTES.toMillis(5))
            .shuffled().first()

    /**
     * For example, at 15 minutes past the hour the remainder is 900,000 ms, so this gives
     * 2,700,000 ms. Hours are counted on epoch time.
     */
    val millisecondsBeforeNextHour: Long
        get() = TimeUnit.HOURS.toMillis(1) - (System.currentTimeMillis() % TimeUnit.HOURS.toMillis(1))

    val canUpdate: Boolean
        get() {
            val diff = System.currentTimeMillis() - latestUpdateTimeStamp
            // Integer division truncates. A gap of 5 min 59 s gives 5, which is not above 5, so
            // this is true only after six full minutes.
            return (diff / TimeUnit.MINUTES.toMillis(1)) > 5
        }

    fun requestSiteSections(extraBooleanValue: Boolean = false): Job = viewModelScope.launch(errorHandler) {
        // Set before the runner is entered, so a later call overwrites the flag that errorHandler
        // reports.
        this@TopLevelEventViewModel.extraBooleanValue = extraBooleanValue
        sectionRunner.joinPreviousOrRun {
            // request sections
            val response = getSiteSections()
            when (response) {
                is ApiResponse.Success -> {
                    // update latest update time
                    latestUpdateTimeStamp = System.currentTimeMillis()

                    // convert data
                    val sections = response.value.data
                    val converted = convertToNavigationSection(sections)
                    navigationSections.postValue(
                        Pair(ApiResult.Success(converted), extraBooleanValue)
                    )
                    // Runs after the value is posted. Its own catch keeps a logging error from
                    // reaching errorHandler and posting a failure over a success.
                    logClosedBoutiqueCountReturned(sections)
                }
                is ApiResponse.Failure -> navigationSections.postValue(
                    Pair(ApiResult.Failure(response.exception), extraBooleanValue)
                )
            }

            // return the response
            response
        }
    }

    private fun logClosedBoutiqueCountReturned(data: List<SiteSection>) {
        try {
            var closedBoutiqueCount = 0
            val currentTimeInSeconds = System.currentTimeMillis() / 1000
            val closedBoutiqueBusinessIds = mutableListOf<String>()
            data.forEach { siteSection ->
                siteSection.boutiques.forEach { topLevelEvent ->
                    if (topLevelEvent.data.endDate < currentTimeInSeconds) {
                        closedBoutiqueCount += 1
                        closedBoutiqueBusinessIds.add(topLevelEvent.data.businessId.toString())
                    }
                }
            }
            if (closedBoutiqueCount > 0) {
                val closedBoutiqueIds = closedBoutiqueBusinessIds.joinToString()
                Logger.getInstance().logInfo(
                    "ClosedBoutiqueCount: $closedBoutiqueCount, ClosedBoutiqueIds: $closedBoutiqueIds",
                    "TopLevelEventViewModel",
                )
            }
        } catch (e: Throwable) {
            Logger.getInstance().logError(e)
        }
    }

    /**
     * Both endpoints receive the same user segments string; isSiteSortEnabled only chooses which
     * one is called.
     */
    private suspend fun getSiteSections() = if (isSiteSortEnabled) {
        dataManager.getSiteSortedSections(
            RequestStore.getInstance().getUserSegmentsString()
        )
    } else {
        dataManager.getSiteSections(
            RequestStore.getInstance().getUserSegmentsString()
        )
    }

    private suspend fun convertToNavigationSection(
        siteSections: List<SiteSection>
    ): List<NavigationSection> = withContext(Dispatchers.Default) {
        val sections = siteSections.map { site ->
            NavigationSection(
                site.slug,
                site.name,
                site.boutiques.map {
                    TopLevelEvent(it)
                }
            )
        }
        // Both sorts are stable, so the second one wins and the first breaks ties. Example: [A,
        // Main, Gifts] becomes [Main, A, Gifts], then [Gifts, Main, A]. Other sections keep their
        // API order.
        sections.sortedByDescending { it.isBoutiquesMainSection }
            .sortedByDescending { it.isGiftsSection }
    }

    /**
     * Handles exceptions thrown inside the launched coroutine, posting them with the most recently
     * stored flag.
     */
    private val errorHandler = CoroutineExceptionHandler { _, error ->
        navigationSections.postValue(Pair(ApiResult.Failure(error), extraBooleanValue))
    }
}
