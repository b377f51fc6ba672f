package app.settings.ui

import icons.BuiltInIcons
import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.data.local.room.entity.NumeralSlotEntity
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import j3.NumeralMode

/** Store a built-in NumeralSlotEntity row for each hour 1..12, then switch the theme to ICON_PACK. */
suspend fun SettingsViewModel.seedBuiltInNumerals() {
    // All twelve rows are stored before the numeral mode switches; if insertAll throws, setNumeralMode is never
    // reached.
    numeralRepository.insertAll(
        (1..12).map { slot ->
            val drawableRes = BuiltInIcons.defaultForSlot(slot)
            NumeralSlotEntity(
                slotIndex      = slot,
                sourceType     = "BUILT_IN",
                iconKey        = drawableRes.key,
                tintColor      = null,
            )
        }
    )
    (settingsRepository as ClockSettingsRepositoryImpl).setNumeralMode(NumeralMode.ICON_PACK)
}
