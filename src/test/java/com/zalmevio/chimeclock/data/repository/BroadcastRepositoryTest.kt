/*
 * Runs the broadcast repository's sync against StandInApp's server after the device joins
 * RIVER101. The first sync must store the server's three broadcasts in id order. The second sync
 * must add a new broadcast, keep a retracted one but flag it, delete an expired one, and prune a
 * local row received 40 days earlier.
 */
package com.zalmevio.chimeclock.data.repository

import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BroadcastRepositoryTest {
    /**
     * StandInApp provides the server, the database and the repositories together, and it is closed
     * after each test.
     */
    private val app = StandInApp()
    private val repo = app.broadcasts
    private val dao = app.db.broadcastDao()

    @Before
    fun join() = runBlocking { app.tenants.joinTenant("RIVER101", null).getOrThrow(); Unit }

    @After
    fun close() = app.close()

    @Test
    fun syncUpsertsRetractsExpiresAndPrunes() = runBlocking {
        assertEquals(listOf(1L, 2L, 3L), repo.syncBroadcasts().getOrThrow().map { it.id })
        assertEquals(1L, repo.urgentUnacknowledged.first()?.id)
        // A local-only row received 40 days ago, which the next sync's pruning should remove.
        dao.insertOrUpdate(BroadcastEntity(99, 101, "old", "b", receivedAt = System.currentTimeMillis() - 40L * 24 * 3600 * 1000))
        app.server.retractBroadcast(2)
        app.server.expireBroadcast(3)
        val added = app.server.addBroadcast("RIVER101", "Fire drill", "At 11 am.")
        repo.syncBroadcasts().getOrThrow()
        val local = dao.getAllBroadcastsSnapshot().associateBy { it.id }
        assertEquals(setOf(1L, 2L, added), local.keys) // 3 expired, 99 pruned
        // Unlike the expired broadcast 3, the retracted broadcast stays stored, flagged as
        // retracted.
        assertTrue(local.getValue(2).isRetracted)
        assertEquals(listOf(false, false), listOf(local.getValue(1).isRetracted, local.getValue(added).isRetracted))
    }
}
