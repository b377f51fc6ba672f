// Stand-in for the R8-merged holder o0.c_2: material icon getters and stringResource.
package o0
import L.unwrap
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector
object c_2 {
    @JvmStatic fun A() = Icons.AutoMirrored.Filled.ArrowBack
    /** icon of the "Browse Online Packs" row (guess: Search) */
    @JvmStatic fun F(): ImageVector = Icons.Filled.Search
    /** stringResource(id) */
    @JvmStatic fun Y(id: Int, composer: Any): String = stubs.Internals.stringResource(id, unwrap(composer))
}
