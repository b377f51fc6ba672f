package app.keys

import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity

/** Lazy-list key of an item by kind: 0 is a broadcast's id. */
class ItemKeySelector(val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        else -> (item as BroadcastEntity).id
    }
}
