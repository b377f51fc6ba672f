package app.settings.ui

import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import j3.ThemeMode

/** Click of one theme chip on the Appearance card: kind 9 system, 10 light, 11 dark. */
class SettingsClickAction(
    private val viewModel: SettingsViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.setThemeMode(
            when (kind) {
                9 -> ThemeMode.SYSTEM
                10 -> ThemeMode.LIGHT
                else -> ThemeMode.DARK
            }
        )
    }
}
