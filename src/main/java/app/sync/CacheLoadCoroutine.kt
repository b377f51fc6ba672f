package app.sync

import kotlin.coroutines.resume
import kotlinx.coroutines.sync.withLock

/** Registers the owner with the shared observer, then recomputes its value under the lock and wakes a waiting consumer. */
class CacheLoadCoroutine(val owner: SharedCache) {
    suspend fun run() {
        with(owner) {
            CacheObservers.observer.value.c(this, CacheDefaults.changeCallback, observedBlock)
            // The lock keeps cachedValue and pendingContinuation changing together.
            loadMutex.withLock {
                cachedValue = computeValue()
                pendingContinuation?.resume(computeValue())
                // Clearing it stops a second resume, which would throw IllegalStateException.
                pendingContinuation = null
            }
        }
    }
}
