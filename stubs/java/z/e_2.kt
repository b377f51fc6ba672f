// Stand-in for the R8-merged shape holder z.e_2: RoundedCornerShape.
package z
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
object e_2 {
    @JvmStatic fun a(radius: Float): Shape = RoundedCornerShape(radius.dp)
    /** RoundedCornerShape(percent) */
    @JvmStatic fun a(percent: Int): Shape = RoundedCornerShape(percent)
}
