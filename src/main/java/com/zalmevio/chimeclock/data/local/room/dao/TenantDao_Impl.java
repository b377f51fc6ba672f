/*
 * Stores tenant records in tenant_info and reads a single one back, either as a live Flow or as a
 * one-off suspending value. insertOrUpdate writes through INSERT OR REPLACE inside its own
 * transaction, and clear empties the table the same way. Both readers run the same SELECT with
 * LIMIT 1, map only the first row, and yield null when the table is empty. Nothing in the query
 * orders the rows, so if several are stored the query does not define which one is returned. The
 * Flow re-runs its query whenever Room reports a write to tenant_info, so changes made through
 * insertOrUpdate and clear reach its collectors.
 */
package com.zalmevio.chimeclock.data.local.room.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zalmevio.chimeclock.data.local.room.entity.TenantEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TenantDao_Impl implements TenantDao {
    /**
     * Shared by the insert adapter, the clear statement and both readers.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<TenantEntity> __insertionAdapterOfTenantEntity;
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public TenantDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // id is bound as given, with no nullif mapping, so the caller's id is what is stored. A
        // row that conflicts with it is replaced rather than rejected.
        this.__insertionAdapterOfTenantEntity = new EntityInsertionAdapter<TenantEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tenant_info` (`id`,`name`,`slug`,`orgCode`,`logoUrl`,`brandColorsJson`,`lockedBranding`,`status`,`defaultFaceImageUrl`,`activeSchedulePolicyJson`,`lastSyncedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportStatement, TenantEntity tenantEntity) {
                // Eleven placeholders are bound in column order. name, slug, orgCode and status
                // use bindString unguarded and so must be non-null.
                supportStatement.bindLong(1, tenantEntity.getId());
                supportStatement.bindString(2, tenantEntity.getName());
                supportStatement.bindString(3, tenantEntity.getSlug());
                supportStatement.bindString(4, tenantEntity.getOrgCode());
                // Each of the four optional text columns is bound as SQL NULL when its value is
                // null and as text otherwise.
                if (tenantEntity.getLogoUrl() == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindString(5, tenantEntity.getLogoUrl());
                }
                if (tenantEntity.getBrandColorsJson() == null) {
                    supportStatement.bindNull(6);
                } else {
                    supportStatement.bindString(6, tenantEntity.getBrandColorsJson());
                }
                // lockedBranding is stored as 1 or 0, and the readers turn any non-zero value back
                // into true.
                supportStatement.bindLong(7, tenantEntity.getLockedBranding() ? 1L : 0L);
                supportStatement.bindString(8, tenantEntity.getStatus());
                if (tenantEntity.getDefaultFaceImageUrl() == null) {
                    supportStatement.bindNull(9);
                } else {
                    supportStatement.bindString(9, tenantEntity.getDefaultFaceImageUrl());
                }
                if (tenantEntity.getActiveSchedulePolicyJson() == null) {
                    supportStatement.bindNull(10);
                } else {
                    supportStatement.bindString(10, tenantEntity.getActiveSchedulePolicyJson());
                }
                supportStatement.bindLong(11, tenantEntity.getLastSyncedAt());
            }
        };
        // Statement with no parameters, reused by every clear call.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM tenant_info";
            }
        };
    }

    @Override
    public Object insertOrUpdate(final TenantEntity tenantEntity, Continuation<? super Unit> continuation) {
        // true sends the block through Room's transaction dispatcher.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                TenantDao_Impl.this.__db.beginTransaction();
                try {
                    // insert discards the rowid, so this method returns only Unit.
                    TenantDao_Impl.this.__insertionAdapterOfTenantEntity.insert(tenantEntity);
                    // Without this call, endTransaction would roll the write back.
                    TenantDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TenantDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The outer finally returns the shared statement to the pool even if the delete or
                // the transaction fails.
                SupportSQLiteStatement _stmt = TenantDao_Impl.this.__preparedStmtOfClear.acquire();
                try {
                    TenantDao_Impl.this.__db.beginTransaction();
                    try {
                        // Removes every tenant row. On an empty table nothing is affected.
                        _stmt.executeUpdateDelete();
                        TenantDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        TenantDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    TenantDao_Impl.this.__preparedStmtOfClear.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<TenantEntity> getTenantFlow() {
        // Created once per Flow and released only in finalize, because the Flow re-runs this same
        // statement on each change.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tenant_info LIMIT 1", 0);
        // The table-name array is what Room observes. Any committed write to tenant_info triggers
        // a new query and a new emission. false keeps the query outside a transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"tenant_info"}, new Callable<TenantEntity>() {
            @Override
            public TenantEntity call() throws Exception {
                Cursor _cursor = DBUtil.query(TenantDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
                    int _cursorIndexOfOrgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "orgCode");
                    int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
                    int _cursorIndexOfBrandColorsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "brandColorsJson");
                    int _cursorIndexOfLockedBranding = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedBranding");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfDefaultFaceImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultFaceImageUrl");
                    int _cursorIndexOfActiveSchedulePolicyJson = CursorUtil.getColumnIndexOrThrow(_cursor, "activeSchedulePolicyJson");
                    int _cursorIndexOfLastSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncedAt");
                    // Stays null unless a row exists, so an empty table emits null instead of
                    // throwing.
                    TenantEntity tenantEntity = null;
                    if (_cursor.moveToFirst()) {
                        // Arguments follow TenantEntity's constructor order. The four optional
                        // columns are checked with isNull so a stored NULL becomes a Java null,
                        // and lockedBranding maps non-zero to true.
                        tenantEntity = new TenantEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfSlug), _cursor.getString(_cursorIndexOfOrgCode), _cursor.isNull(_cursorIndexOfLogoUrl) ? null : _cursor.getString(_cursorIndexOfLogoUrl), _cursor.isNull(_cursorIndexOfBrandColorsJson) ? null : _cursor.getString(_cursorIndexOfBrandColorsJson), _cursor.getInt(_cursorIndexOfLockedBranding) != 0, _cursor.getString(_cursorIndexOfStatus), _cursor.isNull(_cursorIndexOfDefaultFaceImageUrl) ? null : _cursor.getString(_cursorIndexOfDefaultFaceImageUrl), _cursor.isNull(_cursorIndexOfActiveSchedulePolicyJson) ? null : _cursor.getString(_cursorIndexOfActiveSchedulePolicyJson), _cursor.getLong(_cursorIndexOfLastSyncedAt));
                    }
                    return tenantEntity;
                } finally {
                    // Only the cursor is closed here. The statement must stay usable for later
                    // re-runs of the Flow.
                    _cursor.close();
                }
            }

            // Frees the statement once the callable object is finalized, since no per-query
            // release happens in call.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getTenantOnce(Continuation<? super TenantEntity> continuation) throws Exception {
        // Runs the same query as getTenantFlow, but the statement is acquired per call and
        // released right after the single read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tenant_info LIMIT 1", 0);
        // Runs without a transaction. The cancellation signal lets a cancelled coroutine stop the
        // query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<TenantEntity>() {
            @Override
            public TenantEntity call() throws Exception {
                Cursor _cursor = DBUtil.query(TenantDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
                    int _cursorIndexOfOrgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "orgCode");
                    int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
                    int _cursorIndexOfBrandColorsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "brandColorsJson");
                    int _cursorIndexOfLockedBranding = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedBranding");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfDefaultFaceImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultFaceImageUrl");
                    int _cursorIndexOfActiveSchedulePolicyJson = CursorUtil.getColumnIndexOrThrow(_cursor, "activeSchedulePolicyJson");
                    int _cursorIndexOfLastSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncedAt");
                    TenantEntity tenantEntity = null;
                    // moveToFirst returns false on an empty table, so the result stays null.
                    if (_cursor.moveToFirst()) {
                        tenantEntity = new TenantEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfSlug), _cursor.getString(_cursorIndexOfOrgCode), _cursor.isNull(_cursorIndexOfLogoUrl) ? null : _cursor.getString(_cursorIndexOfLogoUrl), _cursor.isNull(_cursorIndexOfBrandColorsJson) ? null : _cursor.getString(_cursorIndexOfBrandColorsJson), _cursor.getInt(_cursorIndexOfLockedBranding) != 0, _cursor.getString(_cursorIndexOfStatus), _cursor.isNull(_cursorIndexOfDefaultFaceImageUrl) ? null : _cursor.getString(_cursorIndexOfDefaultFaceImageUrl), _cursor.isNull(_cursorIndexOfActiveSchedulePolicyJson) ? null : _cursor.getString(_cursorIndexOfActiveSchedulePolicyJson), _cursor.getLong(_cursorIndexOfLastSyncedAt));
                    }
                    return tenantEntity;
                } finally {
                    _cursor.close();
                    // Released together with the cursor, since this statement serves only this one
                    // read.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list because every column maps directly to a long, string or
     * boolean-as-integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
