package app.chime.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The tenant store: session, device identity, feature flags and skip time (keys in TenantKeys).
 */
val Context.tenantDataStore: DataStore<Preferences> by preferencesDataStore(name = "tenant_preferences")
