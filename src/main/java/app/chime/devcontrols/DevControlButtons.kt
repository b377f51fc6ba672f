/*
 * Supplies the row content for the developer buttons. Three of the lambdas lay out an icon, a gap
 * and a label, and the close lambda shows only a label.
 */
package app.chime.devcontrols

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content lambdas for the developer control buttons.
 */
object DevControlButtons {
    /**
     * The RowScope receiver matches the content slot of a Material Button, so these lambdas can be
     * passed there directly. Icons have a null description, which leaves the text as the only
     * label.
     */
    val resetButton: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.RestartAlt, null)

        Spacer(modifier = Modifier.padding(
            horizontal = 4.dp
        ))

        Text("Reset to Real Clock")
    }

    val chimeButton: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Alarm, null)

        Spacer(modifier = Modifier.padding(
            horizontal = 4.dp
        ))

        Text("Trigger Chime Alarm in 3s")
    }

    val jumpButton: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.FastForward, null)

        Spacer(modifier = Modifier.padding(
            horizontal = 4.dp
        ))

        Text("Jump 5s Before Next Quarter")
    }

    val closeButton: @Composable RowScope.() -> Unit = {
        Text("Close")
    }
}
