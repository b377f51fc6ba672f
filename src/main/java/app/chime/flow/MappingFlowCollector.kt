/*
 * Adapts one upstream flow into app models by casting each value according to the fixed mode and
 * emitting exactly one mapped result per value. Mode 0 turns a WorkInfo list into a running flag,
 * modes 1 and 2 read Preferences into ChimeConfig or ClockSettings, and any other mode expands
 * numeral slot entities into a full dial. No state is kept between values, and each emit suspends
 * until the downstream collector has taken the result. A value that does not match the mode's
 * expected type throws ClassCastException.
 */
package app.chime.flow

import androidx.datastore.preferences.core.Preferences
import j3.ChimeConfig
import j3.ClockSettings
import j3.HandColors
import j3.ClockShape
import j3.NumeralMode
import j3.MarkerSource
import j3.NumeralSlot
import j3.QuietHours
import j3.ThemeMode
import app.chime.prefs.ClockSettingsKeys
import com.zalmevio.chimeclock.data.local.room.entity.NumeralSlotEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps upstream values to app models and emits them downstream; [mode] selects the mapping.
 */
class MappingFlowCollector(
    private val downstream: FlowCollector<Any>,
    private val mode: Int
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The mode is fixed at construction, so one instance must only ever receive values of a
        // single upstream type.
        when (mode) {
            0 -> { // WorkInfo -> Boolean
                // At runtime the cast checks only that the value is a List, so a list of some
                // other element type fails only when an element is used.
                @Suppress("UNCHECKED_CAST")
                val list = value as List<androidx.work.WorkInfo>
                // Only the first WorkInfo counts. An empty list gives null here, and the
                // comparison below yields false.
                val info = list.firstOrNull()
                // Only RUNNING counts as running, so ENQUEUED, BLOCKED or finished states all emit
                // false.
                val isRunning = info?.state == androidx.work.WorkInfo.State.RUNNING
                downstream.emit(isRunning)
            }
            1 -> { // Preferences -> ChimeConfig
                val p = value as Preferences
                // Each missing key falls back to its default. Empty Preferences therefore give
                // every quarter enabled with one shared sound, volume 0.8, and quiet hours
                // disabled but preset to 22:00 through 7:00.
                val config = ChimeConfig(
                    isMasterEnabled = p[app.chime.prefs.ChimeKeys.MASTER_ENABLED] ?: true,
                    quarter00Enabled = p[app.chime.prefs.ChimeKeys.QUARTER_00] ?: true,
                    quarter15Enabled = p[app.chime.prefs.ChimeKeys.QUARTER_15] ?: true,
                    quarter30Enabled = p[app.chime.prefs.ChimeKeys.QUARTER_30] ?: true,
                    quarter45Enabled = p[app.chime.prefs.ChimeKeys.QUARTER_45] ?: true,
                    singleSoundForAll = p[app.chime.prefs.ChimeKeys.SINGLE_SOUND_ALL] ?: true,
                    soundFor00 = p[app.chime.prefs.ChimeKeys.SOUND_00] ?: "westminster",
                    soundFor15 = p[app.chime.prefs.ChimeKeys.SOUND_15] ?: "westminster",
                    soundFor30 = p[app.chime.prefs.ChimeKeys.SOUND_30] ?: "westminster",
                    soundFor45 = p[app.chime.prefs.ChimeKeys.SOUND_45] ?: "westminster",
                    volume = p[app.chime.prefs.ChimeKeys.VOLUME] ?: 0.8f,
                    respectSilentMode = p[app.chime.prefs.ChimeKeys.RESPECT_SILENT] ?: true,
                    quietHours = QuietHours(
                        enabled = p[app.chime.prefs.ChimeKeys.QUIET_HOURS_ENABLED] ?: false,
                        startHour = p[app.chime.prefs.ChimeKeys.QUIET_HOURS_START_H] ?: 22,
                        startMinute = p[app.chime.prefs.ChimeKeys.QUIET_HOURS_START_M] ?: 0,
                        endHour = p[app.chime.prefs.ChimeKeys.QUIET_HOURS_END_H] ?: 7,
                        endMinute = p[app.chime.prefs.ChimeKeys.QUIET_HOURS_END_M] ?: 0
                    ),
                    maxDurationSeconds = p[app.chime.prefs.ChimeKeys.MAX_DURATION_SEC] ?: 15,
                    fadeDurationMs = p[app.chime.prefs.ChimeKeys.FADE_DURATION_MS] ?: 2000
                )
                downstream.emit(config)
            }
            2 -> { // Preferences -> ClockSettings
                val p = value as Preferences
                // Enum fields are stored as constant names. A stored name that matches no constant
                // makes valueOf throw, and the catch substitutes the default instead of failing
                // the whole flow. faceImagePath has no fallback and stays null when unset.
                val settings = ClockSettings(
                    showSecondHand = p[ClockSettingsKeys.showSecondHandKey] ?: true,
                    isSmoothMovement = p[ClockSettingsKeys.smoothMovementKey] ?: false,
                    is24HourFormat = p[ClockSettingsKeys.use24HourKey] ?: false,
                    themeMode = try { ThemeMode.valueOf(p[ClockSettingsKeys.themeModeKey] ?: ThemeMode.SYSTEM.name) } catch (e: Exception) { ThemeMode.SYSTEM },
                    faceImagePath = p[ClockSettingsKeys.faceImagePathKey],
                    faceDimOverlay = p[ClockSettingsKeys.faceDimOverlayKey] ?: 0f,
                    handColors = HandColors(
                        hourHandColor = p[ClockSettingsKeys.hourHandColorKey] ?: 0xFF1E293BL,
                        minuteHandColor = p[ClockSettingsKeys.minuteHandColorKey] ?: 0xFF334155L,
                        secondHandColor = p[ClockSettingsKeys.secondHandColorKey] ?: 0xFFE11D48L,
                        centerCapColor = p[ClockSettingsKeys.centerCapColorKey] ?: 0xFF0F172AL,
                        dialTickColor = p[ClockSettingsKeys.dialTickColorKey] ?: 0xFF64748BL
                    ),
                    numeralMode = try { NumeralMode.valueOf(p[ClockSettingsKeys.numeralModeKey] ?: NumeralMode.NUMBERS.name) } catch (e: Exception) { NumeralMode.NUMBERS },
                    clockShape = try { ClockShape.valueOf(p[ClockSettingsKeys.clockShapeKey] ?: ClockShape.CIRCLE.name) } catch (e: Exception) { ClockShape.CIRCLE },
                    selectedIconPackId = p[ClockSettingsKeys.selectedIconPackIdKey] ?: "minimalist_shapes",
                    isTickerEnabled = p[ClockSettingsKeys.tickerEnabledKey] ?: true,
                    tickerSpeed = p[ClockSettingsKeys.tickerSpeedKey] ?: 50,
                    thoughtLanguage = p[ClockSettingsKeys.thoughtLanguageKey] ?: "en",
                    lastSyncTime = p[ClockSettingsKeys.lastSyncTimeKey] ?: 0L
                )
                downstream.emit(settings)
            }
            else -> { // List<NumeralSlotEntity> -> List<NumeralSlot>
                // The same unchecked cast applies here: element types are not verified until each
                // entity's fields are read.
                @Suppress("UNCHECKED_CAST")
                val entities = value as List<NumeralSlotEntity>
                // If two entities share a slotIndex, associateBy keeps the last one in list order.
                val entityMap = entities.associateBy { it.slotIndex }
                // The result always has exactly twelve slots, ordered 1 to 12, and entities whose
                // index lies outside that range are dropped. For example, entities for slots 3 and
                // 12 yield those two mapped slots plus ten default slots.
                val slotList = (1..12).map { i ->
                    entityMap[i]?.let {
                        // An unrecognised sourceType string falls back to DEFAULT_NUMBER, but the
                        // entity's iconKey and tintColor are still kept.
                        NumeralSlot(
                            slotIndex = it.slotIndex,
                            sourceType = try { MarkerSource.valueOf(it.sourceType) } catch (e: Exception) { MarkerSource.DEFAULT_NUMBER },
                            iconKey = it.iconKey,
                            tintColor = it.tintColor
                        )
                    } ?: NumeralSlot(
                        slotIndex = i,
                        sourceType = MarkerSource.DEFAULT_NUMBER,
                        iconKey = ""
                    )
                }
                // The list is emitted as one value, so downstream receives the whole dial at once
                // rather than slot by slot.
                downstream.emit(slotList)
            }
        }
    }
}
