// Stand-ins for R8-renamed Compose vector names: ImageVector.Builder (k0.e_2), DefaultFillType (k0.G).
package k0

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** ImageVector.Builder as its $default constructor: bits 5 and 6 default tint and blend mode. */
class e_2(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
          tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int) {
    private val real = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        if (mask and 64 != 0) BlendMode.SrcIn else stubs.Internals.call("androidx.compose.ui.graphics.BlendMode", "box-impl", null, tintBlendMode) as BlendMode,
        autoMirror,
    )

    fun b(): ImageVector = real.build()

    companion object {
        /** addPath(pathData, fill = fill) as material icons call it (materialPath: Bevel joins, the rest default). */
        @JvmStatic fun a(builder: e_2, pathData: List<PathNode>, fill: Brush) {
            builder.real.addPath(pathData, fill = fill, strokeLineJoin = StrokeJoin.Bevel)
        }
    }
}

/** PathFillType constants: a = NonZero (the default fill type of material icons), as its raw value. */
object G { @JvmField val a: Int = 0 }
