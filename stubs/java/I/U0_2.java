// Stand-in for the R8-merged material3 holder I.U0_2: Button, IconButton, OutlinedButton, TextButton, MaterialTheme getters.
package I;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import static L.Composers.unwrap;
import static X.Mods.real;

/**
 * R8 merged several material3 entry points into one class. A Java replacement calls the library's compiled
 * JVM signatures directly (unmangled names: Button, IconButton, ...) and passes composer and masks through
 * unchanged, so the library's own defaults and $changed handling apply. Content slots are T.b_2
 * instances (real FunctionN), passed as they are.
 */
public final class U0_2 {
    private U0_2() {}

    /** IconButton; R8 removed the $default parameter (every call site defaulted modifier, enabled, colors,
     *  interactionSource = bits 1..4), so it is supplied here. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void f(Function0<?> onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
                         MutableInteractionSource interactionSource, Function2<?, ?, ?> content,
                         Object composer, int changed) {
        IconButtonKt.IconButton((Function0) onClick, real(modifier), enabled, colors, interactionSource,
            (Function2) content, unwrap(composer), changed, 0b11110);
    }

    /** Button */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(Function0<?> onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
                         ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding,
                         MutableInteractionSource interactionSource, Function3<?, ?, ?, ?> content,
                         Object composer, int changed, int dflt) {
        ButtonKt.Button((Function0) onClick, real(modifier), enabled, shape, colors, elevation, border,
            contentPadding, interactionSource, (Function3) content, unwrap(composer), changed, dflt);
    }

    /** OutlinedButton */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void g(Function0<?> onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
                         ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding,
                         MutableInteractionSource interactionSource, Function3<?, ?, ?, ?> content,
                         Object composer, int changed, int dflt) {
        ButtonKt.OutlinedButton((Function0) onClick, real(modifier), enabled, shape, colors, elevation, border,
            contentPadding, interactionSource, (Function3) content, unwrap(composer), changed, dflt);
    }

    /** TextButton */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void i(Function0<?> onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
                         ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding,
                         MutableInteractionSource interactionSource, Function3<?, ?, ?, ?> content,
                         Object composer, int changed, int dflt) {
        ButtonKt.TextButton((Function0) onClick, real(modifier), enabled, shape, colors, elevation, border,
            contentPadding, interactionSource, (Function3) content, unwrap(composer), changed, dflt);
    }

    /** MaterialTheme.colorScheme */
    public static V_2 l(Object composer) {
        return new V_2(MaterialTheme.INSTANCE.getColorScheme(unwrap(composer), 6));
    }

    /** MaterialTheme.typography */
    public static E2_2 m(Object composer) {
        return new E2_2(MaterialTheme.INSTANCE.getTypography(unwrap(composer), 6));
    }
}
