package app.settings.ui

import androidx.lifecycle.viewModelScope
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import j3.NumeralMode
import j3.ThemeMode
import kotlinx.coroutines.launch

/**
 * Click of a settings control by kind: 1-4 the display mode chips (numbers, none, icon pack,
 * custom), 5 "Apply Icon Pack", 6 "Reset Numerals", 8 the organisation's "Leave"; 9-11 the theme
 * chips of the Appearance card (system, light, dark).
 */
class SettingsClickAction(
    private val viewModel: SettingsViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> viewModel.updateNumeralMode(NumeralMode.NUMBERS)
            2 -> viewModel.updateNumeralMode(NumeralMode.NONE)
            3 -> viewModel.updateNumeralMode(NumeralMode.ICON_PACK)
            4 -> viewModel.updateNumeralMode(NumeralMode.CUSTOM)
            5 -> viewModel.viewModelScope.launch { viewModel.seedBuiltInNumerals() }
            6 -> viewModel.viewModelScope.launch { viewModel.resetSettings() }
            8 -> viewModel.refreshTenant()
            else -> viewModel.setThemeMode(
                when (kind) {
                    9 -> ThemeMode.SYSTEM
                    10 -> ThemeMode.LIGHT
                    else -> ThemeMode.DARK
                }
            )
        }
    }
}
