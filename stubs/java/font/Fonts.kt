// Stand-ins for Compose font names under invented names: FontWeight constants (font.FontStyles) and FontStyle (FontSlant).
package font

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/** WEIGHT_STRONG = Bold, WEIGHT_REGULAR = Normal (a guess: the selected and plain label weights) */
object FontStyles {
    @JvmField val WEIGHT_STRONG = FontWeight.Bold
    @JvmField val WEIGHT_REGULAR = FontWeight.Normal
}

/** FontStyle(value): 0 = Normal, 1 = Italic */
fun FontSlant(value: Int): FontStyle = FontStyle(value)
