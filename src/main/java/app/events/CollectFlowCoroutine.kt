package app.events

import kotlinx.coroutines.CoroutineScope
import ui.collect.SinkCollector
import ui.state.MutableStateHolder

// Coroutine body that collects the bus's events into a fresh list through a collector bound to [holder].
fun collectEvents(bus: EventBus, holder: MutableStateHolder): suspend CoroutineScope.() -> Unit = {
    val list = ArrayList<Event>()
    bus.events.collect(SinkCollector(6, list, holder))
}
