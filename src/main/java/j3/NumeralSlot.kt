/*
 * Marker setup for one numeral position; only slotIndex must be supplied, the rest default.
 */
package j3

data class NumeralSlot(
    val slotIndex: Int,
    val sourceType: MarkerSource = MarkerSource.DEFAULT_NUMBER,
    val iconKey: String = "",
    val tintColor: Long? = null,
)
