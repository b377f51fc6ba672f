// Stand-ins for R8-renamed lazy-grid names: scope types (v.i_2, v.k_2), GridCells.Fixed (v.a_2) and LazyVerticalGrid (v.f_2).
package v

import L.unwrap
import X.real
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.Modifier

typealias i_2 = androidx.compose.foundation.lazy.grid.LazyGridScope
typealias k_2 = androidx.compose.foundation.lazy.grid.LazyGridItemScope

/** GridCells.Fixed(count) */
fun a_2(count: Int): GridCells = GridCells.Fixed(count)

/** LazyVerticalGrid(columns, modifier, state, contentPadding, reverseLayout, verticalArrangement,
 *  horizontalArrangement, flingBehavior, userScrollEnabled, content); R8 removed $default: every call defaulted
 *  state, contentPadding, reverseLayout, flingBehavior and userScrollEnabled. */
object f_2 {
    @JvmStatic fun b(columns: GridCells, modifier: Modifier?, state: Any?, contentPadding: Any?, reverseLayout: Boolean,
                     verticalArrangement: Any?, horizontalArrangement: Any?, flingBehavior: Any?, userScrollEnabled: Boolean,
                     content: Function1<Any?, Unit>, composer: Any, changed: Int) {
        stubs.Internals.call("androidx.compose.foundation.lazy.grid.LazyGridDslKt", "LazyVerticalGrid", null, columns,
            modifier.real(), state, contentPadding, reverseLayout, verticalArrangement, horizontalArrangement,
            flingBehavior, userScrollEnabled, content, unwrap(composer), changed, 0b110011100)
    }
}
