package com.zalmevio.chimeclock.data.local.room.dao

import com.zalmevio.chimeclock.data.local.room.entity.RemoteIconEntity
import com.zalmevio.chimeclock.data.local.room.entity.RemoteIconPackEntity
import com.zalmevio.chimeclock.data.local.room.entity.RemoteSoundEntity
import com.zalmevio.chimeclock.data.local.room.entity.RemoteSoundPackEntity

import kotlinx.coroutines.flow.Flow

/**
 * This DAO covers remote icon and sound packs and the items in each pack. The Flow methods return
 * a stream. The matching Continuation methods suspend and return a single result, so callers that
 * need one snapshot use the List variants.
 */
interface RemotePackDao {
    @Throws(Exception::class)
    suspend fun getIconPackById(packId: Long): RemoteIconPackEntity?

    @Throws(Exception::class)
    suspend fun getIconsListForPack(packId: Long): List<RemoteIconEntity>

    fun getIconsForPack(packId: Long): Flow<List<RemoteIconEntity>>

    @Throws(Exception::class)
    suspend fun getSoundPackById(packId: Long): RemoteSoundPackEntity?

    @Throws(Exception::class)
    suspend fun getSoundsListForPack(packId: Long): List<RemoteSoundEntity>

    fun getSoundsForPack(packId: Long): Flow<List<RemoteSoundEntity>>

    fun getAllIconPacks(): Flow<List<RemoteIconPackEntity>>

    suspend fun insertIconPacks(packs: List<RemoteIconPackEntity>)

    /**
     * The downloaded flag is set per pack id. The icon and sound halves keep separate methods and
     * separate tables.
     */
    suspend fun updateIconPackDownloaded(packId: Long, downloaded: Boolean)

    suspend fun insertIcons(icons: List<RemoteIconEntity>)

    suspend fun updateIconLocalPath(iconId: Long, localPath: String)

    suspend fun setAppliedIconPack(packId: Long)

    fun getAllSoundPacks(): Flow<List<RemoteSoundPackEntity>>

    suspend fun insertSoundPacks(packs: List<RemoteSoundPackEntity>)

    suspend fun updateSoundPackDownloaded(packId: Long, downloaded: Boolean)

    suspend fun insertSounds(sounds: List<RemoteSoundEntity>)

    suspend fun setAppliedSoundPack(packId: Long)

    suspend fun updateSoundLocalPath(soundId: Long, localPath: String)
}
