package app.clock.screen

import androidx.datastore.preferences.core.edit

import com.zalmevio.chimeclock.feature.clock.ClockViewModel

import app.chime.prefs.chimeDataStore

/** Clears the tenant preferences stored in DataStore, if a preferences source and context are available. */
internal class ClearTenantPreferences(
    private val viewModel: ClockViewModel,
) {
    suspend operator fun invoke() {
        // Returns without clearing anything when there are no tenant preferences or no context.
        val context = viewModel.tenantRepository.tenantPreferences?.context ?: return
        // This clears every key in chimeDataStore, not only the tenant ones.
        context.chimeDataStore.edit { preferences -> preferences.clear() }
    }
}
