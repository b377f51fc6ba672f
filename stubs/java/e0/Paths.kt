// Stand-ins for R8-renamed Compose graphics path names: AndroidPath's members, Path() and Path.Direction (e0.N_2), addRoundRect (e0.L_2).
package e0

import android.graphics.RectF
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Path
import java.util.WeakHashMap

/** the platform path */
val AndroidPath.a: android.graphics.Path get() = internalPath

private val ovalBounds = WeakHashMap<AndroidPath, RectF>()

/** the path's reusable oval bounds */
var AndroidPath.b: RectF?
    get() = ovalBounds[this]
    set(value) { ovalBounds[this] = value }

fun AndroidPath.f(x: Float, y: Float) = moveTo(x, y)
fun AndroidPath.e(x: Float, y: Float) = lineTo(x, y)
fun AndroidPath.c() = close()
@Suppress("DEPRECATION")
fun AndroidPath.h(x1: Float, y1: Float, x2: Float, y2: Float) = quadraticBezierTo(x1, y1, x2, y2)

object N_2 {
    @JvmStatic fun h(): AndroidPath = AndroidPath()
    /** Path.Direction by ordinal: 0 counter-clockwise, 1 clockwise */
    @JvmStatic fun k(ordinal: Int): android.graphics.Path.Direction =
        if (ordinal == 0) android.graphics.Path.Direction.CCW else android.graphics.Path.Direction.CW
}

object L_2 {
    @JvmStatic fun b(path: Path, roundRect: RoundRect) = path.addRoundRect(roundRect)
}
