/*
 * Checks that QuarterHour.fromMinute maps each minute to the quarter starting at or before it.
 */
package j3

import org.junit.Assert.assertEquals
import org.junit.Test

class ChimeTimeRulesTest {
    @Test
    fun quarterFromMinute() {
        assertEquals(listOf(QuarterHour.Q00, QuarterHour.Q15, QuarterHour.Q30, QuarterHour.Q45, QuarterHour.Q30),
            listOf(0, 15, 30, 59, 44).map(QuarterHour::fromMinute))
    }
}
