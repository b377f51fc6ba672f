package app.main

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.zalmevio.chimeclock.MainActivity
import java.util.Calendar
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import util.HitTestUtils

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun clockRouteShowsTheCurrentTime() {
        rule.waitForIdle()
        val now = Calendar.getInstance()
        val times = listOf(0, 1).map { extra ->
            val at = (now.clone() as Calendar).apply { add(Calendar.MINUTE, extra) }
            // "h:mm" of the 12-hour digital time, with or without its seconds
            HitTestUtils.formatTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), 0, is24Hour = false, showSeconds = false).substringBefore(' ')
        }
        assertTrue(times.any { rule.onAllNodes(hasText(it, substring = true)).fetchSemanticsNodes().isNotEmpty() })
    }
}
