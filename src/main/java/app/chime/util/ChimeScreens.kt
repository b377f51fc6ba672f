package app.chime.util

import A.Z_2
import I.a1_2
import L.L_2
import L.X_2
import L.f0_2
import L.q_2
import X.asO2
import X.o_2
import android.content.Context
import android.content.res.Configuration
import android.graphics.Path
import android.graphics.RectF
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.LifecycleOwner as v_2
import app.chime.prefs.TenantSettings
import clockui.ClockResumeEffect
import clockui.ClockScreenRestart
import clockui.ClockStateEffect
import app.clock.screen.ClockContent
import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import e0.b
import e0.c
import e0.e
import e0.f
import e0.h
import e0.a
import j3.ClockShape
import screens.ClockTopBar
import stubs.AndroidCompositionLocals_androidKt

/** The app's own screens and the dial outline, moved out of the merged library class ChimeUtils.kt unchanged. */
object ChimeUtils {
    @JvmStatic
    fun ClockScreen(
        viewModel: ClockViewModel,
        onNavigateToSettings: O3.a_2,
        modifier: o_2,
        onNavigateToGuide: O3.a_2,
        onNavigateToInfo: O3.a_2,
        composer: L.m_2,
        changed: Int
    ) {
        // Each parameter owns three change bits at shift 3 × index: 2/4 for viewModel, 16/32
        // for onNavigateToSettings, 128/256 for the modifier, 1024/2048 for onNavigateToGuide,
        // and 8192/16384 for onNavigateToInfo. The lower bit means unchanged and the higher
        // bit means changed.
        val composerImpl = composer as q_2
        composerImpl.S(1973953920)
        val dirtyModel: Int
        if ((changed and 6) == 0) {
            dirtyModel = (if (if ((changed and 8) == 0) composerImpl.f(viewModel) else composerImpl.h(viewModel)) 4 else 2) or changed
        } else {
            dirtyModel = changed
        }
        // The modifier is or-ed with 0x180, so its bit always reads as unchanged.
        var dirty = (if ((changed and 0x30) == 0) dirtyModel or (if (composerImpl.h(onNavigateToSettings)) 32 else 16) else dirtyModel) or 0x180
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.h(onNavigateToGuide)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.h(onNavigateToInfo)) 16384 else 8192)
        }
        val resultModifier: o_2
        // 0x2493 masks bit 0 plus each parameter's "unchanged" bit. The result equals 9362
        // only when all five compared unchanged and bit 0 is clear, and only then is the body
        // skipped.
        if ((dirty and 0x2493) == 9362 && composerImpl.x()) {
            composerImpl.L()
            resultModifier = modifier
        } else {
            val defaultModifier = X.l_2.a
            val empty = L.l_2.a
            val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
            val lifecycleOwner = composerImpl.k(p1.b_2.a) as v_2
            composerImpl.Q(743873358)
            var visibleSlot = composerImpl.G()
            val policy = X_2.h
            if (visibleSlot === empty) {
                visibleSlot = L.d_2.E(true, policy)
                composerImpl.a0(visibleSlot)
            }
            val visibleState = visibleSlot as f0_2
            composerImpl.p(false)
            composerImpl.Q(743875773)
            val ownerChanged = composerImpl.h(lifecycleOwner) or composerImpl.h(context)
            // The resume effect is rebuilt when viewModel is marked changed, when it differs
            // after comparison, or when the owner or context changed.
            val invalid = ((dirty and 0xe) == 4 || (dirty and 8) != 0 && composerImpl.h(viewModel)) or ownerChanged
            var effectSlot = composerImpl.G()
            val landscapeFallback: Boolean
            if (!invalid && effectSlot !== empty) {
                landscapeFallback = false
            } else {
                // Always false on both branches, so isLandscape is true only for
                // ORIENTATION_LANDSCAPE.
                landscapeFallback = false
                val effect = ClockResumeEffect(lifecycleOwner, context, viewModel, visibleState, null)
                composerImpl.a0(effect)
                effectSlot = effect
            }
            val effectBlock = effectSlot as O3.e_2
            composerImpl.p(false)
            L_2.c(composerImpl, effectBlock, lifecycleOwner)
            // Each view-model stream is collected as its own state, so a change in one
            // recomposes only the readers of that value.
            val currentTimeState = L.d_2.p(viewModel.clockStateFlow, composerImpl)
            val is24HourState = L.d_2.p(viewModel.clockSettings, composerImpl)
            val showSecondsState = L.d_2.p(viewModel.numerals, composerImpl)
            val chimeVolumeState = L.d_2.p(viewModel.todayThought, composerImpl)
            val uiStateState = L.d_2.p(viewModel.tenantState, composerImpl)
            val chimeEnabledState = L.d_2.p(viewModel.broadcastCount, composerImpl)
            val nextChimeState = L.d_2.p(viewModel.broadcastList, composerImpl)
            val chimeSoundState = L.d_2.p(viewModel.broadcastStatus, composerImpl)
            val quietHoursState = L.d_2.p(viewModel.appConfig, composerImpl)
            composerImpl.Q(743901999)
            var dialogSlot = composerImpl.G()
            if (dialogSlot === empty) {
                dialogSlot = L.d_2.E(false, policy)
                composerImpl.a0(dialogSlot)
            }
            val showDialogState = dialogSlot as f0_2
            var selectionSlot = Z_2.d(composerImpl, false, 743903799)
            if (selectionSlot === empty) {
                // The selection starts as null, while the dialog and the picker start hidden.
                selectionSlot = L.d_2.E(null, policy)
                composerImpl.a0(selectionSlot)
            }
            val selectedItemState = selectionSlot as f0_2
            var pickerSlot = Z_2.d(composerImpl, false, 743905839)
            if (pickerSlot === empty) {
                pickerSlot = L.d_2.E(false, policy)
                composerImpl.a0(pickerSlot)
            }
            val showPickerState = pickerSlot as f0_2
            composerImpl.p(false)
            val uiState = uiStateState.value as TenantSettings
            composerImpl.Q(743910711)
            // The state effect is rebuilt when the uiState holder object changes. It is
            // relaunched whenever the uiState value changes, because the value is the key.
            val uiStateChanged = composerImpl.f(uiStateState)
            var stateEffectSlot = composerImpl.G()
            if (uiStateChanged || stateEffectSlot === empty) {
                stateEffectSlot = ClockStateEffect(uiStateState, showDialogState, null)
                composerImpl.a0(stateEffectSlot)
            }
            val stateEffectBlock = stateEffectSlot as O3.e_2
            composerImpl.p(false)
            L_2.c(composerImpl, stateEffectBlock, uiState)
            val isLandscape = if ((composerImpl.k(AndroidCompositionLocals_androidKt.a) as Configuration).orientation == Configuration.ORIENTATION_LANDSCAPE) true else landscapeFallback
            val background = (composerImpl.k(I.X_2.a) as I.V_2).n
            a1_2.a(
                androidx.compose.foundation.layout.c_2.c,
                T.c_2.b(
                    -1549568444,
                    ClockTopBar(
                        chimeEnabledState, onNavigateToInfo, onNavigateToGuide, onNavigateToSettings,
                        uiStateState, quietHoursState, visibleState
                    ),
                    composerImpl
                ), null, null, null, 0, background, 0L,
                null,
                T.c_2.b(
                    1756649999,
                    ClockContent(
                        isLandscape, viewModel, currentTimeState, is24HourState, showSecondsState, uiStateState,
                        nextChimeState, chimeVolumeState, chimeSoundState, showDialogState, showPickerState,
                        selectedItemState
                    ),
                    composerImpl
                ), composerImpl,
                805306416, 444
            )
            resultModifier = defaultModifier.asO2()
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = ClockScreenRestart(
                viewModel, onNavigateToSettings, resultModifier, onNavigateToGuide, onNavigateToInfo, changed
            )
        }
    }

    @JvmStatic
    fun markerPath(shape: ClockShape, center: Offset, radius: Float): e0.i_2 {
        val path = e0.N_2.h()
        val ordinal = shape.ordinal
        when (ordinal) {
            0 -> {
                val left = d0.b_2.e(center) - radius
                val top = d0.b_2.f(center) - radius
                val right = d0.b_2.e(center) + radius
                val bottom = d0.b_2.f(center) + radius
                // The RectF is created once and reused for later ovals on this path.
                if (path.b == null) {
                    path.b = RectF()
                }
                val bounds = path.b
                bounds!!.set(left, top, right, bottom)
                val ovalBounds = path.b!!
                val direction: Path.Direction = e0.N_2.k(1)
                path.a.addOval(ovalBounds, direction)
            }
            1 -> {
                // A square of side 2 × radius with corner radius 0.45 × radius: radius 20
                // gives a 40 × 40 square with corners of 9.
                val cornerRadius = 0.45f * radius
                val corner = a.a_2.c(cornerRadius, cornerRadius)
                val left = d0.b_2.e(center) - radius
                val top = d0.b_2.f(center) - radius
                val right = d0.b_2.e(center) + radius
                val bottom = d0.b_2.f(center) + radius
                val cornerValue = a.a_2.c(d0.a_2.b(corner), d0.a_2.c(corner))
                e0.L_2.b(path, d0.d_2(left, top, right, bottom, cornerValue, cornerValue, cornerValue, cornerValue))
            }
            2 -> {
                // octagon
                for (index in 0 until 8) {
                    // Vertices lie on a circle of the given radius, with the first one at
                    // -22.5°. The offset puts a flat edge on each axis instead of a vertex.
                    val angle = Math.toRadians(index * 45.0 - 22.5)
                    val centerX = d0.b_2.e(center).toDouble()
                    val distance = radius.toDouble()
                    val x = (Math.cos(angle) * distance + centerX).toFloat()
                    val centerY = d0.b_2.f(center).toDouble()
                    val y = (Math.sin(angle) * distance + centerY).toFloat()
                    if (index == 0) {
                        path.f(x, y)
                    } else {
                        path.e(x, y)
                    }
                }
                path.c()
            }
            3 -> {
                // Spans 1.76 × radius wide and 2.1 × radius tall. The side curves bulge out to
                // 1.15 × halfWidth from the center.
                val halfWidth = radius * 0.88f
                val halfHeight = radius * 1.05f
                val startX = d0.b_2.e(center) - halfWidth
                val centerY = d0.b_2.f(center)
                val shoulder = 0.7f * halfHeight
                path.f(startX, centerY - shoulder)
                path.h(d0.b_2.e(center), d0.b_2.f(center) - halfHeight, d0.b_2.e(center) + halfWidth, d0.b_2.f(center) - shoulder)
                val centerX = d0.b_2.e(center)
                val bulge = 1.15f * halfWidth
                path.h(centerX + bulge, d0.b_2.f(center), d0.b_2.e(center) + halfWidth, d0.b_2.f(center) + shoulder)
                path.h(d0.b_2.e(center), d0.b_2.f(center) + halfHeight, d0.b_2.e(center) - halfWidth, d0.b_2.f(center) + shoulder)
                path.h(d0.b_2.e(center) - bulge, d0.b_2.f(center), d0.b_2.e(center) - halfWidth, d0.b_2.f(center) - shoulder)
                path.c()
            }
            4 -> {
                // Flat bottom at 0.95 × radius below the center. Straight sides rise to 0.15 ×
                // radius above the center, and one cubic arches over the top between them.
                val centerY = d0.b_2.f(center)
                val verticalOffset = 0.95f * radius
                val top = centerY - verticalOffset
                val bottom = d0.b_2.f(center) + verticalOffset
                val centerX = d0.b_2.e(center)
                val halfWidth = radius * 0.88f
                val left = centerX - halfWidth
                val right = d0.b_2.e(center) + halfWidth
                path.f(left, bottom)
                val sideCenterY = d0.b_2.f(center)
                val shoulder = radius * 0.15f
                path.e(left, sideCenterY - shoulder)
                val shoulderY = d0.b_2.f(center) - shoulder
                path.a.cubicTo(left, top, right, top, right, shoulderY)
                path.e(right, bottom)
                path.c()
            }
            5 -> {
                // hexagon
                for (index in 0 until 6) {
                    // The first vertex is at -30°, so the left and right edges are vertical
                    // and vertices sit straight above and below the center.
                    val angle = Math.toRadians(index * 60.0 - 30.0)
                    val centerX = d0.b_2.e(center).toDouble()
                    val distance = radius.toDouble()
                    val x = (Math.cos(angle) * distance + centerX).toFloat()
                    val centerY = d0.b_2.f(center).toDouble()
                    val y = (Math.sin(angle) * distance + centerY).toFloat()
                    if (index == 0) {
                        path.f(x, y)
                    } else {
                        path.e(x, y)
                    }
                }
                path.c()
            }
            else -> throw A3.e_2()
        }
        return path
    }
}
