// Stand-in for the R8-renamed Compose Constraints helpers (R0.a_2): maxHeight and maxWidth of packed constraints.
package R0

import androidx.compose.ui.unit.Constraints

object a_2 {
    @JvmStatic fun h(constraints: Constraints): Int = constraints.maxHeight
    @JvmStatic fun i(constraints: Constraints): Int = constraints.maxWidth
}
