/*
 * Draws a crop preview: the bitmap is scaled to cover the canvas, zoomed and shifted by the
 * current states, then the area outside a circle around center is darkened. The zoom and both
 * offsets are read on every draw, so changing them repaints the image at its new place.
 */
package app.clock

import L.c0_2
import L.i0_2
import android.graphics.Bitmap
import app.color2.N_2

class CircleMaskPainter(
    @JvmField val bitmap: Bitmap,
    @JvmField val brush: androidx.compose.ui.graphics.ImageBitmap,
    @JvmField val strokeWidth: Float,
    @JvmField val center: Long,
    @JvmField val scaleState: c0_2,
    @JvmField val offsetXState: c0_2,
    @JvmField val offsetYState: c0_2
) : (g0.e_2) -> Unit {
    override fun invoke(CanvasScope: g0.e_2) {
        // Each canvas dimension is divided by the matching bitmap dimension and the larger ratio
        // wins, so the image covers both. A 1000x500 canvas with a 500x500 bitmap gives max(2, 1)
        // = 2, a 1000x1000 image before zoom.
        val baseScale = maxOf(d0.e_2.d(CanvasScope.b()) / bitmap.width, d0.e_2.b(CanvasScope.b()) / bitmap.height)
        val scaledWidth = ((scaleState as i0_2).g() * (bitmap.width * baseScale)).toInt()
        val scaledHeight = ((scaleState as i0_2).g() * (bitmap.height * baseScale)).toInt()

        // The image is centred on the canvas centre and then shifted by the offset; a 1000-wide
        // image with centre x 540 starts at 540 - 500 + offset.
        val startX = (d0.b_2.e(CanvasScope.N()) - scaledWidth / 2f + (offsetXState as i0_2).g()).toInt()
        val startY = (d0.b_2.f(CanvasScope.N()) - scaledHeight / 2f + (offsetYState as i0_2).g()).toInt()

        g0.e_2.y(CanvasScope, brush, 0L, 0L, p2.b_2.e(startX, startY), Q3.a_2.d(scaledWidth, scaledHeight), 0.0f, null, 0, 998)

        val path = N_2.h()
        // strokeWidth also serves as the radius here, so the oval spans center plus and minus
        // strokeWidth on both axes.
        val left = d0.b_2.e(center) - strokeWidth
        val top = d0.b_2.f(center) - strokeWidth
        val right = d0.b_2.e(center) + strokeWidth
        val bottom = d0.b_2.f(center) + strokeWidth
        if (path.b == null) path.b = android.graphics.RectF()
        path.b!!.set(left, top, right, bottom)
        path.a.addOval(path.b!!, N_2.k(1))

        // Darken everything outside the circle
        val native = CanvasScope.x()
        val previousSize = native.q()
        native.i().p()
        try {
            ((native.d as e4.n_2).d as F1.v0_2).i().d(path, 0)
            g0.e_2.Q(CanvasScope, e0.u_2.b(e0.u_2.b, 0.7f), 0L, 126)
        } finally {
            e.d_2.r(native, previousSize)
        }

        g0.e_2.B(CanvasScope, e0.u_2.d, strokeWidth, center, g0.i_2(CanvasScope.v(3), 0.0f, 0, 0, 30), 104)
    }
}
