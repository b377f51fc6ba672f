/*
 * Moves every sound and icon pack operation onto Dispatchers.IO and returns whatever its helper
 * yields. Refresh, icon download and sound-pack apply call imported functions. Sound-pack download
 * and icon-pack apply instead pass this repository, whose public fields expose the context, both
 * DAOs, both repositories and the API service.
 */
package com.zalmevio.chimeclock.data.repository

import android.content.Context
import app.clock.async.applySoundPack as applySoundPackFiles
import app.clock.async.ChimeRepository
import app.clock.async.ClockSettingsRepository
import app.clock.async.downloadIconPack as downloadIconPackFiles
import app.clock.async.IconPackSyncer
import app.domain.PackRepository
import app.clock.async.pullPacks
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

    override suspend fun refreshPacks() = withContext(Dispatchers.IO) { pullPacks() }

    override suspend fun downloadSoundPack(id: Long) = withContext(Dispatchers.IO) { SoundPackDownloader(this@PackRepositoryImpl, id).download() }

    override suspend fun downloadIconPack(id: Long) = withContext(Dispatchers.IO) { downloadIconPackFiles(id) }

    override suspend fun applySoundPack(id: Long) = withContext(Dispatchers.IO) { applySoundPackFiles(id) }

    override suspend fun applyIconPack(id: Long) = withContext(Dispatchers.IO) { IconPackSyncer.sync(this@PackRepositoryImpl, id) }
}
