// Stand-in for the R8-merged foundation holder androidx.compose.foundation.a_2: background and other modifiers.
package androidx.compose.foundation
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
/** Obfuscated name inside a real library package: fine, as long as no real class has the same name. */
object a_2 { @JvmStatic fun a(m: Modifier, color: Long, shape: Shape): Modifier = m.background(Color(color.toULong()), shape) }
