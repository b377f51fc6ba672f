package app.clock.async

import j3.AppConfig

/** The app config from the server (versions, update flags, languages). */
interface ConfigRepository {
    suspend fun fetchConfig(): Result<AppConfig>
}
