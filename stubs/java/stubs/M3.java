// Helper of the library stand-ins: material3 internal locals and sp units, reached from Java.
package stubs;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3 `internal val LocalColorScheme/LocalTypography`: public JVM getters, reachable from Java. */
public final class M3 {
    private M3() {}
    public static ProvidableCompositionLocal<ColorScheme> localColorScheme() { return androidx.compose.material3.ColorSchemeKt.getLocalColorScheme(); }
    public static ProvidableCompositionLocal<Typography> localTypography() { return androidx.compose.material3.TypographyKt.getLocalTypography(); }
    /** TopAppBarDefaults (an experimental material3 API) */
    public static Object topAppBarDefaults() { return androidx.compose.material3.TopAppBarDefaults.INSTANCE; }
    /** 20.sp as packed TextUnit bits: Java sees TextUnit-returning Kotlin functions as returning long. */
    public static long sp(int v) { return androidx.compose.ui.unit.TextUnitKt.getSp(v); }
}
