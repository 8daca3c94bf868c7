/*
 * Enumerates the three international option categories that change events are tagged with.
 */
package com.lanvolix.ruelala.data.event

enum class InternationalOptionCategory {
    Country,
    Currency,
    ESWInfo
}
