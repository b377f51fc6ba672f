// Stand-in for the R8-merged Compose graphics holder app.color2.N_2: RectangleShape, Color(argb), Path() and Path.Direction.
package app.color2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
object N_2 {
    @JvmField val a_3: Shape = RectangleShape
    /** Color(argb: Long), as raw Color bits */
    @JvmStatic fun d(argb: Long): Long = Color(argb).value.toLong()
    /** Path(): the platform path (a) and its reusable oval bounds (b) */
    @JvmStatic fun h(): PathRef = PathRef()
    /** Path.Direction by ordinal */
    @JvmStatic fun k(ordinal: Int): android.graphics.Path.Direction = e0.N_2.k(ordinal)
}

/** AndroidPath as compiled code reaches into it: the platform path and its oval bounds. */
class PathRef {
    @JvmField val a = android.graphics.Path()
    @JvmField var b: android.graphics.RectF? = null
}
