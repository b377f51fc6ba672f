// Stand-in for the R8-renamed Compose Color companion (e0.u_2): colour constants as raw bits and copy(alpha).
package e0

import androidx.compose.ui.graphics.Color

/** b Black, d White, g LightGray (letters are guesses from their uses: icon fill, ring stroke, thin border). */
object u_2 {
    @JvmField val b: Long = Color.Black.value.toLong()
    @JvmField val d: Long = Color.White.value.toLong()
    @JvmField val g: Long = Color.LightGray.value.toLong()

    /** color.copy(alpha = alpha) */
    @JvmStatic fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
