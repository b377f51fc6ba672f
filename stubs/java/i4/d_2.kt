// Stand-in for the R8-merged holder i4.d_2: an icon getter and Offset(x, y).
package i4
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector
object d_2 {
    /** icon of the urgent alert (guess: Warning) */
    @JvmStatic fun J(): ImageVector = Icons.Filled.Warning
    /** Offset(x, y) as packed bits */
    @JvmStatic fun h(x: Float, y: Float): Long = stubs.Internals.offset(x, y)
}
