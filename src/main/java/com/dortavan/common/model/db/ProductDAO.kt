/*
 * Room data access for the recently_viewed table. It offers a newest-first stream of rows plus
 * suspend operations to count, upsert, trim and purge them.
 */
package com.dortavan.common.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface ProductDAO {
    @Query("SELECT * FROM recently_viewed ORDER BY insertDate DESC")
    fun getAllUnexpiredV3Products(): Flow<List<DatabaseProductV3>>

    @Query("SELECT COUNT(*) FROM recently_viewed")
    suspend fun getRecordsCount(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addV3Product(product: DatabaseProductV3)

    /**
     * Deletes only the single row with the oldest insertDate on each call, so trimming more than
     * one extra row needs repeated calls.
     */
    @Query("DELETE FROM recently_viewed WHERE id IN (SELECT id FROM recently_viewed ORDER BY insertDate ASC LIMIT 1)")
    suspend fun removeExcessV3Products()

    /**
     * Rows with a null endDate are kept, since the comparison is not true for null.
     */
    @Query("DELETE FROM recently_viewed WHERE endDate < :currentTime")
    suspend fun removeExpiredV3Products(currentTime: Long)

    @Query("DELETE FROM recently_viewed")
    suspend fun deleteAllProducts()
}
