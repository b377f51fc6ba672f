// Stand-in for the R8-merged holder i4.l_2: material icon getters.
package i4
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
object l_2 { @JvmStatic fun x() = Icons.Filled.CheckCircle }
