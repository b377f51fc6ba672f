package app.clock.async

import com.zalmevio.chimeclock.data.local.room.entity.ThoughtEntity
import com.zalmevio.chimeclock.data.repository.ThoughtRepositoryImpl

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * Мапит entity в domain flow, если он есть, иначе переключается на Room observe потока.
 */
internal suspend fun FlowCollector<Any?>.emitLatestThought(
    repository: ThoughtRepositoryImpl,
    thoughtKey: String,
    latestThought: ThoughtEntity?,
) {
    // A given entity is emitted once and not observed for later changes.
    if (latestThought != null) {
        emitAll(flowOf(repository.toDomain(latestThought)))
    } else {
        // Fallback на локальный поток, если entity нет
        emitAll(repository.thoughtDao.getLatestThought(thoughtKey).transformLatest { entity ->
            entity?.let { emit(repository.toDomain(it)) } ?: emit(null)
        })
    }
}
