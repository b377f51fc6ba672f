/*
 * Checks every DAO of ClockDatabase against a fresh in-memory Room database, opened before each
 * test and closed after it. All times derive from the fixed NOW and DAY constants, so the expiry,
 * active and prune boundaries are exact. The tests check query order, filtering by time, flow
 * re-emission after writes, and replace-on-conflict for queued acks. The last test checks that the
 * tables Room created pass the open helper's schema validation.
 */
package com.zalmevio.chimeclock.data.local.room

import androidx.room.Room
import app.schema.ClockDatabaseOpenHelper
import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity
import com.zalmevio.chimeclock.data.local.room.entity.NumeralSlotEntity
import com.zalmevio.chimeclock.data.local.room.entity.QueuedAckEntity
import com.zalmevio.chimeclock.data.local.room.entity.RemoteIconEntity
import com.zalmevio.chimeclock.data.local.room.entity.RemoteIconPackEntity
import com.zalmevio.chimeclock.data.local.room.entity.RemoteSoundEntity
import com.zalmevio.chimeclock.data.local.room.entity.RemoteSoundPackEntity
import com.zalmevio.chimeclock.data.local.room.entity.TenantEntity
import com.zalmevio.chimeclock.data.local.room.entity.ThoughtEntity
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Opens the real ClockDatabase through Room (which finds ClockDatabase_Impl by name). */
@RunWith(RobolectricTestRunner::class)
class ClockDatabaseTest {
    /**
     * Assigned in open before each test and closed in close after it.
     */
    private lateinit var db: ClockDatabase

    @Before
    fun open() {
        // In-memory, so no row survives from one test to the next.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ClockDatabase::class.java).build()
    }

    @After
    fun close() = db.close()

    /**
     * publishedAt defaults to the id, so a higher id means newer, and receivedAt defaults to NOW,
     * so only rows given another time can be pruned.
     */
    private fun broadcast(id: Long, priority: String = "normal", publishedAt: Long = id, expiresAt: Long? = null, receivedAt: Long = NOW) =
        BroadcastEntity(id, 1, "t$id", "b$id", priority = priority, publishedAt = publishedAt, expiresAt = expiresAt, receivedAt = receivedAt)

    @Test
    fun broadcastsActiveUnreadAckRetractExpireAndPrune() = runBlocking {
        val dao = db.broadcastDao()
        // Row 1 is plain, 2 is urgent, 3 expires exactly at NOW, and 4 was received 40 days before
        // NOW.
        dao.insertOrUpdate(listOf(broadcast(1), broadcast(2, "urgent"), broadcast(3, expiresAt = NOW), broadcast(4, receivedAt = NOW - 40 * DAY)))
        // Row 3 is left out, so expiresAt equal to NOW already counts as expired. Row 4 stays, so
        // age does not matter here, and the order is newest publishedAt first: 4, 2, 1.
        assertEquals(listOf(4L, 2L, 1L), dao.getActiveBroadcasts(NOW).first().map { it.id })
        assertEquals(2L, dao.getUrgentUnacknowledged(NOW).first()?.id)
        // The count flow re-emits after a write: the open helper sets up the invalidation tracker.
        val unread = Channel<Int>(Channel.UNLIMITED)
        // The collector runs in runBlocking's own scope, and runBlocking would never return unless
        // the watcher is cancelled below.
        val watcher = launch { dao.getUnreadCount(NOW).collect { unread.send(it) } }
        // Three unread: rows 4, 2 and 1 are active, and the expired row 3 is not counted.
        assertEquals(3, withTimeout(5_000) { unread.receive() })
        dao.markRead(1)
        assertEquals(2, withTimeout(5_000) { unread.receive() })
        watcher.cancel()

        // Acknowledging row 2 at time 777 leaves the unread count at 2, so an acknowledgement does
        // not mark the broadcast read, but it does remove row 2 from the urgent query.
        dao.markAcknowledged(2, 777)
        assertEquals(2, dao.getUnreadCount(NOW).first())
        assertNull(dao.getUrgentUnacknowledged(NOW).first())
        assertEquals(777L, dao.getById(2)?.acknowledgedAt)
        assertTrue(dao.getById(1)!!.isRead)

        // A retracted broadcast drops out of the active list.
        dao.retractBroadcast(4)
        assertEquals(listOf(2L, 1L), dao.getActiveBroadcasts(NOW).first().map { it.id })
        // Every row whose id is not in the list is marked retracted, which here means 2 and 4,
        // with 4 already retracted.
        dao.markAbsentAsRetracted(listOf(1L, 3L))
        // The full list keeps retracted and expired rows, still ordered newest first.
        assertEquals(listOf(4L, 3L, 2L, 1L), dao.getAllBroadcasts().first().map { it.id })
        assertEquals(listOf(true, false, true, false), dao.getAllBroadcastsSnapshot().map { it.isRetracted })

        // Expiry removes 3, and pruning with a 30-day cutoff removes 4, received 40 days back. The
        // retracted row 2 survives both.
        dao.deleteExpired(NOW)
        dao.pruneOldMessages(NOW - 30 * DAY)
        assertEquals(listOf(2L, 1L), dao.getAllBroadcastsSnapshot().map { it.id })
    }

    @Test
    fun queuedAcksAndTenant() = runBlocking {
        val acks = db.queuedAckDao()
        // insert returns the new row id, which deleteById uses below.
        val first = acks.insert(QueuedAckEntity(broadcastId = 5, action = "read", timestamp = 20))
        acks.insert(QueuedAckEntity(broadcastId = 6, action = "acknowledged", timestamp = 10))
        // The same broadcast and action replace the queued row instead of adding one.
        acks.insert(QueuedAckEntity(broadcastId = 6, action = "acknowledged", timestamp = 30))
        // The second insert for broadcast 6 replaced the row with timestamp 10, leaving one row
        // per broadcast and action.
        assertEquals(listOf(20L, 30L), acks.getAllPending().map { it.timestamp })
        acks.deleteById(first)
        acks.deleteByBroadcastAndAction(6, "acknowledged")
        assertEquals(emptyList<QueuedAckEntity>(), acks.getAllPending())

        val tenants = db.tenantDao()
        // The two JSON fields are stored as text, and the equality checks below compare every
        // field after the round trip.
        val tenant = TenantEntity(9, "Org", "org", "ORG1", brandColorsJson = "{}", activeSchedulePolicyJson = "{\"id\":1}")
        tenants.insertOrUpdate(tenant)
        assertEquals(tenant, tenants.getTenantOnce())
        assertEquals(tenant, tenants.getTenantFlow().first())
        tenants.clear()
        assertNull(tenants.getTenantOnce())
    }

    @Test
    fun numeralSlotsAndThoughts() = runBlocking {
        val slots = db.numeralSlotDao()
        // The rows are inserted out of index order. Slot 2's iconKey holds the file path.
        slots.insertAll(listOf(NumeralSlotEntity(2, "CUSTOM_FILE", "/f2", 0xFF00FFL), NumeralSlotEntity(1, "ICON", "k1")))
        assertEquals("/f2", slots.getSlot(2)?.iconKey)
        // The reset keeps both rows but sets them to DEFAULT_NUMBER with every other field back at
        // its constructor default, listed by slot index.
        slots.resetAllToDefault()
        assertEquals(listOf(NumeralSlotEntity(1, "DEFAULT_NUMBER"), NumeralSlotEntity(2, "DEFAULT_NUMBER")), slots.getAllSlotsFlow().first())

        val thoughts = db.thoughtDao()
        thoughts.insertAll(listOf(
            ThoughtEntity(1, "en old", language = "en", publishDate = "2026-01-01"),
            ThoughtEntity(2, "en new", language = "en", publishDate = "2026-01-02"),
            ThoughtEntity(3, "de", language = "de", publishDate = "2026-01-01"),
            ThoughtEntity(4, "inactive", language = "en", publishDate = "2026-01-03", isActive = false)))
        // The inactive thought is newer but never read.
        assertEquals(2L, thoughts.getAnyLatestThought().first()?.id)
        // The date and language must both match: row 1 shares the date but is "en".
        assertEquals(3L, thoughts.getThoughtForDate("2026-01-01", "de").first()?.id)
        // The only thought dated 2026-01-03 is inactive, so the lookup finds nothing.
        assertNull(thoughts.getThoughtForDate("2026-01-03", "en").first())
        thoughts.deleteById(2)
        // With 2 gone, the latest active "en" thought is 1, because 3 is "de" and 4 is inactive.
        assertEquals(1L, thoughts.getLatestThought("en").first()?.id)
        // The count is 3 because rows 1, 3 and 4 remain and the count includes the inactive row.
        assertEquals(3, thoughts.getCount())
    }

    @Test
    fun remotePacksWithIconsSoundsAndAppliedFlag() = runBlocking {
        val dao = db.remotePackDao()
        dao.insertIconPacks(listOf(RemoteIconPackEntity(1, "B"), RemoteIconPackEntity(2, "A")))
        dao.insertIcons(listOf(RemoteIconEntity(11, 1, 2, "u2"), RemoteIconEntity(10, 1, null, "u0"), RemoteIconEntity(20, 2, 1, "x")))
        dao.updateIconLocalPath(11, "/icons/11.png")
        dao.updateIconPackDownloaded(1, true)
        dao.setAppliedIconPack(2)
        // Setting pack 1 after pack 2 leaves only pack 1 applied. The list below is ordered by
        // name, so "A" comes first.
        dao.setAppliedIconPack(1)
        assertEquals(listOf(RemoteIconPackEntity(2, "A"), RemoteIconPackEntity(1, "B", isDownloaded = true, isApplied = true)), dao.getAllIconPacks().first())
        // Only pack 1's icons are returned, with icon 11 carrying the local path set above.
        assertEquals(listOf(RemoteIconEntity(10, 1, null, "u0"), RemoteIconEntity(11, 1, 2, "u2", "/icons/11.png")), dao.getIconsListForPack(1))
        assertEquals(listOf(20L), dao.getIconsForPack(2).first().map { it.id })
        assertEquals(true, dao.getIconPackById(1)?.isApplied)

        dao.insertSoundPacks(listOf(RemoteSoundPackEntity(5, "S", "d"), RemoteSoundPackEntity(6, "T")))
        dao.insertSounds(listOf(RemoteSoundEntity(51, 5, "q15", "s15", duration = 2.5f, quarterHint = 15), RemoteSoundEntity(50, 5, "q0", "s0", quarterHint = 0)))
        dao.updateSoundLocalPath(51, "/s/51.mp3")
        dao.updateSoundPackDownloaded(5, true)
        dao.setAppliedSoundPack(6)
        // As with icons, applying pack 5 last clears the flag on pack 6.
        dao.setAppliedSoundPack(5)
        assertEquals(listOf(true, false), dao.getAllSoundPacks().first().map { it.isApplied })
        assertEquals(RemoteSoundPackEntity(5, "S", "d", isDownloaded = true, isApplied = true), dao.getSoundPackById(5))
        assertEquals(listOf(RemoteSoundEntity(50, 5, "q0", "s0", quarterHint = 0), RemoteSoundEntity(51, 5, "q15", "s15", "/s/51.mp3", 2.5f, 15)), dao.getSoundsListForPack(5))
        assertEquals(2, dao.getSoundsForPack(5).first().size)
    }

    @Test
    fun createdSchemaValidatesAgainstTheDeclaredTables() {
        // The helper is built from the generated implementation, and onValidateSchema compares the
        // live tables with the declared ones.
        val helper = ClockDatabaseOpenHelper(db as ClockDatabase_Impl)
        assertTrue(helper.onValidateSchema(db.openHelper.writableDatabase).isValid)
    }

    private companion object {
        /**
         * A fixed epoch time in milliseconds, and a day in milliseconds, so the time-based queries
         * above always see the same boundaries.
         */
        const val NOW = 1_000_000_000_000L
        const val DAY = 24L * 60 * 60 * 1000
    }
}
