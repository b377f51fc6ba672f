/*
 * Copies an array of pack results into a list and emits it to the collector, reading the array as
 * icon packs for kind 0 and as sound packs otherwise.
 */
package app.clock.async

import kotlinx.coroutines.flow.FlowCollector
import j3.OnlineIconPack
import model.OnlineSoundPack

class ItemListCollector(private val kind: Int) {
    suspend fun collect(collector: FlowCollector<List<*>>, items: Array<*>) {
        val list = when (kind) {
            0 -> (items as Array<OnlineIconPack?>).toList()
            else -> (items as Array<OnlineSoundPack?>).toList()
        }
        collector.emit(list)
    }
}
