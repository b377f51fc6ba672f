package app.settings

import L.f0_2
import android.content.Context
import android.net.Uri
import app.main.AppUiLambda
import audio.AudioReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Imports the picked audio [uri] as a custom chime (AudioChimeImporter's checks and copy, through
 * AudioReader), then hands the result to AppUiLambda's import-result branch on the main thread:
 * [state] is cleared, then holds the new file name on success, and a toast tells the outcome.
 */
class ImportAudioTask(
    private val context: Context,
    private val uri: Uri,
    private val state: f0_2,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = AudioReader.readFromUri(context, uri)
        withContext(Dispatchers.Main) { AppUiLambda(state, context, state)(result) }
    }
}
