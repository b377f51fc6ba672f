package app.clock.async

import android.net.Uri
import j3.ChimeConfig
import kotlinx.coroutines.flow.Flow

/** Chime settings: read as one config, written one setting at a time; custom chime import. */
interface ChimeRepository {
    val preferencesFlow: Flow<ChimeConfig>

    /** Turns the chime at quarter [minute] (0, 15, 30, 45) on or off. */
    suspend fun setQuarterEnabled(minute: Int, enabled: Boolean)

    /** The master switch. */
    suspend fun setMasterEnabled(enabled: Boolean)

    /** The sound key of quarter [minute]. */
    suspend fun setQuarterSound(minute: Int, value: String)

    /** Imports the audio at [uri] as a custom chime; success holds its key (the file name). */
    suspend fun readFromUri(uri: Uri?): Result<String>
}
