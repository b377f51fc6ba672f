package app.sync

/** Creates the shared observer and starts it before handing it out. */
class SharedCacheInitializer : () -> V.v_2 {
    override operator fun invoke(): V.v_2 {
        // Every call builds a new observer on CacheDefaults.executor and calls d() before the
        // caller receives it.
        return V.v_2(CacheDefaults.executor).also { it.d() }
    }

    companion object { val instance = SharedCacheInitializer() }
}
