/*
 * Checks what the Application sets up on its own when Robolectric creates it, before any activity:
 * a pending chime alarm, two unique periodic work items, and a dependency graph whose bindings and
 * view models can all be built.
 */
package app.main

import android.app.AlarmManager
import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel
import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication() as ChimeClockApp

    @Test
    fun startSchedulesTheChimeAndBothPeriodicSyncs() {
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        assertNotNull(alarms.peekNextScheduledAlarm())
        val work = WorkManager.getInstance(app)
        // Each unique name must hold exactly one enqueued item; single fails on none or on
        // duplicates.
        for (name in listOf("chime_daily_sync_work", "periodic_broadcast_sync")) {
            assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork(name).get().single().state)
        }
    }

    @Test
    fun everyBindingAndViewModelIsBuilt() {
        val component = app.component
        for (id in 0..20) {
            // Builds each SwitchingProvider id from 0 to 20 directly, so a binding that fails to
            // build or yields null fails here.
            assertNotNull(SwitchingProvider<Any>(component, id, 0).get())
        }
        // Scoped bindings are built once.
        assertSame(component.tenantRepositoryProvider.get(), component.tenantRepositoryProvider.get())
        for (type in listOf(ClockViewModel::class.java, PackBrowserViewModel::class.java, SettingsViewModel::class.java)) {
            // create must return an instance of the requested class for each of the three view
            // models.
            assertTrue(type.isInstance(component.viewModelFactory.create(type)))
        }
    }
}
