package app.common

/** The key lambda of a lazy list (index -> key): kind 29 reads the item at the index through the selector. */
class ItemKeyLambda(val kind: Int, val selector: (Any?) -> Any?, val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = when (kind) {
        else -> selector(items[index])!!
    }
}
