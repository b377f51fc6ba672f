package app.main

import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zalmevio.chimeclock.MainActivity
import stubs.server.StandInServer

/** Launches the app's start, MainActivity, with the extras given (close the scenario in @After). */
fun launchMain(vararg extras: Pair<String, Any>): ActivityScenario<MainActivity> {
    val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
    extras.forEach { (key, value) -> if (value is Long) intent.putExtra(key, value) else intent.putExtra(key, value as Boolean) }
    return ActivityScenario.launch(intent)
}

/** From the clock as a user goes: the top bar's Settings, then a settings row scrolled into view. */
fun ComposeTestRule.openFromSettings(row: String) {
    onNodeWithContentDescription("Settings").performClick()
    onNode(hasScrollToNodeAction() and !hasAnyAncestor(hasScrollToNodeAction())).performScrollToNode(hasText(row, substring = true))
    onNodeWithText(row, substring = true).performClick()
}

/** The scenario's activity. */
val ActivityScenario<MainActivity>.activity: MainActivity
    get() { var found: MainActivity? = null; onActivity { found = it }; return found!! }

/** Starts the stand-in server and points the app at it (from @BeforeClass: the Application starts before @Before). */
fun startStandIn(server: StandInServer) { System.setProperty("chimeclock.api.url", server.start()) }

/** Stops the stand-in server and drops the app's pointer to it (from @AfterClass). */
fun stopStandIn(server: StandInServer) {
    System.clearProperty("chimeclock.api.url")
    server.close()
}
