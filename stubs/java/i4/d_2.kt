// Stand-in for the R8-merged holder i4.d_2: an icon getter, Offset(x, y) and BorderStroke(width, color).
package i4
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
object d_2 {
    /** icon of the urgent alert (guess: Warning) */
    @JvmStatic fun J(): ImageVector = Icons.Filled.Warning
    /** Offset(x, y) as packed bits */
    @JvmStatic fun h(x: Float, y: Float): Long = stubs.Internals.offset(x, y)
    /** BorderStroke(width.dp, color) */
    @JvmStatic fun a(color: Long, width: Float) = androidx.compose.foundation.BorderStroke(width.dp, androidx.compose.ui.graphics.Color(color.toULong()))
}
