// Stand-ins for R8-renamed foundation-layout names: measure policies, Arrangement constants, their types.
package t

import L.unwrap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import stubs.Internals

// types used only as Kotlin declared types: typealiases are enough
typealias B_2 = MeasurePolicy
typealias r0_2 = MeasurePolicy
typealias m0_2 = PaddingValues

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

/** maybeCachedBoxMeasurePolicy (@PublishedApi internal, not composable) */
object r {
    @JvmStatic fun e(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        Internals.boxMeasurePolicy(alignment, propagateMinConstraints)
}

/** Arrangement constants */
object m_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
}
