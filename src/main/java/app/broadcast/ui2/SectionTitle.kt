package app.broadcast.ui2

import L.unwrap
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The settings section card as compiled code calls it (SettingsSectionCard): the title and a compiled-form content lambda. */
object SectionCards {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun SettingsSectionCard(title: String, content: Any, composer: Any, changed: Int) {
        val card: @Composable () -> Unit = { app.broadcast.ui2.SettingsSectionCard(title, content as @Composable ColumnScope.() -> Unit) }
        (card as (Composer, Int) -> Any?).invoke(unwrap(composer), changed)
    }
}
