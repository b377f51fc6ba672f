package app.chime.util

import android.app.AlarmManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import app.chime.devcontrols.ChimeState
import app.chime.prefs.PreferenceKeys2
import app.chime.prefs.chimeDataStore
import app.chime.prefs.dataStore
import app.chime.prefs.tenantDataStore
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.data.local.room.ClockDatabase
import com.zalmevio.chimeclock.data.repository.BroadcastRepository
import com.zalmevio.chimeclock.data.repository.TenantRepository
import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import j3.DeviceInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import stubs.server.StandInServer
import X.asO2

/** The clock route's screen (ChimeUtils.ClockScreen) in an activity, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ClockScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication() as ChimeClockApp
    private val navigated = mutableListOf<String>()

    @Before
    fun emptyStores() = runBlocking {
        listOf(app.tenantDataStore, app.dataStore, app.chimeDataStore).forEach { s -> s.edit { it.clear() } }
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { (app.component.clockDatabaseProvider.get() as ClockDatabase).clearAllTables() }
    }

    @After
    fun realClock() {
        ChimeState.offset.value = 0L
    }

    private fun nav(route: String) = object : O3.a_2 {
        override fun invoke(): Any? = navigated.add(route)
    }

    private fun showClock(): ClockViewModel {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity, app.component.viewModelFactory)[ClockViewModel::class.java]
        activity.setContent {
            ChimeUtils.ClockScreen(vm, nav("settings"), Modifier.asO2(), nav("guide"), nav("inbox"), L.wrap(currentComposer) as L.m_2, 0)
        }
        return vm
    }

    private fun join(code: String) = runBlocking {
        (app.component.tenantRepositoryProvider.get() as TenantRepository).joinTenant(code, null).getOrThrow()
        (app.component.broadcastRepositoryProvider.get() as BroadcastRepository).syncBroadcasts().getOrThrow()
    }

    private fun textMatching(regex: Regex) = SemanticsMatcher("text ~ $regex") { node ->
        node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().any { regex.matches(it.text) }
    }

    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(10_000) { rule.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForText(text: String, substring: Boolean = false) =
        waitFor(androidx.compose.ui.test.hasText(text, substring = substring))

    @Test
    fun faceDigitalTimeDateAndTodaysThought() {
        showClock()
        waitFor(textMatching(Regex("""\d{1,2}:\d{2}:\d{2} (AM|PM)""")))
        rule.onNodeWithContentDescription("Current time:", substring = true).assertExists()
        rule.onNodeWithText(java.text.SimpleDateFormat("EEEE, d MMMM yyyy").format(java.util.Date())).assertExists()
        // today's thought, fetched from the server on start, runs as the ticker with its author
        waitForText("A quarter hour well spent is a small victory.  \u2014  Stand-in")
    }

    @Test
    fun twentyFourHourTimeWithoutSeconds() {
        runBlocking { app.dataStore.edit { it[PreferenceKeys2.use24HourKey] = true; it[PreferenceKeys2.showSecondHandKey] = false } }
        showClock()
        waitFor(textMatching(Regex("""\d{2}:\d{2}""")))
    }

    @Test
    fun urgentBroadcastBlocksUntilAcknowledgedAndBadgeCountsUnread() {
        join("RIVER101")
        showClock()
        waitForText("URGENT BROADCAST")
        rule.onNodeWithText("Early closing today").assertExists()
        rule.onNodeWithText("3").assertExists() // three unread broadcasts on the messages badge
        waitForText("[URGENT] Early closing today", substring = true)
        rule.onNodeWithText("Acknowledge & Continue").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("URGENT BROADCAST")).fetchSemanticsNodes().isEmpty() }
        rule.waitUntil(10_000) { server.acks().any { it.broadcastId == 1L && it.action == "acknowledged" } }
    }

    @Test
    fun lockedBrandingTenantGetsItsDial() {
        join("HARBOUR202")
        val vm = showClock()
        waitForText("Harbour Health Clinic")
        rule.waitUntil(10_000) { vm.clockSettings.value.faceImagePath?.endsWith("faces/harbour.png") == true }
        assertEquals(DeviceInfo.NONE, vm.clockSettings.value.numeralMode)
    }

    @Test
    fun updateNoticeWhenTheServerRequiresANewerApp() {
        server.setMinVersion(3)
        try {
            showClock()
            waitForText("App Update Required!", substring = true)
        } finally {
            server.setMinVersion(1)
        }
    }

    @Test
    fun developerControlsJumpTheShownTimeAndArmAChime() {
        showClock()
        rule.onNodeWithContentDescription("Developer controls").performClick()
        rule.onNodeWithText("Jump 5s Before Next Quarter").performClick()
        // 5 s before :00, :15, :30 or :45
        waitFor(textMatching(Regex("""\d{1,2}:(14|29|44|59):5\d (AM|PM)""")))
        rule.onNodeWithContentDescription("Developer controls").performClick()
        val before = System.currentTimeMillis()
        rule.onNodeWithText("Trigger Chime Alarm in 3s").performClick()
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()
        assertTrue(alarm!!.triggerAtTime in before + 2_900..System.currentTimeMillis() + 3_100)
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer()
            System.setProperty("chimeclock.api.url", server.start())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.close()
            System.clearProperty("chimeclock.api.url")
        }
    }
}
