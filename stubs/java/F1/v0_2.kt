// Stand-ins for the R8-renamed Compose DrawContext as a transform reaches it (F1.v0_2, i() its canvas) and the canvas calls clipPath would make (CanvasRef: p() save, d(path, op) clipPath).
package F1

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.DrawContext

class v0_2(@JvmField val real: DrawContext) {
    fun i(): CanvasRef = CanvasRef(real.canvas)
}

class CanvasRef(@JvmField val real: Canvas) {
    fun p() = real.save()
    /** clipPath(path, clipOp): 0 difference, 1 intersect */
    fun d(path: app.color2.PathRef, op: Int) =
        real.clipPath(path.a.asComposePath(), if (op == 0) ClipOp.Difference else ClipOp.Intersect)
}
