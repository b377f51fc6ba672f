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
