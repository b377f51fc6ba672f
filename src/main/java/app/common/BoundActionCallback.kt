package app.common

import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity

/** A click bound to the broadcast shown: kind 2 (the urgent dialog's button) hands its id to the callback. */
class BoundActionCallback(
    @Suppress("unused") private val kind: Int,
    private val callback: (Any?) -> Any?,
    private val entity: BroadcastEntity,
) : () -> Unit {
    override fun invoke() {
        callback(entity.id)
    }
}
