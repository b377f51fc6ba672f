package app.broadcast.ui2

import L.unwrap
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The settings section card and switch row as compiled code calls them (SettingsSectionCard, TitledSwitchRow). */
object SectionCards {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun SettingsSectionCard(title: String, content: Any, composer: Any, changed: Int) {
        val card: @Composable () -> Unit = { app.broadcast.ui2.SettingsSectionCard(title, content as @Composable ColumnScope.() -> Unit) }
        (card as (Composer, Int) -> Any?).invoke(unwrap(composer), changed)
    }

    /** The titled switch row (SettingsToggleRow) with a compiled-form change handler. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun TitledSwitchRow(title: String, desc: String, checked: Boolean, onCheckedChange: Function1<Any?, Unit>, composer: Any, changed: Int) {
        val row: @Composable () -> Unit = { SettingsToggleRow(title, desc, checked, onCheckedChange as (Boolean) -> Unit) }
        (row as (Composer, Int) -> Any?).invoke(unwrap(composer), changed)
    }
}
