/*
 * Holds one suggestion string, which Suggestions reads into plain strings.
 */
package com.lanvolix.ruelala.data.model.search

class SuggestionItem(
        val suggestion:String,
)
