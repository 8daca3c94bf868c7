/*
 * Lists the app-wide events that EventBus emits; it holds one refresh signal.
 */
package com.dortavan.common.event

enum class AppEvents {
    REFRESH_SITE_SECTIONS,
}
