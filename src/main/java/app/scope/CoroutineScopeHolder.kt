package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** Scope that cancels its context's job when closed. */
class CoroutineScopeHolder(override val coroutineContext: CoroutineContext): AutoCloseable, CoroutineScope{
    /**
     * Only a Job in the context is cancelled; a context without a Job is left as is.
     */
    override fun close(){
        coroutineContext.cancel()
    }
}
