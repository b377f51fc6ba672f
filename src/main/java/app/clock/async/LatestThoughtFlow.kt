package app.clock.async

import com.zalmevio.chimeclock.data.local.room.entity.ThoughtEntity
import com.zalmevio.chimeclock.data.repository.ThoughtRepositoryImpl

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * Maps the entity to the domain flow when there is one, otherwise switches to observing the Room flow.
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
        // Falls back to the local flow when there is no entity
        emitAll(repository.thoughtDao.getLatestThought(thoughtKey).transformLatest { entity ->
            entity?.let { emit(repository.toDomain(it)) } ?: emit(null)
        })
    }
}
