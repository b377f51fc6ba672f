// Stand-ins for R8-renamed foundation-layout names: measure policies, Arrangement constants, their types.
package t

import L.unwrap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import X.real
import stubs.Internals

/** columnMeasurePolicy: @Composable @PublishedApi internal; called through Java with composer and $changed. */
object z_2 {
    @JvmStatic fun a(v: Arrangement.Vertical, h: Alignment.Horizontal, composer: Any, changed: Int): MeasurePolicy =
        Internals.columnMeasurePolicy(v, h, unwrap(composer), changed)
}

/** rowMeasurePolicy */
object q0_2 {
    @JvmStatic fun b(h: Arrangement.Horizontal, v: Alignment.Vertical, composer: Any, changed: Int): MeasurePolicy =
        Internals.rowMeasurePolicy(h, v, unwrap(composer), changed)
}

/** Box: `e` maybeCachedBoxMeasurePolicy (@PublishedApi internal, not composable), `a` Box(modifier). */
object r {
    @JvmStatic fun e(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        Internals.boxMeasurePolicy(alignment, propagateMinConstraints)
    @JvmStatic fun a(modifier: Modifier, composer: Any, changed: Int) = Internals.box(modifier.real(), unwrap(composer), changed)
}

/** Arrangement constants (R8 letters in declaration order: Start, End, Top, Bottom, Center, SpaceEvenly, ...) */
object m_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
}

/** Arrangement.spacedBy(space.dp): compiled code constructs its result class (`t.j_2(8f)`). */
fun j_2(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

/** FlowRow(modifier, horizontalArrangement, verticalArrangement, maxItemsInEachRow, maxLines, overflow, content);
 *  R8 removed $default: every call defaulted the last three before content. */
object O_2 {
    @JvmStatic fun a(modifier: Modifier?, horizontal: Arrangement.Horizontal, vertical: Arrangement.Vertical,
                     maxItemsInEachRow: Int, maxLines: Int, overflow: Any?, content: Any?, composer: Any, changed: Int) {
        stubs.Internals.call("androidx.compose.foundation.layout.FlowLayoutKt", "FlowRow", null, modifier.real(),
            horizontal, vertical, maxItemsInEachRow, maxLines, overflow, content, unwrap(composer), changed, 0b111000)
    }
}

/** RowScope; `a()` is the outlined `Modifier.weight(1f)` on the row scope. */
object s0_2 {
    @JvmStatic fun a(): Modifier = Internals.weight(1f)
}
