package app.icon

import com.zalmevio.chimeclock.R

/** The built-in numeral icons: one per hour slot (1..12), found by slot or by icon key. */
object IconLookup {
    class Entry(val key: String, val resId: Int)

    private val major = Entry("shape_major", R.drawable.numeral_shape_major)
    private val minor = Entry("shape_minor", R.drawable.numeral_shape_minor)

    /** The default icon of an hour slot: the quarter hours get the larger shape. */
    fun entryFor(slot: Int): Entry = if (slot % 3 == 0) major else minor

    /** The drawable of an icon key, or null for a key no built-in icon has. */
    fun idFor(key: String?): Int? = listOf(major, minor).firstOrNull { it.key == key }?.resId
}
