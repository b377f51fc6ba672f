// Helper of the library stand-ins: JVM-level access to Compose internals and mangled composables.
package stubs;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * The JVM-level view of the Compose libraries, from Java:
 * - Kotlin `internal`/`@PublishedApi internal` declarations are plain public JVM members here
 *   (ComposableLambdaImpl, ComposeUiNode, columnMeasurePolicy, ...), no error suppression needed;
 * - @Composable functions take the explicit (Composer, $changed, $default) parameters, so masks pass
 *   straight through;
 * - functions with value-class parameters (Color, TextUnit, Dp) have mangled JVM names
 *   ("Text--4IGK_g") that Java cannot spell: those go through a MethodHandle (invokeExact, resolved once).
 */
public final class Internals {
    private Internals() {}

    /** arity of a compiled-form block (a class implementing exactly one FunctionN) */
    public static int arityOf(Object block) {
        if (block instanceof kotlin.jvm.internal.FunctionBase) return ((kotlin.jvm.internal.FunctionBase<?>) block).getArity();
        if (block instanceof kotlin.jvm.functions.Function4) return 4;
        if (block instanceof kotlin.jvm.functions.Function3) return 3;
        if (block instanceof kotlin.jvm.functions.Function2) return 2;
        throw new IllegalArgumentException("not a composable lambda block: " + block);
    }

    public static int updateChangedFlags(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static void updateLambda(ComposableLambda lambda, Object block) {
        ((ComposableLambdaImpl) lambda).update(block);
    }

    // ---- layout (foundation-layout / ui internals that inline Column/Row/Box use) ----
    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical v, Alignment.Horizontal h, Composer c, int changed) {
        return androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(v, h, c, changed);
    }
    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal h, Alignment.Vertical v, Composer c, int changed) {
        return androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(h, v, c, changed);
    }
    public static MeasurePolicy boxMeasurePolicy(Alignment a, boolean propagateMinConstraints) {
        return androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(a, propagateMinConstraints);
    }
    /** RowScope's Modifier.weight(weight) (RowScopeInstance is an internal object) */
    public static Modifier weight(float weight) {
        return androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, true);
    }
    // ---- value classes are their packed bits on the JVM ----
    public static long intSize(int width, int height) { return androidx.compose.ui.unit.IntSizeKt.IntSize(width, height); }
    public static long intOffset(int x, int y) { return androidx.compose.ui.unit.IntOffsetKt.IntOffset(x, y); }
    public static long offset(float x, float y) { return androidx.compose.ui.geometry.OffsetKt.Offset(x, y); }

    // ---- small composables and composable getters, masks passed through ----
    public static String stringResource(int id, Composer c) {
        // The caller's $changed flags are not forwarded: 0 marks the id as uncertain, so
        // stringResource compares it itself.
        return androidx.compose.ui.res.StringResources_androidKt.stringResource(id, c, 0);
    }
    public static androidx.compose.ui.graphics.painter.Painter painterResource(int id, Composer c) {
        return androidx.compose.ui.res.PainterResources_androidKt.painterResource(id, c, 0);
    }
    public static androidx.compose.foundation.ScrollState rememberScrollState(Composer c) {
        // The initial position is fixed at 0 and mask 1 defaults it, so every caller gets the
        // library's default start.
        return androidx.compose.foundation.ScrollKt.rememberScrollState(0, c, 0, 1);
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void canvas(Modifier modifier, Function1<?, ?> onDraw, Composer c, int changed) {
        androidx.compose.foundation.CanvasKt.Canvas(modifier, (Function1) onDraw, c, changed);
    }
    /** Image(painter, contentDescription, modifier, ...) with the remaining parameters defaulted by the mask */
    public static void image(androidx.compose.ui.graphics.painter.Painter painter, String description, Modifier modifier,
                             Composer c, int changed, int dflt) {
        // The null, null, 0f and null arguments are replaced by Image's defaults only where dflt
        // sets bits 8, 16, 32 and 64; p2.b_2 passes 0b1111000, which sets all four.
        androidx.compose.foundation.ImageKt.Image(painter, description, modifier, null, null, 0f, null, c, changed, dflt);
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static androidx.compose.runtime.State<Object> collectAsState(kotlinx.coroutines.flow.StateFlow<?> flow, Composer c) {
        // Mask 0b1 defaults the context passed as null, and $changed is fixed at 0.
        return androidx.compose.runtime.SnapshotStateKt.collectAsState((kotlinx.coroutines.flow.StateFlow) flow, null, c, 0, 0b1);
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void launchedEffect(Object key, Function2<?, ?, ?> block, Composer c) {
        androidx.compose.runtime.EffectsKt.LaunchedEffect(key, (Function2) block, c, 0);
    }
    public static void box(Modifier modifier, Composer c, int changed) {
        androidx.compose.foundation.layout.BoxKt.Box(modifier, c, changed);
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function0<Object> uiNodeConstructor() { return (Function0) ComposeUiNode.Companion.getConstructor(); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, Object, kotlin.Unit> setMeasurePolicy() { return (Function2) ComposeUiNode.Companion.getSetMeasurePolicy(); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, Object, kotlin.Unit> setResolvedCompositionLocals() { return (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals(); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, Object, kotlin.Unit> setCompositeKeyHash() { return (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash(); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, Object, kotlin.Unit> setModifier() { return (Function2) ComposeUiNode.Companion.getSetModifier(); }

    // ---- composables with mangled names: MethodHandles, masks passed through unchanged ----
    private static final MethodHandles.Lookup L = MethodHandles.publicLookup();
    private static final java.util.Map<String, java.lang.reflect.Method> METHODS = new java.util.concurrent.ConcurrentHashMap<>();

    /** Calls the public method `name` of class `cls` that takes args.length parameters (static when target
     *  is null); for the mangled names of functions whose arguments Kotlin/Java callers already hold. */
    public static Object call(String cls, String name, Object target, Object... args) {
        // Cached per class, name and argument count, as in
        // "androidx.compose.ui.graphics.BlendMode.box-impl/1". A failed lookup stores nothing and
        // is retried. Name and count must single out one method, since getMethods() has no fixed
        // order.
        java.lang.reflect.Method m = METHODS.computeIfAbsent(cls + "." + name + "/" + args.length, k -> {
            try {
                for (java.lang.reflect.Method c : Class.forName(cls).getMethods()) {
                    if (c.getName().equals(name) && c.getParameterCount() == args.length) return c;
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            throw new IllegalStateException("library signature changed: " + k);
        });
        try {
            return m.invoke(target, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // The library's own exception is rethrown unchanged; a checked one is wrapped in
            // RuntimeException.
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MethodHandle find(String cls, String name, MethodType type) {
        try {
            return L.findStatic(Class.forName(cls), name, type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("library signature changed: " + cls + "." + name + type, e);
        }
    }

    /**
     * Resolved during class initialisation, so a changed signature makes the first use of any
     * Internals member fail.
     */
    private static final MethodHandle TEXT = find("androidx.compose.material3.TextKt", "Text--4IGK_g",
        MethodType.methodType(void.class, String.class, Modifier.class, long.class, long.class, FontStyle.class,
            FontWeight.class, FontFamily.class, long.class, TextDecoration.class, TextAlign.class, long.class,
            int.class, boolean.class, int.class, int.class, Function1.class, TextStyle.class, Composer.class,
            int.class, int.class, int.class));

    public static void text(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle,
                            FontWeight fontWeight, FontFamily fontFamily, long letterSpacing,
                            TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow,
                            boolean softWrap, int maxLines, int minLines, Function1<?, ?> onTextLayout,
                            TextStyle style, Composer composer, int changed, int changed1, int dflt) {
        try {
            // invokeExact needs static argument types equal to the MethodType, hence the
            // (Function1) cast.
            TEXT.invokeExact(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
                (Function1) onTextLayout, style, composer, changed, changed1, dflt);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    private static final MethodHandle ICON = find("androidx.compose.material3.IconKt", "Icon-ww6aTOc",
        MethodType.methodType(void.class, ImageVector.class, String.class, Modifier.class, long.class,
            Composer.class, int.class, int.class));

    public static void icon(ImageVector image, String description, Modifier modifier, long tint,
                            Composer composer, int changed, int dflt) {
        try {
            ICON.invokeExact(image, description, modifier, tint, composer, changed, dflt);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    private static final MethodHandle BUTTON_COLORS;
    static {
        try {
            // bindTo fixes ButtonDefaults.INSTANCE as receiver, so invokeExact takes only the
            // listed arguments.
            BUTTON_COLORS = L.findVirtual(ButtonDefaults.class, "buttonColors-ro_MJ88",
                MethodType.methodType(ButtonColors.class, long.class, long.class, long.class, long.class,
                    Composer.class, int.class, int.class)).bindTo(ButtonDefaults.INSTANCE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ButtonColors buttonColors(long container, long content, long disabledContainer,
                                            long disabledContent, Composer composer, int changed, int dflt) {
        try {
            return (ButtonColors) BUTTON_COLORS.invokeExact(container, content, disabledContainer, disabledContent,
                composer, changed, dflt);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
