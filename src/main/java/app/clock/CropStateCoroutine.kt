package app.clock

import L.c0_2
import q.Z0_2
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Handles pointer input for moving and scaling the image
 */
suspend fun PointerInputScope.detectCropGestures(
    cropBoundsSize: Float,
    offsetXState: c0_2,
    offsetYState: c0_2,
    zoomState: c0_2
) {
    // Gestures update the offset and zoom states within cropBoundsSize.
    d2.a_2.j(this, Z0_2(false, CropGestureCallback(cropBoundsSize, offsetXState, offsetYState, zoomState), null))
}

/** The crop canvas's pointer-input block (scope, continuation): [detectCropGestures] with its pan bound. */
class CropStateCoroutine(
    private val cropBoundsSize: Float,
    private val zoomState: c0_2,
    private val offsetXState: c0_2,
    private val offsetYState: c0_2,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val block: suspend PointerInputScope.() -> Unit = { detectCropGestures(cropBoundsSize, offsetXState, offsetYState, zoomState) }
        return (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
    }
}
