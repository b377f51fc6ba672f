package app.chime.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes each upstream value through a [MappingFlowCollector] of [mode]: 0 a WorkInfo
 * list to the running flag, 1 preferences to ChimeConfig, 2 preferences to ClockSettings, any other
 * numeral-slot rows to the 12 NumeralSlots. [T] is the type that mode emits.
 */
class SettingsFlow<T>(
    private val upstream: Flow<*>,
    private val mode: Int
) : Flow<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        (upstream as Flow<Any>).collect(MappingFlowCollector(collector as FlowCollector<Any>, mode))
    }
}
