/*
 * Turns a list of stored pack rows into a flow of pack lists and pushes that flow into the given
 * collector. Each pack's item rows from the DAO are combined with the pack entity itself. All
 * per-pack flows are then combined into one list, so a change in any one pack's rows re-emits the
 * whole list. Only the kind field decides whether the rows are read as icon packs or sound packs.
 */
package app.clock.async

import com.zalmevio.chimeclock.data.local.room.entity.RemoteIconPackEntity
import com.zalmevio.chimeclock.data.local.room.entity.RemoteSoundPackEntity
import com.zalmevio.chimeclock.data.repository.PackRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import j3.OnlineIcon
import j3.OnlineIconPack
import model.OnlineSoundPack

// kind 0 collects icon packs, any other value sound packs
class PackFlowCollector(private val kind: Int, private val repository: PackRepositoryImpl) {

    suspend fun collect(collector: FlowCollector<*>?, packs: List<*>) {
        when (kind) {
            0 -> collectIcons(collector as FlowCollector<Any?>, packs as List<RemoteIconPackEntity>)
            else -> collectSounds(collector as FlowCollector<Any?>, packs as List<RemoteSoundPackEntity>)
        }
    }

    /**
     * flowOf(pack) emits once, so name and flags stay as they were in the passed entity, and only
     * the icon rows refresh until collect runs again with new packs.
     */
    private suspend fun collectIcons(collector: FlowCollector<Any?>, packs: List<RemoteIconPackEntity>) {
        // Each pack carries its icon rows as they stand, so a download or apply shows at once.
        val flows = packs.map { pack ->
            combine(repository.remotePackDao.getIconsForPack(pack.packId), flowOf(pack)) { icons, p ->
                OnlineIconPack(
                    packId = p.packId,
                    name = p.name,
                    isDownloaded = p.isDownloaded,
                    isApplied = p.isApplied,
                    icons = ArrayList(icons.map { OnlineIcon(it.id, it.packId, it.slot, it.remoteUrl, it.localFilePath) })
                )
            }
        }
        // combine over no flows emits nothing, so an empty pack list takes this branch to still
        // give the collector one empty list.
        val flow = if (flows.isEmpty()) flowOf(emptyList<OnlineIconPack>())
        else combine(*flows.toTypedArray()) { all -> all.toList() }
        // emitAll keeps this call suspended for as long as the combined flow keeps running.
        collector.emitAll(flow)
    }

    private suspend fun collectSounds(collector: FlowCollector<Any?>, packs: List<RemoteSoundPackEntity>) {
        // Same rules as icons: empty packs emit one empty list, and each pack carries its sound rows.
        val flows = packs.map { pack ->
            combine(repository.remotePackDao.getSoundsForPack(pack.packId), flowOf(pack)) { sounds, p ->
                OnlineSoundPack(
                    packId = p.packId,
                    name = p.name,
                    description = p.description,
                    isDownloaded = p.isDownloaded,
                    isApplied = p.isApplied,
                    sounds = sounds
                )
            }
        }
        val flow = if (flows.isEmpty()) flowOf(emptyList<OnlineSoundPack>())
        else combine(*flows.toTypedArray()) { all -> all.toList() }
        collector.emitAll(flow)
    }
}
