/*
 * Broadcasts events through one shared flow; with no replay, only collectors already subscribed
 * receive an event.
 */
package app.events

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class EventBus {
    /**
     * When sixteen buffered events are pending, the oldest is dropped, so neither emit path
     * suspends.
     */
    val events = MutableSharedFlow<Event>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    suspend fun emit(event: Event) { events.emit(event) }
    fun tryEmit(event: Event) { events.tryEmit(event) }
}
