// Stand-in for the R8-renamed Compose LayoutNode (w0.SortKey) and its ZComparator: declared types for ComparatorAdapter kinds 1 and 2 (semantics order), which no app job runs.
package w0

abstract class SortKey : Comparable<SortKey> {
    companion object {
        @JvmField val COMPARATOR: Comparator<SortKey> = naturalOrder()
    }
}
