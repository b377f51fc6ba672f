package app.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.CoroutineScope

/** Seeds a new database with the twelve dial slots, each showing its plain number. */
class SeedDatabaseCallback(private val scope: CoroutineScope) : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        for (slot in 1..12) {
            db.execSQL(
                "INSERT OR IGNORE INTO numeral_slots (slotIndex, sourceType, iconKey) VALUES (?, ?, ?)",
                arrayOf<Any>(slot, "DEFAULT_NUMBER", ""),
            )
        }
    }
}
