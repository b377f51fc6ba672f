package app.chime.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The clock settings store under the name the settings savers call it by (Context.dataStore). */
object ClockSettingsStores {
    fun getDataStore(context: Context): DataStore<Preferences> = context.dataStore
}

/** The chime store under the name the settings savers call it by (Context.chimeDataStore). */
object ChimeStores {
    fun getChimeDataStore(context: Context): DataStore<Preferences> = context.chimeDataStore
}
