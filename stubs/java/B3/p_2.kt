// Stand-in for the R8-merged static holder B3.p_2: Compose unit helpers (n.sp) and icon getters.
package B3
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Edit
import androidx.compose.ui.graphics.vector.ImageVector
object p_2 {
    @JvmStatic fun E(v: Int): Long = stubs.M3.sp(v)
    /** icon of the "Download ..." pack buttons (guess: Download) */
    @JvmStatic fun x(): ImageVector = Icons.Filled.Download
    /** icon of the dial / quiet-hours change rows (guess: Edit) */
    @JvmStatic fun C(): ImageVector = Icons.Filled.Edit
}
