/*
 * Exposes one Preferences DataStore, stored in the file "chime_preferences", as a Context
 * extension property.
 */
package app.chime.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.chimeDataStore: DataStore<Preferences> by preferencesDataStore(name = "chime_preferences")
