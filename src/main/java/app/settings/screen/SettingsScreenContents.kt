package app.settings.screen

import app.settings.ui.LabelContent
import app.settings.ui.SettingsButtonContent

/**
 * Shared settings button and chip contents: "Configure Battery Exemptions & OEM Guide"; the display
 * mode chips and buttons; the organisation card's Leave and connect buttons.
 */
object SettingsScreenContents {
    @JvmField val batteryButtonContent = T.b_2(false, -1717093613, SettingsButtonContent.batteryExemptionsButton)
    @JvmField val numbersChipLabel = T.b_2(false, 1, LabelContent("Numbers", 1))
    @JvmField val noneChipLabel = T.b_2(false, 2, LabelContent("None", 1))
    @JvmField val iconPackChipLabel = T.b_2(false, 3, LabelContent("Icon Pack", 1))
    @JvmField val customChipLabel = T.b_2(false, 4, LabelContent("Custom", 1))
    @JvmField val displayModeFirstButtonLabel = T.b_2(false, 5, SettingsButtonContent.applyIconPackButton)
    @JvmField val displayModeSecondButtonLabel = T.b_2(false, 6, SettingsButtonContent.resetNumeralsButton)
    @JvmField val tenantButtonLabel = T.b_2(false, 7, SettingsButtonContent.leaveButton)
    @JvmField val standaloneButtonLabel = T.b_2(false, 8, SettingsButtonContent.connectButton)
}
