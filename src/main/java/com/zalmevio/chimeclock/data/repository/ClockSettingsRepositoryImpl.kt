package com.zalmevio.chimeclock.data.repository

import app.chime.prefs.dataStore
import app.chime.prefs.edit
import app.chime.prefs.SavePreferencesTenant
import app.chime.prefs.SetFaceDimOverlay
import app.clock.async.ClockSettingsRepository
import com.zalmevio.chimeclock.data.local.preferences.ClockPreferencesDataSource
import j3.HandColors
import j3.NumeralMode

class ClockSettingsRepositoryImpl(
    val preferencesDataSource: ClockPreferencesDataSource,
) : ClockSettingsRepository {

    /**
     * The data source's flow is exposed as is.
     */
    override val settingsFlow = preferencesDataSource.clockFlow

    override suspend fun setTheme(settings: NumeralMode) {
        preferencesDataSource.saveNumeralMode(settings)
    }

    override suspend fun updateClockConfig(config: HandColors) {
        // Unlike setTheme, this edits the store obtained from the data source's context
        // directly.
        preferencesDataSource.context.dataStore.edit(SavePreferencesTenant(config))
    }

    /**
     * The value is passed to SetFaceDimOverlay unchanged. No range check happens here.
     */
    override suspend fun setClockScale(value: Float) {
        preferencesDataSource.context.dataStore.edit(
            SetFaceDimOverlay(value)
        )
    }

    override suspend fun setClockStyle(data: String?) {
        preferencesDataSource.saveFaceImagePath(data)
    }
}
