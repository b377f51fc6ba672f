package app.broadcast.ui2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.broadcast.ui.MessageScreenComposable
import app.broadcast.ui.PrivacyDetailsLambda
import app.clock.PickImageHandler
import app.clock.dismissHandler
import app.ui.CloseLambda
import app.ui.checklistLambda
import j3.NumeralSlot
import kotlinx.coroutines.Dispatchers

// The numeral-slot dialog, moved out of BroadcastBannerKt.kt (whose other parts stay excluded).
@Composable
fun showBroadcastHost(slot: NumeralSlot, onSlotUpdated: (NumeralSlot) -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // The upload's toast needs the main thread (a test's composition resumes effects on any thread).
    val scope = rememberCoroutineScope { Dispatchers.Main }
    val refHolder = remember { mutableStateOf(false) }
    val failCount = remember { mutableIntStateOf(0) }
    val onSave = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { result ->
        PickImageHandler(scope, refHolder, context, slot, onSlotUpdated, onDismiss)(result)
    }
    AlertDialog(
        onDismissRequest = { dismissHandler(onDismiss, refHolder) },
        confirmButton = {
            val onResult = object : O3.c_2 { override fun invoke(p1: Any?) = onSlotUpdated(p1 as NumeralSlot) }
            val onDone = object : O3.a_2 { override fun invoke() = onDismiss() }
            MessageScreenComposable(onResult, slot, onDone, 5).invoke(L.wrap(currentComposer), 0)
        },
        dismissButton = { CloseLambda(onDismiss) },
        title = { PrivacyDetailsLambda(slot, 2).invoke(L.wrap(currentComposer), 0) },
        text = { checklistLambda(slot, onSlotUpdated, onDismiss, failCount, onSave, refHolder) },
    )
}
