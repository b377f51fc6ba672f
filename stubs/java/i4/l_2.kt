// Stand-in for the R8-merged holder i4.l_2: icon getters and the Lock icon cache, painterResource, Canvas.
package i4
import L.unwrap
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
object l_2 {
    @JvmStatic fun x() = Icons.Filled.CheckCircle
    /** cache of the inlined Icons.Filled.Lock builder */
    @JvmField var b: ImageVector? = null
    /** painterResource(id) */
    @JvmStatic fun M(id: Int, composer: Any): Painter = stubs.Internals.painterResource(id, unwrap(composer))
    /** Canvas(modifier, onDraw); onDraw gets the draw scope as g0.e_2 */
    @JvmStatic fun b(modifier: Modifier, onDraw: Function1<Any?, Unit>, composer: Any, changed: Int) =
        stubs.Internals.canvas(modifier, { scope: androidx.compose.ui.graphics.drawscope.DrawScope -> onDraw(g0.e_2(scope)) }, unwrap(composer), changed)
}
