package app.chime.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Private, so only this file reads or writes chime health.
 */
private val Context.chimeHealthDataStore: DataStore<Preferences> by preferencesDataStore(name = "chime_health")
