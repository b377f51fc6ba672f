package app.settings.ui

import app.audio.ChimeSound
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

/**
 * Play/stop icon of a chime row on the Quarter Chime Engine card: plays the row's sound, or stops
 * it when it is the one playing. [row] is the row (0 single sound, 1..4 the quarters).
 */
class SoundSelectHandler(
    private val viewModel: SettingsViewModel,
    private val sound: ChimeSound,
    private val row: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.previewSound(sound.key)
    }
}

/**
 * "Change" on a chime row: asks for the sound picker of the row's quarter. [minuteState] gets the
 * quarter's minute ("" for all quarters, the single-sound row), [requestState] "open".
 */
class SoundPreviewHandler(
    private val minuteState: androidx.compose.runtime.MutableState<String>,
    private val requestState: androidx.compose.runtime.MutableState<String>,
    private val row: Int
) : () -> Unit {
    override fun invoke() {
        minuteState.value = when (row) {
            1 -> "0"
            2 -> "15"
            3 -> "30"
            4 -> "45"
            else -> ""
        }
        requestState.value = "open"
    }
}
