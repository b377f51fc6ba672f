package app.broadcast.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The compiled-form app-bar title (Java, explicit composer and masks) drawn through the stubs/java layer. */
@RunWith(RobolectricTestRunner::class)
class AppBarComposablesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun titleModeShowsOrganisationMessages() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        activity.setContent(content = T.b_2(true, 1, AppBarComposables(0)) as @Composable () -> Unit)
        rule.onNodeWithText("Organisation Messages").assertIsDisplayed()
    }
}
