// Stand-in for the R8-merged shape holder z.e_2: RoundedCornerShape and CircleShape.
package z
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
object e_2 {
    /** CircleShape */
    @JvmField val a: Shape = androidx.compose.foundation.shape.CircleShape
    @JvmStatic fun a(radius: Float): Shape = RoundedCornerShape(radius.dp)
    /** RoundedCornerShape(percent) */
    @JvmStatic fun a(percent: Int): Shape = RoundedCornerShape(percent)
}
