/*
 * Keeps the remote icon and sound pack catalogue in four SQLite tables through Room. Each insert
 * method hands a list to that table's insertion adapter, whose bind step fills the placeholders of
 * its INSERT OR REPLACE statement. Reads build a RoomSQLiteQuery and turn cursor rows into
 * entities with the static mappers at the bottom, either once through a continuation or as a Flow.
 * The icon and sound halves mirror each other. The per-pack queries are shared between the
 * one-shot and Flow variants, so both return rows in the same order, and each flag or path change
 * is a single UPDATE keyed by pack or item id.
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

import com.zalmevio.chimeclock.data.local.room.entity.RemoteIconEntity;
import com.zalmevio.chimeclock.data.local.room.entity.RemoteIconPackEntity;
import com.zalmevio.chimeclock.data.local.room.entity.RemoteSoundEntity;
import com.zalmevio.chimeclock.data.local.room.entity.RemoteSoundPackEntity;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for remote_icon_packs, remote_icons, remote_sound_packs and remote_sounds. Inserts
 * replace rows with the same key. At most one pack of each kind is applied: applying one clears
 * the flag on all others of its kind. Packs list by name, icons by slot, sounds by quarter.
 */
public final class RemotePackDao_Impl implements RemotePackDao {
  /**
   * The database that every query, update and insertion adapter below runs against; the
   * constructor takes it as given.
   */
  private final RoomDatabase __db;

  /**
   * One adapter per table, built once in the constructor and reused for every insert call on that
   * table.
   */
  private final EntityInsertionAdapter<RemoteIconPackEntity> __insertionAdapterOfRemoteIconPackEntity;

  private final EntityInsertionAdapter<RemoteIconEntity> __insertionAdapterOfRemoteIconEntity;

  private final EntityInsertionAdapter<RemoteSoundPackEntity> __insertionAdapterOfRemoteSoundPackEntity;

  private final EntityInsertionAdapter<RemoteSoundEntity> __insertionAdapterOfRemoteSoundEntity;

  /**
   * Builds all four adapters up front, so the insert methods only call insert on an existing
   * adapter and never prepare their own SQL.
   */
  public RemotePackDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemoteIconPackEntity = new EntityInsertionAdapter<RemoteIconPackEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RemoteIconPackEntity entity) {
        // The argument order must match the column list in createQuery (packId, name,
        // isDownloaded, isApplied). Swapping either side would store values in the wrong columns
        // without any error.
        DaoSupport.bindAll(statement, entity.getPackId(), entity.getName(), entity.isDownloaded(), entity.isApplied());
      }

      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a row whose key collides with an existing one replaces it instead of
        // failing. Inserting the same pack twice therefore leaves one row holding the second
        // call's values.
        return "INSERT OR REPLACE INTO `remote_icon_packs` (`packId`,`name`,`isDownloaded`,`isApplied`) VALUES (?,?,?,?)";
      }
    };
    this.__insertionAdapterOfRemoteIconEntity = new EntityInsertionAdapter<RemoteIconEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RemoteIconEntity entity) {
        // Five values for the five placeholders of the remote_icons statement, in its column
        // order: id, packId, slot, remoteUrl, localFilePath.
        DaoSupport.bindAll(statement, entity.getId(), entity.getPackId(), entity.getSlot(), entity.getRemoteUrl(), entity.getLocalFilePath());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `remote_icons` (`id`,`packId`,`slot`,`remoteUrl`,`localFilePath`) VALUES (?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfRemoteSoundPackEntity = new EntityInsertionAdapter<RemoteSoundPackEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RemoteSoundPackEntity entity) {
        // description sits between name and isDownloaded here because the sound pack table has
        // that extra column. Keep this order in step with the statement below.
        DaoSupport.bindAll(statement, entity.getPackId(), entity.getName(), entity.getDescription(), entity.isDownloaded(), entity.isApplied());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `remote_sound_packs` (`packId`,`name`,`description`,`isDownloaded`,`isApplied`) VALUES (?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfRemoteSoundEntity = new EntityInsertionAdapter<RemoteSoundEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RemoteSoundEntity entity) {
        // Seven values in the remote_sounds column order. duration and quarterHint come last,
        // matching the final two placeholders.
        DaoSupport.bindAll(statement, entity.getId(), entity.getPackId(), entity.getName(), entity.getRemoteUrl(),
            entity.getLocalFilePath(), entity.getDuration(), entity.getQuarterHint());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `remote_sounds` (`id`,`packId`,`name`,`remoteUrl`,`localFilePath`,`duration`,`quarterHint`) VALUES (?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public Object getIconPackById(final long packId, final Continuation<? super RemoteIconPackEntity> continuation) throws Exception {
    // Looks the pack up by packId and maps the row with the icon pack mapper. The interface types
    // the result as nullable, so callers must handle a pack id that has no row.
    return DaoSupport.queryOnce(__db, DaoSupport.query("SELECT * FROM remote_icon_packs WHERE packId = ?", packId),
        DaoSupport.first(RemotePackDao_Impl::__iconPackFromCursor), continuation);
  }

  @Override
  public Object getIconsListForPack(final long packId, final Continuation<? super List<RemoteIconEntity>> continuation) throws Exception {
    // Uses the same iconsForPack query as the Flow variant. A one-off snapshot and the stream
    // therefore agree on the order: slot first, then id.
    return DaoSupport.queryOnce(__db, iconsForPack(packId), DaoSupport.list(RemotePackDao_Impl::__iconFromCursor), continuation);
  }

  @Override
  public Flow<List<RemoteIconEntity>> getIconsForPack(final long packId) {
    // Passes remote_icons, the table its query reads, together with the shared per-pack query and
    // the list mapper.
    return DaoSupport.queryFlow(__db, "remote_icons", iconsForPack(packId), DaoSupport.list(RemotePackDao_Impl::__iconFromCursor));
  }

  @Override
  public Object getSoundPackById(final long packId, final Continuation<? super RemoteSoundPackEntity> continuation) throws Exception {
    // The sound half of getIconPackById. It reads remote_sound_packs by packId and maps the row
    // with the sound pack mapper.
    return DaoSupport.queryOnce(__db, DaoSupport.query("SELECT * FROM remote_sound_packs WHERE packId = ?", packId),
        DaoSupport.first(RemotePackDao_Impl::__soundPackFromCursor), continuation);
  }

  @Override
  public Object getSoundsListForPack(final long packId, final Continuation<? super List<RemoteSoundEntity>> continuation) throws Exception {
    // Shares soundsForPack with getSoundsForPack, so the snapshot is ordered by quarterHint and
    // then id, exactly like the stream.
    return DaoSupport.queryOnce(__db, soundsForPack(packId), DaoSupport.list(RemotePackDao_Impl::__soundFromCursor), continuation);
  }

  @Override
  public Flow<List<RemoteSoundEntity>> getSoundsForPack(final long packId) {
    return DaoSupport.queryFlow(__db, "remote_sounds", soundsForPack(packId), DaoSupport.list(RemotePackDao_Impl::__soundFromCursor));
  }

  @Override
  public Flow<List<RemoteIconPackEntity>> getAllIconPacks() {
    // Lists every icon pack, downloaded or not, sorted by name. The applied and downloaded flags
    // come back on each row rather than as filters.
    return DaoSupport.queryFlow(__db, "remote_icon_packs", DaoSupport.query("SELECT * FROM remote_icon_packs ORDER BY name ASC"),
        DaoSupport.list(RemotePackDao_Impl::__iconPackFromCursor));
  }

  @Override
  public Object insertIconPacks(final List<RemoteIconPackEntity> packs, final Continuation<? super Unit> continuation) {
    // The whole list goes to the adapter in one insert call. Each entity is bound and run through
    // the same REPLACE statement, so an empty list writes nothing.
    return DaoSupport.write(__db, () -> __insertionAdapterOfRemoteIconPackEntity.insert(packs), continuation);
  }

  @Override
  public Object updateIconPackDownloaded(final long packId, final boolean downloaded, final Continuation<? super Unit> continuation) {
    // The values array follows the placeholder order: downloaded for isDownloaded, then packId for
    // the WHERE clause. A packId with no row matches nothing and changes nothing.
    return DaoSupport.update(__db, "UPDATE remote_icon_packs SET isDownloaded = ? WHERE packId = ?", new Object[] {downloaded, packId}, continuation);
  }

  @Override
  public Object insertIcons(final List<RemoteIconEntity> icons, final Continuation<? super Unit> continuation) {
    return DaoSupport.write(__db, () -> __insertionAdapterOfRemoteIconEntity.insert(icons), continuation);
  }

  @Override
  public Object updateIconLocalPath(final long iconId, final String localPath, final Continuation<? super Unit> continuation) {
    // Records where one icon's file was saved, keyed by the icon's own id rather than its pack.
    // The other columns of that row are left as they are.
    return DaoSupport.update(__db, "UPDATE remote_icons SET localFilePath = ? WHERE id = ?", new Object[] {localPath, iconId}, continuation);
  }

  /** packId = ? is 1 for the given pack and 0 for every other, so one statement moves the flag. */
  @Override
  public Object setAppliedIconPack(final long packId, final Continuation<? super Unit> continuation) {
    // Example: packs 1, 2 and 3 with pack 2 applied. Calling this with 3 leaves 1→0, 2→0 and 3→1.
    // Calling it with 9, which is not in the table, sets every pack to 0.
    return DaoSupport.update(__db, "UPDATE remote_icon_packs SET isApplied = (packId = ?)", new Object[] {packId}, continuation);
  }

  @Override
  public Flow<List<RemoteSoundPackEntity>> getAllSoundPacks() {
    return DaoSupport.queryFlow(__db, "remote_sound_packs", DaoSupport.query("SELECT * FROM remote_sound_packs ORDER BY name ASC"),
        DaoSupport.list(RemotePackDao_Impl::__soundPackFromCursor));
  }

  @Override
  public Object insertSoundPacks(final List<RemoteSoundPackEntity> packs, final Continuation<? super Unit> continuation) {
    return DaoSupport.write(__db, () -> __insertionAdapterOfRemoteSoundPackEntity.insert(packs), continuation);
  }

  @Override
  public Object updateSoundPackDownloaded(final long packId, final boolean downloaded, final Continuation<? super Unit> continuation) {
    // Same shape as the icon version, but against remote_sound_packs. The two kinds of pack keep
    // separate downloaded flags even when they share a packId value.
    return DaoSupport.update(__db, "UPDATE remote_sound_packs SET isDownloaded = ? WHERE packId = ?", new Object[] {downloaded, packId}, continuation);
  }

  @Override
  public Object insertSounds(final List<RemoteSoundEntity> sounds, final Continuation<? super Unit> continuation) {
    // Bulk insert of sound rows through the sound adapter. A sound whose key is already stored is
    // replaced, including its localFilePath.
    return DaoSupport.write(__db, () -> __insertionAdapterOfRemoteSoundEntity.insert(sounds), continuation);
  }

  @Override
  public Object setAppliedSoundPack(final long packId, final Continuation<? super Unit> continuation) {
    // Uses the same single-statement flag move as setAppliedIconPack, so exactly the matching
    // sound pack ends up with isApplied = 1. An unknown id clears every pack.
    return DaoSupport.update(__db, "UPDATE remote_sound_packs SET isApplied = (packId = ?)", new Object[] {packId}, continuation);
  }

  @Override
  public Object updateSoundLocalPath(final long soundId, final String localPath, final Continuation<? super Unit> continuation) {
    // Sets the saved file path for one sound by its id. It leaves the pack's own isDownloaded flag
    // untouched, so callers update that flag separately.
    return DaoSupport.update(__db, "UPDATE remote_sounds SET localFilePath = ? WHERE id = ?", new Object[] {localPath, soundId}, continuation);
  }

  /**
   * SQLite sorts NULL before any number in ascending order, so icons without a slot come first. id
   * breaks ties when two icons share a slot, which keeps the order stable between reads.
   */
  private static RoomSQLiteQuery iconsForPack(final long packId) {
    return DaoSupport.query("SELECT * FROM remote_icons WHERE packId = ? ORDER BY slot ASC, id ASC", packId);
  }

  private static RoomSQLiteQuery soundsForPack(final long packId) {
    // Same ordering rule as iconsForPack. Sounds with a NULL quarterHint list first, then hints in
    // ascending order, with id as the tie-break.
    return DaoSupport.query("SELECT * FROM remote_sounds WHERE packId = ? ORDER BY quarterHint ASC, id ASC", packId);
  }

  /**
   * Columns are found by name, so the column order of SELECT * does not matter.
   * getColumnIndexOrThrow throws if a column is missing. Any nonzero integer in the flag columns
   * maps to true.
   */
  private static RemoteIconPackEntity __iconPackFromCursor(final Cursor _cursor) {
    return new RemoteIconPackEntity(
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "packId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isApplied")) != 0);
  }

  private static RemoteIconEntity __iconFromCursor(final Cursor _cursor) {
    // slot may be NULL, so it is read as a nullable Long first and only narrowed to Int when
    // present. A NULL slot stays null on the entity.
    final Long _slot = DaoSupport.nullableLong(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "slot"));
    return new RemoteIconEntity(
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "packId")),
        _slot == null ? null : _slot.intValue(),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl")),
        DaoSupport.nullableString(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "localFilePath")));
  }

  /**
   * description is the only nullable text column of a sound pack and goes through nullableString.
   * name is read directly with getString.
   */
  private static RemoteSoundPackEntity __soundPackFromCursor(final Cursor _cursor) {
    return new RemoteSoundPackEntity(
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "packId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
        DaoSupport.nullableString(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "description")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isApplied")) != 0);
  }

  private static RemoteSoundEntity __soundFromCursor(final Cursor _cursor) {
    // quarterHint is handled like an icon's slot: read as a nullable Long and narrowed to Int only
    // when not NULL. duration is read as a float.
    final Long _quarterHint = DaoSupport.nullableLong(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "quarterHint"));
    return new RemoteSoundEntity(
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "packId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl")),
        DaoSupport.nullableString(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "localFilePath")),
        _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "duration")),
        _quarterHint == null ? null : _quarterHint.intValue());
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column here is a primitive, a boolean or a String, so Room needs no type converters
    // for this DAO.
    return Collections.emptyList();
  }
}
