package app.settings.ui

import app.chime.prefs.edit
import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import app.chime.prefs.dataStore

/**
 * Writes enabled into the DataStore through SetShowSecondHand. The repository must be
 * ClockSettingsRepositoryImpl, or the cast throws ClassCastException.
 */
class SetShowSecondHandSuspend(
    val viewModel: SettingsViewModel,
    val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = (viewModel.settingsRepository as ClockSettingsRepositoryImpl).preferencesDataSource
        prefs.context.dataStore.edit(app.chime.prefs.SetShowSecondHand(enabled, null))
    }
}
