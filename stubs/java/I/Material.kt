// Stand-ins for R8-renamed material3 entry points: ColorScheme, Typography, their locals, Text, Icon, ButtonDefaults.
package I

import F0.M_2
import L.a1_2
import L.unwrap
import X.real
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import stubs.Internals
import stubs.M3

/** ColorScheme as a value type: Java reads fields (`((V_2) k(local)).n`), so a class with fields, built from
 *  the real ColorScheme. Letters follow the constructor order (a guess). Colors are raw Color bits. */
class V_2(cs: ColorScheme) {
    @JvmField val a = cs.primary.bits(); @JvmField val b = cs.onPrimary.bits()
    @JvmField val c = cs.primaryContainer.bits(); @JvmField val d = cs.onPrimaryContainer.bits()
    @JvmField val e = cs.inversePrimary.bits(); @JvmField val f = cs.secondary.bits()
    @JvmField val g = cs.onSecondary.bits(); @JvmField val h = cs.secondaryContainer.bits()
    @JvmField val i = cs.onSecondaryContainer.bits(); @JvmField val j = cs.tertiary.bits()
    @JvmField val k = cs.onTertiary.bits(); @JvmField val l = cs.tertiaryContainer.bits()
    @JvmField val m = cs.onTertiaryContainer.bits(); @JvmField val n = cs.background.bits()
    @JvmField val o = cs.onBackground.bits(); @JvmField val p = cs.surface.bits()
    @JvmField val q = cs.onSurface.bits(); @JvmField val r = cs.surfaceVariant.bits()
    @JvmField val s = cs.onSurfaceVariant.bits(); @JvmField val t = cs.surfaceTint.bits()
    @JvmField val u = cs.inverseSurface.bits(); @JvmField val v = cs.inverseOnSurface.bits()
    @JvmField val w = cs.error.bits(); @JvmField val x = cs.onError.bits()
    @JvmField val y = cs.errorContainer.bits(); @JvmField val z = cs.onErrorContainer.bits()
    @JvmField val A = cs.outline.bits(); @JvmField val B = cs.outlineVariant.bits()
}

/** Typography (a..o in constructor order). */
class E2_2(t: Typography) {
    @JvmField val a = M_2(t.displayLarge); @JvmField val b = M_2(t.displayMedium)
    @JvmField val c = M_2(t.displaySmall); @JvmField val d = M_2(t.headlineLarge)
    @JvmField val e = M_2(t.headlineMedium); @JvmField val f = M_2(t.headlineSmall)
    @JvmField val g = M_2(t.titleLarge); @JvmField val h = M_2(t.titleMedium)
    @JvmField val i = M_2(t.titleSmall); @JvmField val j = M_2(t.bodyLarge)
    @JvmField val k = M_2(t.bodyMedium); @JvmField val l = M_2(t.bodySmall)
    @JvmField val m = M_2(t.labelLarge); @JvmField val n = M_2(t.labelMedium)
    @JvmField val o = M_2(t.labelSmall)
}

internal fun Color.bits(): Long = value.toLong()

/** LocalColorScheme / LocalTypography are internal in material3: taken from Java (stubs.M3). */
object X_2 { @JvmField val a = a1_2(M3.localColorScheme()) { V_2(it as ColorScheme) } }
object F2_2 { @JvmField val a = a1_2(M3.localTypography()) { E2_2(it as Typography) } }

/** material3 Text(String, ...) with explicit composer and masks. No value classes in the signature: they
 *  would mangle the JVM name (Java could not call it) and Kotlin callers pass Long/Int/null anyway. */
object x2_2 {
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: Function1<*, *>?, style: M_2?, composer: Any, changed: Int, changed1: Int, default: Int,
    ) = Internals.text(
        text, modifier.real(), color, fontSize, fontStyle as FontStyle?, fontWeight, fontFamily,
        letterSpacing, textDecoration, textAlign as TextAlign?, lineHeight, overflow, softWrap, maxLines,
        minLines, onTextLayout, style?.real, unwrap(composer), changed, changed1, default,
    )
}

/** Icon(ImageVector, String?, Modifier, Color): mangled JVM name, so a MethodHandle; masks pass through. */
object u0_2 {
    @JvmStatic
    fun a(image: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Any, changed: Int, default: Int) =
        Internals.icon(image, description, modifier.real(), tint, unwrap(composer), changed, default)
}

/** ButtonDefaults: `A_2.a` is ContentPadding and `A_2.a(...)` buttonColors (R8 dropped the two disabled
 *  colours and the constant $changed: they were always 0 / defaulted). */
object A_2 {
    @JvmField val a: PaddingValues = ButtonDefaults.ContentPadding

    @JvmStatic
    fun a(container: Long, content: Long, composer: Any, default: Int): ButtonColors =
        Internals.buttonColors(container, content, 0L, 0L, unwrap(composer), 0, default)
}
