/*
 * Room database holding the recently_viewed entity. It is exposed as a lazily built, process-wide
 * singleton that hands out ProductDAO.
 */
package com.dortavan.common.model.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [(DatabaseProductV3::class)], version = 1)
abstract class ProductDatabase : RoomDatabase() {
    companion object {
        private const val DATABASE_NAME = "rll.db"
        @Volatile
        private var INSTANCE: ProductDatabase? = null

        /**
         * The volatile read skips locking once the database is built. The second check inside
         * synchronized stops two threads from each building one.
         */
        fun getInstance(context: Context): ProductDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE
                    ?: buildDatabase(
                        context
                    ).also { INSTANCE = it }
            }

        /**
         * Uses the application context so the singleton does not hold an Activity. On a version
         * change with no migration, Room drops and recreates the tables, losing stored rows.
         */
        private fun buildDatabase(context: Context): ProductDatabase {
            return Room
                .databaseBuilder(context.applicationContext, ProductDatabase::class.java, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build()
        }
    }

    abstract fun productDAO(): ProductDAO
}
