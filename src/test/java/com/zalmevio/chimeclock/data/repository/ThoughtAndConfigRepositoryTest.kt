/*
 * Checks thought refreshing and config fetching against StandInServer. Thoughts are stored by date
 * and language, and a downed server turns a refresh into a failure. Config comes from v2 with its
 * feature flags saved, and from v1 when v2 answers with an error.
 */
package com.zalmevio.chimeclock.data.repository

import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThoughtAndConfigRepositoryTest {
    private val app = StandInApp()

    @After
    fun close() = app.close()

    @Test
    fun todaysThoughtAndTheListAreStoredByLanguage() = runBlocking {
        val dao = app.db.thoughtDao()
        assertTrue(app.thoughts.refreshTodayThought("hi").isSuccess)
        // On the server, today's Hindi thought has id 4.
        assertEquals(4L, dao.getThoughtForDate(LocalDate.now().toString(), "hi").first()?.id)
        assertTrue(app.thoughts.refreshThoughts("en").isSuccess)
        assertEquals(4, dao.getCount()) // en 1-3 (not tomorrow's 7) and hi 4
        assertEquals("Begin where you are; the clock only moves forward.",
            dao.getThoughtForDate(LocalDate.now().minusDays(1).toString(), "en").first()?.text)
        // With the server down, the refresh returns a failed Result rather than throwing.
        app.server.down = true
        assertTrue(app.thoughts.refreshThoughts("en").isFailure)
    }

    @Test
    fun configFromV2WithItsFeaturesElseFromV1() = runBlocking {
        // A minimum version of 3 marks an update as required, and the feature_chimes flag set off
        // must reach the tenant preferences.
        app.server.setMinVersion(3)
        app.server.setFeature("feature_chimes", false)
        val v2 = app.config.fetchConfig().getOrThrow()
        assertTrue(v2.isUpdateRequired)
        assertFalse(v2.isUpdateAvailable)
        assertFalse(app.tenantPrefs.tenantFlow.first().featureChimes)

        app.server.setMinVersion(1)
        app.server.setLatestVersion(4)
        app.server.failNext(1) // v2 answers 500
        // This result comes from v1: a minimum of 1 requires no update, while a latest version of
        // 4 offers one.
        val v1 = app.config.fetchConfig().getOrThrow()
        assertEquals(listOf(false, true), listOf(v1.isUpdateRequired, v1.isUpdateAvailable))
        assertEquals("4.0.0", v1.latestVersion)
        assertTrue(v1.downloadUrl.endsWith("/files/downloads/chime-clock/"))
        assertEquals(listOf("en", "hi", "mr"), v1.supportedLanguages.map { (it as Pair<*, *>).first })

        // With two failures queued, v1 fails after v2, and fetchConfig returns its HTTP 500
        // message.
        app.server.failNext(2)
        assertEquals("HTTP 500", app.config.fetchConfig().exceptionOrNull()?.message)
    }
}
