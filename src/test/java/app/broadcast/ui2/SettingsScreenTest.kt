package app.broadcast.ui2

import android.app.Activity
import android.app.AlarmManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import L.f0_2
import androidx.compose.runtime.mutableStateOf
import app.chime.prefs.chimeDataStore
import app.chime.prefs.dataStore
import app.main.ViewModelActionLambda
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import j3.ThemeMode
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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

/** The settings route's screen (SettingsScreen) on the app's own view model, used as a person would. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication() as ChimeClockApp
    private lateinit var activity: ComponentActivity
    private lateinit var vm: SettingsViewModel

    @Before
    fun open() {
        runBlocking { listOf(app.dataStore, app.chimeDataStore).forEach { s -> s.edit { it.clear() } } }
        Robolectric.setupContentProvider(AudioProvider::class.java, "settings.test.audio")
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        vm = ViewModelProvider(activity, app.component.viewModelFactory)[SettingsViewModel::class.java]
        activity.setContent { SettingsScreen(vm, {}, {}, {}) }
    }

    private fun clock() = runBlocking { vm.settingsRepository.settingsFlow.first() }
    private fun chimes() = runBlocking { vm.chimeRepository.preferencesFlow.first() }
    private fun awaitStored(what: String, condition: () -> Boolean) =
        rule.waitUntil(what, 20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun scrollTo(text: String) = rule.onNode(hasScrollAction()).performScrollToNode(hasText(text))
    private fun chimeSwitch(i: Int) = rule.onAllNodes(isToggleable() and hasAnySibling(hasText("Enable Quarter Chimes")))[i]
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    /** The quarter chime's alarms (other parts, e.g. WorkManager, may hold alarms of their own). */
    private fun chimeAlarms() = alarms.scheduledAlarms.filter {
        shadowOf(it.operation).savedIntent.action == "com.zalmevio.chimeclock.ACTION_CHIME_TRIGGER"
    }

    @Test
    fun appearanceSwitchesAndThemeAreStored() {
        val appearance = rule.onAllNodes(isToggleable() and hasAnySibling(hasText("Show second hand")))
        appearance[0].performClick()
        awaitStored("second hand off") { !clock().showSecondHand }
        scrollTo("24-hour format")
        appearance[2].performClick()
        awaitStored("24-hour format on") { clock().is24HourFormat }
        scrollTo("Dark")
        rule.onNodeWithText("Dark").performClick()
        awaitStored("dark theme") { clock().themeMode == ThemeMode.DARK }
        assertTrue(!clock().isSmoothMovement)
    }

    @Test
    fun quarterChimeSwitchesAreStoredAndRearmTheAlarm() {
        scrollTo("Enable Quarter Chimes")
        chimeSwitch(0).performClick()
        awaitStored("chimes off") { !chimes().isMasterEnabled }
        awaitStored("alarm cancelled") { chimeAlarms().isEmpty() }
        chimeSwitch(0).performClick()
        awaitStored("chimes on") { chimes().isMasterEnabled }
        awaitStored("alarm armed") { chimeAlarms().isNotEmpty() }

        val am = app.getSystemService(AlarmManager::class.java)!!
        chimeAlarms().forEach { am.cancel(it.operation!!) }
        scrollTo(":15")
        rule.onNodeWithText(":15").performClick()
        awaitStored(":15 off") { !chimes().quarter15Enabled }
        awaitStored("alarm re-armed") { chimeAlarms().isNotEmpty() }
        assertTrue(chimes().quarter00Enabled && chimes().quarter30Enabled)
    }

    private val picked = Uri.parse("content://settings.test.audio/chime.mp3")

    private fun importThroughPicker(size: Long) {
        AudioProvider.size = size
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { AudioProvider.file.inputStream() }
        scrollTo("Change")
        rule.onAllNodes(hasText("Change"))[0].performClick()
        rule.onNodeWithText("Upload MP3 (Max 30s / 2MB)").performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
    }

    @Test
    fun customChimeOfTwoMegabytesAtMostIsImportedAndListedALargerOneRefused() {
        val before = vm.soundList.value.size
        importThroughPicker(size = 3_000_000)
        awaitStored("refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Import failed: Audio file exceeds 2MB limit (size: 2 MB)", ShadowToast.getTextOfLatestToast())
        assertEquals(before, vm.soundList.value.size)

        rule.onNodeWithText("Cancel").performClick()
        importThroughPicker(size = 1_000)
        awaitStored("import") { ShadowToast.getTextOfLatestToast() == "Audio imported successfully!" }
        awaitStored("listed") { vm.soundList.value.size == before + 1 }
        val custom = vm.soundList.value.last()
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("Bundled chime"))).performScrollToNode(hasText(custom.displayName))
        rule.onNodeWithText("Custom audio").assertExists()
        assertTrue(File(custom.filePath!!).length() == AudioProvider.file.length())
    }

    @Test
    fun organisationCodeFromSettingsJoinsAndAWrongOneGivesTheError() {
        val outcome = f0_2(mutableStateOf<Any?>("pending"))
        ViewModelActionLambda(vm, outcome, 1)("NOPE000", null)
        awaitStored("wrong code answered") { outcome.getValue() != "pending" }
        assertTrue(outcome.getValue() is String)
        assertEquals(null, runBlocking { vm.tenantRepository.tenantFlow.first() })

        outcome.setValue("pending")
        ViewModelActionLambda(vm, outcome, 1)("river101", "Riverside")
        awaitStored("joined") { outcome.getValue() == null }
        assertEquals("Riverside Primary School", runBlocking { vm.tenantRepository.tenantFlow.first() }?.name)
    }

    /** A picked audio file's provider: its _size column (the bytes come through the resolver). */
    class AudioProvider : ContentProvider() {
        companion object {
            var size = 0L
            val file: File by lazy { File.createTempFile("chime", ".mp3").apply { writeBytes(ByteArray(1_000)) } }
        }
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("_size")).apply { addRow(arrayOf<Any>(size)) }
        override fun getType(uri: Uri) = "audio/mpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    companion object {
        private val server = StandInServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            System.setProperty("chimeclock.api.url", server.start())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            System.clearProperty("chimeclock.api.url")
            server.close()
        }
    }
}
