// Stand-in for the R8-renamed Compose SemanticsNode (D0.WatchFaceEntry): its layoutNode (sortKey) and id (rank), declared for ComparatorAdapter kinds 1 and 2, which no app job runs.
package D0

abstract class WatchFaceEntry {
    abstract val sortKey: w0.SortKey
    abstract val rank: Int
}
