// Stand-ins for R8-renamed Compose DrawScope names: DrawScope (g0.e_2, wrapping the real scope) with size, center, drawContext and toPx, its drawImage / drawRect / drawCircle calls with defaults, and Stroke (g0.i_2).
package g0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

class e_2(@JvmField val real: DrawScope) {
    /** size */
    fun b(): Size = real.size
    /** center */
    fun N(): Offset = real.center
    /** drawContext */
    fun x(): DrawCtx = DrawCtx(real.drawContext)
    /** dp.toPx() */
    fun v(dp: Int): Float = with(real) { dp.dp.toPx() }

    @Suppress("UNUSED_PARAMETER")
    companion object {
        /** drawImage(image, dstOffset, dstSize), the other parameters defaulted (offsets and sizes as packed bits). */
        @JvmStatic fun y(scope: e_2, image: ImageBitmap, srcOffset: Long, srcSize: Long, dstOffset: Long, dstSize: Long,
                         alpha: Float, colorFilter: Any?, blendMode: Int, default: Int) =
            scope.real.drawImage(image, dstOffset = IntOffset((dstOffset shr 32).toInt(), dstOffset.toInt()),
                dstSize = IntSize((dstSize shr 32).toInt(), dstSize.toInt()))

        /** drawRect(color) over the whole scope (size defaulted). */
        @JvmStatic fun Q(scope: e_2, color: Long, size: Long, default: Int) = scope.real.drawRect(Color(color.toULong()))

        /** drawCircle(color, radius, center, style), the other parameters defaulted. */
        @JvmStatic fun B(scope: e_2, color: Long, radius: Float, center: Long, style: Stroke, default: Int) =
            scope.real.drawCircle(Color(color.toULong()), radius, d0.b_2.offset(center), style = style)
    }
}

/** Stroke(width), the other parameters defaulted. */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun i_2(width: Float, miter: Float, cap: Int, join: Int, default: Int): Stroke = Stroke(width)

/** DrawContext: q() its size, i() its canvas, d its transform (clipPath through the canvas). */
class DrawCtx(@JvmField val real: DrawContext) {
    fun q(): Size = real.size
    fun i(): F1.CanvasRef = F1.CanvasRef(real.canvas)
    @JvmField val d = e4.n_2(F1.v0_2(real))
}
