package audio

import android.content.Context
import android.net.Uri
import app.audio.AudioChimeImporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import runtime.FailureResult
import runtime.ResultBox

object AudioReader {

    /**
     * Imports the audio at [uri] as a custom chime on the IO dispatcher (AudioChimeImporter's
     * checks and copy); success holds the stored file name under filesDir/custom_sounds.
     */
    suspend fun readFromUri(context: Context, uri: Uri?): Result<String> = withContext(Dispatchers.IO) {
        val value = (AudioChimeImporter(context, uri, null).invoke(this, null) as ResultBox).value
        if (value is FailureResult) Result.failure(value.exception) else Result.success(value as String)
    }
}
