package j3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChimeTimeRulesTest {
    @Test
    fun quietHoursCrossingMidnightCoverBothSidesAndEndBeforeTheEndMinute() {
        val night = QuietHours(true, 22, 0, 7, 0)
        assertTrue(night.isActive(23, 30))
        assertTrue(night.isActive(6, 59))
        assertFalse(night.isActive(7, 0))
        assertFalse(night.isActive(21, 59))
        val day = QuietHours(true, 12, 0, 13, 30)
        assertTrue(day.isActive(13, 29))
        assertFalse(day.isActive(13, 30))
    }

    @Test
    fun quarterFromMinute() {
        assertEquals(listOf(QuarterHour.Q00, QuarterHour.Q15, QuarterHour.Q30, QuarterHour.Q45, QuarterHour.Q30),
            listOf(0, 15, 30, 59, 44).map(QuarterHour::fromMinute))
    }
}
