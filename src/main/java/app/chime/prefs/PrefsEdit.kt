package app.chime.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * Runs one of this package's Java edit lambdas (Set*, Save*, Clear*, Mark*, ApplyFeatureFlagsAction,
 * SetChimeVolume) as the edit it stands for: the store's edit hands it the preferences. Their
 * bodies never suspend, so they run to the end without a completion.
 */
suspend fun DataStore<Preferences>.edit(action: Function2<*, *, *>): Preferences = edit { preferences ->
    @Suppress("UNCHECKED_CAST")
    (action as Function2<Any?, Any?, Any?>).invoke(preferences, null)
}
