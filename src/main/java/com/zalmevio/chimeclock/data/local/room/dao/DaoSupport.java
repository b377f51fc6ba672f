package com.zalmevio.chimeclock.data.local.room.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;

import kotlinx.coroutines.flow.Flow;

/**
 * The steps ThoughtDao_Impl, BroadcastDao_Impl and RemotePackDao_Impl share, in the form Room
 * 2.6.1 generates them: every write runs in its own transaction, one-shot reads are cancellable and
 * run outside any transaction, and a flow re-runs its query after each write to its table. Values
 * always reach the SQL as bound arguments.
 */
final class DaoSupport {
  private DaoSupport() {
  }

  /**
   * Binds args in order: null as NULL, Boolean as 1 or 0, Float and Double as REAL, other numbers
   * as INTEGER, the rest as text.
   */
  static void bindAll(final SupportSQLiteProgram program, final Object... args) {
    for (int i = 0; i < args.length; i++) {
      final Object arg = args[i];
      if (arg == null) {
        program.bindNull(i + 1);
      } else if (arg instanceof Boolean) {
        program.bindLong(i + 1, ((Boolean) arg) ? 1 : 0);
      } else if (arg instanceof Float || arg instanceof Double) {
        program.bindDouble(i + 1, ((Number) arg).doubleValue());
      } else if (arg instanceof Number) {
        program.bindLong(i + 1, ((Number) arg).longValue());
      } else {
        program.bindString(i + 1, arg.toString());
      }
    }
  }

  static RoomSQLiteQuery query(final String sql, final Object... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    bindAll(_statement, args);
    return _statement;
  }

  /** A step of a write; it may throw, which rolls the write back. */
  interface Work {
    void run() throws Exception;
  }

  /** Runs work in its own transaction, which commits only when work returns normally. */
  static Object write(final RoomDatabase __db, final Work work,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          work.run();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /** Runs one UPDATE or DELETE with the given arguments in its own transaction. */
  static Object update(final RoomDatabase __db, final String sql, final Object[] args,
      final Continuation<? super Unit> continuation) {
    return write(__db, () -> {
      try (SupportSQLiteStatement _stmt = __db.compileStatement(sql)) {
        bindAll(_stmt, args);
        _stmt.executeUpdateDelete();
      }
    }, continuation);
  }

  /** A one-shot read; the statement is released after its single use. */
  static <T> Object queryOnce(final RoomDatabase __db, final RoomSQLiteQuery _statement,
      final Function<Cursor, T> read, final Continuation<? super T> continuation) {
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<T>() {
      @Override
      public T call() {
        try {
          return runQuery(__db, _statement, read);
        } finally {
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * A flow over table; it keeps its statement until the callable is finalized, since every
   * re-emission runs it again.
   */
  static <T> Flow<T> queryFlow(final RoomDatabase __db, final String table,
      final RoomSQLiteQuery _statement, final Function<Cursor, T> read) {
    return CoroutinesRoom.createFlow(__db, false, new String[] {table}, new Callable<T>() {
      @Override
      public T call() {
        return runQuery(__db, _statement, read);
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  private static <T> T runQuery(final RoomDatabase __db, final RoomSQLiteQuery _statement,
      final Function<Cursor, T> read) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return read.apply(_cursor);
    } finally {
      _cursor.close();
    }
  }

  /** Every row, in cursor order; an empty cursor gives an empty list. */
  static <T> Function<Cursor, List<T>> list(final Function<Cursor, T> row) {
    return cursor -> {
      final List<T> _result = new ArrayList<T>(cursor.getCount());
      while (cursor.moveToNext()) {
        _result.add(row.apply(cursor));
      }
      return _result;
    };
  }

  /** The first row, or null when there is none. */
  static <T> Function<Cursor, T> first(final Function<Cursor, T> row) {
    return cursor -> cursor.moveToFirst() ? row.apply(cursor) : null;
  }

  /** The first column of the first row as an int (a COUNT), 0 when there is no row. */
  static Integer count(final Cursor cursor) {
    return cursor.moveToFirst() ? cursor.getInt(0) : 0;
  }

  static Long nullableLong(final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getLong(index);
  }

  static String nullableString(final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }
}
