package com.zalmevio.chimeclock.data.local.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import prefs.getChimeDataStore

open class ChimePreferencesDataSource(
    @param:ApplicationContext private val context: Context
) {
    // Falls back to an empty flow when the store is unavailable
    val preferencesFlow: Flow<ChimePreferences> = context.getChimeDataStore()
        ?.data
        ?.catch { emit(emptyPreferences()) }
        ?.map { preferences -> preferences.toChimePreferences() }
        ?: emptyFlow()

    /**
     * The int key is stored under its decimal string, so key 7 is saved as "7". A null value
     * removes that entry instead of storing anything.
     */
    suspend fun savePreference(key: Int, value: String?) {
        if (context == null) return
        context.getChimeDataStore().edit { preferences ->
            val prefKey = stringPreferencesKey(key.toString())
            if (value != null) {
                preferences[prefKey] = value
            } else {
                preferences.remove(prefKey)
            }
        }
    }
}
