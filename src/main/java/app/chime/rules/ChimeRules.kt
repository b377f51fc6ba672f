package app.chime.rules

import j3.ChimeConfig
import j3.QuarterHour
import java.util.Calendar

/**
 * When chimes fall and whether one may sound. Times are wall-clock millis read in the device's
 * time zone.
 */
object ChimeRules {

    /** The first quarter-hour boundary (:00, :15, :30, :45) strictly after [nowMillis]. */
    fun getNextQuarterMark(nowMillis: Long): Long {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = nowMillis
            set(Calendar.MINUTE, get(Calendar.MINUTE) / 15 * 15)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.MINUTE, 15)
        }
        return calendar.timeInMillis
    }

    /**
     * Whether the chime due at [triggerMillis] plays: the master switch and that quarter must be
     * on, the time must lie outside enabled quiet hours, and with respect-silent on the ringer
     * must be normal.
     */
    fun shouldPlay(config: ChimeConfig, triggerMillis: Long, ringerNotNormal: Boolean): Boolean {
        if (!config.isMasterEnabled) return false
        val calendar = Calendar.getInstance().apply { timeInMillis = triggerMillis }
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val quarterEnabled = when (QuarterHour.fromMinute(minute)) {
            QuarterHour.Q00 -> config.quarter00Enabled
            QuarterHour.Q15 -> config.quarter15Enabled
            QuarterHour.Q30 -> config.quarter30Enabled
            QuarterHour.Q45 -> config.quarter45Enabled
        }
        if (!quarterEnabled) return false
        if (config.quietHours.enabled && config.quietHours.isActive(hour, minute)) return false
        return !(config.respectSilentMode && ringerNotNormal)
    }
}
