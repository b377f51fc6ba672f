package app.settings.ui

import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import j3.NumeralMode
import app.alarm.AlarmScheduler
import app.chime.prefs.SetSingleSoundAction
import app.chime.prefs.chimeDataStore
import app.chime.prefs.edit
import com.zalmevio.chimeclock.data.repository.ChimeRepositoryImpl

/**
 * Apply a complete set of default settings for the given [dialId]:
 * - Sets the clock dial style to [dialId] (falling back to the built-in
 *   default dial when [dialId] is blank).
 * - Resets numeral theme to NONE and clock scale to 0.
 * - Enables the global chime preference and turns the single sound for all quarters off.
 * - Enables minute marks 0 / 15 / 30 / 45.
 * - Assigns a sound to each mark:
 *     0  → "om"
 *     15 → "hallelujah"
 *     30 → "allahu"
 *     45 → "buddham"
 * - Re-schedules the chime alarm.
 */
suspend fun SettingsViewModel.applyDialDefaults(dialId: String) {
    // ── Dial & scale ─────────────────────────────────────────────────────
    val resolvedDialId = if (dialId.isBlank()) "res:drawable/abba_parivar_dial" else dialId
    // Blank covers empty and whitespace-only ids, which both fall back to the built-in dial
    // resource.
    settingsRepository.setFaceImagePath(resolvedDialId)
    // NONE replaces any ICON_PACK theme left by seedBuiltInNumerals.
    settingsRepository.setNumeralMode(NumeralMode.NONE)
    settingsRepository.setFaceDimOverlay(0f)

    // ── Enable global flags and set minute marks ──────────────────────────
    chimeRepository.setMasterEnabled(true)
    (chimeRepository as ChimeRepositoryImpl).preferencesDataSource.context?.chimeDataStore?.edit(SetSingleSoundAction(false))
    // Every flag and sound write completes before the alarm is rescheduled at the end, so
    // the re-arm runs after them.
    chimeRepository.setQuarterEnabled(0, true)
    chimeRepository.setQuarterEnabled(15, true)
    chimeRepository.setQuarterEnabled(30, true)
    chimeRepository.setQuarterEnabled(45, true)

    // ── Assign default sounds ─────────────────────────────────────────────
    chimeRepository.setQuarterSound(0, "om")
    chimeRepository.setQuarterSound(15, "hallelujah")
    chimeRepository.setQuarterSound(30, "allahu")
    chimeRepository.setQuarterSound(45, "buddham")
    // ── Re-schedule the chime alarm ───────────────────────────────────────
    AlarmScheduler.scheduleChime(getApplication())
}
