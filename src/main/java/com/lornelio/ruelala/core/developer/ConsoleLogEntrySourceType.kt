/*
 * Lists the sources an entry can come from, and getTypes returns them in this order.
 */
package com.lornelio.ruelala.core.developer

enum class ConsoleLogEntrySourceType {
    Firebase,
    Tealium,
    Branch,
    Riskified,
}
