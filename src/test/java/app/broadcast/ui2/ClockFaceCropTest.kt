/*
 * Drives Settings' "Choose Image" on a Robolectric MainActivity. A 400×300 PNG is served for a
 * content URI, and the picker's request is answered with that URI. The crop dialog is then zoomed
 * by its slider and by a pinch, and Upload is clicked. The test then reads ClockViewModel's face
 * path and checks that it is the only file in filesDir/clock_face, square and of the expected
 * size, and that the dialog has closed. The StandInServer starts once before the class and stops
 * after it; each test launches and closes its own activity scenario.
 */
package app.broadcast.ui2

import app.main.startStandIn
import app.main.stopStandIn
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pinch
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import app.main.activity
import app.main.launchMain
import app.main.openFromSettings
import androidx.test.core.app.ActivityScenario
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.MainActivity
import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The clock face card's "Choose Image": the picked image is fitted in the crop dialog and uploaded as the clock's face. */
@RunWith(RobolectricTestRunner::class)
class ClockFaceCropTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication() as ChimeClockApp
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun open() {
        // Launched after the server is up, since @BeforeClass runs first.
        scenario = launchMain()
    }

    @After
    fun close() = scenario.close()

    @Test
    fun pickedImageIsCroppedAtItsZoomAndPinchSavedAsASquarePngAndShownOnTheClock() {
        val picked = Uri.parse("content://face.test/photo.png")
        // The PNG is written once into memory. Its 400 and 300 px sides make 300 the shorter side
        // used by the size check.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB), "png", it) }
        // The supplier opens a new stream on each read, so the URI can be read more than once.
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { png.toByteArray().inputStream() }
        val activity = scenario.activity
        rule.openFromSettings("Choose Image")
        // Answers the activity the click started last, the image picker, with the picked URI.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        // Each poll idles the main looper so posted decoding and UI work runs; the wait gives up
        // after 20 s.
        rule.waitUntil("crop dialog", 20_000) { shadowOf(Looper.getMainLooper()).idle(); shown("Adjust Clock Face") }

        // Selects the slider by its SetProgress action next to the "Zoom" label and sets it to 2.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress) and hasAnySibling(hasText("Zoom")))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(2f) }
        // Spreading two fingers to twice their distance on the image doubles the zoom again.
        rule.onNode(isDialog()).performTouchInput {
            val at = Offset(centerX, height * 0.35f)
            // Fingers start 80 px apart and end 160 px apart around the same point, doubling their
            // distance.
            pinch(at - Offset(40f, 0f), at - Offset(80f, 0f), at + Offset(40f, 0f), at + Offset(80f, 0f))
        }
        rule.onNodeWithText("Upload").performClick()
        // Looks up ClockViewModel in the activity's store with the app's factory, to read the
        // stored settings.
        val clock = ViewModelProvider(activity, app.component.viewModelFactory)[ClockViewModel::class.java]
        val faces = File(app.filesDir, "clock_face")
        // A null path maps to "", whose parentFile is null, so the wait passes only once a path
        // under clock_face is stored.
        rule.waitUntil("face stored", 20_000) { shadowOf(Looper.getMainLooper()).idle(); File(clock.clockSettings.value.faceImagePath ?: "").parentFile == faces }

        // Zoom 2 keeps half of the shorter side (300 px); the pinch (up to 2 again, less its touch slop) keeps less:
        // a square of 75 to 150 px in clock_face.
        val face = File(clock.clockSettings.value.faceImagePath!!)
        // Exactly one file must exist, so no second or temporary file may remain after the upload.
        assertEquals(listOf(face), faces.listFiles()!!.toList())
        // Width must equal height; the side is then range-checked.
        val side = BitmapFactory.decodeFile(face.path).let { assertEquals(it.width, it.height); it.width }
        // until excludes 150, so a crop using only the slider's zoom of 2 (150 px) fails.
        assertTrue("$side px", side in 75 until 150)
        assertEquals(false, shown("Adjust Clock Face"))
    }

    /**
     * Fetches nodes without asserting, so an absent text returns false instead of failing.
     */
    private fun shown(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    companion object {
        private val server = StandInServer()

        @BeforeClass @JvmStatic
        fun startServer() = startStandIn(server)

        @AfterClass @JvmStatic
        fun stopServer() = stopStandIn(server)
    }
}
