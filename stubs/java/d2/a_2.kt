// Stand-in for the R8-merged static holder d2.a_2: Modifier.border, detectTransformGestures, Float.coerceAtLeast and rememberLauncherForActivityResult.
package d2

import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object a_2 {

    /** border(width.dp, color, shape) */
    @JvmStatic fun l(m: Modifier, width: Float, color: Long, shape: Shape): Modifier = m.border(width.dp, Color(color.toULong()), shape)
    /** detectTransformGestures(panZoomLock, onGesture), whose gesture block R8 passed as q.Z0_2 */
    @JvmStatic suspend fun j(scope: androidx.compose.ui.input.pointer.PointerInputScope, block: q.Z0_2) =
        scope.detectTransformGestures(block.panZoomLock, block.onGesture)
    /** coerceAtLeast */
    @JvmStatic fun q(value: Float, minimum: Float): Float = value.coerceAtLeast(minimum)
    /** rememberLauncherForActivityResult(contract, onResult), wrapped as the launcher stand-in c.f_2 */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun T(contract: androidx.activity.result.contract.ActivityResultContract<*, *>, onResult: Any, composer: Any, changed: Int): c.f_2 =
        c.f_2(stubs.ActivityResults.launcher(contract, onResult as Function1<Any?, Any?>, L.unwrap(composer), changed))
}
