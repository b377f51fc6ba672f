// Stand-in for the R8-merged Compose graphics holder app.color2.N_2: RectangleShape.
package app.color2
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
object N_2 { @JvmField val a_3: Shape = RectangleShape }
