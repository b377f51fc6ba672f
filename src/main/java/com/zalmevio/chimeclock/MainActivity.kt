/*
 * The activity reads two launch extras from the starting intent and gets the clock view model
 * through the application's factory. It then hands all of them to the composed screen.
 */
package com.zalmevio.chimeclock

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import app.main.ScreenContent
import com.zalmevio.chimeclock.feature.clock.ClockViewModel

/** Shows the clock and its routes; the broadcast notification opens it on the inbox. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = (application as ChimeClockApp).component
        val clock = ViewModelProvider(this, component.viewModelFactory)[ClockViewModel::class.java]
        val openInbox = intent.getBooleanExtra("open_inbox", false)
        // A missing or negative broadcast_id becomes null. For example, the default -1 gives null
        // and 42 gives 42.
        val broadcastId = mutableStateOf(intent.getLongExtra("broadcast_id", -1L).takeIf { it >= 0 })
        setContent { ScreenContent(openInbox, clock, broadcastId, 1)() }
    }
}
