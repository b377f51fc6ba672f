// Stand-in for the R8-merged material3 holder I.U0_2: Button, IconButton, OutlinedButton, TextButton, MaterialTheme getters.
package I;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import static L.Composers.unwrap;
import static X.Mods.real;
import static stubs.Internals.call;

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

    /** AlertDialog (material3 AlertDialog(onDismissRequest, confirmButton, ..., properties)). */
    public static void a(Function0<?> onDismissRequest, Function2<?, ?, ?> confirmButton, Modifier modifier,
                         Function2<?, ?, ?> dismissButton, Function2<?, ?, ?> icon, Function2<?, ?, ?> title,
                         Function2<?, ?, ?> text, Shape shape, long containerColor, long iconContentColor,
                         long titleContentColor, long textContentColor, float tonalElevation,
                         DialogProperties properties, Object composer, int changed, int changed1, int dflt) {
        call("androidx.compose.material3.AndroidAlertDialog_androidKt", "AlertDialog-Oix01E0", null,
            onDismissRequest, confirmButton, real(modifier), dismissButton, icon, title, text, shape, containerColor,
            iconContentColor, titleContentColor, textContentColor, tonalElevation, properties, unwrap(composer),
            changed, changed1, dflt);
    }

    /** Card (the non-clickable one) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void c(Modifier modifier, Shape shape, CardColors colors, CardElevation elevation, BorderStroke border,
                         Function3<?, ?, ?, ?> content, Object composer, int changed, int dflt) {
        CardKt.Card(real(modifier), shape, colors, elevation, border, (Function3) content, unwrap(composer), changed, dflt);
    }

    /** HorizontalDivider(modifier, thickness, color) */
    public static void e(Modifier modifier, float thickness, long color, Object composer, int changed, int dflt) {
        call("androidx.compose.material3.DividerKt", "HorizontalDivider-9IZ8Weo", null,
            real(modifier), thickness, color, unwrap(composer), changed, dflt);
    }

    /** SnackbarHost(hostState); R8 removed the $default parameter: every call defaulted modifier and snackbar. */
    public static void h(N1 hostState, Modifier modifier, Function3<?, ?, ?, ?> snackbar, Object composer,
                         int changed) {
        SnackbarHostKt.SnackbarHost(hostState.real, real(modifier), snackbar == null ? null : (Function3) snackbar,
            unwrap(composer), changed, 0b110);
    }

    /** CardDefaults.cardColors(containerColor): the other colours and $changed were constant (defaulted). */
    public static CardColors j(long containerColor, Object composer) {
        return (CardColors) call("androidx.compose.material3.CardDefaults", "cardColors-ro_MJ88", CardDefaults.INSTANCE,
            containerColor, 0L, 0L, 0L, unwrap(composer), 0, 0b1110);
    }

    /** CardDefaults.cardElevation(defaultElevation) with its $default mask first; R8 dropped the composer, which
     *  the library only uses for tooling markers: the other elevations are the library's card tokens. */
    /** The same with a whole-number elevation (Kotlin callers pass the literal as an Int). */
    public static CardElevation k(int dflt, int defaultElevation) {
        return k(dflt, (float) defaultElevation);
    }

    public static CardElevation k(int dflt, float defaultElevation) {
        String[] tokens = {"getContainerElevation-D9Ej5fM", "getPressedContainerElevation-D9Ej5fM",
            "getFocusContainerElevation-D9Ej5fM", "getHoverContainerElevation-D9Ej5fM",
            "getDraggedContainerElevation-D9Ej5fM", "getDisabledContainerElevation-D9Ej5fM"};
        Object[] values = new Object[7];
        for (int i = 0; i < 6; i++) {
            values[i] = (dflt & (1 << i)) == 0 && i == 0 ? (Object) defaultElevation
                : call("androidx.compose.material3.tokens.FilledCardTokens", tokens[i],
                    androidx.compose.material3.tokens.FilledCardTokens.INSTANCE);
        }
        try {
            java.lang.reflect.Constructor<CardElevation> ctor = CardElevation.class.getDeclaredConstructor(float.class,
                float.class, float.class, float.class, float.class, float.class,
                kotlin.jvm.internal.DefaultConstructorMarker.class);
            return ctor.newInstance(values);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
