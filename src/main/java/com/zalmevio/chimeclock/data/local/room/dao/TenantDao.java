package com.zalmevio.chimeclock.data.local.room.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.zalmevio.chimeclock.data.local.room.entity.TenantEntity;

import kotlinx.coroutines.flow.Flow;

/**
 * Tenant data is read as a single row; the implementation's reads use LIMIT 1.
 */
public interface TenantDao {
    Object clear(Continuation<? super Unit> continuation);

    Object getTenantOnce(Continuation<? super TenantEntity> continuation) throws Exception;

    Flow<TenantEntity> getTenantFlow();

    Object insertOrUpdate(TenantEntity tenantEntity, Continuation<? super Unit> continuation);
}
