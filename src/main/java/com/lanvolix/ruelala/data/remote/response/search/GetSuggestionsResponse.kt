package com.lanvolix.ruelala.data.remote.response.search

import com.lanvolix.ruelala.data.model.search.Suggestions
import com.lanvolix.ruelala.data.remote.response.V3ApiResponse

/**
 * Response for the getSuggestions API endpoint.
 * Contains suggestion groups returned from the API.
 *
 * Example JSON response:
 * ```json
 * {
 *   "data": [
 *     {
 *       "suggestionType": "searchType",
 *       "label": "Categories",
 *       "suggestions": ["Home", "Womens", "Mens"]
 *     },
 *     {
 *       "suggestionType": "termType",
 *       "label": null,
 *       "suggestions": ["boots", "boot", "boots men"]
 *     }
 *   ],
 *   "apiStatus": 0
 * }
 * ```
 */
class GetSuggestionsResponse : V3ApiResponse() {
    var data: List<Suggestions>? = null

    /**
     * An empty list still counts as data.
     */
    override fun hasData(): Boolean = data != null

    /**
     * Gets all suggestions of a specific type.
     * If several groups share the type, the last one wins.
     *
     * @param type The suggestion type to filter by (e.g., "termType", "searchType", "titleType")
     * @return List of suggestions matching that type, or empty list if not found
     */
    fun getAllSuggestionsByType(type: String): List<String> {
        // Only the last matching group is used. A null data list or no match gives an empty list.
        return data?.lastOrNull { it.suggestionType == type }?.suggestedItems ?: emptyList()
    }

    /**
     * Gets all suggestions as a flat list combining all suggestion groups.
     *
     * @return All suggestions from all groups combined
     */
    fun getAllSuggestions(): List<String> {
        // Keeps group order and duplicates: ["Home","Womens"] plus ["boots"] gives three items,
        // and a term listed in two groups appears twice.
        return data?.flatMap { it.suggestedItems } ?: emptyList()
    }
}
