package app.ui

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.util.Locale
import androidx.compose.runtime.currentComposer
import app.browse.ui.ButtonContent
import app.browse.ui.PackListItemContent
import com.zalmevio.chimeclock.data.local.room.entity.RemoteSoundEntity
import model.OnlineSoundPack

/**
 * Hosts the item rows in one scrolling list. It applies the scaffold padding first, then a 16dp
 * side margin.
 */
@Composable
internal fun ItemListContent(
    paddingValues: PaddingValues,
    context: Context,
    launcher: ActivityResultLauncher<String>,
    items: List<OnlineSoundPack>,
    selectedEntryIdState: MutableState<Long?>,
    loadingItemIdState: MutableState<Long?>,
    pendingItemState: MutableState<OnlineSoundPack?>,
    query: String
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        items(items.size) { index -> PackListItemContent(items, index, selectedEntryIdState.value, { selectedEntryIdState.value = null }, { selectedEntryIdState.value = it.id }, loadingItemIdState.value, { pendingItemState.value = items[index] }, { pendingItemState.value = items[index] }) }
    }
}

@Composable
internal fun ItemCardContent(
    itemData: OnlineSoundPack,
    selectedEntryId: Long?,
    onDismiss: () -> Unit,
    onEntryClick: (RemoteSoundEntity) -> Unit,
    loadingItemId: Long?,
    onConfirm: (OnlineSoundPack) -> Unit,
    onToggle: (OnlineSoundPack) -> Unit
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets the name and description column take the remaining width, so the
            // chip stays at the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                // 1. Display Item Name
                Text(
                    text = itemData.name,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                )

                // 2. Display Item Description
                itemData.description?.let { desc ->
                    if (!desc.isBlank()) {
                        Text(
                            text = desc,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }

            // 3. Display a fixed, selected chip for switch options
            if (itemData.isApplied) {
                // The chip is always selected and ignores clicks, so it works only as a marker for
                // switch options and never changes state.
                FilterChip(
                    selected = true,
                    onClick = {},
                    label = { Text("Applied") },
                    leadingIcon = { Icon(imageVector = Icons.Filled.Check, contentDescription = null) }
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))

        // 4. Display Dynamic Entries List
        val entries: List<RemoteSoundEntity> = itemData.sounds
        entries.forEach { entry ->
            val entryId = entry.id
            // Only the entry whose id matches selectedEntryId shows Close. Every other entry shows
            // Play.
            val selected = selectedEntryId == entryId
            val hour: Int? = entry.quarterHint

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Locale.US keeps the digits ASCII on every device, so 7 becomes ":07" and 30
                    // becomes ":30". A null hour means no fixed time and shows "Any".
                    val labelTime = hour?.let { String.format(Locale.US, ":%02d", it) } ?: "Any"

                    Text(
                        text = labelTime,
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(6.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // A single line keeps long titles from pushing the duration and the button
                    // onto extra lines.
                    Text(
                        text = entry.name,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = "(${entry.duration}s)",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // Tapping the selected entry clears it, any other entry is passed on
                IconButton(onClick = { if (selected) onDismiss() else onEntryClick(entry) }) {
                    Icon(
                        imageVector = if (selected) Icons.Filled.Close else Icons.Filled.PlayArrow,
                        contentDescription = null
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // The spinner shows only for the card whose id equals a non-null loading id. It takes
            // precedence over every button, so the card cannot be added or toggled again while it
            // is loading.
            if (loadingItemId != null && loadingItemId == itemData.packId) {
                CircularProgressIndicator(modifier = Modifier.size(36.dp), strokeWidth = 3.dp)
            } else if (!itemData.isDownloaded) {
                Button(onClick = { onConfirm(itemData) }, shape = RoundedCornerShape(12.dp)) {
                    ButtonContent.DOWNLOAD_CHIMES(t.s0_2, L.wrap(currentComposer), 0)
                }
            } else if (!itemData.isApplied) {
                Button(onClick = { onToggle(itemData) }, shape = RoundedCornerShape(12.dp)) {
                    ButtonContent.APPLY_CHIMES(t.s0_2, L.wrap(currentComposer), 0)
                }
            } else {
                OutlinedButton(onClick = { onToggle(itemData) }, shape = RoundedCornerShape(12.dp)) {
                    ButtonContent.REAPPLY_CHIMES(t.s0_2, L.wrap(currentComposer), 0)
                }
            }
        }
    }
}
