// Stand-in for the R8-merged holder p2.b_2: foundation Image(painter, ...), IntOffset(x, y) and the Add icon cache.
package p2
import L.unwrap
import X.real
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
object b_2 {
    /** cache of the inlined Icons.Filled.Add builder */
    @JvmField var e_3: ImageVector? = null
    /** IntOffset(x, y) as packed bits */
    @JvmStatic fun e(x: Int, y: Int): Long = stubs.Internals.intOffset(x, y)
    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter); R8 removed
     *  $default: every call defaulted alignment, contentScale, alpha and colorFilter. */
    @JvmStatic fun d(painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Any?, contentScale: Any?,
                     alpha: Float, colorFilter: Any?, composer: Any, changed: Int) =
        stubs.Internals.image(painter, contentDescription, modifier.real(), unwrap(composer), changed, 0b1111000)
}
