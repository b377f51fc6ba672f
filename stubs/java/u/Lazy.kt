// Stand-in for the R8-renamed LazyListScope.items (u.h).
package u

import androidx.compose.foundation.lazy.LazyListScope

/** LazyListScope.items(count, key, contentType, itemContent) as R8 renamed it; the content is a compiled-form lambda. */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.h(count: Int, key: Any?, contentType: Any?, content: Any) = items(
    count,
    key as ((Int) -> Any)?,
    contentType as (Int) -> Any?,
    content as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit,
)
