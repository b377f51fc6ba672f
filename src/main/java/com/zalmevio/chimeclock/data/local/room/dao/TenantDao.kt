package com.zalmevio.chimeclock.data.local.room.dao

import com.zalmevio.chimeclock.data.local.room.entity.TenantEntity

import kotlinx.coroutines.flow.Flow

/**
 * Tenant data is read as a single row; the implementation's reads use LIMIT 1.
 */
interface TenantDao {
    suspend fun clear()

    @Throws(Exception::class)
    suspend fun getTenantOnce(): TenantEntity?

    fun getTenantFlow(): Flow<TenantEntity?>

    suspend fun insertOrUpdate(tenantEntity: TenantEntity)
}
