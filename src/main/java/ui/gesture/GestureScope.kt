/*
 * Serves as the continuation for one gesture handler on a gesture node. Waits record a filter and
 * a pending continuation, and a timer job on the node's scope can fail that wait with a timeout.
 * Resuming removes this scope from the node's handlers before passing the result to the wrapped
 * continuation.
 */
package ui.gesture

import common.ChimeRules
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import ui.geometry.Size2
import ui.node.NodeOwners
import ui.platform.LayoutScope
import ui.unit.DensityScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max

class GestureScope(
    val density : GestureNode,
    val continuation : CancellableContinuation<Any>
) : DensityScope by density , Continuation<Any> {

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
    var state : Filter = Filter.Main
    var pendingContinuation : CancellableContinuation<Any?>? = null
    override fun resumeWith(result: Result<Any>) {
        // Removal runs under the handlers' lock, and the wrapped continuation resumes only after
        // the lock is released.
        synchronized(density.handlers) {
            density.handlers.remove(this)
        }
        continuation.resumeWith(result)
    }

    /**
     * Returns only when other code resumes the stored continuation; the filter set here is not
     * reset afterwards.
     */
    suspend fun suspendUntilResult(state: Filter) : Any? = suspendCancellableCoroutine { continuation ->
        this.state = state
        pendingContinuation = continuation
    }

    // Runs [block] while a job fails the pending wait with a timeout once [timeoutMillis] has passed.
    suspend fun <T> runDelayed(timeoutMillis: Long, block: suspend GestureScope.() -> T): T? {
        // A non-positive timeout fails any wait already pending at once, and the timer job below
        // is still launched.
        if (timeoutMillis <= 0L) {
            pendingContinuation?.resumeWith(Result.failure(GestureTimeoutException(timeoutMillis)))
        }

        val job = density.coroutineScope.launch {
            delay(timeoutMillis)
            pendingContinuation?.resumeWith(Result.failure(GestureTimeoutException(timeoutMillis)))
        }
        // The finally block cancels the timer whether the block returns or throws, so a late
        // timeout cannot fail a later wait.
        return try {
            block()
        } finally {
            job.cancel(DrawContextState)
        }
    }

    suspend fun <T> runDelayedOrNull(timeoutMillis: Long, block: suspend GestureScope.() -> T): T? =
        try {
            runDelayed(timeoutMillis, block)
        } catch (_: GestureTimeoutException) {
            null
        }

    // Half of the amount by which the minimum size exceeds the packed bounds, per axis.
    fun centerOffset(): Long {
        val targetSize = density.toSize(NodeOwners.nodeOf(density).scope.size())
        // The high 32 bits hold the bounds width and the low 32 bits hold the height.
        val l = density.boundsSize
        // Example: a target width of 100 against a bounds width of 60 gives (100 - 60) / 2 = 20,
        // and any bounds width over 100 gives 0.
        return ChimeRules.pack(
            max(0f, Size2.width(targetSize) - (l shr 32).toInt()) / 2f,
            max(0f, Size2.height(targetSize) - (l and 0xffffffffL).toInt()) / 2f,
        )
    }
    fun layoutScope(): LayoutScope = NodeOwners.nodeOf(density).scope

    override fun toPx(f: Float): Float = f * density.scale()

    override fun toDp(f: Float): Float = f / density.scale()

    override fun scale(): Float = density.scale()
}
