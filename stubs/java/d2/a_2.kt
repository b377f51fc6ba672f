// Stand-in for the R8-merged static holder d2.a_2: Modifier.border and Float.coerceAtLeast.
package d2

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object a_2 {

    /** border(width.dp, color, shape) */
    @JvmStatic fun l(m: Modifier, width: Float, color: Long, shape: Shape): Modifier = m.border(width.dp, Color(color.toULong()), shape)
    /** coerceAtLeast */
    @JvmStatic fun q(value: Float, minimum: Float): Float = value.coerceAtLeast(minimum)
}
