package icons

import com.zalmevio.chimeclock.R

/** A built-in numeral icon: the key a slot stores, the label its tile gives, its drawable. */
data class BuiltInIcon(val key: String, val label: String, val drawableRes: Int)

/** The built-in numeral icons, found by key or by hour slot (1..12). */
object BuiltInIcons {
    val all = listOf(
        BuiltInIcon("shape_major", "Major shape", R.drawable.numeral_shape_major),
        BuiltInIcon("shape_minor", "Minor shape", R.drawable.numeral_shape_minor),
    )

    /** The drawable of an icon key, or null for a key no built-in icon has. */
    fun drawableForKey(key: String?): Int? = all.firstOrNull { it.key == key }?.drawableRes

    /** The default icon of an hour slot: the quarter hours get the larger shape. */
    fun defaultForSlot(slot: Int): BuiltInIcon = if (slot % 3 == 0) all[0] else all[1]
}
