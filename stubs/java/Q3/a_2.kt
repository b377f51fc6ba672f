// Stand-in for the R8-merged static holder Q3.a_2: Modifier.clip, verticalScroll, rememberScrollState, IntSize, icon getters and the Delete icon cache.
package Q3
import L.unwrap
import X.asO2
import X.real
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
object a_2 {
    @JvmStatic fun q(modifier: Modifier, shape: Shape): X.o_2 = modifier.real().clip(shape).asO2()
    @JvmStatic fun G(): ImageVector = Icons.Filled.Refresh
    /** icon of the "Close" / "Choose File" rows (guess: Close) */
    @JvmStatic fun D(): ImageVector = Icons.Filled.Close
    /** cache of the inlined Icons.Filled.Delete builder */
    @JvmField var d: ImageVector? = null
    /** IntSize(width, height) as packed bits */
    @JvmStatic fun d(width: Int, height: Int): Long = stubs.Internals.intSize(width, height)
    /** verticalScroll(state) */
    @JvmStatic fun U(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
    /** rememberScrollState() */
    @JvmStatic fun M(composer: Any): ScrollState = stubs.Internals.rememberScrollState(unwrap(composer))
}
