/*
 * Room database holding one table of SearchNavAction rows. It is opened as a lazily built
 * singleton for the whole process.
 */
package com.lanvolix.ruelala.data.local.storage

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lanvolix.ruelala.data.model.search.SearchNavAction

/**
 * Application database instance.
 */
@Database(entities = [
    SearchNavAction::class
], version = 1)
@TypeConverters(AppTypeConverter::class)
abstract class AppDatabase() : RoomDatabase() {

    abstract fun searchNavActionDao() : SearchNavActionDao

    companion object {
        @Volatile private var instance: AppDatabase? = null
        fun getInstance(context: Context): AppDatabase {
            // The @Volatile field plus a second null check inside synchronized means racing
            // threads build the database only once.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }
        private fun buildDatabase(context: Context): AppDatabase {
            // The database is stored in the file app_db.db under the given context.
            return Room.databaseBuilder(context, AppDatabase::class.java, "app_db.db").build()
        }
    }
}
