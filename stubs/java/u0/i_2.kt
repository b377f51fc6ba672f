// Stand-in for the R8-renamed Compose ContentScale companion (u0.i_2): a = Crop.
package u0
import androidx.compose.ui.layout.ContentScale
object i_2 { @JvmField val a: ContentScale = ContentScale.Crop }
