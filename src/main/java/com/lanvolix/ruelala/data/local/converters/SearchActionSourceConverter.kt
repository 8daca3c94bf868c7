/*
 * Room converters storing SearchActionSource by constant name; null maps to null both ways.
 */
package com.lanvolix.ruelala.data.local.converters

import androidx.room.TypeConverter
import com.lanvolix.ruelala.data.model.search.SearchActionSource

class SearchActionSourceConverter {
    @TypeConverter
    fun stringToSearchActionSource(value: String?): SearchActionSource? {
        // valueOf throws if the stored string names no constant.
        return value?.let { SearchActionSource.valueOf(value) }
    }
    @TypeConverter
    fun searchActionSourceToString(source: SearchActionSource?): String? {
        return source?.name
    }
}
