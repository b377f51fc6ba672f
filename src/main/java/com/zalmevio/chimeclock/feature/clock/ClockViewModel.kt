/*
 * Turns the repositories' flows into hot StateFlows for the clock screen. Each is shared with
 * WhileSubscribed(5000): the upstream keeps running five seconds after the last collector leaves
 * and restarts when one returns. Today's thought is rebuilt on every clock-settings change, and
 * the collection for the old settings is cancelled. The face itself is a MutableStateFlow that
 * starts from a placeholder and is exposed read-only. Two coroutines launched in init are handed
 * this view model, and the public repository properties give such code access to its sources.
 */
package com.zalmevio.chimeclock.feature.clock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalmevio.chimeclock.data.local.preferences.ChimeReliabilityTracker
import com.zalmevio.chimeclock.data.repository.BroadcastRepository
import com.zalmevio.chimeclock.data.local.room.entity.TenantEntity
import com.zalmevio.chimeclock.data.repository.TenantRepository
import app.chime.prefs.TenantSettings
import app.clock.async.ClockSettingsRepository
import app.clock.async.NumeralRepository
import app.clock.async.ThoughtRepository
import app.clock.async.ConfigRepository
import app.clock.async.ThoughtFlowBuilder
import j3.AppConfig
import model.Thought
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import j3.HandAngles
import j3.ClockSettings
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.clock.screen.ClockUiState
import app.clock.screen.collectTenant
import app.clock.screen.collectUiState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ClockViewModel(
    settingsRepository: ClockSettingsRepository,
    numeralRepository: NumeralRepository,
    thoughtRepository: ThoughtRepository,
    tenantRepository: TenantRepository,
    broadcastRepository: BroadcastRepository,
    chimeReliabilityTracker: ChimeReliabilityTracker,
    private val configRepository: ConfigRepository
) : ViewModel() {

    /**
     * Public so that code handed this view model can read from the repository; the same holds for
     * the three properties below.
     */
    val settingsRepository: ClockSettingsRepository = settingsRepository

    val thoughtRepository: ThoughtRepository = thoughtRepository

    val tenantRepository: TenantRepository = tenantRepository

    val broadcastRepository: BroadcastRepository = broadcastRepository

    /**
     * Starts as default TenantSettings(), so collectors see defaults rather than nothing until the
     * preferences flow first emits.
     */
    val tenantState: StateFlow<TenantSettings> = tenantRepository.tenantPreferencesFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = TenantSettings()
    )

    /**
     * Null both before the first emission and whenever the repository emits no tenant, so readers
     * cannot tell those cases apart.
     */
    val tenant: StateFlow<TenantEntity?> = tenantRepository.tenantFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )

    // Broadcast state
    val broadcastList = broadcastRepository.allBroadcasts.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList()
    )

    /**
     * Null means no urgent unacknowledged broadcast is known yet or none exists.
     */
    val urgentBroadcast = broadcastRepository.urgentUnacknowledged.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )

    /**
     * Reads 0 until the repository's count arrives.
     */
    val unreadCount: StateFlow<Int> = broadcastRepository.unreadCount.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = 0
    )

    // Clock settings shared as a hot flow
    val clockSettings: StateFlow<ClockSettings> =
        settingsRepository.settingsFlow.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = ClockSettings()
        )

    /**
     * Empty until the repository's slots first emit, so a face drawn before then has no numeral
     * slots.
     */
    val numerals = numeralRepository.slotsFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList()
    )

    /** Today's thought in the ticker's language, followed as it is stored. */
    val todayThought: StateFlow<Thought?> = clockSettings.flatMapLatest { settings ->
        flow<Any?> { ThoughtFlowBuilder.collectDisplay(this, settings, this@ClockViewModel) }
    }.map { it as Thought? }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /** The server's app config (update notice); null until fetched or when the fetch fails. */
    val appConfig: StateFlow<AppConfig?> = flow { emit(configRepository.fetchConfig().getOrNull()) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // UI state for the clock face
    val clockState = MutableStateFlow(
        ClockUiState(
            angles = HandAngles(0f, 0f, 0f),
            digitalTime = "12:00:00 AM",
            currentDate = Date(),
            accessibilityDescription = "Current time: 12:00:00 AM"
        )
    )
    /**
     * The read-only view for the UI; writes go through clockState, whose placeholder shows zero
     * hand angles and a midnight label until something replaces it.
     */
    val clockStateFlow: StateFlow<ClockUiState> = clockState.asStateFlow()

    /**
     * Public and nullable; onCleared cancels whatever job is stored here when the view model is
     * cleared.
     */
    var tickingJob: Job? = null

    /**
     * Both collectors run in viewModelScope, so they stop when the view model is cleared without
     * any explicit cancel.
     */
    init {
        viewModelScope.launch { collectUiState(this@ClockViewModel) }
        viewModelScope.launch { collectTenant(this@ClockViewModel) }
    }

    override fun onCleared() {
        super.onCleared()
        // The tick loop is cancelled only if one was stored; viewModelScope coroutines are cancelled
        // separately.
        tickingJob?.cancel()
    }
}
