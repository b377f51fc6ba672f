/*
 * Fetches the remote configuration on Dispatchers.IO and returns whatever ConfigFetcher.fetch
 * yields. It hands the fetcher this whole repository, whose public fields hold both API services
 * and the tenant preferences.
 */
package com.zalmevio.chimeclock.data.repository

import app.clock.async.ConfigRepository
import com.zalmevio.chimeclock.data.local.preferences.TenantPreferencesDataSource
import com.zalmevio.chimeclock.data.remote.api.ClockApiService
import com.zalmevio.chimeclock.data.remote.api.V2ApiService
import app.clock.async.ConfigFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigRepositoryImpl(
    val clockApiService: ClockApiService,
    val v2ApiService: V2ApiService,
    val tenantPreferencesDataSource: TenantPreferencesDataSource
) : ConfigRepository {

    override suspend fun fetchConfig() = withContext(Dispatchers.IO) { ConfigFetcher.fetch(this@ConfigRepositoryImpl) }
}
