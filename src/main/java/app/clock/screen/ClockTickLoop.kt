/*
 * Runs until the given scope is cancelled, rebuilding the clock screen state on each pass from
 * device time shifted by the shared simulation offset in ChimeState. Each pass splits the shifted
 * time into calendar fields, turns them into hand angles and formatted strings, and writes one
 * ClockUiState to the view model's clockState. Settings are reread every pass, so a toggle takes
 * effect on the next tick.
 */
package app.clock.screen

import app.chime.devcontrols.ChimeState
import j3.HandAngles
import j3.ClockSettings
import util.ClockUtils

import com.zalmevio.chimeclock.feature.clock.ClockViewModel

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Publishes clock hand angles and formatted time from device time plus the simulation offset.
 * In smooth mode the state updates about every 16 ms, otherwise once per second.
 */
internal class ClockTickLoop(
    private val settings: ClockSettings,
    private val viewModel: ClockViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val calendar = Calendar.getInstance()
        while (scope.isActive) {
            val now = System.currentTimeMillis()
            // Read on every pass, so a changed offset moves the hands on the very next tick.
            val simOffset = ChimeState.offset.value
            val adjustedTime = now + simOffset

            // One Calendar is reused across passes; its fields follow the device's default time
            // zone.
            calendar.timeInMillis = adjustedTime

            val h = calendar.get(Calendar.HOUR_OF_DAY)
            val m = calendar.get(Calendar.MINUTE)
            val s = calendar.get(Calendar.SECOND)
            val ms = calendar.get(Calendar.MILLISECOND)

            val smooth = settings.isSmoothMovement
            val minute = m.coerceIn(0, 59)
            val second = s.coerceIn(0, 59)
            val millis = ms.coerceIn(0, 999)
            // This one value feeds all three hands, so in smooth mode the hour and minute hands
            // creep as well.
            val secondFraction =
                if (smooth) {
                    second + (millis / 1000f)
                } else {
                    second.toFloat()
                }

            // At 14:30:15 with no smoothing: 2*30 + 30*0.5 + 15*0.008333 ≈ 75.13°, the minute hand
            // is 181.5° and the second hand is 90°.
            val hourAngle =
                ((h % 12 + 12) % 12) * 30f +
                    minute * 0.5f +
                    secondFraction * 0.008333334f
            val minuteAngle =
                minute * 6f +
                    secondFraction * 0.1f
            val secondAngle = secondFraction * 6f

            val colorState =
                HandAngles(
                    hourDegrees = hourAngle.normalizeAngle(),
                    minuteDegrees = minuteAngle.normalizeAngle(),
                    secondDegrees = secondAngle.normalizeAngle(),
                )
            val is24 = settings.is24HourFormat
            val simTimeStr =
                ClockUtils.formatTime(
                    h = h,
                    m = m,
                    s = s,
                    is24Hour = is24,
                    showSeconds = settings.showSecondHand,
                )
            // Always includes seconds, while the digital time hides them unless the second hand is
            // shown.
            val simDateStr =
                "Current time: ${ClockUtils.formatTime(h, m, s, is24Hour = is24, showSeconds = true)}"

            viewModel.clockState.value =
                ClockUiState(
                    angles = colorState,
                    digitalTime = simTimeStr,
                    currentDate = Date(adjustedTime),
                    accessibilityDescription = simDateStr,
                )

            if (smooth) {
                delay(16L)
            } else {
                // Wait until the start of the next second, but at least 10 ms.
                val nextTick = 1000L - (System.currentTimeMillis() % 1000L)
                // At 995 ms past a second, nextTick would be 5 ms and is raised to 10 ms, so the
                // wake-up lands just inside the next second.
                delay(nextTick.coerceAtLeast(10L))
            }
        }
    }

    // Maps an angle into the range [0, 360).
    private fun Float.normalizeAngle(): Float {
        val angle = this % 360f % 360f
        // Kotlin's % keeps the sign of the dividend, so -30 stays -30 and is lifted to 330.
        return if (angle < 0f) angle + 360f else angle
    }
}
