package com.zalmevio.chimeclock.data.repository

import android.content.Context
import app.clock.async.ApplySoundPackCoroutine
import app.clock.async.ChimeRepository
import domain.ClockSettingsRepository
import app.clock.async.DownloadIconPackCoroutine
import app.clock.async.IconPackSyncer
import domain.PackRepository
import app.clock.async.PackSyncCoroutine
import app.clock.async.SoundPackDownloader
import com.zalmevio.chimeclock.data.local.room.dao.NumeralSlotDao
import com.zalmevio.chimeclock.data.local.room.dao.RemotePackDao
import com.zalmevio.chimeclock.data.remote.api.ClockApiService
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PackRepositoryImpl(
    @ApplicationContext
    val context: Context,
    val remotePackDao: RemotePackDao,
    val numeralSlotDao: NumeralSlotDao,
    val chimeRepository: ChimeRepository,
    val clockApiService: ClockApiService,
    val clockSettingsRepository: ClockSettingsRepository
) : PackRepository {

    /**
     * Every operation runs on the IO dispatcher and receives this repository. Its public
     * properties give those bodies the DAOs, the API service and the other repositories.
     */
    override suspend fun refreshPacks() = withContext(Dispatchers.IO, PackSyncCoroutine(this))

    /**
     * Method names do not match the class each one runs: activatePack runs SoundPackDownloader and
     * removePack runs ApplySoundPackCoroutine. Go by the mapping as written.
     */
    override suspend fun activatePack(id: Long) = withContext(Dispatchers.IO, SoundPackDownloader(this, id))

    override suspend fun downloadPack(id: Long) = withContext(Dispatchers.IO, DownloadIconPackCoroutine(this, id))

    override suspend fun removePack(id: Long) = withContext(Dispatchers.IO, ApplySoundPackCoroutine(this, id))

    override suspend fun cachePack(id: Long) = withContext(Dispatchers.IO, IconPackSyncer(this, id))
}
