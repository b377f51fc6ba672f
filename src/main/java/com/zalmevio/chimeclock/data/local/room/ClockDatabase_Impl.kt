/*
 * Supplies the concrete Room database for the clock app. It builds the SQLite open helper around
 * ClockDatabaseOpenHelper, names the ten tables the invalidation tracker watches, and hands out
 * one lazily created instance per DAO. Each DAO implementation is given this database, so all of
 * them share one open helper and one tracker. attachDatabase stores the open connection and starts
 * the tracker the DAOs rely on. clearAllTables empties every table in a single transaction and
 * then compacts the file.
 */
package com.zalmevio.chimeclock.data.local.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.schema.ClockDatabaseOpenHelper

import com.zalmevio.chimeclock.data.local.room.dao.BroadcastDao
import com.zalmevio.chimeclock.data.local.room.dao.BroadcastDao_Impl
import com.zalmevio.chimeclock.data.local.room.dao.IconPackDao
import com.zalmevio.chimeclock.data.local.room.dao.IconPackDao_Impl
import com.zalmevio.chimeclock.data.local.room.dao.NumeralSlotDao
import com.zalmevio.chimeclock.data.local.room.dao.NumeralSlotDao_Impl
import com.zalmevio.chimeclock.data.local.room.dao.QueuedAckDao
import com.zalmevio.chimeclock.data.local.room.dao.QueuedAckDao_Impl
import com.zalmevio.chimeclock.data.local.room.dao.RemotePackDao
import com.zalmevio.chimeclock.data.local.room.dao.RemotePackDao_Impl
import com.zalmevio.chimeclock.data.local.room.dao.TenantDao
import com.zalmevio.chimeclock.data.local.room.dao.TenantDao_Impl
import com.zalmevio.chimeclock.data.local.room.dao.ThoughtDao
import com.zalmevio.chimeclock.data.local.room.dao.ThoughtDao_Impl

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ClockDatabase_Impl : ClockDatabase() {
  /**
   * Each DAO is built on first access, not when the database is created; Kotlin's default lazy is
   * synchronized, so concurrent first calls still yield one instance.
   */
  private val _numeralSlotDao: Lazy<NumeralSlotDao> = lazy {
    NumeralSlotDao_Impl(this)
  }

  private val _iconPackDao: Lazy<IconPackDao> = lazy {
    IconPackDao_Impl(this)
  }

  private val _thoughtDao: Lazy<ThoughtDao> = lazy {
    ThoughtDao_Impl(this)
  }

  private val _remotePackDao: Lazy<RemotePackDao> = lazy {
    RemotePackDao_Impl(this)
  }

  private val _broadcastDao: Lazy<BroadcastDao> = lazy {
    BroadcastDao_Impl(this)
  }

  private val _queuedAckDao: Lazy<QueuedAckDao> = lazy {
    QueuedAckDao_Impl(this)
  }

  private val _tenantDao: Lazy<TenantDao> = lazy {
    TenantDao_Impl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper wraps the schema callbacks from ClockDatabaseOpenHelper and checks the stored
    // schema identity against these two hash strings when the file opens, so they must change
    // together with the schema.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, ClockDatabaseOpenHelper(this), "bb5bad15e0dcb675ca09b0b288c34524", "d12a9f51b9a7a9b6da201d31cf70070f")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory comes from config, so whichever SQLite implementation the builder was given
    // opens the file.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * RoomDatabase keeps the open database, the tracker set-up and the callbacks protected; the open
   * helper in app.schema reaches them through these two members.
   */
  internal fun attachDatabase(db: SupportSQLiteDatabase) {
    mDatabase = db
    internalInitInvalidationTracker(db)
  }

  internal fun callbacks() = mCallbacks

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, MutableSet<String>> = HashMap(0)
    // Only these ten tables raise invalidations; observers of a query on a table left off this
    // list would not refresh. The empty maps mean no shadow tables and no views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "numeral_slots", "icon_packs", "cached_thoughts", "remote_icon_packs", "remote_icons", "remote_sound_packs", "remote_sounds", "broadcasts", "queued_acknowledgements", "tenant_info")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Defers foreign-key checks to commit, so the fixed delete order cannot fail on a parent
      // deleted before its children; by commit every table is empty.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `numeral_slots`")
      _db.execSQL("DELETE FROM `icon_packs`")
      _db.execSQL("DELETE FROM `cached_thoughts`")
      _db.execSQL("DELETE FROM `remote_icon_packs`")
      _db.execSQL("DELETE FROM `remote_icons`")
      _db.execSQL("DELETE FROM `remote_sound_packs`")
      _db.execSQL("DELETE FROM `remote_sounds`")
      _db.execSQL("DELETE FROM `broadcasts`")
      _db.execSQL("DELETE FROM `queued_acknowledgements`")
      _db.execSQL("DELETE FROM `tenant_info`")
      // If any DELETE throws, this is skipped and endTransaction rolls back all the deletes,
      // leaving the tables as they were.
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Checkpoint the WAL and reclaim space once no transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    // Maps each DAO interface to the converter classes its implementation declares, so Room can
    // check that the builder supplied them.
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(NumeralSlotDao::class.java, NumeralSlotDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(IconPackDao::class.java, IconPackDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ThoughtDao::class.java, ThoughtDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RemotePackDao::class.java, RemotePackDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BroadcastDao::class.java, BroadcastDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(QueuedAckDao::class.java, QueuedAckDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TenantDao::class.java, TenantDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // Empty: no auto-migration specs are declared, and getAutoMigrations below likewise returns no
    // migrations.
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  /**
   * Repeated calls return the same instance held by the lazy field.
   */
  public override fun numeralSlotDao(): NumeralSlotDao = _numeralSlotDao.value

  public override fun iconPackDao(): IconPackDao = _iconPackDao.value

  public override fun thoughtDao(): ThoughtDao = _thoughtDao.value

  public override fun remotePackDao(): RemotePackDao = _remotePackDao.value

  public override fun broadcastDao(): BroadcastDao = _broadcastDao.value

  public override fun queuedAckDao(): QueuedAckDao = _queuedAckDao.value

  public override fun tenantDao(): TenantDao = _tenantDao.value
}
