// Stand-in for the R8-renamed foundation Spacer holder t.e_2.
package t;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Spacer(modifier): an unmangled @Composable, so Java calls its JVM signature directly. */
public final class e_2 {
    private e_2() {}
    public static void b(Object composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, L.Composers.unwrap(composer), 0);
    }
}
