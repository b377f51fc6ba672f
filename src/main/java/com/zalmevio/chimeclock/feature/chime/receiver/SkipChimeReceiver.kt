/*
 * Skips the next quarter-hour chime when broadcast: it works out the next quarter mark from the
 * current time, records it in the tenant preferences and tells the user with a toast.
 */
package com.zalmevio.chimeclock.feature.chime.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.chime.rules.ChimeRules
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.data.local.preferences.TenantPreferencesDataSource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SkipChimeReceiver : BroadcastReceiver() {

    @Inject
    lateinit var tenantPreferences: TenantPreferencesDataSource

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as ChimeClockApp).component.inject(this)
        val now = System.currentTimeMillis()
        val nextQuarter = ChimeRules.getNextQuarterMark(now)
        
        // The write runs in a detached IO scope, so onReceive returns and the toast shows without
        // waiting for it to finish.
        CoroutineScope(Dispatchers.IO).launch {
            tenantPreferences.recordSkipChime(nextQuarter)
        }
        
        Toast.makeText(context, "Next quarter chime skipped.", Toast.LENGTH_SHORT).show()
    }
}
