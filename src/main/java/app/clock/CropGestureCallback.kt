package app.clock

import L.c0_2
import androidx.compose.ui.geometry.Offset

/**
 * The crop canvas's transform gesture: zoom follows the pinch within the Zoom slider's range
 * (0.8 to 4), and the drag moves the image by at most [cropBoundsSize] each way.
 */
class CropGestureCallback(
    private val cropBoundsSize: Float,
    private val offsetXState: c0_2,
    private val offsetYState: c0_2,
    private val zoomState: c0_2
) : (Offset, Offset, Float, Float) -> Unit {
    override fun invoke(centroid: Offset, pan: Offset, zoom: Float, rotation: Float) {
        zoomState.floatState.floatValue = (zoomState.floatState.floatValue * zoom).coerceIn(0.8f, 4f)
        offsetXState.floatState.floatValue = (offsetXState.floatState.floatValue + pan.x).coerceIn(-cropBoundsSize, cropBoundsSize)
        offsetYState.floatState.floatValue = (offsetYState.floatState.floatValue + pan.y).coerceIn(-cropBoundsSize, cropBoundsSize)
    }
}
