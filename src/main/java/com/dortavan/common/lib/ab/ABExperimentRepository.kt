/*
 * Wraps ABExperimentDao: reads return the DAO's Maybe directly, while writes start on the RxJava
 * io scheduler and return before they finish. updateExperiments rewrites a row for every known
 * name, then prunes rows whose names are no longer known.
 */
package com.dortavan.common.lib.ab

import com.dortavan.common.lib.ab.entities.ABExperiment

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ABExperimentRepository(private val experimentDao: ABExperimentDao) {

  fun getAllExperiments(): Maybe<List<ABExperiment>> {
    return experimentDao.getAll()
  }

  fun insertExperiment(abExperiment: ABExperiment) {
    // Subscribing on io moves the Room write off the caller's thread; the emitted DAO itself is
    // never used.
    Observable.just(experimentDao)
        .subscribeOn(Schedulers.io())
        .subscribe { experimentDao.insert(abExperiment) }
  }

  fun updateExperiment(abExperiment: ABExperiment) {
    Observable.just(experimentDao)
        .subscribeOn(Schedulers.io())
        .subscribe { experimentDao.update(abExperiment) }
  }

  fun updateExperiments(experiments: List<String>) {
    Observable.just(experimentDao)
        .subscribeOn(Schedulers.io())
        .subscribe {
          for (exp in ABKnownExperiments.knownExperimentNames) {
            // blockingGet gives null when no row exists, so a new name starts with override false.
            // An existing row keeps its override, and only active changes.
            val abExperiment = experimentDao.getABExperiment(exp).blockingGet()?:ABExperiment(exp, false, false)
            abExperiment.apply {
              active = experiments.contains(exp)
            }
            experimentDao.insert(abExperiment)
          }
          removeUnused()
        }
  }

  fun getABExperiment(name: String): Maybe<ABExperiment> {
    return experimentDao.getABExperiment(name)
  }

  fun removeUnused() {
    Observable.just(experimentDao)
        .subscribeOn(Schedulers.io())
        .subscribe { experimentDao.deleteUnused(ABKnownExperiments.knownExperimentNames) }
  }
}
