// Stand-in for the R8-merged holder o0.c_2: material icon getters.
package o0
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
object c_2 { @JvmStatic fun A() = Icons.AutoMirrored.Filled.ArrowBack }
