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
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.AndroidPath
import androidx.lifecycle.LifecycleOwner
import app.chime.prefs.TenantSettings
import clockui.ClockResumeEffect
import clockui.ClockScreenRestart
import clockui.ClockStateEffect
import app.clock.screen.ClockContentSlot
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
import androidx.compose.material3.CardColors
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import e0.u_2
import I.U0_2
import app.icon.ComparatorAdapter as ManufacturerComparator
import app.icon.OemGuidance as OemGuide
import cards.GuideCardRestart
import java.util.Locale
import screens.BackTopBar
import screens.GuideCardContent
import screens.GuideListContent
import screens.GuideResumeEffect
import screens.GuideScreenRestart
import screens.InfoCardContent
import screens.InfoCardRestart
import screens.PermissionResultCallback

/** The app's own screens (clock, battery guide, its cards) and the dial outline, moved out of the merged library class ChimeUtils.kt unchanged. */
object ChimeUtils {
    @JvmStatic
    fun ClockScreen(
        viewModel: ClockViewModel,
        onNavigateToSettings: () -> Any?,
        modifier: o_2,
        onNavigateToGuide: () -> Any?,
        onNavigateToInfo: () -> Any?,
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
            val lifecycleOwner = composerImpl.k(p1.b_2.a) as LifecycleOwner
            composerImpl.Q(743873358)
            var exactAlarmSlot = composerImpl.G()
            val policy = X_2.h
            if (exactAlarmSlot === empty) {
                exactAlarmSlot = L.d_2.E(true, policy)
                composerImpl.a0(exactAlarmSlot)
            }
            val exactAlarmState = exactAlarmSlot as f0_2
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
                val effect = ClockResumeEffect(lifecycleOwner, context, viewModel, exactAlarmState, null)
                composerImpl.a0(effect)
                effectSlot = effect
            }
            val effectBlock = effectSlot as (Any?, Any?) -> Any?
            composerImpl.p(false)
            L_2.c(composerImpl, effectBlock, lifecycleOwner)
            // Each view-model stream is collected as its own state, so a change in one
            // recomposes only the readers of that value.
            val clockUiState = L.d_2.p(viewModel.clockStateFlow, composerImpl)
            val clockSettingsState = L.d_2.p(viewModel.clockSettings, composerImpl)
            val numeralsState = L.d_2.p(viewModel.numerals, composerImpl)
            val thoughtState = L.d_2.p(viewModel.todayThought, composerImpl)
            val tenantSettingsState = L.d_2.p(viewModel.tenantState, composerImpl)
            val unreadCountState = L.d_2.p(viewModel.unreadCount, composerImpl)
            val broadcastsState = L.d_2.p(viewModel.broadcastList, composerImpl)
            val urgentBroadcastState = L.d_2.p(viewModel.urgentBroadcast, composerImpl)
            val appConfigState = L.d_2.p(viewModel.appConfig, composerImpl)
            composerImpl.Q(743901999)
            var verificationDialogSlot = composerImpl.G()
            if (verificationDialogSlot === empty) {
                verificationDialogSlot = L.d_2.E(false, policy)
                composerImpl.a0(verificationDialogSlot)
            }
            val showVerificationDialogState = verificationDialogSlot as f0_2
            var errorSlot = Z_2.d(composerImpl, false, 743903799)
            if (errorSlot === empty) {
                // The error starts as null, while the verification dialog and the submitting flag
                // start false.
                errorSlot = L.d_2.E(null, policy)
                composerImpl.a0(errorSlot)
            }
            val errorState = errorSlot as f0_2
            var submittingSlot = Z_2.d(composerImpl, false, 743905839)
            if (submittingSlot === empty) {
                submittingSlot = L.d_2.E(false, policy)
                composerImpl.a0(submittingSlot)
            }
            val isSubmittingState = submittingSlot as f0_2
            composerImpl.p(false)
            val tenantSettings = tenantSettingsState.value as TenantSettings
            composerImpl.Q(743910711)
            // The state effect is rebuilt when the tenant settings holder object changes. It is
            // relaunched whenever the tenant settings value changes, because the value is the key.
            val tenantSettingsChanged = composerImpl.f(tenantSettingsState)
            var stateEffectSlot = composerImpl.G()
            if (tenantSettingsChanged || stateEffectSlot === empty) {
                stateEffectSlot = ClockStateEffect(tenantSettingsState, showVerificationDialogState, null)
                composerImpl.a0(stateEffectSlot)
            }
            val stateEffectBlock = stateEffectSlot as (Any?, Any?) -> Any?
            composerImpl.p(false)
            L_2.c(composerImpl, stateEffectBlock, tenantSettings)
            val isLandscape = if ((composerImpl.k(AndroidCompositionLocals_androidKt.a) as Configuration).orientation == Configuration.ORIENTATION_LANDSCAPE) true else landscapeFallback
            val background = (composerImpl.k(I.X_2.a) as I.V_2).n
            a1_2.a(
                androidx.compose.foundation.layout.c_2.c,
                T.c_2.b(
                    -1549568444,
                    ClockTopBar(
                        unreadCountState, onNavigateToInfo, onNavigateToGuide, onNavigateToSettings,
                        tenantSettingsState, appConfigState, exactAlarmState
                    ),
                    composerImpl
                ), null, null, null, 0, background, 0L,
                null,
                T.c_2.b(
                    1756649999,
                    ClockContentSlot(
                        isLandscape, viewModel, clockUiState, clockSettingsState, numeralsState, tenantSettingsState,
                        broadcastsState, thoughtState, urgentBroadcastState, showVerificationDialogState, isSubmittingState,
                        errorState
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
    fun markerPath(shape: ClockShape, center: Offset, radius: Float): AndroidPath {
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
                e0.L_2.b(path, RoundRect(left, top, right, bottom, cornerValue, cornerValue, cornerValue, cornerValue))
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
            else -> throw NoWhenBranchMatchedException()
        }
        return path
    }

    @JvmStatic
    fun BackgroundGuideScreen(onNavigateBack: () -> Any?, modifier: o_2, composer: L.m_2, changed: Int) {
        val composerImpl = composer as q_2
        composerImpl.S(567794957)
        val resultModifier: o_2
        // The body is skipped only when onNavigateBack compared unchanged and the composer
        // allows skipping. Or-ing 0x30 marks the modifier as unchanged, so the modifier never
        // forces a recomposition.
        if ((((if ((changed and 6) == 0) (if (composerImpl.h(onNavigateBack)) 4 else 2) or changed else changed) or 0x30) and 0x13) == 18 && composerImpl.x()) {
            composerImpl.L()
            resultModifier = modifier
        } else {
            val defaultModifier = X.l_2.a
            val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
            val lifecycleOwner = composerImpl.k(p1.b_2.a) as LifecycleOwner
            composerImpl.Q(-118400439)
            var backgroundSlot = composerImpl.G()
            val empty = L.l_2.a
            val policy = X_2.h
            if (backgroundSlot === empty) {
                // Initial values: background-allowed starts false, while the autostart hint
                // and permission-granted start true. The resume effect below is what updates
                // them.
                backgroundSlot = L.d_2.E(false, policy)
                composerImpl.a0(backgroundSlot)
            }
            val backgroundAllowedState = backgroundSlot as f0_2
            var hintSlot = Z_2.d(composerImpl, false, -118398232)
            if (hintSlot === empty) {
                hintSlot = L.d_2.E(true, policy)
                composerImpl.a0(hintSlot)
            }
            val autostartHintState = hintSlot as f0_2
            var permissionSlot = Z_2.d(composerImpl, false, -118395960)
            if (permissionSlot === empty) {
                permissionSlot = L.d_2.E(true, policy)
                composerImpl.a0(permissionSlot)
            }
            val permissionGrantedState = permissionSlot as f0_2
            composerImpl.p(false)
            val contract = f.a_2(2)
            composerImpl.Q(-118390519)
            var callbackSlot = composerImpl.G()
            if (callbackSlot === empty) {
                // The callback is remembered once and writes the permission result into
                // permissionGrantedState.
                callbackSlot = PermissionResultCallback(permissionGrantedState, 0)
                composerImpl.a0(callbackSlot)
            }
            val onResult = callbackSlot as (Any?) -> Any?
            composerImpl.p(false)
            val launcher: c.f_2 = d2.a_2.T(contract, onResult, composerImpl, 48)
            composerImpl.Q(-118385634)
            // The resume effect is rebuilt when the lifecycle owner or the context changes.
            // Otherwise the remembered one is reused.
            val invalid = composerImpl.h(lifecycleOwner) or composerImpl.h(context)
            var effectSlot = composerImpl.G()
            if (invalid || effectSlot === empty) {
                val effect = GuideResumeEffect(
                    lifecycleOwner, context, backgroundAllowedState, autostartHintState, permissionGrantedState, null
                )
                composerImpl.a0(effect)
                effectSlot = effect
            }
            val effectBlock = effectSlot as (Any?, Any?) -> Any?
            composerImpl.p(false)
            // The effect is keyed on lifecycleOwner, so it restarts when the owner changes.
            L_2.c(composerImpl, effectBlock, lifecycleOwner)
            composerImpl.Q(-118365367)
            var guidesSlot = composerImpl.G()
            // The guide list is built and sorted once per slot. Build.MANUFACTURER does not
            // change while the process runs, so there is nothing to rebuild.
            if (guidesSlot === empty) {
                val manufacturer = Build.MANUFACTURER
                // Locale.ROOT keeps the lowercasing independent of the user's locale. The
                // Turkish dotless i, for example, would otherwise change the result.
                val manufacturerLower = manufacturer.lowercase(Locale.ROOT)
                val xiaomiSteps = listOf(
                    "Open Device Settings -> Apps -> Manage apps -> Chime Clock.",
                    "Enable 'Autostart' (or 'Allow background launch').",
                    "Under 'Battery saver', select 'No restrictions' instead of 'MIUI Battery saver'.",
                    "Lock the app in the recent apps / task switcher screen."
                )
                // Guides with an intent point at a specific settings activity on that vendor's
                // system app. Guides given null have no direct screen, only the written steps.
                val xiaomiIntent = Intent()
                xiaomiIntent.component = ComponentName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"
                )
                val xiaomiGuide = OemGuide("Xiaomi / Poco / Redmi", "Xiaomi (MIUI / HyperOS)", xiaomiSteps, xiaomiIntent)
                val samsungGuide = OemGuide(
                    "Samsung", "Samsung (One UI)",
                    listOf(
                        "Open Device Settings -> Battery -> Background usage limits.",
                        "Tap 'Never sleeping apps', press '+' and select 'Chime Clock'.",
                        "Under App info -> Battery, select 'Unrestricted'."
                    ), null
                )
                val oppoSteps = listOf(
                    "Open Device Settings -> Battery -> More battery settings -> Optimize battery use.",
                    "Select Chime Clock and choose 'Don't optimize'.",
                    "Under App info -> Battery -> Enable 'Allow background activity' and 'Allow auto-launch'."
                )
                val oppoIntent = Intent()
                oppoIntent.component = ComponentName(
                    "com.coloros.safecenter",
                    "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                )
                val oppoGuide = OemGuide("Oppo", "Oppo (ColorOS)", oppoSteps, oppoIntent)
                val vivoSteps = listOf(
                    "Open Device Settings -> Battery -> Background power consumption management.",
                    "Find Chime Clock and select 'High background power consumption' (Allow high background power use).",
                    "Under Settings -> Applications and Permissions -> Autostart -> Enable Chime Clock."
                )
                val vivoIntent = Intent()
                vivoIntent.component = ComponentName(
                    "com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                )
                val vivoGuide = OemGuide("Vivo / iQOO", "Vivo / iQOO (Funtouch OS)", vivoSteps, vivoIntent)
                val realmeGuide = OemGuide(
                    "Realme", "Realme (Realme UI)",
                    listOf(
                        "Open Device Settings -> Battery -> App battery management -> Chime Clock.",
                        "Enable 'Allow background activity' and 'Allow auto launch'.",
                        "Set Battery optimization to 'Don't optimize'."
                    ), null
                )
                val onePlusGuide = OemGuide(
                    "OnePlus", "OnePlus (OxygenOS)",
                    listOf(
                        "Open Settings -> Battery -> Battery optimization -> Chime Clock -> Don't optimize.",
                        "Under Settings -> Apps -> Auto-launch -> Allow Chime Clock.",
                        "Disable 'Sleep standby optimization' under Advanced battery settings."
                    ), null
                )
                val huaweiSteps = listOf(
                    "Open Settings -> Battery -> App launch (or Launch).",
                    "Find Chime Clock and toggle off 'Manage automatically'.",
                    "In the popup, ensure 'Auto-launch', 'Secondary launch', and 'Run in background' are all enabled."
                )
                val huaweiIntent = Intent()
                huaweiIntent.component = ComponentName(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"
                )
                val huaweiGuide = OemGuide("Huawei", "Huawei / Honor (EMUI / Magic UI)", huaweiSteps, huaweiIntent)
                val guideArray = arrayOf(
                    xiaomiGuide, samsungGuide, oppoGuide, vivoGuide, realmeGuide, onePlusGuide, huaweiGuide
                )
                // the device's own manufacturer is sorted first
                guidesSlot = listOf(*guideArray).sortedWith(ManufacturerComparator(manufacturerLower, 0))
                composerImpl.a0(guidesSlot)
            }
            val guides = guidesSlot as List<*>
            // Held in its own slot apart from the guides. Both are computed with the same
            // Locale.ROOT lowercasing, so the comparator and the list content agree.
            var manufacturerSlot = Z_2.d(composerImpl, false, -118362523)
            if (manufacturerSlot === empty) {
                val manufacturer = Build.MANUFACTURER
                manufacturerSlot = manufacturer.lowercase(Locale.ROOT)
                composerImpl.a0(manufacturerSlot)
            }
            val manufacturerName = manufacturerSlot as String
            composerImpl.p(false)
            val background = (composerImpl.k(I.X_2.a) as I.V_2).n
            a1_2.a(
                androidx.compose.foundation.layout.c_2.c,
                T.c_2.b(133701833, BackTopBar(onNavigateBack, 1), composerImpl), null, null,
                null, 0, background, 0L, null,
                T.c_2.b(
                    -1798759586,
                    GuideListContent(
                        context, launcher, guides, autostartHintState, backgroundAllowedState,
                        permissionGrantedState, manufacturerName, 0
                    ),
                    composerImpl
                ),
                composerImpl, 805306416, 444
            )
            // Only the default modifier is passed on to the restart lambda.
            resultModifier = defaultModifier.asO2()
        }
        val scope = composerImpl.r()
        if (scope != null) {
            // The restart lambda lets this function be re-invoked alone with the same
            // arguments.
            scope.d = GuideScreenRestart(onNavigateBack, changed, 0, resultModifier)
        }
    }

    @JvmStatic
    fun OemGuideCard(guide: OemGuide, isSelected: Boolean, onClick: () -> Any?, composer: L.m_2, changed: Int) {
        val composerImpl = composer as q_2
        composerImpl.S(-236652327)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.h(guide)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.g(isSelected)) 32 else 16)
        }
        if (((if ((changed and 0x180) == 0) dirty or (if (composerImpl.h(onClick)) 256 else 128) else dirty) and 0x93) == 146 && composerImpl.x()) {
            composerImpl.L()
        } else {
            val cardModifier = androidx.compose.foundation.layout.c_2.b(X.l_2.a, 1.0f)
            val shape = z.e_2.a(16)
            val containerColor: Long
            if (isSelected) {
                // Each branch uses its own group key, so values remembered under one branch
                // are never reused by the other.
                composerImpl.Q(-61568028)
                containerColor = u_2.b((composerImpl.k(I.X_2.a) as I.V_2).c, 0.35f)
                composerImpl.p(false)
            } else {
                composerImpl.Q(-61566024)
                containerColor = (composerImpl.k(I.X_2.a) as I.V_2).p
                composerImpl.p(false)
            }
            val colors: CardColors = U0_2.j(containerColor, composerImpl)
            composerImpl.Q(-61564765)
            val border: BorderStroke? = if (isSelected) i4.d_2.a((composerImpl.k(I.X_2.a) as I.V_2).a, 1.5f) else null
            composerImpl.p(false)
            U0_2.c(
                cardModifier, shape, colors, null, border,
                T.c_2.b(-404639193, GuideCardContent(guide, onClick, isSelected), composerImpl),
                composerImpl, 196614, 8
            )
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = GuideCardRestart(guide, isSelected, onClick, changed, 1)
        }
    }

    @JvmStatic
    fun InfoCard(
        title: String,
        isDone: Boolean,
        description: String,
        doneText: String,
        actionText: String,
        onAction: () -> Any?,
        composer: L.m_2,
        changed: Int
    ) {
        val composerImpl = composer as q_2
        composerImpl.S(-674408171)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.f(title)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.g(isDone)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.f(description)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.f(doneText)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.f(actionText)) 16384 else 8192)
        }
        if (((if ((0x30000 and changed) == 0) dirty or (if (composerImpl.h(onAction)) 131072 else 65536) else dirty) and 0x12493) == 74898 && composerImpl.x()) {
            composerImpl.L()
        } else {
            U0_2.c(
                androidx.compose.foundation.layout.c_2.b(X.l_2.a, 1.0f), z.e_2.a(16),
                U0_2.j((composerImpl.k(I.X_2.a) as I.V_2).p, composerImpl), U0_2.k(62, 2), null,
                T.c_2.b(1156801287, InfoCardContent(isDone, description, doneText, actionText, onAction, title), composerImpl),
                composerImpl, 196614, 16
            )
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = InfoCardRestart(title, isDone, description, doneText, actionText, onAction, changed)
        }
    }
}
