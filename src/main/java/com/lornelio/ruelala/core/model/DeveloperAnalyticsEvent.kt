/*
 * Holds an analytics event's four identifying strings, a type and optional properties. compareTo
 * scores how closely another event matches, and prettyPrint renders every field as "key: value"
 * lines.
 */
package com.lornelio.ruelala.core.model

@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
class DeveloperAnalyticsEvent(
    val category: String?,
    val action: String?,
    val label: String?,
    val eventName: String?,
    val type: String?
) : Comparable<DeveloperAnalyticsEvent> {
    var properties: Map<String, Any>? = null

    override fun compareTo(other: DeveloperAnalyticsEvent): Int {
        // The type field is not compared here, so a mismatch in any of the other four fields
        // returns -1 whatever the properties hold.
        if (category != other.category ||
            action != other.action ||
            label != other.label ||
            eventName != other.eventName
        )
            return -1
        // Keys present in only one map are ignored, so 0 means all shared keys agree. For example,
        // two shared keys with different values give -2.
        var score = 0
        // Each shared property key with a differing value lowers the score
        properties?.forEach {
            if (other.properties?.containsKey(it.key) == true && it.value != other.properties!![it.key])
                score--
        }
        return score
    }

    fun prettyPrint(): String {
        val result = StringBuilder()
        result.append("category: $category").appendln()
        result.append("action: $action").appendln()
        result.append("label: $label").appendln()
        result.append("eventName: $eventName").appendln()
        result.append("type: $type").appendln()
        // Properties follow the five fixed fields, one per line, in the map's iteration order.
        properties?.forEach {
            result.append("${it.key}: ${it.value}").appendln()
        }
        return result.toString()
    }
}
