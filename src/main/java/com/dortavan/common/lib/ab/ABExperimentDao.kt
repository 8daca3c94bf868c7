/*
 * Room access to the ab_experiments table, keyed by name: reads return RxJava Maybe, and writes
 * run synchronously on the calling thread.
 */
package com.dortavan.common.lib.ab

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.dortavan.common.lib.ab.entities.ABExperiment

import io.reactivex.Maybe

@Dao
interface ABExperimentDao {

  @Query("SELECT * FROM ab_experiments") fun getAll(): Maybe<List<ABExperiment>>

  @Query("SELECT * FROM ab_experiments WHERE name = :abExperimentName LIMIT 1")
  fun getABExperiment(abExperimentName: String): Maybe<ABExperiment>

  /**
   * REPLACE overwrites any existing row with the same name.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE) fun insert(abExperiment: ABExperiment)

  @Update(onConflict = OnConflictStrategy.REPLACE) fun update(ab: ABExperiment)

  /**
   * IGNORE keeps existing rows, so their flags survive.
   */
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  fun insertAll(data: List<ABExperiment>)

  /**
   * Keeps only the rows named in the list.
   */
  @Query("DELETE FROM ab_experiments WHERE name NOT IN(:experiments)")
  fun deleteUnused(experiments: List<String>)
}
