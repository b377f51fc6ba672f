// Stand-ins for R8-renamed lazy-list scope types: u.h_2 = LazyListScope, u.d_2 = LazyItemScope (declared types only).
package u

typealias h_2 = androidx.compose.foundation.lazy.LazyListScope
typealias d_2 = androidx.compose.foundation.lazy.LazyItemScope
