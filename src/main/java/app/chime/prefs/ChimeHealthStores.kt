package app.chime.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The chime-health store; ChimeReliabilityTracker keeps its log here.
 */
val Context.chimeHealthDataStore: DataStore<Preferences> by preferencesDataStore(name = "chime_health")
