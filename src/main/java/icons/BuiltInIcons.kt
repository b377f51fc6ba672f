package icons

import com.zalmevio.chimeclock.R

/** A built-in numeral icon: the key a slot stores, the label its tile gives, its drawable. */
data class BuiltInIcon(val key: String, val label: String, val drawableRes: Int)

/** The built-in numeral icons, found by key or by hour slot (1..12). */
object BuiltInIcons {
    val all = listOf(
        R.drawable.numeral_1, R.drawable.numeral_2, R.drawable.numeral_3, R.drawable.numeral_4,
        R.drawable.numeral_5, R.drawable.numeral_6, R.drawable.numeral_7, R.drawable.numeral_8,
        R.drawable.numeral_9, R.drawable.numeral_10, R.drawable.numeral_11, R.drawable.numeral_12,
    ).mapIndexed { i, res -> BuiltInIcon("numeral_${i + 1}", "Numeral ${i + 1}", res) }

    /** The drawable of an icon key, or null for a key no built-in icon has. */
    fun drawableForKey(key: String?): Int? = all.firstOrNull { it.key == key }?.drawableRes

    /** The default icon of an hour slot (1..12): the slot's own icon. */
    fun defaultForSlot(slot: Int): BuiltInIcon = all[slot - 1]
}
