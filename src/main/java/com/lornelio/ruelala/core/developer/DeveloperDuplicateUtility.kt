/*
 * Remembers the last analytics event seen under each name and records a pair whenever the next
 * event with that name compares equal to it.
 */
package com.lornelio.ruelala.core.developer

import com.lornelio.ruelala.core.model.DeveloperAnalyticsEvent

class DeveloperDuplicateUtility {

    companion object {
        private val eventMap = HashMap<String, DeveloperAnalyticsEvent?>()
        private val duplicateList = HashSet<Pair<DeveloperAnalyticsEvent, DeveloperAnalyticsEvent>>()

        fun checkforDuplicates(eventName: String, event: DeveloperAnalyticsEvent) {
            val previousEvent = eventMap[eventName]
            if (previousEvent != null) {
                var result = event.compareTo(previousEvent)
                if ((result == 0)) {
                    duplicateList.add(Pair(previousEvent, event))
                }
            }
            // This is always overwritten, so each event is compared only with the one just before
            // it: equal events A, B and C under one name give the pairs (A, B) and (B, C).
            eventMap[eventName] = event
        }

        fun getDuplicateList(): List<Pair<DeveloperAnalyticsEvent, DeveloperAnalyticsEvent>> {
            // Returns a list copy of the set, or an empty list, in HashSet order rather than the
            // order the duplicates were found.
            return if (!duplicateList.isNullOrEmpty()) duplicateList.toList() else listOf()
        }
    }
}
