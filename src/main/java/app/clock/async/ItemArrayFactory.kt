/*
 * Makes an empty, null-filled array with one slot per flow, typed as icon packs for kind 0 and
 * sound packs otherwise.
 */
package app.clock.async

import kotlinx.coroutines.flow.Flow
import j3.OnlineIconPack
import model.OnlineSoundPack

class ItemArrayFactory(private val flows: Array<Flow<*>>, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> arrayOfNulls<OnlineIconPack>(flows.size)
        else -> arrayOfNulls<OnlineSoundPack>(flows.size)
    }
}
