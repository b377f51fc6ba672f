// Stand-ins for R8-renamed lazy-list scope types: u.h_2 = LazyListScope, u.d_2 = LazyItemScope (declared types only).
package u

typealias h_2 = androidx.compose.foundation.lazy.LazyListScope
typealias d_2 = androidx.compose.foundation.lazy.LazyItemScope

/** LazyListScope.items(count, key, contentType, itemContent) as R8 renamed it; the content is a compiled-form lambda. */
@Suppress("UNCHECKED_CAST")
fun h_2.h(count: Int, key: Any?, contentType: Any?, content: Any) = items(
    count,
    key as ((Int) -> Any)?,
    contentType as (Int) -> Any?,
    content as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit,
)
