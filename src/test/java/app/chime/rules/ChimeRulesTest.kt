/*
 * Checks ChimeRules against fixed local times: the quarter-hour boundary strictly after an
 * instant, and whether a chime plays for a config and a ringer flag. Every instant comes from at,
 * so expected and given values share one day and the default time zone. Each shouldPlay case
 * changes one field of config through copy.
 */
package app.chime.rules

import j3.ChimeConfig
import j3.QuietHours
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChimeRulesTest {
    /**
     * Gives epoch millis on one fixed day in the default time zone. days moves the day of month,
     * so at(0, 0, days = 1) is the midnight after 23:50, where the next mark rolls the date.
     */
    private fun at(hour: Int, minute: Int, second: Int = 0, millis: Int = 0, days: Int = 0): Long =
        Calendar.getInstance().apply {
            set(2024, Calendar.MARCH, 5 + days, hour, minute, second)
            set(Calendar.MILLISECOND, millis)
        }.timeInMillis

    /**
     * Baseline config with quiet hours off; the cases below change one named field at a time.
     */
    private val config = ChimeConfig(true, true, true, true, true, true, "westminster", "westminster",
        "westminster", "westminster", 0.8f, true, QuietHours(false, 22, 0, 7, 0), 15, 2000)

    @Test
    fun nextQuarterMarkIsTheFirstBoundaryAfterNow() {
        assertEquals(at(10, 15), ChimeRules.getNextQuarterMark(at(10, 7, 30)))
        assertEquals(at(10, 30), ChimeRules.getNextQuarterMark(at(10, 15))) // on a boundary: the next one
        assertEquals(at(11, 0), ChimeRules.getNextQuarterMark(at(10, 59, 59, 999)))
        assertEquals(at(0, 0, days = 1), ChimeRules.getNextQuarterMark(at(23, 50)))
    }

    @Test
    fun shouldPlayNeedsMasterQuarterNoQuietHoursAndNormalRingerWhenRespectingSilent() {
        assertTrue(ChimeRules.shouldPlay(config, at(10, 30), false))
        assertFalse(ChimeRules.shouldPlay(config.copy(isMasterEnabled = false), at(10, 30), false))
        assertFalse(ChimeRules.shouldPlay(config.copy(quarter30Enabled = false), at(10, 30), false))
        assertTrue(ChimeRules.shouldPlay(config.copy(quarter30Enabled = false), at(10, 45), false))

        val night = config.copy(quietHours = QuietHours(true, 22, 0, 7, 0))
        assertFalse(ChimeRules.shouldPlay(night, at(23, 45), false))
        assertFalse(ChimeRules.shouldPlay(night, at(6, 45), false))
        assertTrue(listOf(at(7, 0), at(21, 45)).all { ChimeRules.shouldPlay(night, it, false) })
        assertTrue(ChimeRules.shouldPlay(config, at(23, 45), false)) // quiet hours switched off
        val noon = config.copy(quietHours = QuietHours(true, 12, 0, 13, 30)) // within one day
        assertFalse(ChimeRules.shouldPlay(noon, at(13, 15), false))
        // 13:30 is the window's end and plays, as 7:00 does for the night window, so the asserts
        // treat the end as exclusive.
        assertTrue(ChimeRules.shouldPlay(noon, at(13, 30), false))

        assertFalse(ChimeRules.shouldPlay(config, at(10, 30), true))
        assertTrue(ChimeRules.shouldPlay(config.copy(respectSilentMode = false), at(10, 30), true))
    }
}
