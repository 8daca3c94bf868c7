/*
 * Room data-access interface for the search_nav_actions table. Both list queries sort by type
 * ascending and then by newest action_date first. SearchNavActionRepository relies on that order
 * when it trims old rows.
 */
package com.lanvolix.ruelala.data.local.storage

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lanvolix.ruelala.data.model.search.SearchActionSource
import com.lanvolix.ruelala.data.model.search.SearchNavAction
import com.lanvolix.ruelala.data.model.search.SearchTermType

@Dao
interface SearchNavActionDao{

    @Query("SELECT * FROM search_nav_actions order by type asc, action_date desc")
    fun getAll() : LiveData<List<SearchNavAction>>

    @Query("SELECT * FROM search_nav_actions order by type asc, action_date desc")
    suspend fun getAllSuspend() : List<SearchNavAction>

    /**
     * The match uses name plus search_source, not type. With limit 1 the call returns the first
     * matching row, or null when none exists.
     */
    @Query("select * from search_nav_actions where name = :name AND search_source = :type order by type asc, action_date desc limit 1")
    suspend fun getSearchNavAction(name: String, type: SearchActionSource) : SearchNavAction?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: SearchNavAction)

    /**
     * Rows are matched by primary key, so the item must come from an earlier read.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(item: SearchNavAction)

    /**
     * Returns the number of rows deleted, which is 0 if the item no longer exists.
     */
    @Delete
    suspend fun remove(item: SearchNavAction) : Int

    /**
     * Deletes every row of the given term type, whatever its source.
     */
    @Query("delete from search_nav_actions where type = :term")
    suspend fun remove(term: SearchTermType) : Int

    @Query("delete from search_nav_actions")
    suspend fun removeAll() : Int

    @Query("delete from search_nav_actions where search_source = :source")
    suspend fun removeAllBySource(source: SearchActionSource): Int
}
