/*
 * Feeds thought values into a caller's collector. collectThought either emits one mapped thought
 * or follows the newest stored one, and collectDisplay follows today's thought in the settings'
 * language. Both run until the chosen flow completes or the collector is cancelled.
 */
package app.clock.async

import com.zalmevio.chimeclock.data.local.room.entity.ThoughtEntity
import com.zalmevio.chimeclock.data.repository.ThoughtRepositoryImpl
import j3.ClockSettings
import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Suspending bodies of the thought flows: each picks the flow to follow and emits all of its
 * values into the given collector.
 */
internal object ThoughtFlowBuilder {
    /**
     * A supplied thought yields a single value and completes, while the null case stays live on
     * the DAO flow.
     */
    suspend fun collectThought(collector: FlowCollector<Any?>, thought: ThoughtEntity?, repository: ThoughtRepositoryImpl) {
        val resolved: Flow<Any?> = if (thought != null) {
            flowOf(repository.toDomain(thought))
        } else {
            // Without a thought, follow the latest stored one
            repository.thoughtDao.getAnyLatestThought().map { it?.let { e -> repository.toDomain(e) } }
        }
        collector.emitAll(resolved)
    }

    /**
     * The date key is formatted once, when collection starts, so a collection that runs past
     * midnight keeps querying the earlier day. transformLatest cancels unfinished
     * emitLatestThought work whenever the DAO emits again.
     */
    suspend fun collectDisplay(collector: FlowCollector<Any?>, settings: ClockSettings, viewModel: ClockViewModel) {
        val repository = viewModel.thoughtRepository as ThoughtRepositoryImpl
        val lang = settings.thoughtLanguage
        collector.emitAll(
            repository.thoughtDao.getThoughtForDate(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()), lang)
                .transformLatest { emitLatestThought(repository, lang, it) }
                .distinctUntilChanged()
        )
    }
}
