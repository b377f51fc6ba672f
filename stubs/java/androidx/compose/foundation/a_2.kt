// Stand-in for the R8-merged foundation holder androidx.compose.foundation.a_2: background, clickable, basicMarquee.
package androidx.compose.foundation
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
/** Obfuscated name inside a real library package: fine, as long as no real class has the same name. */
object a_2 {
    @JvmStatic fun a(m: Modifier, color: Long, shape: Shape): Modifier = m.background(Color(color.toULong()), shape)

    /** basicMarquee(velocity = v.dp) */
    @JvmStatic fun b(m: Modifier, velocity: Float): Modifier = m.basicMarquee(velocity = velocity.dp)

    /** clickable(enabled, onClickLabel, onClick) as its $default: R8 dropped role (always defaulted, mask bit 2). */
    @JvmStatic fun e(m: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Function0<*>, mask: Int): Modifier =
        m.clickable(if (mask and 1 != 0) true else enabled, if (mask and 2 != 0) null else onClickLabel) { onClick() }
}
