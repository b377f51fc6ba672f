/*
 * Supplies the bodies of several settings screen sections and a circular crop preview through one
 * Function3, with caseIndex picking which body runs. The card bodies at cases 1, 3 and 5 each wrap
 * a SettingsSectionCard around a new SettingsContentLambda set to case 0, 2 or 4, and pass their
 * own states along, so the outer lambda and its inner body share tenantState, deviceState,
 * secondaryState and the SettingsViewModel. The inner bodies read their states through casts on
 * every pass. They send user actions to the view model through handler objects that are stored
 * through the composer and rebuilt only when their inputs change. Any other caseIndex draws the
 * crop canvas, which sizes a masked bitmap from the scope's constraints and wires a drag handler.
 */
package app.settings.ui

import I.B1_2
import I.E2_2
import I.F2_2
import I.U0_2
import I.x2_2
import android.graphics.Bitmap
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.graphics.ImageBitmap
import j3.AppConfig
import j3.ClockSettings
import j3.NumeralMode
import j3.NumeralSlot
import com.zalmevio.chimeclock.R
import com.zalmevio.chimeclock.data.local.room.entity.TenantEntity
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import app.main.AppUiLambda
import app.main.StateSetAction
import app.broadcast.ui2.SectionCards.SettingsSectionCard
import app.broadcast.ui2.SectionCards.TitledSwitchRow
import app.clock.CircleMaskPainter
import app.clock.CropStateCoroutine
import app.ui.ClickAction
import app.settings.ui.SettingsClickAction as ViewModelAction
import app.settings.screen.SettingsScreenContents as SettingsComposables
import t.s0_2
import app.chime.prefs.TenantSettings

/**
 * Composable content lambdas of the settings screen and of the crop preview.
 * [caseIndex] selects which body [invoke] runs.
 */
class SettingsContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The meaning of these fields depends on caseIndex. In cases 0 and 1, tenantState holds
     * ClockSettings and deviceState holds List<NumeralSlot>. In cases 2 and 3, tenantState holds
     * TenantSettings, deviceState holds ClockSettings, and secondaryState holds AppConfig?. In
     * cases 4 and 5, tenantState holds TenantEntity? and deviceState holds TenantSettings. For the
     * crop canvas, secondaryState is a Bitmap, and viewModel, tenantState and deviceState are cast
     * to L.c0_2.
     */
    val caseIndex: Int
    val tenantState: L.f0_2
    /**
     * Typed Any? so one field can carry the SettingsViewModel for the settings cases and an L.c0_2
     * value for the crop canvas; each body casts it to the type it needs.
     */
    val viewModel: Any?
    val deviceState: L.f0_2
    val secondaryState: Any?

    constructor(
        tenantState: L.f0_2,
        viewModel: SettingsViewModel,
        deviceState: L.f0_2,
        secondaryState: L.f0_2,
        caseIndex: Int
    ) {
        // This constructor takes tenantState first and a typed SettingsViewModel.
        // renderTenantInfoCard uses it to build the case 4 body, so the argument order here differs
        // from the other constructor.
        this.caseIndex = caseIndex
        // Both tenantState and deviceState are L.f0_2, so a call that swaps those two arguments
        // still compiles and only fails later, at the cast inside the selected body.
        this.tenantState = tenantState
        this.viewModel = viewModel
        this.deviceState = deviceState
        this.secondaryState = secondaryState
    }

    /**
     * renderDisplayMode and renderTickerSettings use this constructor for cases 0 and 2. Because
     * secondaryState is Any? here, it is also the only constructor that can take the Bitmap the
     * crop canvas casts secondaryState to.
     */
    constructor(
        viewModel: Any?,
        tenantState: L.f0_2,
        deviceState: L.f0_2,
        secondaryState: Any?,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.viewModel = viewModel
        this.tenantState = tenantState
        this.deviceState = deviceState
        this.secondaryState = secondaryState
    }

    /**
     * scope and composer must match the types cast for the selected case, and changed must be a
     * Number. Any mismatch throws ClassCastException before anything is composed. The result is
     * always Unit.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // Cases 1, 3 and 5 are the LazyItemScope card wrappers, and their bodies are cases 0, 2
        // and 4 in a ColumnScope. Every value outside 0 to 5, negative ones included, reaches
        // renderCropCanvas.
        when (caseIndex) {
            0 -> displayModeSection(
                scope as ColumnScope,
                composer as L.m_2,
                (changed as Number).toInt()
            )

            1 -> renderDisplayMode(
                scope as LazyItemScope,
                composer as L.m_2,
                (changed as Number).toInt()
            )

            2 -> tickerSettingsSection(
                scope as ColumnScope,
                composer as L.m_2,
                (changed as Number).toInt()
            )

            3 -> renderTickerSettings(
                scope as LazyItemScope,
                composer as L.m_2,
                (changed as Number).toInt()
            )

            4 -> renderTenantInfo(
                scope as ColumnScope,
                composer as L.m_2,
                (changed as Number).toInt()
            )

            5 -> renderTenantInfoCard(
                scope as LazyItemScope,
                composer as L.m_2,
                (changed as Number).toInt()
            )

            else -> renderCropCanvas(
                scope as BoxWithConstraintsScope,
                composer as L.m_2,
                (changed as Number).toInt()
            )
        }
        // Nothing from the chosen body is passed back: the body only emits through the composer,
        // and the caller always receives Unit.
        return Unit
    }

    private fun tickerSettingsSection(
        scope: ColumnScope,
        composer: L.m_2,
        changed: Int
    ) {
        // (changed and 0x11) == 16 holds only when bit 0x10 is set and bit 0x01 is clear. For
        // example, 16 passes, while 17 gives 17 and 0 gives 0, and both of those go straight to
        // composing. Only when the test passes is the composer asked x(); if that returns true,
        // L() is called and nothing is emitted.
        if ((changed and 0x11) == 16) {
            val skipping = composer as L.q_2
            if (skipping.x()) {
                skipping.L()
                return
            }
        }
        // L.l_2.a is compared by identity with what impl.G() returns below. When the read returns
        // this same object, the code builds a fresh handler and stores it with impl.a0.
        val empty = L.l_2.a
        // This organisation flag decides the whole layout. When false, only the notice box is
        // shown. When true, the body shows the description and the switch, plus the speed and
        // language controls when the device also has the ticker on.
        val tickerAllowed = (tenantState.value as TenantSettings).featureThoughtTicker
        val modifier = X.l_2.a
        if (!tickerAllowed) {
            val impl = composer as L.q_2
            // The two branches open groups with different keys passed to impl.Q, and each ends
            // with a matching impl.p(false).
            impl.Q(524613718)
            val clipped = Q3.a_2.q(androidx.compose.foundation.layout.c_2.b(modifier, 1.0f), z.e_2.a(8))
            val colorsLocal = I.X_2.a
            val noticeModifier = androidx.compose.foundation.layout.a_2.i(
                androidx.compose.foundation.a_2.a(
                    clipped,
                    e0.u_2.b((impl.k(colorsLocal) as I.V_2).r, 0.5f),
                    app.color2.N_2.a_3
                ),
                12f
            )
            val boxPolicy = t.r.e(X.b_2.c, false)
            // Box node
            val boxHash = impl.P
            val boxLocals = impl.m()
            val boxMaterialized = X.a_2.d(impl, noticeModifier)
            val nodeFactory = w0.j_2.b
            // Node emission follows a fixed order: impl.P and impl.m() are read first and the
            // modifier is materialized, then impl.U() is called. Next, the node is created from
            // nodeFactory when impl.O is true, or d0() is called otherwise. Finally, the policy,
            // locals, hash and modifier are applied through L.d_2.L.
            impl.U()
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.d0()
            }
            L.d_2.L(impl, w0.j_2.f, boxPolicy)
            L.d_2.L(impl, w0.j_2.e, boxLocals)
            val setHash = w0.j_2.g
            // The hash is written only when impl.O is true or the value held by impl.G() differs
            // from boxHash, so an unchanged node keeps the hash from its earlier pass.
            if (impl.O || impl.G() != boxHash) {
                e.d_2.o(boxHash, impl, boxHash, setHash)
            }
            L.d_2.L(impl, w0.j_2.d, boxMaterialized)
            x2_2.b(
                "🔒 Thought Ticker is disabled by your organisation or backend administrator.",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                F0.M_2.a(
                    (impl.k(F2_2.a) as E2_2).l, (impl.k(colorsLocal) as I.V_2).s, 0L, null, null, null, 0L, 0,
                    0L, null, null, 16777214
                ),
                impl, 6, 0, 65534
            )
            // impl.p(true) closes the notice box node, and impl.p(false) then closes the group
            // opened with impl.Q(524613718) for this branch.
            impl.p(true)
            impl.p(false)
        } else {
            val impl = composer as L.q_2
            impl.Q(525506549)
            val bodyStyle = U0_2.m(impl).l
            val mutedColor = U0_2.l(impl).s
            x2_2.b(
                "Display an inspirational marquee ticker below the clock dial, synchronized from the server.",
                androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, 0.0f, 0.0f, 12f, 7), mutedColor, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, impl, 54, 0, 65528
            )
            // Read here for the switch position only; the same flag is read again below to decide
            // whether the extra controls appear.
            val tickerEnabled = (deviceState.value as ClockSettings).isTickerEnabled
            impl.Q(986802474)
            val model = viewModel as SettingsViewModel
            // The toggle handler is rebuilt only when impl.h(model) reports a change or the stored
            // value is still the sentinel; otherwise the handler from an earlier pass is reused.
            // SettingsToggleHandler gets 1 here and 2 for the slider, giving two distinct handlers
            // over the same model.
            val modelChanged = impl.h(model)
            var onToggle = impl.G()
            if (modelChanged || onToggle === empty) {
                onToggle = SettingsToggleHandler(model, 1)
                impl.a0(onToggle)
            }
            impl.p(false)
            TitledSwitchRow(
                "Enable Thought Ticker",
                "Show today's scrolling thought on the clock face",
                tickerEnabled,
                onToggle as Function1<Any?, Unit>,
                impl,
                54
            )
            // The speed and language controls appear only while the device setting has the ticker
            // on, so turning the switch off removes them on the next pass.
            if ((deviceState.value as ClockSettings).isTickerEnabled) {
                val dividerPadding = 10f
                U0_2.e(androidx.compose.foundation.layout.a_2.k(modifier, 0.0f, dividerPadding, 1), 0.0f, 0L, impl, 6, 6)
                // The label is whatever e.d_2.e returns for the current tickerSpeed and the given
                // prefix text.
                val speedLabel = e.d_2.e((deviceState.value as ClockSettings).tickerSpeed, "Ticker Speed: ")
                val labelStyle = U0_2.m(impl).k
                val mediumWeight = K0.k_2.f
                x2_2.b(
                    speedLabel, null, 0L, 0L, null, mediumWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    labelStyle, impl, 196608, 0, 65502
                )
                val speedHintStyle = U0_2.m(impl).l
                x2_2.b(
                    "Controls horizontal scrolling speed of the thought marquee", null, U0_2.l(impl).s, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, speedHintStyle, impl, 6, 0, 65530
                )
                // The slider value is tickerSpeed converted to Float with a fixed range of 10 to
                // 100. For example, a stored speed of 50 shows as 50.0f.
                val speed = (deviceState.value as ClockSettings).tickerSpeed.toFloat()
                val speedRange = 10.0f..100.0f
                val sliderModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                impl.Q(986833712)
                val sliderModelChanged = impl.h(model)
                var onSpeedChange = impl.G()
                // Same rebuild rule as the toggle handler, but cached in its own slot, so the
                // speed handler and the toggle handler never replace each other.
                if (sliderModelChanged || onSpeedChange === empty) {
                    onSpeedChange = SettingsToggleHandler(model, 2)
                    impl.a0(onSpeedChange)
                }
                impl.p(false)
                B1_2.b(
                    speed, onSpeedChange as Function1<Any?, Unit>, sliderModifier, false, speedRange, 8, null,
                    null, null, impl, 196992, 456
                )
                U0_2.e(androidx.compose.foundation.layout.a_2.k(modifier, 0.0f, dividerPadding, 1), 0.0f, 0L, impl, 6, 6)
                x2_2.b(
                    "Thought Language", null, 0L, 0L, null, mediumWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, U0_2.m(impl).k, impl, 196614, 0, 65502
                )
                val languageHintStyle = U0_2.m(impl).l
                x2_2.b(
                    "Select your preferred language for daily thoughts", null, U0_2.l(impl).s, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, languageHintStyle, impl, 6, 0, 65530
                )
                // secondaryState must hold an L.f0_2 here, or the cast throws. When its AppConfig
                // is null, the three fixed pairs below are offered instead of
                // config.supportedLanguages.
                val config = (secondaryState as L.f0_2).value as AppConfig?
                val languages = if (config != null) {
                    config.supportedLanguages
                } else {
                    // Each pair is a language code and its label. The code is what gets compared
                    // with thoughtLanguage and handed to the click action; the label is only
                    // displayed.
                    listOf("en" to "English", "hi" to "Hindi", "mr" to "Marathi")
                }
                val chipSpacing = 8f
                val chipRowModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.c_2.b(modifier, 1.0f), 0.0f, chipSpacing, 0.0f, 0.0f, 13
                )
                // The chip row uses the same spacing value, 8, for its arrangement and for the
                // padding passed to the row modifier.
                val chipRowPolicy = t.q0_2.b(t.j_2(chipSpacing), X.b_2.l, impl, 6)
                // Row node
                val rowHash = impl.P
                val rowLocals = impl.m()
                val rowMaterialized = X.a_2.d(impl, chipRowModifier)
                val nodeFactory = w0.j_2.b
                impl.U()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.d0()
                }
                L.d_2.L(impl, w0.j_2.f, chipRowPolicy)
                L.d_2.L(impl, w0.j_2.e, rowLocals)
                val setHash = w0.j_2.g
                if (impl.O || impl.G() != rowHash) {
                    e.d_2.o(rowHash, impl, rowHash, setHash)
                }
                L.d_2.L(impl, w0.j_2.d, rowMaterialized)
                impl.Q(1966774726)
                // One chip is emitted per pair, in list order. A chip is selected when its code
                // equals thoughtLanguage; for example, "hi" selects the Hindi chip. If
                // thoughtLanguage matches no code, no chip is selected, and a code listed twice
                // selects both of its chips.
                for ((code, label) in languages) {
                    val isSelected = (deviceState.value as ClockSettings).thoughtLanguage == code
                    impl.Q(1188995596)
                    // This uses or rather than ||, so impl.h(model) and impl.f(code) are both
                    // called on every pass. The action is rebuilt when either reports a change,
                    // since it captures both the model and the code.
                    val selectChanged = impl.h(model) or impl.f(code)
                    var onSelect = impl.G()
                    if (selectChanged || onSelect === empty) {
                        onSelect = ClickAction(4, model, code)
                        impl.a0(onSelect)
                    }
                    impl.p(false)
                    // The chip label content is wrapped anew on each pass from LabelContent(label,
                    // 1); only the click action is cached.
                    I.U_2.a(
                        isSelected, onSelect as Function0<Unit>, T.c_2.b(4151345, LabelContent(label, 1), impl), null,
                        false, null, null, null, null, null, null, null, impl, 384, 0, 4088
                    )
                }
                // impl.p(false) closes the loop's group, then impl.p(true) closes the chip row
                // node.
                impl.p(false)
                impl.p(true)
            }
            // Closes the group opened with impl.Q(525506549), whether or not the ticker controls
            // were emitted.
            impl.p(false)
        }
    }

    /**
     * Case 1 wraps the display mode body in a SettingsSectionCard titled from
     * R.string.settings_display_mode. The body is a new case 0 SettingsContentLambda, built on
     * every pass and handed the same states. For that reason secondaryState must be an L.f0_2
     * here, or the cast throws.
     */
    private fun renderDisplayMode(
        scope: LazyItemScope,
        composer: L.m_2,
        changed: Int
    ) {
        if ((changed and 0x11) == 16) {
            val skipping = composer as L.q_2
            if (skipping.x()) {
                skipping.L()
                return
            }
        }
        val title = o0.c_2.Y(R.string.settings_display_mode, composer)
        val model = viewModel as SettingsViewModel
        SettingsSectionCard(
            title,
            T.c_2.b(
                -95597527,
                SettingsContentLambda(model, tenantState, deviceState, secondaryState as L.f0_2, 0),
                composer
            ),
            composer,
            48
        )
    }

    /**
     * Case 3 wraps the case 2 ticker body the same way as renderDisplayMode wraps case 0. The
     * differences are a literal title instead of a string resource, and 54 rather than 48 as the
     * card's last argument.
     */
    private fun renderTickerSettings(
        scope: LazyItemScope,
        composer: L.m_2,
        changed: Int
    ) {
        if ((changed and 0x11) == 16) {
            val skipping = composer as L.q_2
            if (skipping.x()) {
                skipping.L()
                return
            }
        }
        val model = viewModel as SettingsViewModel
        SettingsSectionCard(
            "Thought of the Day Ticker",
            T.c_2.b(
                1783929096,
                SettingsContentLambda(model, tenantState, deviceState, secondaryState as L.f0_2, 2),
                composer
            ),
            composer,
            54
        )
    }

    /**
     * Case 4 body: tenantState holds a nullable TenantEntity, which chooses between the
     * organisation column and the standalone column. deviceState holds TenantSettings and
     * secondaryState an L.f0_2.
     */
    private fun renderTenantInfo(
        scope: ColumnScope,
        composer: L.m_2,
        changed: Int
    ) {
        // Same bit test as the other bodies. Because the condition uses &&, x() is called only
        // when the bit test passes.
        if ((changed and 0x11) == 16 && (composer as L.q_2).x()) {
            composer.L()
        } else {
            val tenant = tenantState.value as TenantEntity?
            val empty = L.l_2.a
            val start = X.b_2.n
            val modifier = X.l_2.a
            // For a non-null tenant, an outer column holds a row with a weighted text column and
            // an action button. When branding is locked, a notice box follows below that row.
            if (tenant != null) {
                val impl = composer as L.q_2
                impl.Q(481895253)
                val top = t.m_2.c
                val columnPolicy = t.z_2.a(top, start, impl, 0)
                // Column node
                val columnHash = impl.P
                val columnLocals = impl.m()
                val columnMaterialized = X.a_2.d(impl, modifier)
                val nodeFactory = w0.j_2.b
                impl.U()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.d0()
                }
                val setMeasurePolicy = w0.j_2.f
                L.d_2.L(impl, setMeasurePolicy, columnPolicy)
                val setLocals = w0.j_2.e
                L.d_2.L(impl, setLocals, columnLocals)
                val setHash = w0.j_2.g
                if (impl.O || impl.G() != columnHash) {
                    e.d_2.o(columnHash, impl, columnHash, setHash)
                }
                val setModifier = w0.j_2.d
                L.d_2.L(impl, setModifier, columnMaterialized)
                // Row node
                val rowModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val rowPolicy = t.q0_2.b(t.m_2.f, X.b_2.m, impl, 54)
                val rowHash = impl.P
                val rowLocals = impl.m()
                val rowMaterialized = X.a_2.d(impl, rowModifier)
                impl.U()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.d0()
                }
                L.d_2.L(impl, setMeasurePolicy, rowPolicy)
                L.d_2.L(impl, setLocals, rowLocals)
                if (impl.O || impl.G() != rowHash) {
                    e.d_2.o(rowHash, impl, rowHash, setHash)
                }
                L.d_2.L(impl, setModifier, rowMaterialized)
                // Weighted inner column node
                val weightedModifier = s0_2.a()
                val innerPolicy = t.z_2.a(top, start, impl, 0)
                val innerHash = impl.P
                val innerLocals = impl.m()
                val innerMaterialized = X.a_2.d(impl, weightedModifier)
                impl.U()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.d0()
                }
                L.d_2.L(impl, setMeasurePolicy, innerPolicy)
                L.d_2.L(impl, setLocals, innerLocals)
                if (impl.O || impl.G() != innerHash) {
                    e.d_2.o(innerHash, impl, innerHash, setHash)
                }
                L.d_2.L(impl, setModifier, innerMaterialized)
                // The name is read again from tenantState.value with !! instead of reusing the
                // tenant checked above.
                x2_2.b(
                    (tenantState.value as TenantEntity?)!!.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null,
                    F0.M_2.a(U0_2.m(impl).h, 0L, 0L, K0.k_2.h, null, null, 0L, 0, 0L, null, null, 16777211),
                    impl, 0, 0, 65534
                )
                val orgCode = (tenantState.value as TenantEntity?)!!.orgCode
                // Status is upper-cased for display. For example, status "active" with org code
                // "X1" shows as "Org Code: X1 · Status: ACTIVE".
                val status = (tenantState.value as TenantEntity?)!!.status.uppercase()
                val statusStyle = U0_2.m(impl).l
                x2_2.b(
                    "Org Code: $orgCode · Status: $status", null, U0_2.l(impl).a, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, statusStyle, impl, 0, 0, 65530
                )
                impl.Q(1644018758)
                val deviceName = (deviceState.value as TenantSettings).deviceName
                // The device line is skipped when deviceName is null, empty or only whitespace.
                // For example, "  " shows nothing, while "Lobby" shows "Device: Lobby".
                if (!deviceName.isNullOrBlank()) {
                    val deviceLabel = "Device: ${(deviceState.value as TenantSettings).deviceName}"
                    val deviceStyle = U0_2.m(impl).l
                    x2_2.b(
                        deviceLabel, null, U0_2.l(impl).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, deviceStyle, impl, 0, 0, 65530
                    )
                }
                // impl.p(false) closes the group opened for the device line, and impl.p(true)
                // closes the weighted text column. The button emitted next therefore lands in the
                // row beside the text column.
                impl.p(false)
                impl.p(true)
                impl.Q(1187534145)
                val model = viewModel as SettingsViewModel
                val modelChanged = impl.h(model)
                var onTenantAction = impl.G()
                // ViewModelAction with code 8 is rebuilt only when impl.h(model) reports a change
                // or the stored value is still the sentinel.
                if (modelChanged || onTenantAction === empty) {
                    onTenantAction = ViewModelAction(model, 8)
                    impl.a0(onTenantAction)
                }
                impl.p(false)
                U0_2.g(
                    onTenantAction as Function0<Unit>, null, false, null, null, null, null, null, null,
                    SettingsComposables.tenantButtonLabel, impl, 805306368, 510
                )
                // Closes the row, so anything emitted after it is stacked below the row in the
                // outer column.
                impl.p(true)
                impl.Q(1965326276)
                // Locked branding adds the spacer call and a notice box; the same value, 10, sizes
                // the spacer and pads the box. Without the lock, only the group opened by
                // impl.Q(1965326276) is opened and closed.
                if ((tenantState.value as TenantEntity?)!!.lockedBranding) {
                    val spacing = 10f
                    t.e_2.b(impl, androidx.compose.foundation.layout.c_2.c(modifier, spacing))
                    val lockedModifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.a_2.a(
                            Q3.a_2.q(androidx.compose.foundation.layout.c_2.b(modifier, 1.0f), z.e_2.a(8)),
                            e0.u_2.b(U0_2.l(impl).y, 0.5f),
                            app.color2.N_2.a_3
                        ),
                        spacing
                    )
                    val boxPolicy = t.r.e(X.b_2.c, false)
                    // Box node
                    val boxHash = impl.P
                    val boxLocals = impl.m()
                    val boxMaterialized = X.a_2.d(impl, lockedModifier)
                    impl.U()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.d0()
                    }
                    L.d_2.L(impl, setMeasurePolicy, boxPolicy)
                    L.d_2.L(impl, setLocals, boxLocals)
                    if (impl.O || impl.G() != boxHash) {
                        e.d_2.o(boxHash, impl, boxHash, setHash)
                    }
                    L.d_2.L(impl, setModifier, boxMaterialized)
                    x2_2.b(
                        "🔒 Organisation Branding Locked: Clock face, icons, and sounds are managed remotely.",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        F0.M_2.a(
                            U0_2.m(impl).l, U0_2.l(impl).z, 0L, K0.k_2.g, null, null, 0L, 0, 0L, null, null,
                            16777210
                        ),
                        impl, 6, 0, 65534
                    )
                    impl.p(true)
                }
                // Closing order is the branding group first, then the outer column node, then the
                // group opened with impl.Q(481895253).
                impl.p(false)
                impl.p(true)
                impl.p(false)
            } else {
                // When the tenant is null, a single column holds the standalone text, a spacer and
                // a full-width button.
                val impl = composer as L.q_2
                impl.Q(484853459)
                val columnPolicy = t.z_2.a(t.m_2.c, start, impl, 0)
                // Column node
                val columnHash = impl.P
                val columnLocals = impl.m()
                val columnMaterialized = X.a_2.d(impl, modifier)
                val nodeFactory = w0.j_2.b
                impl.U()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.d0()
                }
                L.d_2.L(impl, w0.j_2.f, columnPolicy)
                L.d_2.L(impl, w0.j_2.e, columnLocals)
                val setHash = w0.j_2.g
                if (impl.O || impl.G() != columnHash) {
                    e.d_2.o(columnHash, impl, columnHash, setHash)
                }
                L.d_2.L(impl, w0.j_2.d, columnMaterialized)
                val bodyStyle = (impl.k(F2_2.a) as E2_2).k
                x2_2.b(
                    "Running in Standalone Mode (No organisation connected).", null,
                    (impl.k(I.X_2.a) as I.V_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    bodyStyle, impl, 6, 0, 65530
                )
                val spacing = 10f
                t.e_2.b(impl, androidx.compose.foundation.layout.c_2.c(modifier, spacing))
                impl.Q(1965378816)
                // This action is created once, since no input is compared. The action stored on
                // the first pass, built from the .real of secondaryState with 23, is reused
                // afterwards even if secondaryState later refers to another object.
                var onStandaloneAction = impl.G()
                if (onStandaloneAction === empty) {
                    onStandaloneAction = StateSetAction((secondaryState as L.f0_2).real, 23)
                    impl.a0(onStandaloneAction)
                }
                impl.p(false)
                U0_2.b(
                    onStandaloneAction as Function0<Unit>, androidx.compose.foundation.layout.c_2.b(modifier, 1.0f),
                    false, z.e_2.a(spacing), null, null, null, null, null, SettingsComposables.standaloneButtonLabel,
                    impl, 805306422, 500
                )
                // impl.p(true) closes the standalone column node, and impl.p(false) closes the
                // group opened with impl.Q(484853459).
                impl.p(true)
                impl.p(false)
            }
        }
    }

    /**
     * Case 5 wraps case 4 in a titled card. It calls the constructor that takes tenantState first,
     * so each state still lands in the field that renderTenantInfo reads.
     */
    private fun renderTenantInfoCard(
        scope: LazyItemScope,
        composer: L.m_2,
        changed: Int
    ) {
        if ((changed and 0x11) == 16) {
            val skipping = composer as L.q_2
            if (skipping.x()) {
                skipping.L()
                return
            }
        }
        val model = viewModel as SettingsViewModel
        SettingsSectionCard(
            "Organisation & Staff Settings",
            T.c_2.b(
                1740544935,
                SettingsContentLambda(tenantState, model, deviceState, secondaryState as L.f0_2, 4),
                composer
            ),
            composer,
            54
        )
    }

    /**
     * tenantState holds ClockSettings and deviceState holds List<NumeralSlot>. Each chip is selected
     * by comparing numeralMode against one NumeralMode constant.
     */
    private fun displayModeSection(
        scope: ColumnScope,
        composer: L.m_2,
        changed: Int
    ) {
        // Same skip test as in tickerSettingsSection; on skip, no chips, grid or buttons are
        // emitted.
        if ((changed and 0x11) == 16) {
            val skipping = composer as L.q_2
            if (skipping.x()) {
                skipping.L()
                return
            }
        }
        val empty = L.l_2.a
        val impl = composer as L.q_2
        val titleStyle = (impl.k(F2_2.a) as E2_2).j
        x2_2.b(
            "Display Mode", null, 0L, 0L, null, K0.k_2.f, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            titleStyle, composer, 196614, 0, 65502
        )
        val modifier = X.l_2.a
        val chipSpacing = 8f
        val chipRowModifier = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.layout.c_2.b(modifier, 1.0f), 0.0f, chipSpacing, 0.0f, 0.0f, 13
        )
        val chipArrangement = t.j_2(chipSpacing)
        val topAlignment = X.b_2.l
        val chipRowPolicy = t.q0_2.b(chipArrangement, topAlignment, composer, 6)
        // Row node holding the display mode chips
        val chipRowHash = impl.P
        val chipRowLocals = impl.m()
        val chipRowMaterialized = X.a_2.d(composer, chipRowModifier)
        val nodeFactory = w0.j_2.b
        impl.U()
        if (impl.O) {
            impl.l(nodeFactory)
        } else {
            impl.d0()
        }
        L.d_2.L(composer, w0.j_2.f, chipRowPolicy)
        L.d_2.L(composer, w0.j_2.e, chipRowLocals)
        val setHash = w0.j_2.g
        if (impl.O || impl.G() != chipRowHash) {
            e.d_2.o(chipRowHash, impl, chipRowHash, setHash)
        }
        L.d_2.L(composer, w0.j_2.d, chipRowMaterialized)
        // numeralMode can equal only one constant at a time, so at most one of the four chips
        // shows as selected.
        val numbersSelected = (tenantState.value as ClockSettings).numeralMode == NumeralMode.NUMBERS
        impl.Q(1966467704)
        val model = viewModel as SettingsViewModel
        val numbersChanged = impl.h(model)
        var onNumbers = impl.G()
        if (numbersChanged || onNumbers === empty) {
            // The four chips map to codes 1 to 4 in the order NUMBERS, NONE, ICON_PACK, CUSTOM.
            // Each action is cached separately and rebuilt when impl.h(model) reports a change or
            // the sentinel is still stored.
            onNumbers = ViewModelAction(model, 1)
            impl.a0(onNumbers)
        }
        impl.p(false)
        I.U_2.a(
            numbersSelected, onNumbers as Function0<Unit>, SettingsComposables.numbersChipLabel, null, false, null,
            null, null, null, null, null, null, composer, 384, 0, 4088
        )
        val noneSelected = (tenantState.value as ClockSettings).numeralMode == NumeralMode.NONE
        impl.Q(1966476917)
        val noneChanged = impl.h(model)
        var onNone = impl.G()
        if (noneChanged || onNone === empty) {
            onNone = ViewModelAction(model, 2)
            impl.a0(onNone)
        }
        impl.p(false)
        I.U_2.a(
            noneSelected, onNone as Function0<Unit>, SettingsComposables.noneChipLabel, null, false, null, null,
            null, null, null, null, null, composer, 384, 0, 4088
        )
        val iconPackSelected = (tenantState.value as ClockSettings).numeralMode == NumeralMode.ICON_PACK
        impl.Q(1966486458)
        val iconPackChanged = impl.h(model)
        var onIconPack = impl.G()
        if (iconPackChanged || onIconPack === empty) {
            onIconPack = ViewModelAction(model, 3)
            impl.a0(onIconPack)
        }
        impl.p(false)
        I.U_2.a(
            iconPackSelected, onIconPack as Function0<Unit>, SettingsComposables.iconPackChipLabel, null, false,
            null, null, null, null, null, null, null, composer, 384, 0, 4088
        )
        val customSelected = (tenantState.value as ClockSettings).numeralMode == NumeralMode.CUSTOM
        impl.Q(1966495863)
        val customChanged = impl.h(model)
        var onCustom = impl.G()
        if (customChanged || onCustom === empty) {
            onCustom = ViewModelAction(model, 4)
            impl.a0(onCustom)
        }
        impl.p(false)
        I.U_2.a(
            customSelected, onCustom as Function0<Unit>, SettingsComposables.customChipLabel, null, false, null,
            null, null, null, null, null, null, composer, 384, 0, 4088
        )
        // Closes the chip row node. The spacer, the grid and the button row that follow are
        // siblings of it inside the caller's ColumnScope.
        impl.p(true)
        t.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, 16f))
        // In this case deviceState holds the NumeralSlot list. associateBy keys each slot by
        // slotIndex, and when two slots share an index, the later one in the list wins; an empty
        // list gives an empty map.
        val iconPacks = deviceState.value as List<NumeralSlot>
        val packsById = iconPacks.associateBy { it.slotIndex }
        val gridCells = v.a_2(6)
        val gridModifier = androidx.compose.foundation.layout.c_2.c(
            androidx.compose.foundation.layout.c_2.b(modifier, 1.0f), 130f
        )
        val gridSpacing = 6f
        val horizontalSpacing = t.j_2(gridSpacing)
        val verticalSpacing = t.j_2(gridSpacing)
        impl.Q(986628941)
        // Grid content is rebuilt when either the map or the model reports a change. Because or
        // does not short-circuit, both impl.h calls run on every pass.
        val gridChanged = impl.h(packsById) or impl.h(model)
        var gridContent = impl.G()
        if (gridChanged || gridContent === empty) {
            gridContent = AppUiLambda(packsById, model, secondaryState as L.f0_2, 6)
            impl.a0(gridContent)
        }
        impl.p(false)
        v.f_2.b(
            gridCells, gridModifier, null, null, false, verticalSpacing, horizontalSpacing, null, false,
            gridContent as Function1<Any?, Unit>, composer, 1769520
        )
        t.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, 12f))
        val buttonRowModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
        // The button row uses t.m_2.f for its arrangement, unlike the chip row, which spaces its
        // chips with t.j_2(8).
        val buttonRowPolicy = t.q0_2.b(t.m_2.f, topAlignment, composer, 6)
        // Row node holding the two action buttons
        val buttonRowHash = impl.P
        val buttonRowLocals = impl.m()
        val buttonRowMaterialized = X.a_2.d(composer, buttonRowModifier)
        val buttonRowFactory = w0.j_2.b
        impl.U()
        if (impl.O) {
            impl.l(buttonRowFactory)
        } else {
            impl.d0()
        }
        L.d_2.L(composer, w0.j_2.f, buttonRowPolicy)
        L.d_2.L(composer, w0.j_2.e, buttonRowLocals)
        val buttonRowSetHash = w0.j_2.g
        if (impl.O || impl.G() != buttonRowHash) {
            e.d_2.o(buttonRowHash, impl, buttonRowHash, buttonRowSetHash)
        }
        L.d_2.L(composer, w0.j_2.d, buttonRowMaterialized)
        impl.Q(1966610622)
        val firstChanged = impl.h(model)
        var onFirstButton = impl.G()
        if (firstChanged || onFirstButton === empty) {
            // Codes 5 and 6 belong to the two buttons. The first is emitted through U0_2.g and the
            // second through U0_2.i, with the same argument layout and cache rule as the chips.
            onFirstButton = ViewModelAction(model, 5)
            impl.a0(onFirstButton)
        }
        impl.p(false)
        U0_2.g(
            onFirstButton as Function0<Unit>, null, false, null, null, null, null, null, null,
            SettingsComposables.displayModeFirstButtonLabel, composer, 805306368, 510
        )
        impl.Q(1966618183)
        val secondChanged = impl.h(model)
        var onSecondButton = impl.G()
        if (secondChanged || onSecondButton === empty) {
            onSecondButton = ViewModelAction(model, 6)
            impl.a0(onSecondButton)
        }
        impl.p(false)
        U0_2.i(
            onSecondButton as Function0<Unit>, null, false, null, null, null, null, null, null,
            SettingsComposables.displayModeSecondButtonLabel, composer, 805306368, 510
        )
        // Closes the button row node, the last node this body emits.
        impl.p(true)
    }

    /**
     * Crop preview for any caseIndex outside 0 to 5. viewModel, tenantState and deviceState are
     * L.c0_2 values shared by the drag handler and the painter, and secondaryState is the Bitmap
     * that is shown.
     */
    private fun renderCropCanvas(
        scope: BoxWithConstraintsScope,
        composer: L.m_2,
        changed: Int
    ) {
        var dirty = changed
        // When neither bit 2 nor bit 4 is set in changed, one of them is filled in from
        // impl.f(scope): 4 if it reports a change, 2 otherwise. For example, changed 16 becomes 18
        // or 20.
        if ((changed and 6) == 0) {
            dirty = changed or (if ((composer as L.q_2).f(scope)) 4 else 2)
        }
        // Skipping is considered only when (dirty and 0x13) equals 18. So 18 is checked with x(),
        // while 20 masks to 16 and 2 masks to 2, and both of those always draw.
        if ((dirty and 0x13) == 18) {
            val skipping = composer as L.q_2
            if (skipping.x()) {
                skipping.L()
                return
            }
        }
        val empty = L.l_2.a
        val constraints = scope.constraints
        // size is the smaller of the two values read from the constraints. For example, 1000 and
        // 800 give 800, so radius is 0.44 * 800 = 352 and the center is built from 400, 400.
        val size = Math.min(R0.a_2.i(constraints), R0.a_2.h(constraints)).toFloat()
        val radius = 0.44f * size
        val half = size / 2.0f
        val center = i4.d_2.h(half, half)
        // offset scales size by what d2.a_2.q returns for g() - 0.5f and 0.5f. With size 800, a
        // result of 0.25 gives an offset of 200.
        val offset = size * d2.a_2.q(((viewModel as L.c0_2) as L.i0_2).g() - 0.5f, 0.5f)
        val fillSize = androidx.compose.foundation.layout.c_2.c
        val impl = composer as L.q_2
        impl.Q(483951755)
        // The drag handler captures offset, so it is replaced whenever impl.c(offset) reports a
        // change. The three L.c0_2 values are passed in as they are, and the last argument is
        // null.
        val offsetChanged = impl.c(offset)
        var dragHandler = impl.G()
        if (offsetChanged || dragHandler === empty) {
            dragHandler = CropStateCoroutine(
                offset,
                viewModel as L.c0_2,
                tenantState as L.c0_2,
                deviceState as L.c0_2,
                null
            )
            impl.a0(dragHandler)
        }
        impl.p(false)
        // q0.v_2.a attaches the drag handler to the full-size modifier, with Unit as its second
        // argument; the box node below is built from the result.
        val boxModifier = q0.v_2.a(fillSize, Unit, dragHandler as Function2<Any?, Any?, Any?>)
        val boxPolicy = t.r.e(X.b_2.c, false)
        // Box node
        val boxHash = impl.P
        val boxLocals = impl.m()
        val boxMaterialized = X.a_2.d(impl, boxModifier)
        val nodeFactory = w0.j_2.b
        impl.U()
        if (impl.O) {
            impl.l(nodeFactory)
        } else {
            impl.d0()
        }
        L.d_2.L(impl, w0.j_2.f, boxPolicy)
        L.d_2.L(impl, w0.j_2.e, boxLocals)
        val setHash = w0.j_2.g
        if (impl.O || impl.G() != boxHash) {
            e.d_2.o(boxHash, impl, boxHash, setHash)
        }
        L.d_2.L(impl, w0.j_2.d, boxMaterialized)
        impl.Q(-146729533)
        // secondaryState must be a Bitmap here, or the cast throws. impl.f(bitmap) decides whether
        // e0.g_2 runs again, so the converted ImageBitmap is reused for as long as the same bitmap
        // is passed.
        val bitmap = secondaryState as Bitmap
        val bitmapChanged = impl.f(bitmap)
        var rememberedImage = impl.G()
        if (bitmapChanged || rememberedImage === empty) {
            rememberedImage = e0.g_2(bitmap)
            impl.a0(rememberedImage)
        }
        val image = rememberedImage as ImageBitmap
        impl.p(false)
        impl.Q(-146723482)
        // The painter captures bitmap, image, center and radius, so a change reported for any of
        // them rebuilds it. The L.c0_2 values are not compared and stay as they were captured at
        // the last rebuild.
        val drawChanged = impl.h(bitmap) or impl.h(image) or impl.e(center) or impl.c(radius)
        var onDraw = impl.G()
        if (drawChanged || onDraw === empty) {
            onDraw = CircleMaskPainter(
                bitmap,
                image,
                radius,
                center,
                viewModel as L.c0_2,
                tenantState as L.c0_2,
                deviceState as L.c0_2
            )
            impl.a0(onDraw)
        }
        impl.p(false)
        // i4.l_2.b receives the full-size modifier and the painter, and impl.p(true) then closes
        // the box node opened above.
        i4.l_2.b(fillSize, onDraw as Function1<Any?, Unit>, impl, 6)
        impl.p(true)
    }
}
