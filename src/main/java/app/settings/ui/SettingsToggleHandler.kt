/*
 * Maps one settings control's value to a single view-model or preference update, chosen by the
 * integer kind given at construction. Each branch casts the value to the type its control sends
 * (String, Boolean or Float), then calls the view model directly or launches the work in
 * viewModelScope. Kinds 1 and 2 skip the view model and write the ticker preferences straight into
 * the data store reached through the repository's context. Kinds 4, 6, 7 and 8 share
 * setChimeEnabled and differ only in its first argument.
 */
package app.settings.ui

import app.chime.prefs.edit
import androidx.lifecycle.viewModelScope
import app.chime.prefs.ClockSettingsStores
import app.chime.prefs.SetTickerEnabled
import app.chime.prefs.SetTickerSpeed
import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import kotlinx.coroutines.launch

/**
 * kind is a val, so an instance always applies the same mapping.
 */
class SettingsToggleHandler(
    private val viewModel: SettingsViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    // Each kind maps the incoming UI value to one settings update.
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 passes the key to previewSound synchronously; no coroutine is launched.
                val key = value as String
                viewModel.previewSound(key)
                return Unit
            }
            1 -> {
                // Kind 1 requires settingsRepository to be a ClockSettingsRepositoryImpl, since
                // its data source's context selects the store that ClockSettingsStores returns.
                val enabled = value as Boolean
                viewModel.viewModelScope.launch {
                    ClockSettingsStores.getDataStore(
                        ((viewModel.settingsRepository as ClockSettingsRepositoryImpl)
                            .preferencesDataSource.context)
                    ).edit(SetTickerEnabled(enabled))
                }
                return Unit
            }
            2 -> {
                // Kind 2: toInt truncates toward zero, so 3.7 becomes 3 and -0.5 becomes 0 before
                // it is saved with SetTickerSpeed.
                val size = (value as Float).toInt()
                viewModel.viewModelScope.launch {
                    ClockSettingsStores.getDataStore(
                        ((viewModel.settingsRepository as ClockSettingsRepositoryImpl)
                            .preferencesDataSource.context)
                    ).edit(SetTickerSpeed(size))
                }
                return Unit
            }
            3 -> {
                val enabled = value as Boolean
                viewModel.viewModelScope.launch {
                    viewModel.setMasterEnabled(enabled)
                }
                return Unit
            }
            // Kinds 4, 6, 7 and 8 call setChimeEnabled without a launch, passing 0, 15, 30 and 45
            // respectively as the first argument.
            4 -> {
                val enabled = value as Boolean
                viewModel.setChimeEnabled(0, enabled)
                return Unit
            }
            5 -> {
                // Kind 5 truncates the same way, so 12.9 reaches setMaxDuration as 12.
                val seconds = (value as Float).toInt()
                viewModel.viewModelScope.launch {
                    viewModel.setMaxDuration(seconds)
                }
                return Unit
            }
            6 -> {
                val enabled = value as Boolean
                viewModel.setChimeEnabled(15, enabled)
                return Unit
            }
            7 -> {
                val enabled = value as Boolean
                viewModel.setChimeEnabled(30, enabled)
                return Unit
            }
            8 -> {
                val enabled = value as Boolean
                viewModel.setChimeEnabled(45, enabled)
                return Unit
            }
            9 -> {
                val enabled = value as Boolean
                viewModel.viewModelScope.launch {
                    viewModel.saveSingleSoundForAll(enabled)
                }
                return Unit
            }
            10 -> {
                // Kind 10 sends the Float unchanged, with no truncation or range check here.
                val volume = value as Float
                viewModel.viewModelScope.launch {
                    viewModel.setVolume(volume)
                }
                return Unit
            }
            11 -> {
                val enabled = value as Boolean
                viewModel.viewModelScope.launch {
                    viewModel.saveRespectSilent(enabled)
                }
                return Unit
            }
            12 -> {
                val enabled = value as Boolean
                viewModel.viewModelScope.launch {
                    // Kind 12 builds SetShowSecondHandSuspend from the view model and the flag,
                    // then invokes it with the launched coroutine's scope as receiver.
                    SetShowSecondHandSuspend(viewModel, enabled)(this)
                }
                return Unit
            }
            13 -> {
                val enabled = value as Boolean
                viewModel.viewModelScope.launch {
                    viewModel.saveSmoothMovement(enabled)
                }
                return Unit
            }
            14 -> {
                val enabled = value as Boolean
                viewModel.viewModelScope.launch {
                    viewModel.setUse24Hour(enabled)
                }
                return Unit
            }
            else -> {
                // Every kind not matched above, negatives and values over 14 included, lands here
                // and, like kind 10, sends the value to setVolume; a non-Float value makes the
                // cast throw.
                val volume = value as Float
                viewModel.viewModelScope.launch {
                    viewModel.setVolume(volume)
                }
                return Unit
            }
        }
    }
}
