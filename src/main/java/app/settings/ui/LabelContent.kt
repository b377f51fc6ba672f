package app.settings.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** A chip's label (composer, changed): its [label] as text. Kind 1 is the settings chips' label. */
class LabelContent(private val label: String, private val kind: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = { Text(label) }
        (content as (Composer, Int) -> Unit).invoke(L.unwrap(composer), 0)
        return Unit
    }
}
