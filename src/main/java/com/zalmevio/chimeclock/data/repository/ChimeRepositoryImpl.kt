/*
 * Stores chime settings in two ways. Quarter and master switches are sent as actions to the
 * chimeDataStore of the data source's context. Quarter sounds go through the data source's own
 * save method, and audio is read with the injected context.
 */
package com.zalmevio.chimeclock.data.repository

import android.content.Context
import android.net.Uri
import app.chime.prefs.edit
import audio.AudioReader
import app.chime.prefs.chimeDataStore
import app.chime.prefs.SetMasterEnabledAction
import app.chime.prefs.SetQuarterChimeAction
import app.clock.async.ChimeRepository
import com.zalmevio.chimeclock.data.local.preferences.ChimePreferencesDataSource
import dagger.hilt.android.qualifiers.ApplicationContext

class ChimeRepositoryImpl(
    @ApplicationContext
    val context: Context,
    val preferencesDataSource: ChimePreferencesDataSource,
) : ChimeRepository {

    override val preferencesFlow = preferencesDataSource.preferencesFlow

    override suspend fun setQuarterEnabled(minute: Int, enabled: Boolean) {
        // If the data source's context is null, the edit is skipped and the call still returns
        // normally, so the caller gets no sign that nothing was saved.
        preferencesDataSource.context?.let {
            it.chimeDataStore.edit(
                SetQuarterChimeAction(minute, enabled)
            )
        }
    }

    override suspend fun setMasterEnabled(enabled: Boolean) {
        // The same null-context rule applies as in setQuarterEnabled: with no context, nothing is
        // written.
        preferencesDataSource.context?.let {
            it.chimeDataStore.edit(
                SetMasterEnabledAction(enabled)
            )
        }
    }

    override suspend fun setQuarterSound(minute: Int, value: String) {
        preferencesDataSource.saveQuarterSound(minute, value)
    }
    /**
     * This uses this class's injected context, not the data source's context, and passes a null
     * uri to AudioReader unchanged.
     */
    override suspend fun readFromUri(uri: Uri?) = AudioReader.readFromUri(context, uri)
}
