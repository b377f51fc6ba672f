package lifecycle.extras

/**
 * The default, empty implementation of [CreationExtras].
 */
public object EmptyCreationExtras : CreationExtras() {
    /**
     * Holds no entries, so every key looks up as null.
     */
    override fun <T> get(key: Key<T>): T? = null
}
