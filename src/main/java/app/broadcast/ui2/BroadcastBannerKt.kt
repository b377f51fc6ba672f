/*
 * Resolves a lazy-layout item's current index from its key, and searches a view and the views
 * reached from it for a SavedStateOwner; both are independent top-level functions with no shared
 * state.
 */
package app.broadcast.ui2

import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.broadcast.ui.MessageScreenComposable
import app.broadcast.ui.PrivacyDetailsLambda
import app.clock.dismissHandler
import app.clock.pickImageHandler
import app.ui.SlotDialogCancelButton
import app.ui.SlotDialogBody
import app.view.SavedStateOwner
import app.view.ViewLookupFunction
import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity
import contract.SlotKey
import androidx.compose.material.icons.filled.Warning
import lazylayout.IndexedKeys
import message.AnnouncementMessage
import message.BlankMessage
import message.NoMessage
import message.PlainMessage
import message.UrgentMessage
import model.FallbackSource
import j3.NumeralSlot

/**
 * Treats unsafeIndex as a guess: a null key or an empty item list returns it unchanged, since
 * there is nothing to check it against.
 */
fun indexOfKey(unsafeIndex: Int, key: Any?, data: IndexedKeys): Int {
    if (key == null || data.itemCount == 0) {
        return unsafeIndex
    }
    // Only an out-of-range guess or a key mismatch triggers the lookup; e.g. guess 5 with
    // itemCount 3 asks getIndex, and a -1 result still returns 5.
    return if (unsafeIndex >= data.itemCount || key != data.getKey(unsafeIndex)) {
        val index = data.getIndex(key)
        if (index == -1) {
            unsafeIndex
        } else {
            index
        }
    } else {
        unsafeIndex
    }
}

fun View.findViewSavedStateOwner(): SavedStateOwner? {
    // Starts at this view, applies parentLookup until it yields null, and returns the first
    // non-null tagLookup result, or null when none matches.
    return generateSequence(this, ViewLookupFunction.parentLookup).mapNotNull(ViewLookupFunction.tagLookup).firstOrNull()
}
