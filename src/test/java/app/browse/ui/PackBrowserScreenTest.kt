package app.browse.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.clock.async.ChimeRepository
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.data.repository.PackRepositoryImpl
import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.server.StandInServer

/** The pack_browser route's entry (PackBrowserScreen) on the app's own view model, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1000dp") // tall enough for both sound-pack cards
class PackBrowserScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val server = StandInServer()
    private lateinit var app: ChimeClockApp
    private lateinit var vm: PackBrowserViewModel
    private lateinit var controller: org.robolectric.android.controller.ActivityController<ComponentActivity>

    /** Opens the screen; the view model refreshes the lists on creation. */
    private fun open(serverDown: Boolean = false) {
        server.down = serverDown
        System.setProperty("chimeclock.api.url", server.start())
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        app = activity.application as ChimeClockApp
        vm = ViewModelProvider(activity, app.component.viewModelFactory)[PackBrowserViewModel::class.java]
        activity.setContent { PackBrowserScreen(vm) {} }
        waitFor { !vm.isRefreshing.value }
    }

    @After
    fun close() {
        // The screen leaves composition, so later Compose tests in this JVM can go idle.
        controller.pause().stop().destroy()
        server.close()
        System.clearProperty("chimeclock.api.url")
    }

    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(10_000) { ShadowLooper.idleMainLooper(); condition() }

    private fun showsMessage(text: String) = waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun click(text: String, index: Int = 0) {
        waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().size > index }
        rule.onAllNodesWithText(text)[index].performClick()
    }

    /** The sounds' play/stop buttons (icons without text or description). */
    private fun playButton(index: Int) =
        rule.onAllNodes(hasClickAction() and !hasText("", substring = true) and !hasContentDescription("", substring = true))[index]

    @Test
    fun bothTabsListTheServersPacksAfterRefresh() {
        open(serverDown = true) // the refresh on opening fails: nothing listed
        rule.onNodeWithText("Icon Packs (0)").assertExists()
        server.down = false
        rule.onNodeWithContentDescription("Refresh packs").performClick()
        waitFor { rule.onAllNodesWithText("Sound Packs (2)").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Classic Numerals").assertExists()
        rule.onNodeWithText("Sound Packs (2)").performClick()
        rule.onNodeWithText("Cathedral Bells").assertExists()
        rule.onNodeWithText("Soft Chime").assertExists()
    }

    @Test
    fun downloadApplyAndReapplyAnIconPack() {
        open()
        waitFor { rule.onAllNodesWithText("Sound Packs (2)").fetchSemanticsNodes().isNotEmpty() }
        click("Download Pack", 1) // Quarter Marks
        showsMessage("Icon pack downloaded successfully")
        val files = File(app.filesDir, "downloaded_icon_packs/2").list()!!.sorted()
        assertEquals(listOf("slot_12.png", "slot_3.png", "slot_6.png", "slot_9.png"), files)
        click("Apply to Clock")
        showsMessage("Icon pack applied to clock face")
        val slots = runBlocking { (vm.packRepository as PackRepositoryImpl).numeralSlotDao.getAllSlots() }
        assertEquals(listOf(3, 6, 9, 12), slots.filter { it.iconKey.contains("downloaded_icon_packs/2/") }.map { it.slotIndex }.sorted())
        vm.statusMessage.value = null
        click("Re-Apply")
        showsMessage("Icon pack applied to clock face")
    }

    @Test
    fun downloadApplyAndPreviewASoundPack() {
        open()
        waitFor { rule.onAllNodesWithText("Sound Packs (2)").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Sound Packs (2)").performClick()
        click("Download Chimes") // Cathedral Bells
        showsMessage("Sound pack downloaded successfully")
        click("Apply Chimes")
        showsMessage("Sound pack applied to chime quarters")
        val chimes = runBlocking { (app.component.chimeRepositoryProvider.get() as ChimeRepository).preferencesFlow.first() }
        assertEquals(listOf(0, 15, 30, 45).map { "downloaded_sound_packs/11/quarter_$it.mp3" },
            listOf(chimes.soundFor00, chimes.soundFor15, chimes.soundFor30, chimes.soundFor45).map { it.substringAfter("files/") })

        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2_000, 0) }
        playButton(1).performClick() // a sound of Cathedral Bells
        ShadowLooper.idleMainLooper()
        assertTrue(vm.activeSoundPack.value in 1101L..1104L)
        assertTrue(vm.mediaPlayer!!.isPlaying)
        playButton(1).performClick() // now Stop
        assertNull(vm.activeSoundPack.value)
        assertNull(vm.mediaPlayer)
    }

    @Test
    fun aVanishedPackOrAnUnreachableServerEndsInAMessage() {
        open()
        waitFor { rule.onAllNodesWithText("Sound Packs (2)").fetchSemanticsNodes().isNotEmpty() }
        server.removePack(2)
        click("Download Pack", 1)
        // its files answer 404; the download skips them (no error path in the repository)
        showsMessage("Icon pack downloaded successfully")
        assertTrue(File(app.filesDir, "downloaded_icon_packs/2").list()!!.isEmpty())
        server.down = true
        rule.onNodeWithText("Sound Packs (2)").performClick()
        click("Download Chimes", 1)
        waitFor { rule.onAllNodes(hasText("Failed to download sound pack", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }
}
