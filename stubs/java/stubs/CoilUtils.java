// Stand-in for coil-compose's internal coil.compose.UtilsKt lambdas under their R8 names: c = the onStateOf(onLoading, onSuccess, onError) body, b = the transformOf(placeholder, error, fallback) body.
package stubs;

import androidx.compose.ui.graphics.painter.Painter;
import coil.compose.AsyncImagePainter;
import coil.compose.UtilsKt;
import kotlin.jvm.functions.Function1;

public final class CoilUtils {
    private CoilUtils() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object c(Function1 onLoading, Function1 onSuccess, Function1 onError, AsyncImagePainter.State state) {
        return UtilsKt.onStateOf(onLoading, onSuccess, onError).invoke(state);
    }

    public static AsyncImagePainter.State b(Painter placeholder, Painter error, Painter fallback, AsyncImagePainter.State state) {
        return UtilsKt.transformOf(placeholder, error, fallback).invoke(state);
    }
}
