/*
 * Exposes the clock settings flow from its data source and writes each setting back. Numeral mode
 * and the face image path go through the data source's save methods. Hand colours and the dim
 * overlay are sent as actions to the dataStore of the data source's context, which is used without
 * a null check.
 */
package com.zalmevio.chimeclock.data.repository

import app.chime.prefs.dataStore
import app.chime.prefs.edit
import app.chime.prefs.SaveHandColors
import app.chime.prefs.SetFaceDimOverlay
import app.clock.async.ClockSettingsRepository
import com.zalmevio.chimeclock.data.local.preferences.ClockPreferencesDataSource
import j3.HandColors
import j3.NumeralMode

class ClockSettingsRepositoryImpl(
    val preferencesDataSource: ClockPreferencesDataSource,
) : ClockSettingsRepository {

    override val settingsFlow = preferencesDataSource.clockFlow

    override suspend fun setNumeralMode(mode: NumeralMode) {
        preferencesDataSource.saveNumeralMode(mode)
    }

    override suspend fun updateHandColors(colors: HandColors) {
        // Unlike setNumeralMode, this edits the store obtained from the data source's context
        // directly.
        preferencesDataSource.context.dataStore.edit(SaveHandColors(colors))
    }

    override suspend fun setFaceDimOverlay(value: Float) {
        // The float is forwarded as given, and no range is checked here.
        preferencesDataSource.context.dataStore.edit(
            SetFaceDimOverlay(value)
        )
    }

    override suspend fun setFaceImagePath(path: String?) {
        preferencesDataSource.saveFaceImagePath(path)
    }
}
