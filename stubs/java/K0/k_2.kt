// Stand-in for the R8-renamed Compose FontWeight companion (K0.k_2): weight constants.
package K0
import androidx.compose.ui.text.font.FontWeight
/** Letters in the order of the named weights (uses: e_3 unselected, f "medium", i "bold"): a guess. */
object k_2 {
    @JvmField val e_3 = FontWeight.Normal; @JvmField val f = FontWeight.Medium; @JvmField val g = FontWeight.SemiBold
    @JvmField val h = FontWeight.Bold; @JvmField val i = FontWeight.ExtraBold
}
