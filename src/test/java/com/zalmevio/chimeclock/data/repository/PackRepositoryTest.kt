/*
 * Refreshes the pack catalogue from StandInApp's server before each test, then checks listing,
 * applying and failure. Listing goes through PackFlowCollector, and applying an icon pack or a
 * sound pack downloads it first. When the server is down, applying must fail and leave the numeral
 * slots and chime sounds as they were.
 */
package com.zalmevio.chimeclock.data.repository

import app.clock.async.PackFlowCollector
import j3.NumeralMode
import j3.OnlineIconPack
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import model.OnlineSoundPack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PackRepositoryTest {
    private val app = StandInApp()
    private val repo = app.packs
    private val dao = app.db.remotePackDao()

    @Before
    fun refresh() = runBlocking { repo.refreshPacks().getOrThrow() }

    @After
    fun close() = app.close()

    /**
     * Runs PackFlowCollector inside a flow builder and takes its first emission, cast to the
     * requested list type. In these tests kind 0 lists icon packs and kind 1 lists sound packs.
     */
    private suspend fun <T> listed(kind: Int, packs: List<*>): List<T> =
        @Suppress("UNCHECKED_CAST") (flow<Any?> { PackFlowCollector(kind, repo).collect(this, packs) }.first() as List<T>)

    @Test
    fun refreshListsBothKindsOfPacks() = runBlocking {
        val icons = listed<OnlineIconPack>(0, dao.getAllIconPacks().first())
        assertEquals(listOf("Classic Numerals" to 12, "Quarter Marks" to 4), icons.map { it.name to it.icons.size })
        val sounds = listed<OnlineSoundPack>(1, dao.getAllSoundPacks().first())
        assertEquals(listOf(11L to 4, 12L to 1), sounds.map { it.packId to it.sounds.size })
    }

    @Test
    fun applyingAPackNotYetDownloadedDownloadsItFirst() = runBlocking {
        // Pack 1 has not been downloaded yet, so applying it has to fetch its icons before it
        // fills the slots.
        repo.applyIconPack(1).getOrThrow()
        val slots = app.db.numeralSlotDao().getAllSlots()
        assertEquals((1..12).toList(), slots.map { it.slotIndex }.sorted())
        // All twelve slots must point at files that exist under the pack's own download folder.
        assertTrue(slots.all { it.sourceType == "CUSTOM_FILE" && File(it.iconKey).exists() && it.iconKey.contains("downloaded_icon_packs/1/") })
        val settings = app.clockSettings.settingsFlow.first()
        assertEquals(NumeralMode.CUSTOM, settings.numeralMode)
        assertEquals("1", settings.selectedIconPackId)
        repo.applySoundPack(12).getOrThrow() // one sound, no quarter: all four quarters
        val chime = app.chimePrefs.preferencesFlow.first()
        // All four quarters share one path, so the set has size 1.
        assertEquals(1, setOf(chime.soundFor00, chime.soundFor15, chime.soundFor30, chime.soundFor45).size)
        assertTrue(chime.soundFor00.endsWith("downloaded_sound_packs/12/quarter_0.mp3"))
        assertTrue(dao.getSoundPackById(12)!!.isApplied)
    }

    @Test
    fun failedDownloadGivesAnErrorAndTouchesNoSlot() = runBlocking {
        // With the server down, neither download can succeed.
        app.server.down = true
        assertTrue(repo.applySoundPack(11).isFailure)
        assertTrue(repo.applyIconPack(2).isFailure)
        // No slot row was written, and minute 15 keeps the default sound, so a failed apply
        // changes nothing.
        assertTrue(app.db.numeralSlotDao().getAllSlots().isEmpty())
        assertEquals("westminster", app.chimePrefs.preferencesFlow.first().soundFor15)
    }
}
