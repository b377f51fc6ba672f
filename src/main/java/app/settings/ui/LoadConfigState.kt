package app.settings.ui

import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

/** Fetch the config and publish it to [statusMessage] when the fetch succeeds. */
suspend fun SettingsViewModel.loadConfigState() {
    // On failure statusMessage keeps its previous value and the error is dropped.
    configRepository.fetchConfig().onSuccess { config ->
        statusMessage.value = config
    }
}
