/*
 * Refreshes the local icon-pack and sound-pack tables from the remote API while keeping what the
 * device already holds for each pack and item. For every remote pack it reads the local pack and
 * that pack's items by id, copies over the downloaded and applied flags and each item's local file
 * path, then writes the rebuilt rows in batches. Icons are synced before sounds, and each section
 * runs only when its HTTP response is successful, so an unsuccessful icon response still lets the
 * sound sync run. Any thrown exception is returned as a failed Result instead of propagating.
 */
package app.clock.async

import com.zalmevio.chimeclock.data.local.room.entity.RemoteIconEntity
import com.zalmevio.chimeclock.data.local.room.entity.RemoteIconPackEntity
import com.zalmevio.chimeclock.data.local.room.entity.RemoteSoundEntity
import com.zalmevio.chimeclock.data.local.room.entity.RemoteSoundPackEntity
import com.zalmevio.chimeclock.data.repository.PackRepositoryImpl

/**
 * Fetches the icon and sound packs, looks up the old local files by id and keeps the local paths after saving again.
 */
internal suspend fun PackRepositoryImpl.pullPacks(): Result<Unit> {
    return try {
        val iconPacksResp = clockApiService.getIconPacks()
        if (iconPacksResp.isSuccessful) {
            // A null body or null data list is treated as empty, so no pack rows are built for
            // this section.
            val packsList = iconPacksResp.body()?.data ?: emptyList()
            val packEntitiesToInsert = mutableListOf<RemoteIconPackEntity>()
            val iconEntitiesToInsert = mutableListOf<RemoteIconEntity>()

            packsList.forEach { iPack ->
                val localPack = remotePackDao.getIconPackById(iPack.id)
                // A pack with no local row starts as neither downloaded nor applied.
                packEntitiesToInsert.add(
                    RemoteIconPackEntity(
                        packId = iPack.id,
                        name = iPack.name,
                        isDownloaded = localPack?.isDownloaded ?: false,
                        isApplied = localPack?.isApplied ?: false
                    )
                )

                // Indexing local icons by id lets each remote icon keep its saved file path; for
                // example, an icon with id 7 that already had a local path keeps it, while a new
                // id 8 gets a null path.
                val localIcons = remotePackDao.getIconsListForPack(iPack.id).associateBy { it.id }

                iPack.icons.forEach { iIcon ->
                    iconEntitiesToInsert.add(
                        RemoteIconEntity(
                            id = iIcon.id,
                            packId = iPack.id,
                            slot = iIcon.slot,
                            remoteUrl = iIcon.url,
                            localFilePath = localIcons[iIcon.id]?.localFilePath
                        )
                    )
                }
            }
            // Nothing is written until the whole list is built, so an exception while reading
            // local rows leaves this section's tables unwritten.
            remotePackDao.insertIconPacks(packEntitiesToInsert)
            remotePackDao.insertIcons(iconEntitiesToInsert)
        }

        val soundPacksResp = clockApiService.getSoundPacks()
        if (soundPacksResp.isSuccessful) {
            val packsList = soundPacksResp.body()?.data ?: emptyList()
            val packEntitiesToInsert = mutableListOf<RemoteSoundPackEntity>()
            val soundEntitiesToInsert = mutableListOf<RemoteSoundEntity>()

            packsList.forEach { sPack ->
                val localPack = remotePackDao.getSoundPackById(sPack.id)
                packEntitiesToInsert.add(
                    RemoteSoundPackEntity(
                        packId = sPack.id,
                        name = sPack.name,
                        description = sPack.description,
                        isDownloaded = localPack?.isDownloaded ?: false,
                        isApplied = localPack?.isApplied ?: false
                    )
                )

                // Same id lookup as for icons, so downloaded sound files stay linked after the
                // sync.
                val localSounds = remotePackDao.getSoundsListForPack(sPack.id).associateBy { it.id }

                sPack.sounds.forEach { sSound ->
                    soundEntitiesToInsert.add(
                        RemoteSoundEntity(
                            id = sSound.id,
                            packId = sPack.id,
                            name = sSound.name,
                            remoteUrl = sSound.url,
                            localFilePath = localSounds[sSound.id]?.localFilePath,
                            duration = sSound.duration,
                            quarterHint = sSound.quarterHint
                        )
                    )
                }
            }
            remotePackDao.insertSoundPacks(packEntitiesToInsert)
            remotePackDao.insertSounds(soundEntitiesToInsert)
        }

        Result.success(Unit)
    } catch (e: Exception) {
        // Icon rows already written stay in place if the sound request or its writes throw
        // afterwards.
        Result.failure(e)
    }
}
