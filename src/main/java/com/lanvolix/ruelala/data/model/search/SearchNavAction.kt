/*
 * Room entity storing one search or brand navigation in table search_nav_actions, with its term
 * type, display name, source and time.
 */
package com.lanvolix.ruelala.data.model.search

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "search_nav_actions")
class SearchNavAction(
        @ColumnInfo(name = "type") val type: SearchTermType,
        @ColumnInfo(name = "name") val displayName: String,
        @ColumnInfo(name = "search_source") val source: SearchActionSource,
        @ColumnInfo(name = "action_date") var actionDate: Date
){

    /**
     * Left at 0 so Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "action_id")
    var actionId: Long = 0
}
