/*
 * Edits a quiet-hours interval held in four caller-owned int states: start hour, start minute, end
 * hour and end minute. Each slider writes its own state, and the headings and labels read those
 * same states, so a drag shows at once in the formatted time. Start and end are set independently,
 * and nothing here compares them.
 */
package app.clock

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.util.Locale

class QuietHoursContent(
    private val startHour: MutableIntState,
    private val startMinute: MutableIntState,
    private val endHour: MutableIntState,
    private val endMinute: MutableIntState

) {
    @Composable
    fun content() {
        // The column scrolls vertically so the two headings, four labels and four sliders stay
        // reachable when the available height is short.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = "Chimes are muted during this time interval (e.g., bedtime).",
                modifier = Modifier.padding(bottom = 16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )

            // Both parts are zero-padded to two digits, for example hour 7 and minute 5 give
            // "07:05", formatted with the device's default locale.
            Text(
                text = "Start Time: ${
                    String.format(
                        Locale.getDefault(),
                        "%02d:%02d",
                        startHour.intValue,
                        startMinute.intValue
                    )
                }",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
            )
            Text(text = "Hour: ${startHour.intValue}", style = MaterialTheme.typography.bodySmall)
            // A range of 0 to 23 with 22 steps gives 24 stops, one per whole hour, and the float
            // is turned back into an Int with toInt.
            Slider(value = startHour.intValue.toFloat(), onValueChange = { startHour.intValue = it.toInt() }, valueRange = 0f..23f, steps = 22)

            Text(text = "Minute: ${startMinute.intValue}", style = MaterialTheme.typography.bodySmall)
            // A range of 0 to 55 with 10 steps gives 12 stops 5 minutes apart (0, 5, ..., 55), so
            // only multiples of 5 can be chosen and 55 is the highest minute.
            Slider(value = startMinute.intValue.toFloat(), onValueChange = { startMinute.intValue = it.toInt() }, valueRange = 0f..55f, steps = 10)
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = "End Time: ${
                    String.format(
                        Locale.getDefault(),
                        "%02d:%02d",
                        endHour.intValue,
                        endMinute.intValue
                    )
                }",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
            )

            Text(text = "Hour: ${endHour.intValue}", style = MaterialTheme.typography.bodySmall)
            // The end hour follows the same 24-stop rule as the start hour.
            Slider(value = endHour.intValue.toFloat(), onValueChange = { endHour.intValue = it.toInt() }, valueRange = 0f..23f, steps = 22)

            Text(text = "Minute: ${endMinute.intValue}", style = MaterialTheme.typography.bodySmall)
            // The end minute follows the same 5-minute rule as the start minute.
            Slider(value = endMinute.intValue.toFloat(), onValueChange = { endMinute.intValue = it.toInt() }, valueRange = 0f..55f, steps = 10)
        }
    }

}
