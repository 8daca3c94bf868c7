/*
 * Room converters storing a SearchTermType as the Java class name of its subtype.
 */
package com.lanvolix.ruelala.data.local.converters

import androidx.room.TypeConverter
import com.lanvolix.ruelala.data.model.search.SearchTermType

class SearchTypeConverter {
    @TypeConverter
    fun stringToSearchType(value: String?): SearchTermType? {
        return value?.let {
            // Any other non-null string, even an unknown one, reads back as SearchQuery.
            when (value) {
                SearchTermType.BrandSearch::class.java.name -> SearchTermType.BrandSearch
                else -> SearchTermType.SearchQuery
            }
        }
    }
    @TypeConverter
    fun searchTypeToString(searchType: SearchTermType?): String? {
        // Stored names follow the class names, so renaming a subtype changes what is written.
        return when (searchType) {
            null -> null
            is SearchTermType.SearchQuery ->  SearchTermType.SearchQuery::class.java.name
            is SearchTermType.BrandSearch ->  SearchTermType.BrandSearch::class.java.name
        }
    }
}
