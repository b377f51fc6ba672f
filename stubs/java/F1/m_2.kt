// Stand-in for the R8-merged class F1.m_2 in its PathBuilder role (kind 3): path commands collected as PathNodes in `d`.
package F1

import androidx.compose.ui.graphics.vector.PathNode

@Suppress("UNUSED_PARAMETER")
class m_2(kind: Int) {
    @JvmField val d = ArrayList<PathNode>()
    fun c() { d.add(PathNode.Close) }
    fun k(x: Float, y: Float) { d.add(PathNode.MoveTo(x, y)) }
    fun g(x: Float) { d.add(PathNode.HorizontalTo(x)) }
    fun h(dx: Float) { d.add(PathNode.RelativeHorizontalTo(dx)) }
    fun i(x: Float, y: Float) { d.add(PathNode.LineTo(x, y)) }
    fun j(dx: Float, dy: Float) { d.add(PathNode.RelativeLineTo(dx, dy)) }
    fun m(y: Float) { d.add(PathNode.VerticalTo(y)) }
    fun n(dy: Float) { d.add(PathNode.RelativeVerticalTo(dy)) }
    fun d(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { d.add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3)) }
    fun e(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        d.add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))
    }
    fun l(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { d.add(PathNode.RelativeReflectiveCurveTo(dx1, dy1, dx2, dy2)) }
}
