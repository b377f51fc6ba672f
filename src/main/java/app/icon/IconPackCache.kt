package app.icon

/** Decoded numeral icons by key, shared by the clock drawing; applying an icon pack clears it. */
object IconPackCache {
    val cache: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()
}
