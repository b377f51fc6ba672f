package com.zalmevio.chimeclock.data.local.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import app.chime.flow.SettingsFlow
import app.chime.prefs.SetQuarterSoundAction
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import j3.ChimeConfig
import app.chime.prefs.chimeDataStore
import app.chime.prefs.edit

open class ChimePreferencesDataSource(
    @param:ApplicationContext val context: Context
) {
    // Falls back to an empty flow when the store is unavailable
    val preferencesFlow: Flow<ChimeConfig> = context.chimeDataStore
        ?.data
        ?.catch { emit(emptyPreferences()) }
        ?.let { preferences -> SettingsFlow<ChimeConfig>(preferences, 1) }
        ?: emptyFlow()

    /**
     * The minute is the quarter's (0, 15, 30 or 45); any other minute writes nothing. A null
     * sound key removes that entry instead of storing anything.
     */
    suspend fun saveQuarterSound(minute: Int, soundKey: String?) {
        if (context == null) return
        context.chimeDataStore.edit(SetQuarterSoundAction(minute, soundKey, null))
    }
}
