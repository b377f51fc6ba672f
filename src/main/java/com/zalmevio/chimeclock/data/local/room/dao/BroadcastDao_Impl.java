/*
 * Implements the broadcast DAO over one table, building each statement through DaoSupport. Reads
 * come either as flows that re-query after writes to broadcasts or as one-shot suspending reads,
 * and each write runs in its own transaction. The shared ACTIVE fragment keeps the active rule the
 * same across the list, urgent and unread-count queries. __entityFromCursor maps each selected row
 * back to an entity.
 */
package com.zalmevio.chimeclock.data.local.room.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for broadcasts. A broadcast is active while it is not retracted and has not expired
 * (a null expiresAt never expires; one expiring exactly at now has expired). Lists come newest
 * published first.
 */
public final class BroadcastDao_Impl implements BroadcastDao {
  private static final String TABLE = "broadcasts";

  /**
   * Takes two arguments in this order: the isRetracted flag, which callers here pass as false
   * (bound as 0), and then now.
   */
  private static final String ACTIVE = "isRetracted = ? AND (expiresAt IS NULL OR expiresAt > ?)";

  private final RoomDatabase __db;

  /**
   * Binds fifteen values in the same order as the INSERT column list, so the two must change
   * together.
   */
  private final EntityInsertionAdapter<BroadcastEntity> __insertionAdapterOfBroadcastEntity;

  public BroadcastDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBroadcastEntity = new EntityInsertionAdapter<BroadcastEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BroadcastEntity entity) {
        DaoSupport.bindAll(statement, entity.getId(), entity.getTenantId(), entity.getTitle(),
            entity.getBody(), entity.getImageUrl(), entity.getPriority(), entity.getPublishedAt(),
            entity.getExpiresAt(), entity.isDelivered(), entity.isRead(), entity.isAcknowledged(),
            entity.getAcknowledgedAt(), entity.isRetracted(), entity.getLinkUrl(),
            entity.getReceivedAt());
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a conflicting row is replaced whole. Fields such as isRead or
        // isAcknowledged then take the incoming entity's values, not the stored ones.
        return "INSERT OR REPLACE INTO `broadcasts` (`id`,`tenantId`,`title`,`body`,`imageUrl`,`priority`,`publishedAt`,`expiresAt`,`isDelivered`,`isRead`,`isAcknowledged`,`acknowledgedAt`,`isRetracted`,`linkUrl`,`receivedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public Flow<List<BroadcastEntity>> getActiveBroadcasts(final long now) {
    // now is bound once when the flow is built, and every re-run reuses it. So a broadcast that
    // expires later stays in the emitted list until a flow is built with a newer now.
    return DaoSupport.queryFlow(__db, TABLE, DaoSupport.query("SELECT * FROM broadcasts WHERE " + ACTIVE + " ORDER BY publishedAt DESC", false, now),
        DaoSupport.list(BroadcastDao_Impl::__entityFromCursor));
  }

  /** The newest active urgent broadcast not yet acknowledged, or null. */
  @Override
  public Flow<BroadcastEntity> getUrgentUnacknowledged(final long now) {
    // Arguments bind in placeholder order: "urgent", false for isAcknowledged, then ACTIVE's false
    // and now.
    return DaoSupport.queryFlow(__db, TABLE, DaoSupport.query("SELECT * FROM broadcasts WHERE priority = ? AND isAcknowledged = ? AND " + ACTIVE + " ORDER BY publishedAt DESC LIMIT 1", "urgent", false, false, now),
        DaoSupport.first(BroadcastDao_Impl::__entityFromCursor));
  }

  @Override
  public Flow<List<BroadcastEntity>> getAllBroadcasts() {
    // Unlike the active queries, this includes retracted and expired rows.
    return DaoSupport.queryFlow(__db, TABLE, DaoSupport.query("SELECT * FROM broadcasts ORDER BY publishedAt DESC"),
        DaoSupport.list(BroadcastDao_Impl::__entityFromCursor));
  }

  @Override
  public Object getAllBroadcastsSnapshot(final Continuation<? super List<BroadcastEntity>> continuation) throws Exception {
    // The same query as getAllBroadcasts, read once with no further emissions.
    return DaoSupport.queryOnce(__db, DaoSupport.query("SELECT * FROM broadcasts ORDER BY publishedAt DESC"),
        DaoSupport.list(BroadcastDao_Impl::__entityFromCursor), continuation);
  }

  /** Active broadcasts not yet read. */
  @Override
  public Flow<Integer> getUnreadCount(final long now) {
    // COUNT(*) always returns one row, so count yields 0 only when the count itself is 0. The
    // first false binds isRead, and the next two go to ACTIVE.
    return DaoSupport.queryFlow(__db, TABLE, DaoSupport.query("SELECT COUNT(*) FROM broadcasts WHERE isRead = ? AND " + ACTIVE, false, false, now), DaoSupport::count);
  }

  @Override
  public Object getById(final long id, final Continuation<? super BroadcastEntity> continuation) throws Exception {
    // Resolves to null when no row has this id.
    return DaoSupport.queryOnce(__db, DaoSupport.query("SELECT * FROM broadcasts WHERE id = ?", id),
        DaoSupport.first(BroadcastDao_Impl::__entityFromCursor), continuation);
  }

  @Override
  public Object insertOrUpdate(final BroadcastEntity entity, final Continuation<? super Unit> continuation) {
    // Goes through the replacing insert. The list form below writes every entity in one
    // transaction, so a failure rolls back the whole batch.
    return DaoSupport.write(__db, () -> __insertionAdapterOfBroadcastEntity.insert(entity), continuation);
  }

  @Override
  public Object insertOrUpdate(final List<BroadcastEntity> entities, final Continuation<? super Unit> continuation) {
    return DaoSupport.write(__db, () -> __insertionAdapterOfBroadcastEntity.insert(entities), continuation);
  }

  @Override
  public Object markRead(final long id, final Continuation<? super Unit> continuation) {
    // Changes nothing when no row has this id; true binds as 1.
    return DaoSupport.update(__db, "UPDATE broadcasts SET isRead = ? WHERE id = ?", new Object[] {true, id}, continuation);
  }

  @Override
  public Object markAcknowledged(final long id, final long acknowledgedAt, final Continuation<? super Unit> continuation) {
    return DaoSupport.update(__db, "UPDATE broadcasts SET isAcknowledged = ?, acknowledgedAt = ? WHERE id = ?", new Object[] {true, acknowledgedAt, id}, continuation);
  }

  @Override
  public Object retractBroadcast(final long id, final Continuation<? super Unit> continuation) {
    return DaoSupport.update(__db, "UPDATE broadcasts SET isRetracted = ? WHERE id = ?", new Object[] {true, id}, continuation);
  }

  @Override
  public Object markAllRetracted(final Continuation<? super Unit> continuation) {
    // With no WHERE clause, every row is retracted, expired ones included.
    return DaoSupport.update(__db, "UPDATE broadcasts SET isRetracted = ?", new Object[] {true}, continuation);
  }

  /** Retracts every broadcast whose id is not in ids (the ones the server no longer lists). */
  @Override
  public Object markAbsentAsRetracted(final List<Long> ids, final Continuation<? super Unit> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE broadcasts SET isRetracted = ? WHERE id NOT IN (");
    // Adds one placeholder per id. For ids [5, 9] the SQL ends "NOT IN (?,?)" and the arguments
    // are [true, 5, 9].
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final Object[] _args = new Object[ids.size() + 1];
    // The flag takes the first placeholder, so each id is shifted one slot along.
    _args[0] = true;
    for (int i = 0; i < ids.size(); i++) {
      _args[i + 1] = ids.get(i);
    }
    return DaoSupport.update(__db, _stringBuilder.toString(), _args, continuation);
  }

  @Override
  public Object deleteExpired(final long now, final Continuation<? super Unit> continuation) {
    // Rows with a null expiresAt never match. A row expiring exactly at now is deleted, in line
    // with ACTIVE treating it as expired.
    return DaoSupport.update(__db, "DELETE FROM broadcasts WHERE expiresAt IS NOT NULL AND expiresAt <= ?", new Object[] {now}, continuation);
  }

  /** Deletes broadcasts last received before cutoff; a sync writes receivedAt anew for rows it still gets. */
  @Override
  public Object pruneOldMessages(final long cutoff, final Continuation<? super Unit> continuation) {
    // The comparison is strict, so a row received exactly at cutoff is kept.
    return DaoSupport.update(__db, "DELETE FROM broadcasts WHERE receivedAt < ?", new Object[] {cutoff}, continuation);
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> continuation) {
    return DaoSupport.update(__db, "DELETE FROM broadcasts", new Object[0], continuation);
  }

  /**
   * Columns are found by name, so the column order of SELECT * does not matter. Boolean columns
   * come back as ints compared with 0, and nullable columns go through DaoSupport's null checks.
   */
  private static BroadcastEntity __entityFromCursor(final Cursor _cursor) {
    return new BroadcastEntity(
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "body")),
        DaoSupport.nullableString(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "priority")),
        DaoSupport.nullableLong(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt")),
        DaoSupport.nullableLong(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivered")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isRead")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isAcknowledged")) != 0,
        DaoSupport.nullableLong(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledgedAt")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isRetracted")) != 0,
        DaoSupport.nullableString(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "receivedAt")));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
