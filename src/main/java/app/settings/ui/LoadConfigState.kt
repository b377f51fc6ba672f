package app.settings.ui

import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

/** Fetch the config and publish it to [appConfig] when the fetch succeeds. */
suspend fun SettingsViewModel.loadConfigState() {
    // On failure appConfig keeps its previous value and the error is dropped.
    configRepository.fetchConfig().onSuccess { config ->
        appConfig.value = config
    }
}
