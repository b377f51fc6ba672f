// Stand-in for the R8-merged static holder Q3.a_2: Modifier.clip and an icon getter.
package Q3
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
object a_2 {
    @JvmStatic fun q(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
    @JvmStatic fun G(): ImageVector = Icons.Filled.Refresh
}
