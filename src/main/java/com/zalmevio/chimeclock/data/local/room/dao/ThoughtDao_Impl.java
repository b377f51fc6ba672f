/*
 * Caches thoughts in one SQLite table through Room and serves them back filtered by language, date
 * and the active flag. Writes go through a single insertion adapter whose bind order follows its
 * INSERT OR REPLACE column list. The three lookups differ only in their WHERE clause and all go
 * through latest, which wraps a LIMIT 1 query in a Flow that maps at most one row. Deletion and
 * the count are one-shot calls that take a continuation.
 */
package com.zalmevio.chimeclock.data.local.room.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalmevio.chimeclock.data.local.room.entity.ThoughtEntity;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for cached_thoughts. Only active thoughts are read; the latest is the one with the
 * newest publishDate ("yyyy-MM-dd" sorts as text), then the most recently cached.
 */
public final class ThoughtDao_Impl implements ThoughtDao {
  /**
   * The table name handed to the Flow helper in latest. It must name the table all three lookup
   * queries read.
   */
  private static final String TABLE = "cached_thoughts";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ThoughtEntity> __insertionAdapterOfThoughtEntity;

  public ThoughtDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThoughtEntity = new EntityInsertionAdapter<ThoughtEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ThoughtEntity entity) {
        // Seven values in the order of the statement's columns. isActive is passed as a boolean
        // and cachedAt comes last.
        DaoSupport.bindAll(statement, entity.getId(), entity.getText(), entity.getAuthor(),
            entity.getLanguage(), entity.getPublishDate(), entity.isActive(), entity.getCachedAt());
      }

      @Override
      @NonNull
      public String createQuery() {
        // A thought fetched again replaces its cached row, so edits on the server win.
        return "INSERT OR REPLACE INTO `cached_thoughts` (`id`,`text`,`author`,`language`,`publishDate`,`isActive`,`cachedAt`) VALUES (?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> continuation) {
    // Deletes by primary id only. An id that is not cached deletes nothing and raises no error.
    return DaoSupport.update(__db, "DELETE FROM cached_thoughts WHERE id = ?", new Object[] {id}, continuation);
  }

  @Override
  public Object getCount(final Continuation<? super Integer> continuation) throws Exception {
    // Counts every cached row, inactive thoughts included, unlike the lookups, which skip rows
    // whose isActive is not true.
    return DaoSupport.queryOnce(__db, DaoSupport.query("SELECT COUNT(*) FROM cached_thoughts"), DaoSupport::count, continuation);
  }

  @Override
  public Flow<ThoughtEntity> getLatestThought(final String language) {
    // Thoughts with a NULL publishDate sort last under DESC, because SQLite orders NULL below any
    // text. They are returned only when no dated active thought exists in that language.
    return latest(DaoSupport.query("SELECT * FROM cached_thoughts WHERE language = ? AND isActive = ? ORDER BY publishDate DESC, cachedAt DESC LIMIT 1", language, true));
  }

  @Override
  public Flow<ThoughtEntity> getAnyLatestThought() {
    // Same ordering as getLatestThought, without the language filter, so the newest active thought
    // in any language wins.
    return latest(DaoSupport.query("SELECT * FROM cached_thoughts WHERE isActive = ? ORDER BY publishDate DESC, cachedAt DESC LIMIT 1", true));
  }

  @Override
  public Flow<ThoughtEntity> getThoughtForDate(final String date, final String language) {
    // Needs an exact publishDate match. A row with a NULL date never satisfies publishDate = ?,
    // and cachedAt picks between several copies for the same day.
    return latest(DaoSupport.query("SELECT * FROM cached_thoughts WHERE publishDate = ? AND language = ? AND isActive = ? ORDER BY cachedAt DESC LIMIT 1", date, language, true));
  }

  @Override
  public Object insert(final ThoughtEntity thoughtEntity, final Continuation<? super Unit> continuation) {
    return DaoSupport.write(__db, () -> __insertionAdapterOfThoughtEntity.insert(thoughtEntity), continuation);
  }

  @Override
  public Object insertAll(final List<ThoughtEntity> thoughts, final Continuation<? super Unit> continuation) {
    // A single adapter call inserts the whole list. Duplicates by key replace earlier rows, so the
    // last entity in the list with a given key is what stays.
    return DaoSupport.write(__db, () -> __insertionAdapterOfThoughtEntity.insert(thoughts), continuation);
  }

  /** Emits the single matching row, or null while there is none. */
  private Flow<ThoughtEntity> latest(final RoomSQLiteQuery _statement) {
    // Every lookup goes through here, so all three streams share the same table name and row
    // mapper.
    return DaoSupport.queryFlow(__db, TABLE, _statement, DaoSupport.first(ThoughtDao_Impl::__entityFromCursor));
  }

  private static ThoughtEntity __entityFromCursor(final Cursor _cursor) {
    // author and publishDate are nullable and read through nullableString. isActive becomes true
    // for any nonzero integer.
    return new ThoughtEntity(
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "text")),
        DaoSupport.nullableString(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "author")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "language")),
        DaoSupport.nullableString(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isActive")) != 0,
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "cachedAt")));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Only primitives, booleans and Strings are stored, so no type converters are required.
    return Collections.emptyList();
  }
}
