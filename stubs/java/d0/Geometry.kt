// Stand-ins for R8-renamed Compose geometry names: Offset x/y (d0.b_2), CornerRadius x/y (d0.a_2), RoundRect (d0.d_2).
package d0

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset

object b_2 {
    @JvmStatic fun e(offset: Offset): Float = offset.x
    @JvmStatic fun f(offset: Offset): Float = offset.y
}

object a_2 {
    @JvmStatic fun b(radius: CornerRadius): Float = radius.x
    @JvmStatic fun c(radius: CornerRadius): Float = radius.y
}

typealias d_2 = androidx.compose.ui.geometry.RoundRect
