// Stand-in for the R8-merged Compose graphics holder app.color2.N_2: RectangleShape and Color(argb).
package app.color2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
object N_2 {
    @JvmField val a_3: Shape = RectangleShape
    /** Color(argb: Long), as raw Color bits */
    @JvmStatic fun d(argb: Long): Long = Color(argb).value.toLong()
}
