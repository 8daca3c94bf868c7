/*
 * Broadcasts AppEvents to every collector of events through one shared flow.
 */
package com.dortavan.common.event

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EventBus @Inject constructor() {
    /**
     * With no replay or buffer, emit suspends until current subscribers take the event, and an
     * event sent with no subscriber is lost.
     */
    private val _events = MutableSharedFlow<AppEvents>()
    val events: SharedFlow<AppEvents> = _events.asSharedFlow()

    suspend fun invokeEvent(event: AppEvents) = _events.emit(event)
}
