/*
 * Shows the already formatted time text in bold on one line, with the given date formatted beneath
 * it, both centered.
 */
package app.chime.rules

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The clock screen's digital time (as the tick loop formatted it) with the date below it. */
@Composable
fun ChimeRules.digitalTime(_text: String, modifier: Modifier, date: Date) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The time text is shown exactly as passed; it is not formatted here, and maxLines = 1
        // keeps it from wrapping.
        Text(
            _text,
            style = MaterialTheme.typography.displayMedium,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
        // The pattern gives the full weekday, the day number, the full month name and a four-digit
        // year. Locale.getDefault() makes the names follow the device language.
        Text(
            SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault()).format(date),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
    }
}
