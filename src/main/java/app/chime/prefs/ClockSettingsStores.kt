/*
 * Exposes one Preferences DataStore, stored in the file "clock_settings", through the Context
 * extension named dataStore.
 */
package app.chime.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "clock_settings")
