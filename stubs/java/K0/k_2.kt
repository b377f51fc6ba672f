// Stand-in for the R8-renamed Compose FontWeight companion (K0.k_2): weight constants.
package K0
import androidx.compose.ui.text.font.FontWeight
object k_2 { @JvmField val g = FontWeight.SemiBold; @JvmField val h = FontWeight.Bold }
