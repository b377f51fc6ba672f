// Stand-ins for foundation-layout names under invented names: row measure policy (layouts.RowLayout), Spacer (SpacerWidget), RowScope weight (RowScopeModifiers).
package layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/** measurePolicy(...) builds a Row's policy: rowMeasurePolicy(horizontalArrangement, verticalAlignment). */
object RowLayout {
    @JvmStatic fun measurePolicy(h: Arrangement.Horizontal, v: Alignment.Vertical, composer: Any, changed: Int): MeasurePolicy =
        t.q0_2.b(h, v, composer, changed)
}
object SpacerWidget { @JvmStatic fun place(composer: Any, modifier: Modifier) = t.e_2.b(composer, modifier) }
object RowScopeModifiers { @JvmStatic fun baseModifier(): Modifier = t.s0_2.a() }
