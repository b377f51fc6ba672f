// Stand-ins for R8-renamed Compose graphics names in app.color2: SolidColor (V_2) and the Color companion (u_2).
package app.color2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** SolidColor(color) from raw colour bits */
fun V_2(color: Long): SolidColor = SolidColor(Color(color.toULong()))

/** Color companion: b = Black */
object u_2 { @JvmField val b: Long = Color.Black.value.toLong() }
