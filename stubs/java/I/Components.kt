// Stand-ins for R8-renamed material3 composables called with explicit composer and masks: TopAppBar, Tab, Surface, RadioButton, FilterChip, Slider, Scaffold and their defaults.
package I

import L.unwrap
import X.real
import androidx.compose.ui.Modifier
import stubs.Internals.call

// The composables are reached by their JVM names (the Compose plugin lets no plain function call a
// @Composable): composer unwrapped, $changed / $default passed through, so the library applies its own defaults.
private const val M3 = "androidx.compose.material3."

/** TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors); R8 dropped
 *  scrollBehavior (always defaulted: bit 7 of $default). */
object u_2 {
    @JvmStatic fun b(title: Any?, modifier: Modifier?, navigationIcon: Any?, actions: Any?, expandedHeight: Float,
                     windowInsets: Any?, colors: Any?, composer: Any, changed: Int, default: Int) {
        call(M3 + "AppBarKt", "TopAppBar-GHTll3U", null, title, modifier.real(), navigationIcon, actions,
            expandedHeight, windowInsets, colors, null, unwrap(composer), changed, default)
    }
}

/** TopAppBarDefaults.topAppBarColors(containerColor); the other colours and $changed were constant. */
object D2_2 {
    @JvmStatic fun a(containerColor: Long, composer: Any): Any =
        call(M3 + "TopAppBarDefaults", "topAppBarColors-zjMxDiM", stubs.M3.topAppBarDefaults(), containerColor, 0L, 0L, 0L, 0L,
            unwrap(composer), 0, 0b11110)
}

/** Tab(selected, onClick, modifier, enabled, text, icon, selectedContentColor, unselectedContentColor,
 *  interactionSource); R8 removed $default: every call defaulted modifier, enabled, icon, both colours and
 *  interactionSource. */
object k2_2 {
    @JvmStatic fun b(selected: Boolean, onClick: Any?, modifier: Modifier?, enabled: Boolean, text: Any?, icon: Any?,
                     selectedContentColor: Long, unselectedContentColor: Long, interactionSource: Any?, composer: Any,
                     changed: Int) {
        call(M3 + "TabKt", "Tab-wqdebIU", null, selected, onClick, modifier.real(), enabled, text, icon,
            selectedContentColor, unselectedContentColor, interactionSource, unwrap(composer), changed, 0b111101100)
    }
}

/** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content) */
object b2_2 {
    @JvmStatic fun a(modifier: Modifier?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Float,
                     shadowElevation: Float, border: Any?, content: Any?, composer: Any, changed: Int, default: Int) {
        call(M3 + "SurfaceKt", "Surface-T9BRK9s", null, modifier.real(), shape, color, contentColor, tonalElevation,
            shadowElevation, border, content, unwrap(composer), changed, default)
    }
}

/** RadioButton(selected, onClick, modifier, enabled, colors, interactionSource); R8 removed $default: every
 *  call defaulted the last four. */
object S0_2 {
    @JvmStatic fun a(selected: Boolean, onClick: Any?, modifier: Modifier?, enabled: Boolean, colors: Any?,
                     interactionSource: Any?, composer: Any, changed: Int) {
        call(M3 + "RadioButtonKt", "RadioButton", null, selected, onClick, modifier.real(), enabled, colors,
            interactionSource, unwrap(composer), changed, 0b111100)
    }
}

/** FilterChip(selected, onClick, label, modifier, enabled, leadingIcon, trailingIcon, shape, colors, elevation,
 *  border, interactionSource) */
object U_2 {
    @JvmStatic fun a(selected: Boolean, onClick: Any?, label: Any?, modifier: Modifier?, enabled: Boolean,
                     leadingIcon: Any?, trailingIcon: Any?, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
                     interactionSource: Any?, composer: Any, changed: Int, changed1: Int, default: Int) {
        call(M3 + "ChipKt", "FilterChip", null, selected, onClick, label, modifier.real(), enabled, leadingIcon,
            trailingIcon, shape, colors, elevation, border, interactionSource, unwrap(composer), changed, changed1, default)
    }
}

/** Slider(value, onValueChange, modifier, enabled, valueRange, steps, onValueChangeFinished, colors,
 *  interactionSource) */
object B1_2 {
    @JvmStatic fun b(value: Float, onValueChange: Any?, modifier: Modifier?, enabled: Boolean, valueRange: Any?,
                     steps: Int, onValueChangeFinished: Any?, colors: Any?, interactionSource: Any?, composer: Any,
                     changed: Int, default: Int) {
        call(M3 + "SliderKt", "Slider", null, value, onValueChange, modifier.real(), enabled, valueRange, steps,
            onValueChangeFinished, colors, interactionSource, unwrap(composer), changed, default)
    }
}

/** Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
 *  containerColor, contentColor, contentWindowInsets, content) */
object a1_2 {
    @JvmStatic fun a(modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
                     floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long,
                     contentWindowInsets: Any?, content: Any?, composer: Any, changed: Int, default: Int) {
        call(M3 + "ScaffoldKt", "Scaffold-TvnljyQ", null, modifier.real(), topBar, bottomBar, snackbarHost,
            floatingActionButton, floatingActionButtonPosition, containerColor, contentColor, contentWindowInsets,
            content, unwrap(composer), changed, default)
    }
}
