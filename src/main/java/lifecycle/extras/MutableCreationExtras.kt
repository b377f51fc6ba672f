package lifecycle.extras

/**
 * Mutable implementation of [CreationExtras].
 *
 * Create a copy of existing `CreationExtras`
 * ```kotlin
 * val oldExtras: CreationExtras = ...
 * val extras = MutableCreationExtras(oldExtras)
 * ```
 * Create empty `MutableCreationExtras`
 * ```kotlin
 * val extras = MutableCreationExtras()
 * ```
 *
 * @constructor Creates a `MutableCreationExtras` filled with [initialExtras].
 * [initialExtras] defaults to empty.
 */
public class MutableCreationExtras(
    initialExtras: CreationExtras = EmptyCreationExtras
) : CreationExtras() {
    /**
     * Entries of initialExtras are taken once at construction; set() afterwards only changes this
     * instance.
     */
    init {
        extras.putAll(initialExtras.extras)
    }

    /**
     * Unchecked cast; the value's type is trusted to match the Key<T> it was stored under.
     */
    override fun <T> get(key: Key<T>): T? = extras[key] as T?

    public operator fun <T> set(key: Key<T>, t: T) {
        extras[key] = t
    }
}
