/*
 * Keeps one row per numeral slot in numeral_slots, holding a source type, an icon key and an
 * optional tint colour, and lets callers write, reset and read those rows from coroutines. Writes
 * go through a shared INSERT OR REPLACE adapter or a shared UPDATE statement, each inside an
 * explicit transaction. Reads come as a one-shot list, a single slot, or a Flow that re-queries
 * numeral_slots after every committed change. A null tint is written as SQL NULL and read back as
 * null, so the read and write paths agree on that case.
 */
package com.zalmevio.chimeclock.data.local.room.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalmevio.chimeclock.data.local.room.entity.NumeralSlotEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class NumeralSlotDao_Impl implements NumeralSlotDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NumeralSlotEntity> __insertionAdapterOfNumeralSlotEntity;

  /**
   * Compiled once and shared by every resetAllToDefault call; each use must acquire it and release
   * it afterwards so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetAllToDefault;

  public NumeralSlotDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNumeralSlotEntity = new EntityInsertionAdapter<NumeralSlotEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NumeralSlotEntity entity) {
        statement.bindLong(1, entity.getSlotIndex());
        statement.bindString(2, entity.getSourceType());
        statement.bindString(3, entity.getIconKey());
        // A null tint must go through bindNull, because passing a null Long to bindLong would fail
        // when it is unboxed to long.
        if (entity.getTintColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getTintColor());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // When a row conflicts, SQLite deletes it and inserts the new values, so insertOrUpdate
        // and insertAll overwrite an existing slot instead of failing.
        return "INSERT OR REPLACE INTO `numeral_slots` (`slotIndex`,`sourceType`,`iconKey`,`tintColor`) VALUES (?,?,?,?)";
      }
    };
    this.__preparedStmtOfResetAllToDefault = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so every row is reset in place. Rows and their slotIndex stay,
        // sourceType becomes DEFAULT_NUMBER, iconKey becomes empty and tintColor becomes NULL. An
        // empty table is left unchanged.
        final String _query = "UPDATE numeral_slots SET sourceType = 'DEFAULT_NUMBER', iconKey = '', tintColor = NULL";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrUpdate(final NumeralSlotEntity entity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // If setTransactionSuccessful is not reached before endTransaction, the insert is rolled
        // back, which is what happens when it throws.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNumeralSlotEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<NumeralSlotEntity> entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          // All entities share one transaction, so a failure partway through leaves none of them
          // written.
          __insertionAdapterOfNumeralSlotEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllSlots(final Continuation<? super List<NumeralSlotEntity>> continuation)
      throws Exception {
    final String _sql = "SELECT * FROM numeral_slots ORDER BY slotIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets coroutine cancellation interrupt the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false keeps this read outside a transaction; the signal is handed over so cancelling the
    // calling coroutine can stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NumeralSlotEntity>>() {
      @Override
      @NonNull
      public List<NumeralSlotEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSlotIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "slotIndex");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final int _cursorIndexOfIconKey = CursorUtil.getColumnIndexOrThrow(_cursor, "iconKey");
          final int _cursorIndexOfTintColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tintColor");
          // An empty table gives an empty list, never null, and rows come in ascending slotIndex
          // order.
          final List<NumeralSlotEntity> _result = new ArrayList<NumeralSlotEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NumeralSlotEntity _item;
            final int _tmpSlotIndex;
            _tmpSlotIndex = _cursor.getInt(_cursorIndexOfSlotIndex);
            final String _tmpSourceType;
            _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
            final String _tmpIconKey;
            _tmpIconKey = _cursor.getString(_cursorIndexOfIconKey);
            final Long _tmpTintColor;
            // Checked before getLong so that a stored NULL comes back as null rather than a
            // number, which keeps an unset tint distinct from a real colour value.
            if (_cursor.isNull(_cursorIndexOfTintColor)) {
              _tmpTintColor = null;
            } else {
              _tmpTintColor = _cursor.getLong(_cursorIndexOfTintColor);
            }
            _item = new NumeralSlotEntity(_tmpSlotIndex,_tmpSourceType,_tmpIconKey,_tmpTintColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after its single run, unlike the Flow query below, which must stay
          // usable for every re-run.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<NumeralSlotEntity>> getAllSlotsFlow() {
    final String _sql = "SELECT * FROM numeral_slots ORDER BY slotIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes numeral_slots, so inserts and resetAllToDefault both cause a new list to be emitted
    // once their transactions commit.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"numeral_slots"}, new Callable<List<NumeralSlotEntity>>() {
      @Override
      @NonNull
      public List<NumeralSlotEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSlotIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "slotIndex");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final int _cursorIndexOfIconKey = CursorUtil.getColumnIndexOrThrow(_cursor, "iconKey");
          final int _cursorIndexOfTintColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tintColor");
          final List<NumeralSlotEntity> _result = new ArrayList<NumeralSlotEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NumeralSlotEntity _item;
            final int _tmpSlotIndex;
            _tmpSlotIndex = _cursor.getInt(_cursorIndexOfSlotIndex);
            final String _tmpSourceType;
            _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
            final String _tmpIconKey;
            _tmpIconKey = _cursor.getString(_cursorIndexOfIconKey);
            final Long _tmpTintColor;
            if (_cursor.isNull(_cursorIndexOfTintColor)) {
              _tmpTintColor = null;
            } else {
              _tmpTintColor = _cursor.getLong(_cursorIndexOfTintColor);
            }
            _item = new NumeralSlotEntity(_tmpSlotIndex,_tmpSourceType,_tmpIconKey,_tmpTintColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released only when the callable is finalized, because the Flow may run the same query
        // again on each change.
        _statement.release();
      }
    });
  }

  @Override
  public Object getSlot(final int slotIndex,
      final Continuation<? super NumeralSlotEntity> continuation) throws Exception {
    final String _sql = "SELECT * FROM numeral_slots WHERE slotIndex = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the requested index to the only placeholder, at position 1.
    _statement.bindLong(_argIndex, slotIndex);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<NumeralSlotEntity>() {
      @Override
      @Nullable
      public NumeralSlotEntity call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSlotIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "slotIndex");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final int _cursorIndexOfIconKey = CursorUtil.getColumnIndexOrThrow(_cursor, "iconKey");
          final int _cursorIndexOfTintColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tintColor");
          final NumeralSlotEntity _result;
          // moveToFirst is false when no slot has this index, so the caller gets null instead of
          // an exception.
          if (_cursor.moveToFirst()) {
            final int _tmpSlotIndex;
            _tmpSlotIndex = _cursor.getInt(_cursorIndexOfSlotIndex);
            final String _tmpSourceType;
            _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
            final String _tmpIconKey;
            _tmpIconKey = _cursor.getString(_cursorIndexOfIconKey);
            final Long _tmpTintColor;
            if (_cursor.isNull(_cursorIndexOfTintColor)) {
              _tmpTintColor = null;
            } else {
              _tmpTintColor = _cursor.getLong(_cursorIndexOfTintColor);
            }
            _result = new NumeralSlotEntity(_tmpSlotIndex,_tmpSourceType,_tmpIconKey,_tmpTintColor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object resetAllToDefault(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // Acquired outside the transaction and released in the outer finally, so the shared
        // statement is returned even when the update or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllToDefault.acquire();
        try {
          __db.beginTransaction();
          try {
            // The call returns the count of updated rows, but that count is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfResetAllToDefault.release(_stmt);
        }
      }
    }, continuation);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column is an int, a String or a nullable Long, and none of them needs a
    // converter.
    return Collections.emptyList();
  }
}
