/*
 * Tests numeral slot customisation from Settings. Robolectric registers
 * SettingsScreenTest.AudioProvider under the picked URI's authority, so the size query reads its
 * size field, while the bytes come from an 8×8 PNG through the shadow resolver. Each test opens
 * Settings. The first imports into slot 7 through its dialog, is refused at 2,000,000 bytes,
 * accepted at 1,000, then takes a built-in icon and resets. The second uploads from the list,
 * cancels the slot choice once, then places the image in slot 5. Stored state is read from
 * NumeralRepository's first slotsFlow value.
 */
package app.broadcast.ui2

import app.main.startStandIn
import app.main.stopStandIn
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.clock.async.NumeralRepository
import app.main.activity
import app.main.launchMain
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.MainActivity
import j3.MarkerSource
import j3.NumeralSlot
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer

/** A numeral slot from Settings' display mode grid: its dialog imports a picked image (1 MB at most), takes a built-in icon and resets. */
@RunWith(RobolectricTestRunner::class)
class NumeralSlotTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication() as ChimeClockApp
    private lateinit var scenario: ActivityScenario<MainActivity>
    private val picked = Uri.parse("content://numeral.test.image/seven.png")

    @Before
    fun open() {
        // Registration lets queries on the picked URI, such as its size, reach the provider.
        Robolectric.setupContentProvider(SettingsScreenTest.AudioProvider::class.java, "numeral.test.image")
        val png = File.createTempFile("seven", ".png").apply { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", this) }
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { png.inputStream() }
        scenario = launchMain()
        rule.onNodeWithContentDescription("Settings").performClick()
    }

    @After
    fun close() = scenario.close()

    /**
     * Returns null when no slot has that index, so the waits below treat a missing slot as not yet
     * stored.
     */
    private fun slot(n: Int) = runBlocking {
        (app.component.numeralRepositoryProvider.get() as NumeralRepository).slotsFlow.first().find { it.slotIndex == n }
    }
    private fun slot7() = slot(7)
    private fun awaitStored(what: String, condition: () -> Boolean) =
        rule.waitUntil(what, 20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun chooseFile(size: Long, button: String = "Choose File") {
        // Set on the provider class, so the value holds across picks until changed.
        SettingsScreenTest.AudioProvider.size = size  // its _size column; the bytes come through the resolver
        rule.onNodeWithText(button).performClick()
        // Takes the request the button's click started and answers it with the picked URI.
        val request = shadowOf(scenario.activity).nextStartedActivityForResult
        shadowOf(scenario.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
    }

    @Test
    fun slotTakesAnImageOfOneMegabyteAtMostAndResets() {
        rule.onNodeWithText("7").performClick()
        rule.onNodeWithText("Customize Slot 7").assertExists()

        chooseFile(size = 2_000_000)
        awaitStored("refusal") { ShadowToast.getTextOfLatestToast() != null }
        // The reported size is 2,000,000 / 1024 = 1953.125, shown whole as 1953 KB.
        assertEquals("Upload failed: File size exceeds 1MB limit (size: 1953 KB)", ShadowToast.getTextOfLatestToast())

        chooseFile(size = 1_000)
        // 1,000 bytes is under the limit, so the import must complete.
        awaitStored("custom slot") { slot7()?.sourceType == MarkerSource.CUSTOM_FILE }
        val file = File(app.filesDir, "custom_icons/slot_7.png")
        // The slot keeps the file's absolute path under custom_icons.
        assertEquals(file.absolutePath, slot7()?.iconKey)
        assertTrue(file.length() > 0)

        // The tile now shows the slot's image; a built-in icon from the dialog's grid takes its place.
        rule.onNodeWithContentDescription("Slot 7").performClick()
        rule.onNodeWithContentDescription("Numeral 3").performClick()
        // `== true` makes a missing slot count as not yet stored.
        awaitStored("built-in icon") { slot7()?.let { it.sourceType == MarkerSource.BUILT_IN && it.iconKey == "numeral_3" } == true }
        // Picking a built-in icon closes the dialog.
        rule.onNodeWithText("Customize Slot 7").assertDoesNotExist()

        rule.onNodeWithContentDescription("Slot 7").performClick()
        rule.onNodeWithText("Reset to Number").performClick()
        // A reset slot has the default-number source, an empty key, and null in the fourth field.
        awaitStored("number again") { slot7() == NumeralSlot(7, MarkerSource.DEFAULT_NUMBER, "", null) }
    }

    @Test
    fun anUploadedNumeralImageGoesIntoTheSlotChosenForIt() {
        // Scrolls the outermost list, as in the hand colour test, to reach the upload button.
        rule.onNode(hasScrollToNodeAction() and !hasAnyAncestor(hasScrollToNodeAction())).performScrollToNode(hasText("Upload Numeral Image"))
        // Dismissed: no slot changes.
        chooseFile(size = 1_000, button = "Upload Numeral Image")
        awaitStored("preview") { rule.onAllNodes(hasText("Choose a Slot")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("Choose a Slot").assertDoesNotExist()
        // After Cancel, slot 5 must not have become custom.
        assertTrue(slot(5)?.sourceType != MarkerSource.CUSTOM_FILE)

        chooseFile(size = 1_000, button = "Upload Numeral Image")
        awaitStored("preview") { rule.onAllNodes(hasText("Choose a Slot")).fetchSemanticsNodes().isNotEmpty() }
        // Restricted to the dialog, since the settings grid behind it also shows a "5" tile.
        rule.onNode(hasText("5") and hasAnyAncestor(isDialog())).performClick()
        awaitStored("slot 5 custom") { slot(5)?.sourceType == MarkerSource.CUSTOM_FILE }
        val file = File(app.filesDir, "custom_icons/slot_5.png")
        // As with slot 7, the key is the absolute path of custom_icons/slot_5.png.
        assertEquals(file.absolutePath, slot(5)?.iconKey)
        assertTrue(file.length() > 0)
        // its tile shows the image, as the clock's custom numerals do
        awaitStored("slot 5 tile") { rule.onAllNodesWithContentDescription("Slot 5").fetchSemanticsNodes().isNotEmpty() }
    }

    companion object {
        private val server = StandInServer()

        @BeforeClass @JvmStatic
        fun startServer() = startStandIn(server)

        @AfterClass @JvmStatic
        fun stopServer() = stopStandIn(server)
    }
}
