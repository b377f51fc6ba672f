/*
 * Chooses an ordering by kind: 0 ranks OemGuidance items by whether the target string contains
 * their lowercased OEM name, 1 runs a wrapped comparator and breaks ties by WatchFaceEntry
 * sortKey, and any other kind runs a wrapped ComparatorAdapter and breaks ties by rank.
 */
package app.icon

import D0.WatchFaceEntry
import w0.SortKey
import java.util.Comparator

class ComparatorAdapter(val target: Any, val kind: Int) : Comparator<Any> {
    /**
     * Wraps a plain comparator as kind 1, the sortKey tie-break.
     */
    constructor(comparator: Comparator<Any>) : this(comparator, 1)

    override fun compare(a: Any, b: Any): Int {
        return when (kind) {
            0 -> {
                // Guidances whose OEM name (before " /") occurs in the target string sort first
                val oemA = (b as OemGuidance).oemName.lowercase().substringBefore(" /").trim()
                // Names are taken from b, then from a, so only a matching gives
                // compareValues(false, true), which is negative and puts a first.
                val oemB = (a as OemGuidance).oemName.lowercase().substringBefore(" /").trim()
                compareValues((target as String).contains(oemA), target.contains(oemB))
            }
            1 -> {
                val base = (target as Comparator<Any>).compare(a, b)
                if (base != 0) base
                else SortKey.COMPARATOR.compare((a as WatchFaceEntry).sortKey, (b as WatchFaceEntry).sortKey)
            }
            else -> {
                val base = (target as ComparatorAdapter).compare(a, b)
                if (base != 0) base
                else compareValues((a as WatchFaceEntry).rank, (b as WatchFaceEntry).rank)
            }
        }
    }
}
