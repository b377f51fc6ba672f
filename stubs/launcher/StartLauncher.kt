// Start launcher: the host's part of starting the app, and no more. It starts the stand-in server, launches
// MainActivity in Robolectric (the app's host), opens the route named by -Dstart.route, draws the window into
// target/screens/<route>.png where native graphics load, prints the texts on screen, and ends.
package stubs.launcher

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zalmevio.chimeclock.MainActivity
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartLauncher {
    companion object {
        private val server = StandInServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("chimeclock.api.url", server.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        val route = System.getProperty("start.route", "clock")
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // The inbox opens the way the broadcast notification opens it.
        if (route == "inbox") intent.putExtra("open_inbox", true)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            rule.waitForIdle()
            // The other routes open as a user opens them: by the buttons that lead there.
            val path = mapOf(
                "settings" to listOf("Settings"),
                "battery_reliability" to listOf("Settings", "Configure Battery Exemptions"),
                "pack_browser" to listOf("Settings", "Browse Online Packs"),
            )[route].orEmpty()
            for (label in path) {
                val byDescription = rule.onAllNodesWithContentDescription(label).fetchSemanticsNodes()
                // A settings row further down the list is scrolled into view first.
                if (byDescription.isEmpty() && rule.onAllNodesWithText(label, substring = true).fetchSemanticsNodes().isEmpty()) {
                    rule.onNode(hasScrollToNodeAction() and !hasAnyAncestor(hasScrollToNodeAction())).performScrollToNode(hasText(label, substring = true))
                }
                val node = if (byDescription.isNotEmpty()) rule.onAllNodesWithContentDescription(label)[0] else rule.onAllNodesWithText(label, substring = true)[0]
                node.performClick()
                rule.waitForIdle()
            }
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                try {
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    val png = File("target/screens/$route.png").apply { parentFile?.mkdirs() }
                    png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println("screen: ${png.absolutePath}")
                } catch (e: Throwable) {
                    println("screen: not drawn ($e)")
                }
            }
            println(rule.onRoot(useUnmergedTree = true).printToString())
        }
    }
}
