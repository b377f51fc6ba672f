/*
 * Keeps a queue of pending acknowledgements in the queued_acknowledgements table and exposes
 * suspending insert, delete, clear and read operations on it. Each write goes through
 * CoroutinesRoom.execute with the transaction flag set and opens its own transaction, which
 * commits only if the statement completes. The read runs outside a transaction and returns rows
 * oldest first by timestamp. The insertion adapter and the three shared delete statements are
 * built once in the constructor and reused across calls, so each acquire of a shared statement is
 * paired with a release in a finally block.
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

import com.zalmevio.chimeclock.data.local.room.entity.QueuedAckEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class QueuedAckDao_Impl implements QueuedAckDao {
    /**
     * Database that every statement and transaction below runs against.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<QueuedAckEntity> __insertionAdapterOfQueuedAckEntity;
    private final SharedSQLiteStatement __preparedStmtOfClearAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByBroadcastAndAction;
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public QueuedAckDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // INSERT OR REPLACE overwrites a conflicting row instead of failing. nullif(?, 0) turns an
        // id of 0 into NULL so SQLite assigns a fresh rowid: an entity with id 0 gets the next
        // free id, while one with id 7 replaces row 7.
        this.__insertionAdapterOfQueuedAckEntity = new EntityInsertionAdapter<QueuedAckEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `queued_acknowledgements` (`id`,`broadcastId`,`action`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportStatement, QueuedAckEntity queuedAckEntity) {
                // Binding order must match the column list in createQuery: id, broadcastId,
                // action, timestamp.
                supportStatement.bindLong(1, queuedAckEntity.getId());
                supportStatement.bindLong(2, queuedAckEntity.getBroadcastId());
                // action is bound with bindString and no null check, so the entity is expected to
                // carry a non-null action.
                supportStatement.bindString(3, queuedAckEntity.getAction());
                supportStatement.bindLong(4, queuedAckEntity.getTimestamp());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM queued_acknowledgements WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteByBroadcastAndAction = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM queued_acknowledgements WHERE broadcastId = ? AND action = ?";
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM queued_acknowledgements";
            }
        };
    }

    @Override
    public Object insert(final QueuedAckEntity queuedAckEntity, Continuation<? super Long> continuation) {
        // true marks the block as transactional, so CoroutinesRoom runs it on Room's transaction
        // dispatcher rather than the plain query one.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                QueuedAckDao_Impl.this.__db.beginTransaction();
                try {
                    // Returns the rowid of the written row, which for an id of 0 is the newly
                    // assigned id.
                    Long _result = QueuedAckDao_Impl.this.__insertionAdapterOfQueuedAckEntity.insertAndReturnId(queuedAckEntity);
                    // Only this call makes endTransaction commit. If the insert throws, it is
                    // skipped and the transaction rolls back.
                    QueuedAckDao_Impl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    QueuedAckDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is taken from the pool and bound before the transaction
                // opens. The outer finally returns it whether the delete succeeds or throws.
                SupportSQLiteStatement _stmt = QueuedAckDao_Impl.this.__preparedStmtOfDeleteById.acquire();
                _stmt.bindLong(1, id);
                try {
                    QueuedAckDao_Impl.this.__db.beginTransaction();
                    try {
                        // An id with no matching row affects zero rows and is not an error. The
                        // affected-row count is discarded.
                        _stmt.executeUpdateDelete();
                        QueuedAckDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        QueuedAckDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    QueuedAckDao_Impl.this.__preparedStmtOfDeleteById.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByBroadcastAndAction(final long broadcastId, final String action, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Both columns must match, so other actions queued for the same broadcast stay in
                // the table.
                SupportSQLiteStatement _stmt = QueuedAckDao_Impl.this.__preparedStmtOfDeleteByBroadcastAndAction.acquire();
                _stmt.bindLong(1, broadcastId);
                _stmt.bindString(2, action);
                try {
                    QueuedAckDao_Impl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        QueuedAckDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        QueuedAckDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    QueuedAckDao_Impl.this.__preparedStmtOfDeleteByBroadcastAndAction.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // There is no WHERE clause, so every queued row is removed. On an empty table this
                // affects zero rows.
                SupportSQLiteStatement _stmt = QueuedAckDao_Impl.this.__preparedStmtOfClearAll.acquire();
                try {
                    QueuedAckDao_Impl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        QueuedAckDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        QueuedAckDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    QueuedAckDao_Impl.this.__preparedStmtOfClearAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllPending(Continuation<? super List<QueuedAckEntity>> continuation) throws Exception {
        // Acquired per call and released in the callable's finally, so each getAllPending call
        // owns its statement for one run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM queued_acknowledgements ORDER BY timestamp ASC", 0);
        // false runs the query outside a transaction. The cancellation signal lets a cancelled
        // coroutine abort the running query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<QueuedAckEntity>>() {
            @Override
            public List<QueuedAckEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(QueuedAckDao_Impl.this.__db, _statement, false, null);
                try {
                    // Column positions are resolved by name once, before the loop. A missing
                    // column throws rather than reading the wrong field.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfBroadcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastId");
                    int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // Presized to the row count. An empty table yields an empty list, not null.
                    ArrayList<QueuedAckEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new QueuedAckEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfBroadcastId), _cursor.getString(_cursorIndexOfAction), _cursor.getLong(_cursorIndexOfTimestamp)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list because every column maps directly to a long or a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
