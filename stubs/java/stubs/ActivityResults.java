// Helper of the library stand-ins: rememberLauncherForActivityResult called with an explicit composer, as compiled code does.
package stubs;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;

public final class ActivityResults {
    private ActivityResults() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ManagedActivityResultLauncher<Object, Object> launcher(ActivityResultContract contract, Function1 onResult, Composer composer, int changed) {
        return ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, onResult, composer, changed);
    }
}
