/*
 * Shows a fixed help text that covers six settings sections, one per line, joined with newline
 * escapes. The dialog holds no state of its own: it appears while the caller composes it and hides
 * when the caller stops.
 */
package help

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** What the settings sections do, in a few lines; its button (or dismissing) calls [onDismiss]. */
@Composable
fun HelpDialog(onDismiss: () -> Unit) {
    // The confirm button and an outside tap or back press both call the same onDismiss, so the
    // caller hides the dialog the same way in either case.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("Got It") } },
        title = { Text("Help") },
        text = {
            Text(
                "Display mode and appearance: how the clock face shows numerals, hands and time.\n" +
                    "Quarter chime engine: which quarters chime, their sounds, volume and quiet hours.\n" +
                    "Battery & reliability: keep the chimes on time in the background.\n" +
                    "Clock face: your own image, a preset or your organisation's dial.\n" +
                    "Thought ticker and organisation: the line of text under the clock, and joining or leaving an organisation.\n" +
                    "Set Manual Time: shows another time on the clock until the developer controls reset it.",
            )
        },
    )
}
