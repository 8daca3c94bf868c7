/*
 * Suggestion group whose suggestedItems flattens its items to strings, giving an empty list when
 * suggestionItems is null.
 */
package com.lanvolix.ruelala.data.model.search

class Suggestions(
    val suggestionType:String?,
    val searchTerms:String?,
    val suggestionItems:List<SuggestionItem>?,

) {
    val suggestedItems: List<String>
        get() = suggestionItems?.map { it.suggestion } ?: listOf()
}
