package app.ui

/** Reads the list element at the index; the result is always null. */
class ListItemAccessor(private val list: List<*>, private val kind: Int) : (Int) -> Any? {
   override fun invoke(index: Int): Any? = when (kind) {
        // Every kind still reads the element, so an out-of-range index throws instead of returning
        // null.
        0 -> { list[index]; null }
        1 -> { list[index]; null }
        2 -> { list[index]; null }
        3 -> { list[index]; null }
        4 -> { list[index]; null }
        5 -> { list[index]; null }
        else -> { list[index]; null }
    }
}
