package app.broadcast.ui2

import L.unwrap
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SectionTitle(title: String, content: @Composable ColumnScope.() -> Unit) {
    // The title and the caller's content share one padded column, so content lines up under the
    // title.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = title, style = MaterialTheme.typography.titleMedium)
            content()
        }
    }
}

/** SectionTitle as compiled code calls it (SettingsSectionCard): the title and a compiled-form content lambda. */
object SectionCards {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun SettingsSectionCard(title: String, content: Any, composer: Any, changed: Int) {
        val card: @Composable () -> Unit = { SectionTitle(title, content as @Composable ColumnScope.() -> Unit) }
        (card as (Composer, Int) -> Any?).invoke(unwrap(composer), changed)
    }
}
