/*
 * Drives TenantRepository against StandInServer, with a fresh StandInApp for each test. The tests
 * cover joining by organisation code or invite, refusing wrong or expired codes, the device sync
 * report, and the purge after revocation. Each result is checked in the session preferences, the
 * Room tables and the server's own records. The last test checks the pure purge rule on status
 * codes and response bodies.
 */
package com.zalmevio.chimeclock.data.repository

import auth.shouldPurgeLocalData
import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity
import j3.NumeralMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TenantRepositoryTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server, database
     * and cleared stores.
     */
    private val app = StandInApp()
    private val repo = app.tenants

    @After
    fun close() = app.close()

    @Test
    fun joinByOrgCodeStoresSessionTenantFlagsAndQuarterSounds() = runBlocking {
        // The code is given with surrounding spaces and in lower case; the stored orgCode below
        // must come out trimmed and upper-cased as RIVER101.
        val tenant = repo.joinTenant(" river101 ", "Hall clock").getOrThrow()
        val session = repo.tenantPreferencesFlow.first()
        // The token the server issued to the device with this session's UUID must be the one saved
        // locally; single() fails if the server holds none or more than one.
        val device = app.server.devices().single { it.deviceUuid == session.deviceUuid }
        assertEquals(device.token, session.deviceToken)
        assertEquals(101L, session.tenantId)
        assertEquals("RIVER101", session.orgCode)
        assertEquals("Riverside Primary School", session.tenantName)
        assertTrue(session.featureChimes)
        assertEquals(tenant, app.db.tenantDao().getTenantOnce())
        // Only the path suffix is checked, because the full URL depends on the server's address.
        assertTrue(tenant.logoUrl!!.endsWith("/files/logos/riverside.png"))
        assertTrue(tenant.brandColorsJson!!.contains("#1E5AA8"))
        assertTrue(tenant.activeSchedulePolicyJson!!.contains("per_quarter_sounds"))
        val chime = app.chimePrefs.preferencesFlow.first()
        assertFalse(chime.singleSoundForAll)
        // The per-quarter sounds policy turns singleSoundForAll off and fills the four slots in
        // the order 00, 15, 30, 45.
        assertEquals(listOf("westminster", "bell_1", "bell_2", "bell_3"), listOf(chime.soundFor00, chime.soundFor15, chime.soundFor30, chime.soundFor45))
    }

    @Test
    fun joinByInviteWithLockedBrandingForcesTheFaceAndTurnsFeaturesOff() = runBlocking {
        repo.joinWithInvite("harbour-staff", null).getOrThrow()
        val session = repo.tenantPreferencesFlow.first()
        assertEquals("HARBOUR-STAFF", session.orgCode)
        assertTrue(session.lockedBranding)
        assertFalse(session.featurePackBrowser)
        assertFalse(session.featureDialCustomization)
        val clock = app.clockSettings.settingsFlow.first()
        // Locked branding forces the organisation's face image and NumeralMode.NONE onto the clock
        // settings.
        assertTrue(clock.faceImagePath!!.endsWith("/files/faces/harbour.png"))
        assertEquals(NumeralMode.NONE, clock.numeralMode)
    }

    @Test
    fun wrongOrExpiredCodesAreRefused() = runBlocking {
        // Each refusal carries the server's message in the failed Result, and neither one leaves a
        // token or a tenant row behind.
        assertEquals("Organisation not found. Check the code and try again.", repo.joinTenant("NOPE", null).exceptionOrNull()?.message)
        assertEquals("This invitation has expired.", repo.joinWithInvite("RIVER-OLD", null).exceptionOrNull()?.message)
        assertNull(repo.tenantPreferencesFlow.first().deviceToken)
        assertNull(app.db.tenantDao().getTenantOnce())
    }

    @Test
    fun deviceSyncReportsHealthAndKeepsTheLogo() = runBlocking {
        repo.joinTenant("RIVER101", null).getOrThrow()
        // One success and one failure give a rate of 50 percent, which the report must carry as
        // 50f.
        app.tracker.recordAttempt(true)
        app.tracker.recordAttempt(false)
        // Read before the sync so that the report's battery and exact-alarm statuses can be
        // compared with what the tracker gives.
        val health = app.tracker.getReliabilityStatus()
        assertTrue(repo.syncDeviceState().isSuccess)
        val report = app.server.syncReports().last()
        assertEquals(50f, report.chimeSuccessRate)
        assertEquals(health.batteryOptimizationStatus, report.batteryOptimizationStatus)
        assertEquals(health.exactAlarmStatus, report.exactAlarmStatus)
        assertEquals("2.0.0", report.appVersion)
        // The sync must not wipe the logo URL that the join stored.
        assertTrue(app.db.tenantDao().getTenantOnce()!!.logoUrl!!.endsWith("/files/logos/riverside.png"))
    }

    @Test
    fun revokedDevicePurgesOrganisationData() = runBlocking {
        repo.joinTenant("RIVER101", null).getOrThrow()
        // A broadcast for tenant 101 gives the purge something to delete.
        app.db.broadcastDao().insertOrUpdate(BroadcastEntity(1, 101, "t", "b"))
        app.server.revokeDevice(repo.tenantPreferencesFlow.first().deviceToken!!)
        // Once the device is revoked, the sync fails with a 403 and purges: the session has no
        // token and is standalone, and the tenant and broadcast tables are empty.
        assertEquals("Access revoked by organisation (403, purged=true)", repo.syncDeviceState().exceptionOrNull()?.message)
        val session = repo.tenantPreferencesFlow.first()
        assertNull(session.deviceToken)
        assertTrue(session.isStandalone)
        assertNull(app.db.tenantDao().getTenantOnce())
        assertTrue(app.db.broadcastDao().getAllBroadcastsSnapshot().isEmpty())
    }

    @Test
    fun purgeRule() {
        assertTrue(shouldPurgeLocalData(401, """{"success":false,"message":"Unauthenticated."}"""))
        assertTrue(shouldPurgeLocalData(403, """{"error":"device_revoked","revoked":true}"""))
        assertFalse(shouldPurgeLocalData(403, """{"message":"Forbidden."}"""))
        assertFalse(shouldPurgeLocalData(403, null))
        assertFalse(shouldPurgeLocalData(500, """{"revoked":true}"""))
    }
}
