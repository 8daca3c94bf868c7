/*
 * Gathers Room's converters for dates and the two search enums in one class and forwards each
 * value, null included, unchanged to its converter object. Room picks among these by parameter and
 * return type, so each type has one method per direction.
 */
package com.lanvolix.ruelala.data.local.storage

import androidx.room.TypeConverter
import com.lanvolix.ruelala.data.local.converters.DateConverter
import com.lanvolix.ruelala.data.local.converters.SearchActionSourceConverter
import com.lanvolix.ruelala.data.local.converters.SearchTypeConverter
import com.lanvolix.ruelala.data.model.search.SearchActionSource
import com.lanvolix.ruelala.data.model.search.SearchTermType
import java.util.Date

/**
 * The Room converters of AppDatabase's entities in one class, each handing over to the converter
 * of its type.
 */
class AppTypeConverter {
    /**
     * Created once per instance and reused for every value Room converts through it.
     */
    private val dateConverter = DateConverter()
    private val searchActionSourceConverter = SearchActionSourceConverter()
    private val searchTypeConverter = SearchTypeConverter()

    /**
     * Reading side of a date column; dateToTimestamp below is its writing side.
     */
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = dateConverter.fromTimestamp(value)

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = dateConverter.dateToTimestamp(date)

    @TypeConverter
    fun stringToSearchActionSource(value: String?): SearchActionSource? =
        searchActionSourceConverter.stringToSearchActionSource(value)

    @TypeConverter
    fun searchActionSourceToString(source: SearchActionSource?): String? =
        searchActionSourceConverter.searchActionSourceToString(source)

    @TypeConverter
    fun stringToSearchType(value: String?): SearchTermType? =
        searchTypeConverter.stringToSearchType(value)

    @TypeConverter
    fun searchTypeToString(searchType: SearchTermType?): String? =
        searchTypeConverter.searchTypeToString(searchType)
}
