/*
 * Saves the cropped clock face: it sets the busy flag, then in a coroutine turns the current zoom
 * and pan into crop ratios and a scale for the icon processor. On an exception the stack trace is
 * printed and onSaved is skipped. The flag is cleared in both cases.
 */
package app.clock

import L.c0_2
import L.f0_2
import L.i0_2
import android.content.Context
import android.graphics.Bitmap
import app.icon.IconProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveClockFaceAction(
    @JvmField val scope: CoroutineScope,
    @JvmField val busyState: f0_2,
    @JvmField val context: Context,
    @JvmField val bitmap: Bitmap,
    @JvmField val onSaved: (String) -> Unit,
    @JvmField val zoomState: c0_2,
    @JvmField val offsetXState: c0_2,
    @JvmField val offsetYState: c0_2
) : () -> Unit {
    override fun invoke() {
        busyState.value = true
        scope.launch {
            try {
                val currentZoom = (zoomState as i0_2).g()
                // Zoom 2 gives a scale of 0.5. A zoom below 1 is capped at 1, and a zoom above 10
                // floors at 0.1.
                val finalScale = (1f / currentZoom).coerceIn(0.1f, 1f)
                val currentOffX = (offsetXState as i0_2).g()
                val currentOffY = (offsetYState as i0_2).g()
                
                val targetSize = 800f * currentZoom
                
                // At zoom 1 the target is 800, and an offset x of 200 gives 0.5 - 0.25 = 0.25. The
                // clamp below keeps each ratio between 0 and 1.
                val screenCenterCropXRatio = 0.5f - (currentOffX / targetSize)
                val screenCenterCropYRatio = 0.5f - (currentOffY / targetSize)
                
                val cropXRatio = screenCenterCropXRatio.coerceIn(0f, 1f)
                val cropYRatio = screenCenterCropYRatio.coerceIn(0f, 1f)
                
                val savedPath = IconProcessor.saveClockFace(context, bitmap, cropXRatio, cropYRatio, finalScale)
                onSaved.invoke(savedPath)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                busyState.value = false
            }
        }
    }
}
