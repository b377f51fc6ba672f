/*
 * Loads the app configuration through ConfigRepositoryImpl, trying the V2 service first and the V1
 * clock service only when V2 throws, fails or returns no body. A V2 success first stores its
 * feature flags in tenant preferences; the V1 path writes nothing. Both paths build the same
 * AppConfig shape, setting the update flags by comparing version codes with the fixed code 2.
 * Exceptions come back as failed Results rather than being thrown.
 */
package app.clock.async

import com.zalmevio.chimeclock.data.repository.ConfigRepositoryImpl
import j3.AppConfig

/**
 * App-config fetcher: the V2 config endpoint first, then the V1 config endpoint as fallback.
 * [ConfigRepositoryImpl] supplies both API services and the tenant-preferences writer.
 */
internal object ConfigFetcher {
    /**
     * The V1 attempt sits after the first try block, so every V2 outcome that does not return
     * reaches it, including exceptions swallowed by the empty catch.
     */
    suspend fun fetch(self: ConfigRepositoryImpl): Result<AppConfig> {
        try {
            val v2Response = self.v2ApiService.getAppConfig()
            if (v2Response.isSuccessful && v2Response.body() != null) {
                val v2Data = v2Response.body()!!
                // The flags are saved before the config is built, so if this write throws, the V2
                // data is dropped and V1 is tried instead.
                self.tenantPreferencesDataSource.saveFeatureFlags(v2Data.features)
                
                // Both flags compare against the fixed code 2: a minSupportedVersionCode of 3 sets
                // isUpdateRequired, while 2 leaves it false. tickerSpeedDefault is always 50 on this
                // path.
                val config = AppConfig(
                    minSupportedVersion = v2Data.minSupportedVersion,
                    latestVersion = v2Data.latestVersion,
                    minSupportedVersionCode = v2Data.minSupportedVersionCode,
                    latestVersionCode = v2Data.latestVersionCode,
                    tickerSpeedDefault = 50,
                    isUpdateRequired = 2 < v2Data.minSupportedVersionCode,
                    isUpdateAvailable = 2 < v2Data.latestVersionCode,
                    downloadUrl = v2Data.updateUrl,
                    supportedLanguages = listOf(
                        Pair("en", "English"),
                        Pair("hi", "Hindi"),
                        Pair("mr", "Marathi")
                    )
                )
                return Result.success(config)
            }
        } catch (e: Exception) {
            // Fallback to V1
        }

        return try {
            val response = self.clockApiService.getConfig()
            if (response.isSuccessful) {
                // A missing body or data field leaves dto null, and every value below then takes
                // its default.
                val dto = response.body()?.data
                
                val minVersion = dto?.minSupportedVersion ?: "1.0.0"
                val latestVersion = dto?.latestVersion ?: "2.0.0"
                val minVersionCode = dto?.minSupportedVersionCode ?: 1
                // With the default codes, 1 and 2, neither update flag is set, since 2 < 1 and 2 <
                // 2 are both false.
                val latestVersionCode = dto?.latestVersionCode ?: 2
                val tickerDefaultDps = dto?.tickerSpeedDefault ?: 50
                val downloadUrl = dto?.downloadUrl ?: "https://vendor.example/clock"
                
                val fetchedLanguages = dto?.supportedLanguages?.map {
                    Pair(it.code, it.name)
                }
                
                // An empty list from the server is treated like an absent one and replaced by the
                // three built-in languages.
                val supportedLanguages = if (fetchedLanguages.isNullOrEmpty()) {
                    listOf(
                        Pair("en", "English"),
                        Pair("hi", "Hindi"),
                        Pair("mr", "Marathi")
                    )
                } else {
                    fetchedLanguages
                }

                val appConfig = AppConfig(
                    minSupportedVersion = minVersion,
                    latestVersion = latestVersion,
                    minSupportedVersionCode = minVersionCode,
                    latestVersionCode = latestVersionCode,
                    tickerSpeedDefault = tickerDefaultDps,
                    isUpdateRequired = 2 < minVersionCode,
                    isUpdateAvailable = 2 < latestVersionCode,
                    downloadUrl = downloadUrl,
                    supportedLanguages = supportedLanguages
                )
                Result.success(appConfig)
            } else {
                // A non-success status becomes a failure that carries only the HTTP code.
                Result.failure(Exception("HTTP ${response.code()}"))
            }
        } catch (e: Exception) {
            Result.failure(e as Exception)
        }
    }
}
