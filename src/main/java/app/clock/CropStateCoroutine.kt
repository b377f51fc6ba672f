package app.clock

import L.c0_2
import q.Z0_2
import ui.gesture.B_2

/**
 * Handles pointer input for moving and scaling the image
 */
suspend fun B_2.cropStateCoroutine(
    cropBoundsSize: Float,
    offsetXState: c0_2,
    offsetYState: c0_2,
    zoomState: c0_2
) {
    // Gestures update the offset and zoom states within cropBoundsSize.
    d2.a_2.j(this, Z0_2(false, CropGestureCallback(cropBoundsSize, offsetXState, offsetYState, zoomState), null))
}
