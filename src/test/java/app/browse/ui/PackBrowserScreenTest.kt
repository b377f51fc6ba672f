/*
 * Drives the online pack browser against its own StandInServer per test, opened from the clock
 * through Settings. Each test starts the server, sets the API URL property to its address,
 * launches MainActivity and waits until the opening refresh is done. Tests download, apply and
 * preview icon and sound packs. They then check the files written under filesDir, the numeral
 * slots in Room, the chime preferences and the media player used for previews. Failures are
 * simulated by the server's down flag and by removing a pack, each of which must end in a message.
 * After each test the activity closes, the server stops and the property is cleared.
 */
package app.browse.ui

import android.media.MediaPlayer
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.clock.async.ChimeRepository
import app.main.launchMain
import app.main.openFromSettings
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.MainActivity
import com.zalmevio.chimeclock.data.local.room.ClockDatabase
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.server.StandInServer

/** The pack_browser route, opened from the app's start (Settings, Browse Online Packs), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1000dp") // tall enough for both sound-pack cards
class PackBrowserScreenTest {
    /**
     * No activity is owned by the rule; launchMain() starts it and the rule finds its Compose
     * content.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * JUnit creates a test-class instance per test, so every test gets a fresh server with its
     * full pack list.
     */
    private val server = StandInServer()
    private val app = RuntimeEnvironment.getApplication() as ChimeClockApp
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** Opens the route from the clock; the route refreshes the lists on opening (its refresh button returns when done). */
    private fun open(serverDown: Boolean = false) {
        // Set before the launch, so the route's refresh on opening already sees the server down.
        server.down = serverDown
        // The URL property is set before the activity starts, so the app uses this test's server.
        System.setProperty("chimeclock.api.url", server.start())
        scenario = launchMain()
        rule.openFromSettings("Browse Online Packs")
        waitFor { shown("Refresh packs", byDescription = true) }
    }

    @After
    fun close() {
        scenario.close()
        server.close()
        // Cleared so no later test uses this server's stopped address.
        System.clearProperty("chimeclock.api.url")
    }

    /**
     * Runs main-looper work before each check, for up to 10 seconds.
     */
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(10_000) { ShadowLooper.idleMainLooper(); condition() }

    /**
     * Matches a content description exactly or a text by substring, and returns false rather than
     * failing when absent.
     */
    private fun shown(text: String, byDescription: Boolean = false) =
        rule.onAllNodes(if (byDescription) hasContentDescription(text) else hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Waits until the text shows, e.g. a snackbar's message.
     */
    private fun showsMessage(text: String) = waitFor { shown(text) }

    private fun click(text: String, index: Int = 0) {
        // Waits until there are more than index matches, e.g. two for index 1, so the indexed node
        // exists before it is clicked.
        waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().size > index }
        rule.onAllNodesWithText(text)[index].performClick()
    }

    /** The sounds' play/stop buttons (icons without text or description). */
    private fun playButton(index: Int) =
        rule.onAllNodes(hasClickAction() and !hasText("", substring = true) and !hasContentDescription("", substring = true))[index]

    @Test
    fun bothTabsListTheServersPacksAfterRefresh() {
        // The failed refresh leaves both lists empty, shown as a count of 0.
        open(serverDown = true) // the refresh on opening fails: nothing listed
        rule.onNodeWithText("Icon Packs (0)").assertExists()
        server.down = false
        // With the server up, a manual refresh lists the packs.
        rule.onNodeWithContentDescription("Refresh packs").performClick()
        showsMessage("Classic Numerals")
        // The sound tab's label counts its two packs.
        click("Sound Packs (2)")
        showsMessage("Cathedral Bells")
        rule.onNodeWithText("Soft Chime").assertExists()
    }

    @Test
    fun downloadApplyAndReapplyAnIconPack() {
        open()
        showsMessage("Icon Packs (2)") // listed on opening, no refresh pressed
        // Index 1 is the second icon pack's download button.
        click("Download Pack", 1) // Quarter Marks
        showsMessage("Icon pack downloaded successfully")
        // Only non-empty files count, and names sort as text, which puts slot_12 before slot_3.
        val files = File(app.filesDir, "downloaded_icon_packs/2").listFiles()!!.filter { it.length() > 0 }.map { it.name }.sorted()
        assertEquals(listOf("slot_12.png", "slot_3.png", "slot_6.png", "slot_9.png"), files)
        click("Apply to Clock")
        showsMessage("Icon pack applied to clock face")
        val slots = runBlocking { (app.component.clockDatabaseProvider.get() as ClockDatabase).numeralSlotDao().getAllSlots() }
        // Applying writes the four downloaded icons into slots 3, 6, 9 and 12.
        assertEquals(listOf(3, 6, 9, 12), slots.filter { it.iconKey.contains("downloaded_icon_packs/2/") }.map { it.slotIndex }.sorted())
        // Waits for the snackbar to go, so the next message must come from Re-Apply.
        waitFor { !shown("Icon pack applied to clock face") } // the snackbar goes
        click("Re-Apply")
        showsMessage("Icon pack applied to clock face")
    }

    @Test
    fun downloadApplyAndPreviewASoundPack() {
        open()
        click("Sound Packs (2)")
        // Index 0 downloads the first sound pack listed.
        click("Download Chimes") // Cathedral Bells
        showsMessage("Sound pack downloaded successfully")
        click("Apply Chimes")
        showsMessage("Sound pack applied to chime quarters")
        val chimes = runBlocking { (app.component.chimeRepositoryProvider.get() as ChimeRepository).preferencesFlow.first() }
        assertEquals(listOf(0, 15, 30, 45).map { "downloaded_sound_packs/11/quarter_$it.mp3" },
            listOf(chimes.soundFor00, chimes.soundFor15, chimes.soundFor30, chimes.soundFor45).map { it.substringAfter("files/") })

        val players = mutableListOf<MediaPlayer>()
        // Records every MediaPlayer created, so the preview's player can be inspected.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        // Gives every data source a 2,000 ms duration, so preparing and starting the shadow player
        // succeeds.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2_000, 0) }
        // Index 1 among the text-less buttons is a play button of the downloaded pack.
        playButton(1).performClick() // a sound of Cathedral Bells
        // Lets the player's preparation and start run before the checks.
        ShadowLooper.idleMainLooper()
        val preview = shadowOf(players.single())
        val packFiles = File(app.filesDir, "downloaded_sound_packs/11").listFiles()!!.filter { it.length() > 0 }.map { DataSource.toDataSource(it.absolutePath) }
        // The preview plays one of the pack's downloaded files, not a server URL.
        assertTrue(preview.dataSource in packFiles)
        assertTrue(players.single().isPlaying)
        playButton(1).performClick() // now Stop
        // END means the preview player was released when stopped.
        assertEquals(ShadowMediaPlayer.State.END, preview.state)
    }

    @Test
    fun aDownloadedPackIsListedInSettingsWhereItsPreviewAppliesItAndItsDetailsShowIt() {
        open()
        // Back goes from the browser to Settings.
        rule.onNodeWithContentDescription("Back").performClick()
        // The outermost scroll container, i.e. the settings list, not a nested scrollable.
        val list = rule.onNode(hasScrollToNodeAction() and !hasAnyAncestor(hasScrollToNodeAction()))
        list.performScrollToNode(hasText("Browse Online Packs", substring = true))
        // With nothing downloaded, no pack row sits between "Sync Now" and the browse entry.
        assertTrue(shown("Sync Now") && !shown("Preview")) // nothing downloaded, no row between them
        rule.onNodeWithText("Browse Online Packs", substring = true).performClick()
        // Downloaded but not applied, so Settings must list it on its own.
        click("Download Pack", 1) // Quarter Marks, not applied
        showsMessage("Icon pack downloaded successfully")
        rule.onNodeWithContentDescription("Back").performClick()
        // The downloaded pack now has a row in Settings.
        list.performScrollToNode(hasText("Quarter Marks"))
        click("Preview")
        // The preview dialog shows one slot image per icon, four in all.
        waitFor { rule.onAllNodes(hasContentDescription("Slot", substring = true) and hasAnyAncestor(isDialog())).fetchSemanticsNodes().size == 4 }
        click("Apply")
        val slots = { runBlocking { (app.component.clockDatabaseProvider.get() as ClockDatabase).numeralSlotDao().getAllSlots() } }
        // Applying from the preview writes the same four slots as applying in the browser.
        waitFor { slots().filter { it.iconKey.contains("downloaded_icon_packs/2/") }.map { it.slotIndex }.sorted() == listOf(3, 6, 9, 12) }
        click("Details")
        // The details dialog shows the pack kind and its icon count.
        waitFor { shown("Icon pack, 4 icons") }
        assertTrue(listOf("Quarter Marks", "Slot 3", "Slot 12").all { name -> rule.onAllNodes(hasText(name) and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() })
        // Close must dismiss the details dialog.
        click("Close")
        waitFor { !shown("Icon pack, 4 icons") }
    }

    @Test
    fun aVanishedPackOrAnUnreachableServerEndsInAMessage() {
        open()
        showsMessage("Icon Packs (2)")
        // The pack stays listed, but its files now answer 404.
        server.removePack(2) // its files answer 404
        click("Download Pack", 1)
        // The HTTP status is carried into the message.
        showsMessage("Failed to download icon pack: HTTP 404")
        server.removePack(11) // Cathedral Bells' files answer 404 too
        click("Sound Packs (2)")
        click("Download Chimes")
        showsMessage("Failed to download sound pack: HTTP 404")
        // Waits for the message to go, so the next check sees a new one.
        waitFor { !shown("Failed to download sound pack") }
        server.down = true
        // With the server down, the other pack's download fails without an HTTP status to report,
        // so only the message's start is checked.
        click("Download Chimes", 1)
        showsMessage("Failed to download sound pack")
    }
}
