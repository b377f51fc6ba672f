package app.clock.async

import app.chime.prefs.dataStore
import app.chime.prefs.edit
import app.chime.prefs.SetSelectedIconPack
import app.icon.IconPackCache
import com.zalmevio.chimeclock.data.local.room.entity.NumeralSlotEntity
import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.data.repository.PackRepositoryImpl
import j3.NumeralMode
import java.io.File
import kotlinx.coroutines.flow.firstOrNull

/**
 * Applies an icon pack. When the pack has no icons or any icon file is missing,
 * [PackRepositoryImpl.downloadIconPack] runs first and the icons are read again. Every icon
 * file found on disk is then written into its numeral slot, the pack is marked applied,
 * the design is switched to custom and the pack id is written to the settings store.
 */
internal object IconPackSyncer {
    suspend fun sync(self: PackRepositoryImpl, packId: Long): Result<Unit> {
        return try {
            var icons = self.remotePackDao.getIconsListForPack(packId)
            // An empty icon list counts as not ready. Every icon needs a non-null path to an
            // existing file.
            val hasFiles = icons.isNotEmpty() && icons.all {
                it.localFilePath != null && File(it.localFilePath!!).exists()
            }
            if (!hasFiles) {
                // A failed download is returned unchanged. Icons that still lack a file after the
                // re-read are skipped below.
                val downloaded = self.downloadIconPack(packId)
                if (downloaded.isFailure) return downloaded
                icons = self.remotePackDao.getIconsListForPack(packId)
            }
            IconPackCache.cache.clear()
            for (icon in icons) {
                val path = icon.localFilePath
                if (path != null && File(path).exists()) {
                    // A null slot is also written to slot 12. An icon whose file is missing keeps
                    // its slot's previous entry.
                    self.numeralSlotDao.insertOrUpdate(
                        NumeralSlotEntity(
                            // Slot 0 maps to slot 12
                            slotIndex = if (icon.slot == 0) 12 else icon.slot ?: 12,
                            sourceType = "CUSTOM_FILE",
                            iconKey = path
                        )
                    )
                }
            }
            // The pack is marked applied, and the design switches to custom even when no icon file
            // was written.
            self.remotePackDao.setAppliedIconPack(packId)
            val repo = self.clockSettingsRepository as ClockSettingsRepositoryImpl
            repo.setNumeralMode(NumeralMode.CUSTOM)
            repo.preferencesDataSource.context.dataStore
                .edit(SetSelectedIconPack(packId.toString()))
            // Drop a dial image that still points at the bundled dial
            val settings = repo.settingsFlow.firstOrNull()
            // When the settings flow ends empty, settings is null and the dial image is left as it
            // is.
            if (settings?.faceImagePath == "res:drawable/partner_dial") {
                repo.setFaceImagePath(null)
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
