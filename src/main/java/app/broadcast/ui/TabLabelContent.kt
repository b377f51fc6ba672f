/*
 * Draws a tab's label by casting the stored composable lambda to the (composer, changed) form and
 * calling it with the unwrapped composer.
 */
package app.broadcast.ui

import L.unwrap
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** A tab's label (compiled-form content): the text its label state holds. */
class TabLabelContent(private val label: L.f0_2, @Suppress("unused") private val tab: Int) : (Any?, Any?) -> Any? {
    /**
     * The label is read each time this is drawn, and a non-String value throws.
     */
    private val content: @Composable () -> Unit = { Text(label.getValue() as String) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (content as (Composer, Int) -> Any?).invoke(unwrap(composer), changed as Int)
}
