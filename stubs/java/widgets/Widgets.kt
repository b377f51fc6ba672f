// Stand-ins for material3 names under invented names: Icon (widgets.IconWidget), Text (TextWidget), LocalTypography / Typography (TypographyScheme), LocalColorScheme / ColorScheme colours (LocalSchemeColors, SchemeColors).
package widgets

import F0.M_2
import L.a1_2
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

object IconWidget {
    @JvmStatic fun render(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Any, changed: Int,
                          default: Int) = I.u0_2.a(icon, description, modifier, tint, composer, changed, default)
}

object TextWidget {
    @JvmStatic fun render(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: Function1<*, *>?, style: M_2?, composer: Any, changed: Int, changed1: Int, default: Int,
    ) = I.x2_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1,
        default)
}

/** Typography: labelStyle = labelLarge (button labels), bodyStyle = bodyMedium (a guess from their uses). */
class TypographyScheme(t: Typography) {
    @JvmField val labelStyle = M_2(t.labelLarge)
    @JvmField val bodyStyle = M_2(t.bodyMedium)
}
object LocalTypography { @JvmField val LOCAL = a1_2(stubs.M3.localTypography()) { TypographyScheme(it as Typography) } }

/** ColorScheme colours as raw bits: highlightColor = error (urgent ticker label), mutedColor = onSurfaceVariant. */
class SchemeColors(cs: ColorScheme) {
    @JvmField val highlightColor = cs.error.value.toLong()
    @JvmField val mutedColor = cs.onSurfaceVariant.value.toLong()
}
object LocalSchemeColors { @JvmField val LOCAL = a1_2(stubs.M3.localColorScheme()) { SchemeColors(it as ColorScheme) } }
