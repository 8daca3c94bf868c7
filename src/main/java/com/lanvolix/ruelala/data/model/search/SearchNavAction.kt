package com.lanvolix.ruelala.data.model.search

import java.util.Date

class SearchNavAction(
        val type: SearchTermType,
        val displayName: String,
        val source: SearchActionSource,
        var actionDate: Date
){

    /**
     * This is not a constructor parameter, so it stays 0 until it is set after creation.
     */
    var actionId: Long = 0
}
