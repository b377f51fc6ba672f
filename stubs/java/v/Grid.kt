// Stand-ins for R8-renamed lazy-grid names: GridCells.Fixed (v.a_2) and LazyVerticalGrid (v.f_2).
package v

import L.unwrap
import X.real
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier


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

/** LazyGridInterval(span, key, item) as R8 renamed it (its contentType parameter removed). */
class g_2(@JvmField val span: Any?, @JvmField val key: Any?, @JvmField val content: Any)

/** LazyGridIntervalContent.DefaultSpan: null lets the grid use its default span of one cell. */
object h_2 {
    @JvmField val d: Any? = null
}

/** The scope's interval list (LazyGridIntervalContent.intervals) as R8 renamed it. */
val LazyGridScope.b: GridIntervals get() = GridIntervals(this)

/** addInterval(count, interval), as the public items(count, key, span, contentType, itemContent). */
class GridIntervals(private val scope: LazyGridScope) {
    @Suppress("UNCHECKED_CAST")
    fun b(count: Int, interval: g_2) = scope.items(
        count,
        interval.key as ((Int) -> Any)?,
        interval.span as (androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope.(Int) -> androidx.compose.foundation.lazy.grid.GridItemSpan)?,
        itemContent = interval.content as @androidx.compose.runtime.Composable LazyGridItemScope.(Int) -> Unit,
    )
}
