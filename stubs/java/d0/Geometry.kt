// Stand-ins for R8-renamed Compose geometry names: Offset x/y (d0.b_2), Size width/height (d0.e_2), CornerRadius x/y (d0.a_2).
package d0

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset

object b_2 {
    @JvmStatic fun e(offset: Offset): Float = offset.x
    @JvmStatic fun f(offset: Offset): Float = offset.y
    /** x and y of an Offset given as packed bits */
    @JvmStatic fun e(offset: Long): Float = offset(offset).x
    @JvmStatic fun f(offset: Long): Float = offset(offset).y
    /** Offset from its packed bits */
    @JvmStatic fun offset(bits: Long) = Offset(Float.fromBits((bits ushr 32).toInt()), Float.fromBits(bits.toInt()))
}

/** Size width (d) and height (b) */
object e_2 {
    @JvmStatic fun d(size: androidx.compose.ui.geometry.Size): Float = size.width
    @JvmStatic fun b(size: androidx.compose.ui.geometry.Size): Float = size.height
}

object a_2 {
    @JvmStatic fun b(radius: CornerRadius): Float = radius.x
    @JvmStatic fun c(radius: CornerRadius): Float = radius.y
}
