/*
 * Stores icon packs in the icon_packs table and reads them back as a live list sorted by name.
 * Both insert methods run from a coroutine through CoroutinesRoom.execute, wrap the shared
 * insertion adapter in an explicit transaction, and replace any conflicting row. getAllPacksFlow
 * watches icon_packs, so every committed insert makes the Flow re-run its query and emit a fresh
 * list.
 */
package com.zalmevio.chimeclock.data.local.room.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalmevio.chimeclock.data.local.room.entity.IconPackEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class IconPackDao_Impl implements IconPackDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IconPackEntity> __insertionAdapterOfIconPackEntity;

  public IconPackDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIconPackEntity = new EntityInsertionAdapter<IconPackEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IconPackEntity entity) {
        // Parameters are 1-based and follow the column order of the INSERT in createQuery.
        statement.bindString(1, entity.getPackId());
        statement.bindString(2, entity.getName());
        // Stored as 1 or 0 because SQLite has no boolean type; getAllPacksFlow turns it back into
        // a boolean with != 0.
        final int _tmp = entity.isBuiltIn() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }

      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `icon_packs` (`packId`,`name`,`isBuiltIn`) VALUES (?,?,?)";
      }
    };
  }

  @Override
  public Object insertPack(final IconPackEntity entity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back; insertPacks uses the same pattern.
        __db.beginTransaction();
        try {
          __insertionAdapterOfIconPackEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertPacks(final List<IconPackEntity> entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          // The whole list commits in one transaction, so either every pack is written or none is;
          // an empty list commits nothing.
          __insertionAdapterOfIconPackEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<IconPackEntity>> getAllPacksFlow() {
    final String _sql = "SELECT * FROM icon_packs ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells Room which invalidations re-run call(); false means the read is not
    // wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"icon_packs"}, new Callable<List<IconPackEntity>>() {
      @Override
      @NonNull
      public List<IconPackEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "packId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsBuiltIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuiltIn");
          final List<IconPackEntity> _result = new ArrayList<IconPackEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IconPackEntity _item;
            final String _tmpPackId;
            _tmpPackId = _cursor.getString(_cursorIndexOfPackId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpIsBuiltIn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBuiltIn);
            // Any nonzero value reads as true, which matches the 1 or 0 written by the adapter.
            _tmpIsBuiltIn = _tmp != 0;
            _item = new IconPackEntity(_tmpPackId,_tmpName,_tmpIsBuiltIn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query stays alive for the Flow's whole life because it may run many times, and it
        // goes back to the pool only when the callable is finalized.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps to a String or boolean without a converter.
    return Collections.emptyList();
  }
}
