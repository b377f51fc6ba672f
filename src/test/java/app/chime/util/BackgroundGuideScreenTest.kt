/*
 * Drives the battery and reliability screen under Robolectric, reached through Settings as a user
 * would, and checks what it shows for a given device state. Each test sets that state before
 * launching: chime attempts in the tracker, the exact-alarm permission, the battery-optimization
 * exemption and the reported manufacturer. The first test then clicks the permission buttons and
 * reads the intents they start from the activity's shadow.
 */
package app.chime.util

import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.main.activity
import app.main.launchMain
import app.main.openFromSettings
import androidx.compose.ui.test.onNodeWithContentDescription
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.MainActivity
import com.zalmevio.chimeclock.data.local.preferences.ChimeReliabilityTracker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.util.ReflectionHelpers

/** The battery_reliability route (ChimeUtils.BackgroundGuideScreen), opened from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp") // tall enough for the whole list
class BackgroundGuideScreenTest {
    /**
     * An empty rule: ActivityScenario launches the activity, and the rule only finds and clicks
     * nodes.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Assigned by each test's launch; close needs it set.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** From the app's start: the clock, Settings, then the battery & reliability card's button. */
    private fun open(): MainActivity {
        scenario = launchMain()
        rule.openFromSettings("Configure Battery Exemptions & OEM Guide")
        return scenario.activity
    }

    @After
    fun close() = scenario.close()

    @Test
    fun showsTheDaysChimeLogThePermissionRowsAndTheMakersGuideFirst() {
        val app = org.robolectric.RuntimeEnvironment.getApplication() as ChimeClockApp
        val tracker = app.component.chimeReliabilityTrackerProvider.get() as ChimeReliabilityTracker
        // Three successes and one failure give the 75% and 3 of 4 checked below; they are recorded
        // before launch so the screen has them when it opens.
        runBlocking { listOf(true, true, true, false).forEach { tracker.recordAttempt(it) } }
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        // Build.MANUFACTURER is a static final field, so it is set by reflection; the assert below
        // expects that maker's guide listed above another maker's.
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "Samsung")
        val activity = open()

        rule.onNodeWithText("75% success: 3 of 4 chimes played").assertExists()
        rule.onNodeWithText("Restricted (Falling back to inexact)").assertExists()
        rule.onNodeWithText("Optimized (May delay idle chimes)").assertExists()
        // Top edge in root coordinates; a smaller value sits higher on the list.
        val top = { title: String -> rule.onNodeWithText(title).fetchSemanticsNode().boundsInRoot.top }
        assertTrue(top("Samsung (One UI)") < top("Xiaomi (MIUI / HyperOS)")) // the device's maker first

        rule.onNodeWithText("Request Exemption").performClick()
        // nextStartedActivity pops the shadow's queue of started intents, so each click is checked
        // right after it.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).nextStartedActivity.action)
        rule.onNodeWithText("Allow Exact Alarms").performClick()
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun grantedPermissionsShowTheirStatusWithoutButtons() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(context.packageName, true)
        // Settings' reliability card: "Check" opens the same screen.
        scenario = launchMain()
        rule.onNodeWithContentDescription("Settings").performClick()
        rule.onNodeWithText("Check").performClick()
        rule.onNodeWithText("Exact alarms allowed").assertExists()
        rule.onNodeWithText("Unrestricted (Exempted)").assertExists()
        rule.onNodeWithText("Request Exemption").assertDoesNotExist()
        // No attempts are recorded in this test, and the screen reports that as 100%, not 0%.
        rule.onNodeWithText("100% success: 0 of 0 chimes played").assertExists()
    }
}
