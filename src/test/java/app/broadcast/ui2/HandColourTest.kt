/*
 * Checks Settings' hand colour picker against stored settings. Before each launch the preferences
 * DataStore is cleared, so every hand starts at its default. The test opens Settings, scrolls the
 * outer list to "Reset Hand Colors", opens the Minute picker and taps a swatch. It waits until the
 * repository's first emission has only the minute hand changed. It then cancels the picker,
 * resets, and waits for default HandColors. The StandInServer runs for the whole class.
 */
package app.broadcast.ui2

import app.main.startStandIn
import app.main.stopStandIn
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import app.chime.prefs.dataStore
import app.clock.async.ClockSettingsRepository
import app.main.launchMain
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.MainActivity
import j3.HandColors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** Settings' hand colour buttons, from the clock: a picked swatch is stored, "Reset Hand Colors" restores the defaults. */
@RunWith(RobolectricTestRunner::class)
class HandColourTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication() as ChimeClockApp
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun open() {
        // Cleared before launch so the activity reads defaults, not a previous test's colours.
        runBlocking { app.dataStore.edit { it.clear() } }
        scenario = launchMain()
    }

    @After
    fun close() = scenario.close()

    /**
     * Blocks for the first value of settingsFlow from the repository provider, reading what is
     * stored rather than what is drawn.
     */
    private fun colours() =
        runBlocking { (app.component.clockSettingsRepositoryProvider.get() as ClockSettingsRepository).settingsFlow.first() }.handColors
    /**
     * Idles the main looper on each poll so DataStore writes and recomposition can finish within
     * 20 s.
     */
    private fun awaitStored(what: String, condition: () -> Boolean) =
        rule.waitUntil(what, 20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    @Test
    fun aPickedMinuteColourIsStoredAndResetRestoresTheDefaults() {
        rule.onNodeWithContentDescription("Settings").performClick()
        // Matches the scrollable with no scrollable ancestor, so the outer settings list is
        // scrolled rather than a nested one.
        rule.onNode(hasScrollToNodeAction() and !hasAnyAncestor(hasScrollToNodeAction())).performScrollToNode(hasText("Reset Hand Colors"))
        rule.onNodeWithText("Minute").performClick()
        rule.onNodeWithText("Minute Hand Color").assertIsDisplayed()
        // The swatch's description is its ARGB value in hex, the same value as the Long compared
        // below.
        rule.onNodeWithContentDescription("#FF2563EB").performClick()
        // Equality with a HandColors that sets only minuteHandColor also requires every other hand
        // to keep its default.
        awaitStored("blue minute hand") { colours() == HandColors(minuteHandColor = 0xFF2563EBL) }
        // A swatch leaves the picker open; Cancel closes it.
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("Minute Hand Color").assertDoesNotExist()

        rule.onNodeWithText("Reset Hand Colors").performClick()
        // Reset must restore every field, so this compares with a default HandColors.
        awaitStored("default hand colours") { colours() == HandColors() }
    }

    companion object {
        private val server = StandInServer()

        @BeforeClass @JvmStatic
        fun startServer() = startStandIn(server)

        @AfterClass @JvmStatic
        fun stopServer() = stopStandIn(server)
    }
}
