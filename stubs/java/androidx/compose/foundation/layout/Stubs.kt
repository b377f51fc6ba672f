// Stand-ins for the R8-merged foundation-layout holders c_2 (size modifiers) and a_2 (padding modifiers).
@file:JvmName("LayoutStubs")
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object c_2 {
    /** fillMaxSize() */
    @JvmField val c: Modifier = Modifier.fillMaxSize()
    @JvmStatic fun b(m: Modifier, fraction: Float): Modifier = m.fillMaxWidth(fraction)
    @JvmStatic fun c(m: Modifier, height: Float): Modifier = m.height(height.dp)
    @JvmStatic fun e(m: Modifier, min: Float, max: Float, mask: Int): Modifier =
        m.heightIn(if (mask and 1 != 0) Dp.Unspecified else min.dp, if (mask and 2 != 0) Dp.Unspecified else max.dp)
    @JvmStatic fun i(m: Modifier, size: Float): Modifier = m.size(size.dp)
    @JvmStatic fun l(m: Modifier, width: Float): Modifier = m.width(width.dp)
    // Kotlin callers pass whole numbers for some sizes (Java widens them itself)
    @JvmStatic fun c(m: Modifier, height: Int): Modifier = m.height(height.dp)
    @JvmStatic fun i(m: Modifier, size: Int): Modifier = m.size(size.dp)
    @JvmStatic fun l(m: Modifier, width: Int): Modifier = m.width(width.dp)
}

object a_2 {
    @JvmStatic fun i(m: Modifier, all: Float): Modifier = m.padding(all.dp)
    @JvmStatic fun j(m: Modifier, horizontal: Float, vertical: Float): Modifier = m.padding(horizontal.dp, vertical.dp)
    /** padding(horizontal, vertical) as its $default */
    @JvmStatic fun k(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        m.padding(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)
    @JvmStatic fun l(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        m.padding(
            if (mask and 1 != 0) 0.dp else start.dp, if (mask and 2 != 0) 0.dp else top.dp,
            if (mask and 4 != 0) 0.dp else end.dp, if (mask and 8 != 0) 0.dp else bottom.dp,
        )
}
