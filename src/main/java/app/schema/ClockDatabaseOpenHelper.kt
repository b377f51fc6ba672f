/*
 * Describes the database schema as data, and derives from that one list both the CREATE statements
 * and the TableInfo that a database must match. RoomOpenHelper calls createAllTables on a new
 * database, dropAllTables on a destructive migration and onValidateSchema to check the schema.
 * Because all three read the same TABLES list, creation and validation cannot drift apart. The
 * lifecycle hooks also forward to the database's callbacks.
 */
package app.schema

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zalmevio.chimeclock.data.local.room.ClockDatabase_Impl

/**
 * The schema half of ClockDatabase_Impl (Room 2.6.1 codegen style): creates, drops and validates
 * the ten tables with the columns the DAO _Impl classes read and write. RoomOpenHelper writes the
 * identity hash into room_master_table itself after createAllTables.
 */
class ClockDatabaseOpenHelper(private val database: ClockDatabase_Impl) : RoomOpenHelper.Delegate(1) {

    /**
     * Each table's indices are created right after that table, since an index needs its table. IF
     * NOT EXISTS lets a repeated run skip what already exists.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        for (table in TABLES) {
            db.execSQL(table.createSql())
            for (index in table.indices) db.execSQL(index.createSql(table.name))
        }
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        for (table in TABLES) db.execSQL("DROP TABLE IF EXISTS `${table.name}`")
        // If callbacks() returns null, no callback is told.
        database.callbacks()?.forEach { it.onDestructiveMigration(db) }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        database.callbacks()?.forEach { it.onCreate(db) }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        // The database is attached before the callbacks' onOpen runs.
        database.attachDatabase(db)
        database.callbacks()?.forEach { it.onOpen(db) }
    }

    /** Compares each table as SQLite reports it with the columns and indices declared below. */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for (table in TABLES) {
            val expected = table.info()
            val found = TableInfo.read(db, table.name)
            // TableInfo equality covers columns, foreign keys and indices. The first mismatch ends
            // validation with both forms in the message, and later tables are not checked.
            if (expected != found) {
                return RoomOpenHelper.ValidationResult(false, "${table.name}.\n Expected:\n$expected\n Found:\n$found")
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }
}

/** [primaryKeyPosition] is 1-based; 0 means the column is not part of the primary key. */
private class Column(val name: String, val type: String, val notNull: Boolean, val primaryKeyPosition: Int = 0)

/** Named as Room names indices: index_<table>_<columns>. */
private class Index(val columns: List<String>, val unique: Boolean) {
    /**
     * Example: remote_icons with [packId] gives index_remote_icons_packId. queued_acknowledgements
     * with [broadcastId, action] gives index_queued_acknowledgements_broadcastId_action. The same
     * name is used to create the index and to validate it.
     */
    fun name(table: String) = "index_${table}_" + columns.joinToString("_")

    fun createSql(table: String) = "CREATE ${if (unique) "UNIQUE " else ""}INDEX IF NOT EXISTS `${name(table)}` ON `$table` (" +
        columns.joinToString(", ") { "`$it`" } + ")"
}

/** With [autoGenerateKey] the single key column is INTEGER PRIMARY KEY AUTOINCREMENT. */
private class Table(val name: String, val columns: List<Column>, val indices: List<Index> = emptyList(), val autoGenerateKey: Boolean = false) {
    fun createSql(): String {
        // Key columns are sorted by position, so a composite key lists them in position order
        // whatever their declaration order.
        val keys = columns.filter { it.primaryKeyPosition > 0 }.sortedBy { it.primaryKeyPosition }
        val defs = columns.map { c ->
            "`${c.name}` ${c.type}" + (if (autoGenerateKey && c.primaryKeyPosition > 0) " PRIMARY KEY AUTOINCREMENT" else "") + (if (c.notNull) " NOT NULL" else "")
        }
        // For queued_acknowledgements, id becomes `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL
        // and the table gets no table-level key. Every other table here ends with a clause such as
        // PRIMARY KEY(`slotIndex`).
        val primaryKey = if (autoGenerateKey) emptyList() else listOf("PRIMARY KEY(" + keys.joinToString(", ") { "`${it.name}`" } + ")")
        return "CREATE TABLE IF NOT EXISTS `$name` (" + (defs + primaryKey).joinToString(", ") + ")"
    }

    /**
     * Builds what TableInfo.read must return: each column created from an entity with no default,
     * no foreign keys, and every index column in ASC order.
     */
    fun info() = TableInfo(
        name,
        columns.associate { it.name to TableInfo.Column(it.name, it.type, it.notNull, it.primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY) },
        emptySet(),
        indices.map { TableInfo.Index(it.name(name), it.unique, it.columns, it.columns.map { "ASC" }) }.toSet(),
    )
}

/**
 * These type strings are written into the CREATE statements and compared during validation, so
 * changing one alters both.
 */
private const val INTEGER = "INTEGER"
private const val TEXT = "TEXT"
private const val REAL = "REAL"

/**
 * Only tables in this list are created, dropped and validated. Columns with notNull false, such as
 * publishedAt and expiresAt, may be null, which the inbox covers with ?: fallbacks. The unique
 * index allows at most one queued row for each pair of broadcast and action.
 */
private val TABLES = listOf(
    Table("numeral_slots", listOf(
        Column("slotIndex", INTEGER, true, 1),
        Column("sourceType", TEXT, true),
        Column("iconKey", TEXT, true),
        Column("tintColor", INTEGER, false))),
    Table("icon_packs", listOf(
        Column("packId", TEXT, true, 1),
        Column("name", TEXT, true),
        Column("isBuiltIn", INTEGER, true))),
    Table("cached_thoughts", listOf(
        Column("id", INTEGER, true, 1),
        Column("text", TEXT, true),
        Column("author", TEXT, false),
        Column("language", TEXT, true),
        Column("publishDate", TEXT, false),
        Column("isActive", INTEGER, true),
        Column("cachedAt", INTEGER, true))),
    Table("remote_icon_packs", listOf(
        Column("packId", INTEGER, true, 1),
        Column("name", TEXT, true),
        Column("isDownloaded", INTEGER, true),
        Column("isApplied", INTEGER, true))),
    Table("remote_icons", listOf(
        Column("id", INTEGER, true, 1),
        Column("packId", INTEGER, true),
        Column("slot", INTEGER, false),
        Column("remoteUrl", TEXT, true),
        Column("localFilePath", TEXT, false)),
        listOf(Index(listOf("packId"), unique = false))),
    Table("remote_sound_packs", listOf(
        Column("packId", INTEGER, true, 1),
        Column("name", TEXT, true),
        Column("description", TEXT, false),
        Column("isDownloaded", INTEGER, true),
        Column("isApplied", INTEGER, true))),
    Table("remote_sounds", listOf(
        Column("id", INTEGER, true, 1),
        Column("packId", INTEGER, true),
        Column("name", TEXT, true),
        Column("remoteUrl", TEXT, true),
        Column("localFilePath", TEXT, false),
        Column("duration", REAL, true),
        Column("quarterHint", INTEGER, false)),
        listOf(Index(listOf("packId"), unique = false))),
    Table("broadcasts", listOf(
        Column("id", INTEGER, true, 1),
        Column("tenantId", INTEGER, true),
        Column("title", TEXT, true),
        Column("body", TEXT, true),
        Column("imageUrl", TEXT, false),
        Column("priority", TEXT, true),
        Column("publishedAt", INTEGER, false),
        Column("expiresAt", INTEGER, false),
        Column("isDelivered", INTEGER, true),
        Column("isRead", INTEGER, true),
        Column("isAcknowledged", INTEGER, true),
        Column("acknowledgedAt", INTEGER, false),
        Column("isRetracted", INTEGER, true),
        Column("linkUrl", TEXT, false),
        Column("receivedAt", INTEGER, true))),
    Table("queued_acknowledgements", listOf(
        Column("id", INTEGER, true, 1),
        Column("broadcastId", INTEGER, true),
        Column("action", TEXT, true),
        Column("timestamp", INTEGER, true)),
        listOf(Index(listOf("broadcastId", "action"), unique = true)),
        autoGenerateKey = true),
    Table("tenant_info", listOf(
        Column("id", INTEGER, true, 1),
        Column("name", TEXT, true),
        Column("slug", TEXT, true),
        Column("orgCode", TEXT, true),
        Column("logoUrl", TEXT, false),
        Column("brandColorsJson", TEXT, false),
        Column("lockedBranding", INTEGER, true),
        Column("status", TEXT, true),
        Column("defaultFaceImageUrl", TEXT, false),
        Column("activeSchedulePolicyJson", TEXT, false),
        Column("lastSyncedAt", INTEGER, true))),
)
