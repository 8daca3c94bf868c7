/*
 * Room database holding only the ABExperiment table. The companion builds it from a Context
 * through SingletonHolder, and it uses the application context so the database does not hold the
 * caller's Context.
 */
package com.dortavan.common.lib.ab

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.lornelio.ruelala.core.util.SingletonHolder
import com.dortavan.common.lib.ab.entities.ABExperiment

@Database(entities = [ABExperiment::class], version = 1, exportSchema = false)
abstract class ABExperimentDatabase : RoomDatabase() {

    abstract fun dao(): ABExperimentDao

    companion object : SingletonHolder<ABExperimentDatabase, Context>({
        Room.databaseBuilder(it.applicationContext, ABExperimentDatabase::class.java, "ab_experiments.db")
            .build()
    })
}
