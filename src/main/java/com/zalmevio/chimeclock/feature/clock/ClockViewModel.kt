package com.zalmevio.chimeclock.feature.clock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalmevio.chimeclock.data.local.preferences.ChimeReliabilityTracker
import com.zalmevio.chimeclock.data.repository.BroadcastRepository
import com.zalmevio.chimeclock.data.repository.TenantRepository
import app.chime.prefs.TenantSettings
import app.clock.async.ClockSettingsRepository
import app.clock.async.NumeralRepository
import app.clock.async.ThoughtRepository
import j3.ChimeColor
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
import app.clock.screen.TenantCollector
import app.clock.screen.UiStateCollector
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ClockViewModel(
    settingsRepository: ClockSettingsRepository,
    numeralRepository: NumeralRepository,
    thoughtRepository: ThoughtRepository,
    tenantRepository: TenantRepository,
    broadcastRepository: BroadcastRepository,
    chimeReliabilityTracker: ChimeReliabilityTracker
) : ViewModel() {

    private val settingsRepository: ClockSettingsRepository = settingsRepository

    private val thoughtRepository: ThoughtRepository = thoughtRepository

    private val tenantRepository: TenantRepository = tenantRepository

    private val broadcastRepository: BroadcastRepository = broadcastRepository

    /**
     * WhileSubscribed(5000) keeps the upstream alive 5 s after the last collector leaves, so a
     * brief gap does not restart it. Until the first value arrives, readers see TenantSettings().
     */
    val tenantState: StateFlow<TenantSettings> = tenantRepository.tenantPreferencesFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = TenantSettings()
    )

    val tenantName: StateFlow<String?> = tenantRepository.tenantFlow.stateIn(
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

    val broadcastStatus = broadcastRepository.urgentUnacknowledged.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )

    val broadcastCount: StateFlow<Int> = broadcastRepository.unreadCount.stateIn(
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

    val numerals = numeralRepository.slotsFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList()
    )

    /**
     * transformLatest cancels the running tick loop whenever settings change, so a new format or
     * interval takes effect on the next emission.
     */
    private val clockDisplay: StateFlow<ClockDisplayData?> = clockSettings.transformLatest { settings ->
        val useMinimalDisplay = settings.minimalDisplay
        val showSeconds = settings.showSeconds
        // With seconds shown, ticking every 100 ms keeps the displayed second within 100 ms of the
        // real one; otherwise one tick per second.
        val updateInterval = if (showSeconds) 100L else 1_000L

        while (true) {
            val now = System.currentTimeMillis()
            // Rounds down to the interval boundary. For example, now = 12,345 gives 12,000 with a
            // 1,000 ms interval and 12,300 with 100 ms.
            val timeMillis = now - (now % updateInterval)
            val formatter = if (useMinimalDisplay) {
                SimpleDateFormat("h:mm a", Locale.US)
            } else {
                SimpleDateFormat("h:mm:ss a", Locale.US)
            }
            val timeString = formatter.format(Date(timeMillis))
            // The spoken label always uses a zero-padded hour without seconds, whatever format is
            // displayed.
            val accessibilityTime = SimpleDateFormat("hh:mm a", Locale.US).format(Date(timeMillis))
            val accessibilityLabel = "Current time: $accessibilityTime"

            var backgroundColor = ChimeColor(0f, 0f, 0f)
            
            val timerSettings = settings.timerSettings
            // The background stays black unless a timer is enabled and isSybaritic is false. A
            // null timerSettings counts as disabled.
            if (timerSettings?.enabled == true && !settings.isSybaritic) {
                backgroundColor = TimeUtil.dateToNormalizedEnergy(Date(timeMillis), timerSettings)
            }

            emit(
                ClockDisplayData(
                    date = timeMillis,
                    minimalDisplay = useMinimalDisplay,
                    timeString = timeString,
                    accessibilityLabel = accessibilityLabel,
                    backgroundColor = backgroundColor
                )
            )
            // The loop ends only when transformLatest cancels it or collection stops.
            delay(updateInterval)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )

    // UI state for the clock face
    private val _clockState = MutableStateFlow(
        ClockUiState(
            backgroundColor = ChimeColor(0f, 0f, 0f),
            currentTime = "12:00:00 AM",
            date = Date(),
            accessibilityLabel = "Current time: 12:00:00 AM"
        )
    )
    /**
     * Holds placeholder values until a real time is written.
     */
    val clockStateFlow: StateFlow<ClockUiState> = _clockState.asStateFlow()

    private var job: Job? = null

    /**
     * Both collectors run in viewModelScope, so they are cancelled together with the ViewModel.
     */
    init {
        viewModelScope.launch { UiStateCollector(this@ClockViewModel).run() }
        viewModelScope.launch { TenantCollector(this@ClockViewModel).run() }
    }

    override fun onCleared() {
        super.onCleared()
        // job is cancelled only if one was stored; viewModelScope coroutines are cancelled
        // separately.
        job?.cancel()
    }
}
