/*
 * Returns a value picked by kind: the id of a BroadcastEntity, the first of a UiAction, the packId
 * of an OnlineIconPack, or, for any other kind, passes the value with listItemContent to u.h_2.g
 * and returns Unit.
 */
package app.broadcast.ui

import j3.OnlineIconPack
import app.ui.UiAction
import app.settings.screen.SettingsScreenContents
import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity

/** Key selectors for lazy lists (kinds 0 to 2); any other kind fills the settings list. */
class BroadcastFieldMapper(val kind: Int) : (Any?) -> Any? {

    override operator fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // A value of the wrong type for the kind throws ClassCastException.
                val entity = value as BroadcastEntity
                entity.id
            }
            1 -> {
                val key = value as UiAction
                key.first
            }
            2 -> {
                val meta = value as OnlineIconPack
                meta.packId
            }
            else -> {
                val scope = value as u.h_2
                u.h_2.g(scope, SettingsScreenContents.listItemContent)
                Unit
            }
        }
    }
}
