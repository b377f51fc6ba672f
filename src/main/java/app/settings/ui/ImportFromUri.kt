package app.settings.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import kotlinx.coroutines.launch

/** Import sounds from [uri], reload the custom sounds, then call [callback] with the result. */
fun SettingsViewModel.importFromUri(
    uri: Uri,
    callback: (Result<Any?>) -> Unit,
) {
    viewModelScope.launch {
        val result = chimeRepository.readFromUri(uri)
        // Custom sounds reload even when the read fails, before callback receives the result.
        loadCustomSounds()
        callback(result)
    }
}
