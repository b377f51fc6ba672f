package app.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.chime.prefs.DeviceHealthStatus
import app.chime.util.ChimeUtils
import app.icon.OemGuidance
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.data.local.preferences.ChimeReliabilityTracker
import java.util.Locale

/** Top of the battery screen: the chime log of the last 24 hours (ChimeReliabilityTracker's status). */
@Composable
fun GuideTopSection() {
    val app = LocalContext.current.applicationContext as ChimeClockApp
    val status = produceState<DeviceHealthStatus?>(null) {
        value = (app.component.chimeReliabilityTrackerProvider.get() as ChimeReliabilityTracker).getReliabilityStatus()
    }.value
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Text("Chime Reliability (last 24 h)", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        if (status != null) {
            Text(
                String.format(Locale.US, "%.0f%% success: %d of %d chimes played", status.chimeSuccessRate, status.successful24h, status.totalAttempts24h),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/** Between the permission rows and the OEM guides: their heading. */
@Composable
fun GuideMiddleSection() {
    Text("Manufacturer Guides", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp))
}

/** End of the battery screen list. */
@Composable
fun GuideBottomSection() {
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * One OEM guide: ChimeUtils.OemGuideCard, selected when the device's maker (manufacturerName) contains
 * the guide's name before " /"; its button opens the guide's autostart screen.
 */
@Composable
fun OemGuideRow(guide: OemGuidance, manufacturerName: String, context: Context) {
    val token = guide.oemName.lowercase().substringBefore(" /").trim()
    val onClick = object : () -> Any? {
        override fun invoke(): Any? = guide.autoStartIntent?.let { intent ->
            // Another maker's screen is missing on this device: nothing opens.
            try { context.startActivity(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) } catch (_: Exception) {}
        }
    }
    ChimeUtils.OemGuideCard(guide, manufacturerName.contains(token), onClick, L.wrap(currentComposer) as L.m_2, 0)
}
