// Helper of the library stand-ins: suspend functions called with an explicit continuation, as compiled code does.
package stubs;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.SnackbarVisuals;
import kotlin.coroutines.Continuation;

public final class Coroutines {
    private Coroutines() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object showSnackbar(SnackbarHostState state, SnackbarVisuals visuals, Continuation<?> completion) {
        return state.showSnackbar(visuals, (Continuation) completion);
    }
}
