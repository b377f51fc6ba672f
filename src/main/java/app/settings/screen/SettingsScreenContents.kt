package app.settings.screen

import app.settings.ui.SettingsButtonContent

/** Shared settings button contents: "Configure Battery Exemptions & OEM Guide". */
object SettingsScreenContents {
    @JvmField val batteryButtonContent = T.b_2(false, -1717093613, SettingsButtonContent.batteryExemptionsButton)
}
