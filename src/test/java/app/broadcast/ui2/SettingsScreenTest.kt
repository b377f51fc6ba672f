package app.broadcast.ui2

import app.main.startStandIn
import app.main.stopStandIn
import android.app.Activity
import android.app.AlarmManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import app.chime.prefs.ChimeKeys
import app.chime.prefs.chimeDataStore
import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import app.chime.prefs.dataStore
import app.chime.prefs.tenantDataStore
import app.chime.prefs.TenantKeys
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.MainActivity
import com.zalmevio.chimeclock.data.local.room.ClockDatabase
import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import app.clock.async.ChimeRepository
import app.clock.async.ClockSettingsRepository
import app.clock.async.NumeralRepository
import j3.ClockShape
import j3.NumeralMode
import j3.MarkerSource
import j3.ThemeMode
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import app.audio.ChimeSoundResolver
import androidx.compose.ui.test.performTextClearance
import app.chime.devcontrols.ChimeState
import java.util.Calendar
import util.ClockUtils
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import stubs.server.StandInServer

/** The settings route (SettingsScreen), opened from the clock by "Settings" and used as a person would. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    /**
     * No activity is owned by the rule; the controller below creates it and the rule finds its
     * Compose content.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication() as ChimeClockApp
    /**
     * A controller rather than a scenario keeps the activity itself in hand, which
     * shadowOf(activity) result delivery and ViewModelProvider need.
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun open() {
        runBlocking {
            listOf(app.dataStore, app.chimeDataStore, app.tenantDataStore).forEach { s -> s.edit { it.clear() } }
            // Room does not allow clearAllTables on the main thread, hence the switch to the IO
            // dispatcher inside runBlocking.
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { (app.component.clockDatabaseProvider.get() as ClockDatabase).clearAllTables() }
        }
        // The authority matches the picked Uri's, so the importer's size query reaches
        // AudioProvider.
        Robolectric.setupContentProvider(AudioProvider::class.java, "settings.test.audio")
        // setup() takes the activity through create, start and resume and makes it visible before
        // the first click.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // Every test therefore begins on the settings route.
        rule.onNodeWithContentDescription("Settings").performClick()
    }

    @After
    fun close() {
        // Full teardown so view models of this activity are cleared before the next test builds a
        // new one.
        controller.pause().stop().destroy()
        // Resets the shared manual-time offset that the manual-time test sets, so later tests see
        // the real clock.
        ChimeState.offset.value = 0L
        // Work the destroyed view models left for the main thread (a store edit's transform) runs now, not never.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each read blocks until the flow's first value, i.e. the currently stored state.
     */
    private fun clock() = runBlocking { (app.component.clockSettingsRepositoryProvider.get() as ClockSettingsRepository).settingsFlow.first() }
    private fun chimes() = runBlocking { (app.component.chimeRepositoryProvider.get() as ChimeRepository).preferencesFlow.first() }
    private fun tenant() = runBlocking { app.component.tenantRepositoryProvider.get().tenantFlow.first() }
    /**
     * Same polling shape as the other helpers: main looper idled, then the condition checked, for
     * up to 20 seconds.
     */
    private fun awaitStored(what: String, condition: () -> Boolean) =
        rule.waitUntil(what, 20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /** Scrolls the settings list (not the numeral grid within it) to a row. */
    private fun scrollTo(text: String) = rule.onNode(hasScrollToNodeAction() and !hasAnyAncestor(hasScrollToNodeAction()))
        .performScrollToNode(hasText(text, substring = true))
    /**
     * Toggleables sharing a parent with the "Enable Quarter Chimes" label; index 0 is the one
     * whose click flips isMasterEnabled.
     */
    private fun chimeSwitch(i: Int) = rule.onAllNodes(isToggleable() and hasAnySibling(hasText("Enable Quarter Chimes")))[i]
    /**
     * Shadow of the system alarm manager, giving access to the alarms that are set.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    /** The quarter chime's alarms (other parts, e.g. WorkManager, may hold alarms of their own). */
    private fun chimeAlarms() = alarms.scheduledAlarms.filter {
        // An alarm is a chime alarm when its PendingIntent's saved intent has the chime trigger
        // action.
        shadowOf(it.operation).savedIntent.action == "com.zalmevio.chimeclock.ACTION_CHIME_TRIGGER"
    }

    @Test
    fun appearanceSwitchesAndThemeAreStored() {
        scrollTo("Show second hand")
        val appearance = rule.onAllNodes(isToggleable() and hasAnySibling(hasText("Show second hand")))
        // Index 0 among the toggles beside "Show second hand" is the second-hand switch; it starts
        // on, so one click stores false.
        appearance[0].performClick()
        awaitStored("second hand off") { !clock().showSecondHand }
        scrollTo("24-hour format")
        // Index 2 in the same group is the 24-hour switch, which starts off.
        appearance[2].performClick()
        awaitStored("24-hour format on") { clock().is24HourFormat }
        scrollTo("Dark")
        rule.onNodeWithText("Dark").performClick()
        awaitStored("dark theme") { clock().themeMode == ThemeMode.DARK }
        // The dial outline rows: the octagon's radio button.
        scrollTo("Octagon dial outline")
        // The outline radio rows are taken in enum order, so OCTAGON's ordinal indexes its row.
        rule.onAllNodes(isSelectable() and hasAnySibling(hasText("Octagon dial outline")))[ClockShape.OCTAGON.ordinal].performClick()
        awaitStored("octagon dial") { clock().clockShape == ClockShape.OCTAGON }
        // Smooth movement was not touched and stays at its stored false.
        assertTrue(!clock().isSmoothMovement)
    }

    @Test
    fun quarterChimeSwitchesAreStoredAndRearmTheAlarm() {
        scrollTo("Enable Quarter Chimes")
        // Master switch off must both store the flag and cancel the pending chime alarm.
        chimeSwitch(0).performClick()
        awaitStored("chimes off") { !chimes().isMasterEnabled }
        awaitStored("alarm cancelled") { chimeAlarms().isEmpty() }
        // Turning it back on arms a new alarm.
        chimeSwitch(0).performClick()
        awaitStored("chimes on") { chimes().isMasterEnabled }
        awaitStored("alarm armed") { chimeAlarms().isNotEmpty() }

        val am = app.getSystemService(AlarmManager::class.java)!!
        // Alarms are cancelled by hand so the next non-empty check can only come from toggling
        // :15.
        chimeAlarms().forEach { am.cancel(it.operation!!) }
        scrollTo(":15")
        rule.onNodeWithText(":15").performClick()
        // Turning one quarter off still leaves quarters enabled, so the alarm is armed again.
        awaitStored(":15 off") { !chimes().quarter15Enabled }
        awaitStored("alarm re-armed") { chimeAlarms().isNotEmpty() }
        // The other quarters keep their enabled state.
        assertTrue(chimes().quarter00Enabled && chimes().quarter30Enabled)
    }

    /**
     * Lies under AudioProvider's authority; its bytes come from the resolver's registered stream,
     * not the provider.
     */
    private val picked = Uri.parse("content://settings.test.audio/chime.mp3")

    /**
     * Simulates picking a file: the provider reports [size] as _size while the stream always
     * yields the 1,000-byte temp file, so size checks and copied bytes are set separately. The
     * stream is registered before the clicks that start the import. The first "Change" opens the
     * first quarter's sound dialog, upload starts an activity for result, and that pending request
     * is answered with RESULT_OK and the picked Uri.
     */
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
    fun customChimeOfTwoMegabytesAtMostIsImportedListedAndRenamedALargerOneRefused() {
        /** The imported sounds the settings list (their files in custom_sounds) */
        fun listed() = File(app.filesDir, "custom_sounds").listFiles().orEmpty().filter { it.extension == "mp3" }
        // Counts imported files before the attempts, so refusals can be shown to add none.
        val before = listed().size
        // 3,000,000 bytes is over 2,000,000, so the importer refuses on size.
        importThroughPicker(size = 3_000_000)
        // A toast is the importer's only visible answer.
        awaitStored("refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Import failed: Audio file exceeds 2MB limit (size: 2 MB)", ShadowToast.getTextOfLatestToast())
        assertEquals(before, listed().size)

        // Closes the sound dialog so the next import reopens it from "Change".
        rule.onNodeWithText("Cancel").performClick()
        // 31 s long: the retriever reads that from the importer's copy, named by the millisecond it is made in.
        val now = System.currentTimeMillis()
        (now..now + 20_000).forEach { ShadowMediaMetadataRetriever.addMetadata(File(app.cacheDir, "temp_validate_$it.mp3").path, 9, "31000") }
        // 1,000 bytes passes the size check, so only the 31-second duration can refuse it.
        importThroughPicker(size = 1_000)
        // Waits for a newer toast than the size refusal.
        awaitStored("refusal of the long one") { ShadowToast.getTextOfLatestToast() != "Import failed: Audio file exceeds 2MB limit (size: 2 MB)" }
        assertEquals("Import failed: Audio exceeds 30 seconds limit (duration: 31s)", ShadowToast.getTextOfLatestToast())
        assertEquals(before, listed().size)
        // Removes the 31-second durations so the third import is not refused on length.
        ShadowMediaMetadataRetriever.reset()

        rule.onNodeWithText("Cancel").performClick()
        // Same 1,000-byte file, now with no duration set.
        importThroughPicker(size = 1_000)
        awaitStored("import") { ShadowToast.getTextOfLatestToast() == "Audio imported successfully!" }
        awaitStored("listed") { listed().size == before + 1 }
        // The newest file in custom_sounds is the one just imported.
        val custom = listed().maxBy { it.lastModified() }
        // The dialog lists imported sounds with "user_chime_" shown as "Custom ", so that label is
        // scrolled to within the dialog's own scrolling list.
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("Bundled chime")))
            .performScrollToNode(hasText(custom.nameWithoutExtension.replace("user_chime_", "Custom ")))
        rule.onNodeWithText("Custom audio").assertExists()
        // The copy holds exactly the 1,000 bytes the resolver supplied.
        assertTrue(custom.length() == AudioProvider.file.length())
        // A row's play button previews its sound, and stops it again.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2_000, 0) }
        // The last Play button belongs to the newly added row.
        rule.onAllNodes(hasContentDescription("Play")).onLast().performClick()
        // While previewing, the row's button is Stop; after it is clicked no Stop remains.
        rule.onNodeWithContentDescription("Stop").performClick()
        rule.onNodeWithContentDescription("Stop").assertDoesNotExist()
        // Its row chooses it as the chime sound.
        rule.onNodeWithText("Custom audio").performClick()
        // Picking the row stores the file's name (not its path) as the :00 sound.
        awaitStored("imported sound chosen") { chimes().soundFor00 == custom.name }
        // Renamed, it is listed under its new name, and the quarter that plays it plays the renamed file.
        rule.onAllNodes(hasText("Change"))[0].performClick()
        // Rename sits in the same dialog and may be below its visible part.
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("Bundled chime"))).performScrollToNode(hasText("Rename"))
        rule.onNodeWithText("Rename").performClick()
        rule.onNodeWithText("Name").performTextClearance()
        rule.onNodeWithText("Name").performTextInput("Front door bell")
        rule.onNodeWithText("Save").performClick()
        // Renaming the file also updates the stored :00 sound to the new name with .mp3.
        awaitStored("renamed") { chimes().soundFor00 == "Front door bell.mp3" }
        rule.onNode(hasText("Front door bell") and hasText("Custom audio")).assertExists()
        // The resolver maps the stored name back to the file in custom_sounds.
        assertEquals(File(app.filesDir, "custom_sounds/Front door bell.mp3").path, ChimeSoundResolver.resolve(app, chimes().soundFor00).filePath)
    }

    /**
     * Substring match that never throws, for use in polls and negative checks.
     */
    private fun shown(text: String) = rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun manualTimeShowsOnTheClockUntilTheDeveloperControlsResetIt() {
        scrollTo("Set Manual Time")
        rule.onNodeWithText("Set Manual Time").performClick()
        // Cancelling the manual-time dialog must leave the offset at zero.
        rule.onNodeWithText("Cancel").performClick()
        assertEquals(0L, ChimeState.offset.value)
        rule.onNodeWithText("Set Manual Time").performClick()
        rule.onNodeWithText("Hour").performTextInput("9")
        rule.onNodeWithText("Minute").performTextInput("40")
        // Hour 9 and minute 40 set the shared offset that the clock then shows.
        rule.onNodeWithText("Set").performClick()
        rule.onNodeWithContentDescription("Back").performClick()
        // "9:40:" with the trailing colon means hour and minute followed by seconds.
        awaitStored("9:40 on the clock") { shown("9:40:") }
        rule.onNodeWithContentDescription("Developer controls").performClick()
        // Resetting from the developer controls returns the clock to real time.
        rule.onNodeWithText("Reset to Real Clock").performClick()
        // Builds the current hour and minute with formatTime and keeps the text before its first
        // space plus ":"; a result such as "9:40 AM" would give "9:40:".
        val real = { Calendar.getInstance().run { ClockUtils.formatTime(get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE), 0, false, false).substringBefore(" ") + ":" } }
        awaitStored("real time") { shown(real()) }
    }

    @Test
    fun helpOpensAndItsButtonClosesIt() {
        scrollTo("Help")
        rule.onNodeWithText("Help").performClick()
        rule.onNodeWithText("Quarter chime engine:", substring = true).assertExists()
        rule.onNodeWithText("Got It").performClick()
        // After "Got It" the help text is gone at once.
        assertTrue(!shown("Quarter chime engine:"))
    }

    /** The organisation card's connect button opens the join dialog; [code] is entered and joined. */
    private fun joinFromTheCard(code: String, answer: String) {
        scrollTo("Connect to Organisation")
        rule.onNodeWithText("Connect to Organisation").performClick()
        rule.onNodeWithText("Organisation or invite code").performTextInput(code)
        // The dialog's spinner turns while the join is in flight, and a running animation never lets
        // Compose idle: frames are stepped by hand until the answer shows.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("Join").performClick()
        // Each poll steps one frame and runs main-looper work, so the request's answer is applied;
        // the code doubles as the wait's label.
        rule.waitUntil(code, 20_000) { rule.mainClock.advanceTimeByFrame(); shadowOf(Looper.getMainLooper()).idle(); shown(answer) }
        // Turned back on so later waits advance the clock normally.
        rule.mainClock.autoAdvance = true
    }

    @Test
    fun organisationCodeFromSettingsJoinsAndAWrongOneGivesTheError() {
        // An unknown code shows the error and stores no tenant.
        joinFromTheCard("NOPE000", "Organisation not found. Check the code and try again.")
        assertEquals(null, tenant())
        // Cancel closes the dialog so the card's connect button can be used again.
        rule.onNodeWithText("Cancel").performClick()

        joinFromTheCard("river101", "Riverside Primary School")
        // A successful join stores the organisation as the tenant.
        assertEquals("Riverside Primary School", tenant()?.name)
        // no device name entered: the server lists the device under its model name
        val token = runBlocking { app.tenantDataStore.data.first()[TenantKeys.DEVICE_TOKEN] }
        // The stored device token must match exactly one device on the server, and that device
        // carries the build's model name.
        assertEquals(android.os.Build.MODEL, server.devices().single { it.token == token }.name)
    }

    @Test
    fun displayModeChipIsStoredAndTheClockNumeralsFollow() {
        // A ClockViewModel from the app's factory, scoped to this activity, whose clockSettings
        // show what the clock would draw.
        val clockVm = ViewModelProvider(activity, app.component.viewModelFactory)[ClockViewModel::class.java]
        // The "None" chip is visible without scrolling.
        rule.onNodeWithText("None").performClick()
        awaitStored("no numerals") { clock().numeralMode == NumeralMode.NONE }
        // The view model's settings must follow the stored mode, not only the store itself.
        awaitStored("clock without numerals") { clockVm.clockSettings.value.numeralMode == NumeralMode.NONE }
        rule.onNodeWithText("Apply Icon Pack").performClick()
        awaitStored("icon pack") { clockVm.clockSettings.value.numeralMode == NumeralMode.ICON_PACK }
        val slots = runBlocking { (app.component.numeralRepositoryProvider.get() as NumeralRepository).slotsFlow.first() }
        // Applying the icon pack fills slots 1 to 12 with built-in markers; the sort makes the
        // check independent of stored order.
        assertEquals((1..12).toList(), slots.filter { it.sourceType == MarkerSource.BUILT_IN }.map { it.slotIndex }.sorted())
        rule.onNodeWithText("Reset Numerals").performClick()
        // Reset Numerals brings the clock back to NUMBERS.
        awaitStored("numbers again") { clockVm.clockSettings.value.numeralMode == NumeralMode.NUMBERS }
    }

    @Test
    fun tickerSwitchSpeedAndLanguageAreStored() {
        scrollTo("Ticker Speed: 50")
        // The speed slider is the node with a SetProgress action beside the label, which reads 50
        // before any change.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress) and hasAnySibling(hasText("Ticker Speed: 50")))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(80f) }
        // SetProgress with 80f is stored as the whole number 80.
        awaitStored("faster ticker") { clock().tickerSpeed == 80 }
        rule.onNodeWithText("Hindi").performScrollTo().performClick()
        // Choosing Hindi stores the language code "hi".
        awaitStored("Hindi thoughts") { clock().thoughtLanguage == "hi" }
        scrollTo("Enable Thought Ticker")
        // Only one toggleable shares a parent with that label.
        rule.onNode(isToggleable() and hasAnySibling(hasText("Enable Thought Ticker"))).performClick()
        awaitStored("ticker off") { !clock().isTickerEnabled }
    }

    @Test
    fun standaloneDeviceJoinsShowsItsOrganisationAndLeaves() {
        // A new device starts standalone, and the organisation card says so.
        scrollTo("Running in Standalone Mode")
        // After joining, the card shows the code and an ACTIVE status.
        joinFromTheCard("RIVER101", "Org Code: RIVER101 · Status: ACTIVE")
        scrollTo("Leave")
        rule.onNodeWithText("Leave").performClick()
        // Leaving shows standalone mode again and clears the tenant.
        awaitStored("standalone again") { shown("Running in Standalone Mode") }
        assertEquals(null, tenant())
    }

    @Test
    fun resetAndClearAllDataReturnToDefaults() {
        runBlocking {
            // Non-default values are written straight to the stores, so each reset below has
            // something to undo.
            app.chimeDataStore.edit { it[ChimeKeys.SOUND_30] = "om" }
            (app.component.clockSettingsRepositoryProvider.get() as ClockSettingsRepositoryImpl).run {
                setFaceImagePath(File(app.filesDir, "clock_face/face.png").path); setFaceDimOverlay(0.5f); setNumeralMode(NumeralMode.NONE)
            }
        }
        scrollTo("Reset Settings")
        rule.onNodeWithText("Reset Settings").performClick()
        // The first click opens a confirmation; "Reset" confirms it.
        rule.onNodeWithText("Reset").performClick()
        // Reset Settings puts the numeral mode back to NUMBERS.
        awaitStored("numbers again") { clock().numeralMode == NumeralMode.NUMBERS }
        scrollTo("Clear All Data")
        rule.onNodeWithText("Clear All Data").performClick()
        awaitStored("no face, no dim, the default sound") {
            // Clear All Data removes the face, sets dimming back to 0 and the :30 sound back to
            // the default.
            clock().faceImagePath == null && clock().faceDimOverlay == 0f && chimes().soundFor30 == "westminster"
        }
    }

    /** A picked audio file's provider: its _size column (the bytes come through the resolver). */
    class AudioProvider : ContentProvider() {
        /**
         * Static state, because Robolectric creates the provider itself and each import sets the
         * size before picking.
         */
        companion object {
            var size = 0L
            /**
             * A single 1,000-byte temp file, created on first use and shared by every import.
             */
            val file: File by lazy { File.createTempFile("chime", ".mp3").apply { writeBytes(ByteArray(1_000)) } }
        }
        override fun onCreate() = true
        /**
         * Every query, whatever the Uri or projection, returns one row with one _size column
         * holding the current size.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("_size")).apply { addRow(arrayOf<Any>(size)) }
        /**
         * Reports the picked file as MP3 audio.
         */
        override fun getType(uri: Uri) = "audio/mpeg"
        /**
         * The importer only reads, so writing calls change nothing.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * One server for the whole class, started before the first test and stopped after the last.
     */
    companion object {
        private val server = StandInServer()

        @BeforeClass @JvmStatic
        fun startServer() = startStandIn(server)

        @AfterClass @JvmStatic
        fun stopServer() = stopStandIn(server)
    }
}
