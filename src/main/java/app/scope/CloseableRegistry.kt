package app.scope

/**
 * Collects closeables. A closeable added after the registry is closed is closed at once
 * instead of being kept.
 */
class CloseableRegistry {
    @Volatile
    private var closed = false
    private val lock = Any()
    private val keyedCloseables: MutableMap<String, AutoCloseable> = mutableMapOf()
    private val closeables = mutableSetOf<AutoCloseable>()

    private fun closeQuietly(closeable: AutoCloseable?) {
        // A null closeable is ignored.
        if (closeable == null) return
        try {
            closeable.close()
        } catch (e: Exception) {
            // A failing close is not swallowed; it is rethrown wrapped in RuntimeException.
            throw RuntimeException(e)
        }
    }

    fun addCloseable(closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
            return
        }
        // Being a set, the same closeable added twice is kept once.
        synchronized(lock) { closeables.add(closeable) }
    }

    /** Closes every registered closeable once; one added later is closed at once. */
    fun close() {
        if (closed) return
        closed = true
        synchronized(lock) {
            keyedCloseables.values.forEach(::closeQuietly)
            closeables.forEach(::closeQuietly)
        }
    }
}
