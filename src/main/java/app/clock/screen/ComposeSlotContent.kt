/*
 * Draws one of five small pieces of composable content from a single State, chosen by caseIndex.
 * Each branch casts the state's value to the type it expects, so the index and the value's type
 * must match or the cast throws.
 */
package app.clock.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Badge
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import j3.AppConfig

import com.zalmevio.chimeclock.data.local.room.entity.TenantEntity

/**
 * Slot content picked by [caseIndex]: badge count, count badge, update notice,
 * tenant dial button label, or save button label / progress.
 */
class ComposeSlotContent(
  private val state: State<*>,
  private val caseIndex: Int
) {
  @Composable
  operator fun invoke(receiver: Any) {
    when (caseIndex) {
      // The Number cast accepts Int, Long or Float states; toInt truncates, so a Float 2.7 shows
      // as 2.
      0 -> Text(
        (state.value as Number).toInt().toString()
      )
      1 -> {
        // Nothing is drawn for zero or negative counts; for 3 the badge shows 3 by reusing case 0
        // with the same state.
        if ((state.value as Number).toInt() > 0) {
          Badge {
            ComposeSlotContent(state, 0)(this)
          }
        }
      }
      2 -> {
        // A null config still shows the notice, with the version reading null.
        val config = state.value as AppConfig?
        Text(
          "App Update Required! Server requires minimum version ${config?.minSupportedVersion} (Current: 2.0.0). Please update your app.",
          modifier = Modifier.padding(12.dp),
          color = MaterialTheme.colorScheme.onErrorContainer,
          style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
        )
      }
      3 -> {
        Icon(B3.p_2.C(), contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        // A null tenant falls back to the sample name in the label.
        val tenant = state.value as TenantEntity?
        Text("Set ${tenant?.name ?: "Sample Fellowship"} Interfaith Dial & Chimes")
      }
      else -> {
        // A null value throws here, since the cast is to non-null Boolean; true shows a spinner in
        // place of the label.
        if (state.value as Boolean) {
          CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 2.dp
          )
        } else {
          Text("Save Face")
        }
      }
    }
  }
}
