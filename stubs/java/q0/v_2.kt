// Stand-in for the R8-merged pointer-input holder q0.v_2: a = Modifier.pointerInput(key, block).
package q0

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

object v_2 {
    /** pointerInput(key1, block); block is a compiled suspend lambda (scope, continuation). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(modifier: Modifier, key: Any?, block: Function2<Any?, Any?, Any?>): Modifier =
        modifier.pointerInput(key, block as suspend PointerInputScope.() -> Unit)
}
