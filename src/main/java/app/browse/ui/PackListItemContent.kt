/*
 * Renders one entry of the sound pack list as a rounded card on the surface colour with 2 dp
 * elevation, and leaves the row's contents to ItemCardContent.
 */
package app.browse.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.ItemCardContent
import com.zalmevio.chimeclock.data.local.room.entity.RemoteSoundEntity
import model.OnlineSoundPack

/**
 * One pack list item row.
 */
@Composable
fun PackListItemContent(
    packs: List<OnlineSoundPack>,
    index: Int,
    selectedPackId: Long?,
    onClear: () -> Unit,
    onSelect: (RemoteSoundEntity) -> Unit,
    downloadingPackId: Long?,
    onDownload: (Long) -> Unit,
    onApply: (Long) -> Unit
) {
    // index must lie within packs, and a value out of range throws IndexOutOfBoundsException.
    val pack = packs[index]
    // The Int argument to RoundedCornerShape means a 16 percent corner radius, not 16 dp.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // Ids and callbacks pass through unchanged; the pack buttons pass on the pack's id.
        ItemCardContent(pack, selectedPackId, onClear, onSelect, downloadingPackId, { onDownload(it.packId) }, { onApply(it.packId) })
    }
}
