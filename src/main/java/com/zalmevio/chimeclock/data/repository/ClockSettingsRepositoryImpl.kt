package com.zalmevio.chimeclock.data.repository

import androidx.datastore.preferences.core.edit
import app.chime.prefs.ClockSettingsStores
import app.chime.prefs.SavePreferencesTenant
import app.chime.prefs.SetFaceDimOverlay
import domain.ClockSettingsRepository
import com.zalmevio.chimeclock.data.local.preferences.ClockPreferencesDataSource
import model.ClockSettings
import j3.DeviceInfo

class ClockSettingsRepositoryImpl(
    private val preferencesDataSource: ClockPreferencesDataSource,
) : ClockSettingsRepository {

    /**
     * The data source's flow is exposed as is.
     */
    override val settingsFlow = preferencesDataSource.clockFlow

    override suspend fun updateClockSettings(settings: DeviceInfo) {
        preferencesDataSource.saveClockSettings(settings)
    }

    override suspend fun updateClockConfig(config: ClockSettings) {
        // Unlike updateClockSettings, this edits the store obtained from the data source's context
        // directly.
        ClockSettingsStores.getDataStore(preferencesDataSource.context).edit(SavePreferencesTenant(config))
    }

    /**
     * The value is passed to SetFaceDimOverlay unchanged. No range check happens here.
     */
    override suspend fun updateClockScale(value: Float) {
        ClockSettingsStores.getDataStore(preferencesDataSource.context).edit(
            SetFaceDimOverlay(value)
        )
    }

    override suspend fun updateClockStyle(data: String) {
        preferencesDataSource.saveClockValue(data)
    }
}
