/*
 * Hosts five composable bodies behind one two-argument function object and picks one by caseIndex:
 * a link warning text, a U0_2.h call, a slot title, a pair of tab items, or a privacy panel with a
 * lock icon, a data list and a policy link. Every case casts composerArg to L.m_2 and changedArg
 * to Number, returns Unit, and skips its body through L() when the low two bits of changed equal 2
 * and x() is true. Click handlers are stored with G() and a0() inside Q groups that p(false)
 * closes. The lock icon is built on first use and kept in the static field i4.l_2.b for later
 * calls.
 */
package app.broadcast.ui

import F0.M_2
import I.E2_2
import I.F2_2
import I.N1
import I.U0_2
import I.k2_2
import I.u0_2
import I.x2_2
import L.X_2
import L.a1_2
import L.d0_2
import L.j0_2
import androidx.compose.runtime.CompositionLocalMap
import L.q_2
import app.actions.UriHandlerAction
import j3.NumeralSlot
import app.state.SelectTabAction
import app.tabs.TabLabelSingletons
import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity
import app.color2.V_2
import app.color2.u_2
import k0.G
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.MeasurePolicy
import t.z_2
import androidx.compose.ui.platform.UriHandler

/**
 * Renders one of several unrelated contents, chosen by caseIndex. target must have the type that
 * case casts it to, or the cast throws ClassCastException: 0 needs a BroadcastEntity, 1 an N1, 2 a
 * NumeralSlot, 3 an object that is both d0_2 and j0_2, and any other index a UriHandler.
 */
class PrivacyDetailsLambda(
    val target: Any?,
    val caseIndex: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // emptySlot is compared by identity with G() to detect a slot that has not been written
        // yet.
        val emptySlot: X_2 = L.l_2.a
        val unit: Unit = Unit
        val captured = target
        when (caseIndex) {
            0 -> {
                val composer = composerArg as L.m_2
                // Nothing changed and the composer may skip this group
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return unit
                    }
                }
                // If linkUrl is null, Kotlin string concatenation appends the text "null" after
                // the warning.
                x2_2.b(
                    "This link will open outside Chime Clock in your device's web browser:\n\n" +
                        (captured as BroadcastEntity).linkUrl,
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
                return unit
            }
            1 -> {
                val composer = composerArg as L.m_2
                // Masking changed with 3: a value of 2 or 6 yields 2, so x() decides whether to
                // skip, while 3 yields 3 and 0 yields 0, so the body always runs.
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return unit
                    }
                }
                // The captured N1 is passed with a changed value of 6.
                U0_2.h(captured as N1, null, null, composer, 6)
                return unit
            }
            2 -> {
                val composer = composerArg as L.m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return unit
                    }
                }
                // For example, a slotIndex of 3 gives "Customize Slot 3". The text is styled with
                // field g of the typography read from F2_2.a, made bold.
                val slotTitle = "Customize Slot " + (captured as NumeralSlot).slotIndex
                val typographyLocal: a1_2 = F2_2.a
                x2_2.b(
                    slotTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    M_2.a(
                        ((composer as q_2).k(typographyLocal) as E2_2).g, 0L, 0L, K0.k_2.h, null, null, 0L, 0, 0L,
                        null, null, 16777211,
                    ),
                    composer, 0, 0, 65534,
                )
                return unit
            }
            3 -> {
                val composer = composerArg as L.m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return unit
                    }
                }
                val selectedTab = captured as d0_2
                val selectedTabValue = selectedTab as j0_2
                // g() is read separately for each item and compared with 0 and then 1, so any
                // other value leaves both tabs unselected.
                val firstSelected = selectedTabValue.g() == 0
                val composerImpl = composer as q_2
                composerImpl.Q(-1787871863)
                // The handler is stored only when the slot is empty, with no change check on
                // selectedTab, so it keeps the target captured on first composition. Codes 2 and 3
                // tell the two tabs' actions apart.
                var rememberedFirstClick = composerImpl.G()
                if (rememberedFirstClick === emptySlot) {
                    rememberedFirstClick = SelectTabAction(selectedTab, 2)
                    composerImpl.a0(rememberedFirstClick)
                }
                val onFirstTabClick = rememberedFirstClick as () -> Any?
                composerImpl.p(false)
                k2_2.b(firstSelected, onFirstTabClick, null, false, TabLabelSingletons.firstLabel, null, 0L, 0L, null, composerImpl, 24624)
                val secondSelected = selectedTabValue.g() == 1
                composerImpl.Q(-1787865239)
                var rememberedSecondClick = composerImpl.G()
                if (rememberedSecondClick === emptySlot) {
                    rememberedSecondClick = SelectTabAction(selectedTab, 3)
                    composerImpl.a0(rememberedSecondClick)
                }
                val onSecondTabClick = rememberedSecondClick as () -> Any?
                composerImpl.p(false)
                k2_2.b(secondSelected, onSecondTabClick, null, false, TabLabelSingletons.secondLabel, null, 0L, 0L, null, composerImpl, 24624)
                return unit
            }
            else -> {
                val composer = composerArg as L.m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return unit
                    }
                }
                val baseModifier = X.l_2.a
                // The panel is a column padded by 12; its header row holds the icon, a spacer and
                // a bold heading, and p(true) closes that row after the heading.
                val paddedModifier = androidx.compose.foundation.layout.a_2.i(baseModifier, 12f)
                val startAlignment = X.b_2.n
                val columnPolicy: MeasurePolicy = z_2.a(t.m_2.c, startAlignment, composer, 48)
                val composerImpl = composer as q_2
                val columnKeyHash = composerImpl.P
                val columnLocals: CompositionLocalMap = composerImpl.m()
                val columnModifier = X.a_2.d(composer, paddedModifier)
                val nodeFactory = w0.j_2.b
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.d0()
                }
                val setMeasurePolicy = w0.j_2.f
                L.d_2.L(composer, setMeasurePolicy, columnPolicy)
                val setLocalMap = w0.j_2.e
                L.d_2.L(composer, setLocalMap, columnLocals)
                val setCompositeKeyHash = w0.j_2.g
                if (composerImpl.O || composerImpl.G() != columnKeyHash) {
                    e.d_2.o(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
                }
                val setModifier = w0.j_2.d
                L.d_2.L(composer, setModifier, columnModifier)
                val centerVertically = X.b_2.m
                val headerPolicy: MeasurePolicy = t.q0_2.b(t.m_2.a, centerVertically, composer, 48)
                val headerKeyHash = composerImpl.P
                val headerLocals: CompositionLocalMap = composerImpl.m()
                val headerModifier = X.a_2.d(composer, baseModifier)
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.d0()
                }
                L.d_2.L(composer, setMeasurePolicy, headerPolicy)
                L.d_2.L(composer, setLocalMap, headerLocals)
                if (composerImpl.O || composerImpl.G() != headerKeyHash) {
                    e.d_2.o(headerKeyHash, composerImpl, headerKeyHash, setCompositeKeyHash)
                }
                L.d_2.L(composer, setModifier, headerModifier)
                // Build the lock icon once and cache it
                var lockIcon: ImageVector? = i4.l_2.b
                if (lockIcon == null) {
                    // The builder describes a 24 by 24 icon named Filled.Lock. The path that
                    // follows has three subpaths, each ended with c().
                    val iconBuilder = k0.e_2("Filled.Lock", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val defaultFillType = G.a
                    val fillBrush = V_2(u_2.b)
                    val lockPath = F1.m_2(3)
                    lockPath.k(18.0f, 8.0f)
                    lockPath.h(-1.0f)
                    lockPath.i(17.0f, 6.0f)
                    lockPath.e(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
                    // ReflectiveCurveTo is appended directly to lockPath.d in the middle of the
                    // builder calls. Since pathNodes is the list later handed to k0.e_2.a, this
                    // line's position fixes where the curve falls in the path.
                    val pathNodes = lockPath.d
                    pathNodes.add(PathNode.ReflectiveCurveTo(7.0f, 3.24f, 7.0f, 6.0f))
                    lockPath.n(2.0f)
                    lockPath.i(6.0f, 8.0f)
                    lockPath.e(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    lockPath.n(10.0f)
                    lockPath.e(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    lockPath.h(12.0f)
                    lockPath.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    lockPath.i(20.0f, 10.0f)
                    lockPath.e(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    lockPath.c()
                    lockPath.k(12.0f, 17.0f)
                    lockPath.e(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                    lockPath.l(0.9f, -2.0f, 2.0f, -2.0f)
                    lockPath.l(2.0f, 0.9f, 2.0f, 2.0f)
                    lockPath.l(-0.9f, 2.0f, -2.0f, 2.0f)
                    lockPath.c()
                    lockPath.k(15.1f, 8.0f)
                    lockPath.i(8.9f, 8.0f)
                    lockPath.i(8.9f, 6.0f)
                    lockPath.e(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f)
                    lockPath.e(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f)
                    lockPath.n(2.0f)
                    lockPath.c()
                    // After the path is added with the fill brush, b() builds the vector. Storing
                    // it in i4.l_2.b means later calls find it non-null and skip the build.
                    k0.e_2.a(iconBuilder, pathNodes, fillBrush)
                    lockIcon = iconBuilder.b()
                    i4.l_2.b = lockIcon
                }
                val iconTint = U0_2.l(composer).a
                // The icon takes size 16, and the spacing value 6 serves both as the width spacer
                // after the icon and as the height spacers in the column.
                u0_2.a(lockIcon, null, androidx.compose.foundation.layout.c_2.i(baseModifier, 16f), iconTint, composer, 432, 0)
                val spacing = 6f
                t.e_2.b(composer, androidx.compose.foundation.layout.c_2.l(baseModifier, spacing))
                val headerTextStyle = U0_2.m(composer).n
                val boldWeight = K0.k_2.h
                val boldHeaderStyle = M_2.a(headerTextStyle, 0L, 0L, boldWeight, null, null, 0L, 0, 0L, null, null, 16777211)
                x2_2.b(
                    "What your organisation can see:", null, U0_2.l(composer).q, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, boldHeaderStyle, composer, 6, 0, 65530,
                )
                composerImpl.p(true)
                t.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(baseModifier, spacing))
                val bodyStyle = U0_2.m(composer).l
                x2_2.b(
                    "\u2022 Member Roster: Name, internal ID, department/branch, and groups\n\u2022 Device Details: Device label, app version, last seen time & health\n\u2022 Deliveries: Message read & acknowledge timestamps\n\u2022 Data Rights: You can request complete erasure of your member record, devices, and message history at any time from your organization administrator.",
                    null, U0_2.l(composer).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer,
                    6, 0, 65530,
                )
                t.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(baseModifier, spacing))
                // The emphasis line reuses body style l but with weight K0.k_2.f and colour a.
                val emphasisStyle = M_2.a(U0_2.m(composer).l, 0L, 0L, K0.k_2.f, null, null, 0L, 0, 0L, null, null, 16777211)
                x2_2.b(
                    "No private phone files, GPS location, contacts, or photos are ever accessed.", null,
                    U0_2.l(composer).a, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, emphasisStyle, composer, 6, 0,
                    65530,
                )
                t.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(baseModifier, 8f))
                val linkStyle = M_2.a(U0_2.m(composer).o, U0_2.l(composer).a, 0L, boldWeight, null, null, 0L, 0, 0L, null, null, 16777210)
                composerImpl.Q(516697009)
                val uriHandler = captured as UriHandler
                // When handlerChanged is true or the slot is empty, a new UriHandlerAction for the
                // current handler is stored; otherwise the stored handler is reused.
                val handlerChanged = composerImpl.h(uriHandler)
                var rememberedPolicyClick = composerImpl.G()
                if (handlerChanged || rememberedPolicyClick === emptySlot) {
                    rememberedPolicyClick = UriHandlerAction(uriHandler, 3)
                    composerImpl.a0(rememberedPolicyClick)
                }
                val onPolicyClick = rememberedPolicyClick as () -> Any?
                composerImpl.p(false)
                // The policy line becomes clickable through a_2.e with onPolicyClick. The p(true)
                // after it closes the outer column.
                x2_2.b(
                    "Read Full Privacy Policy \u2197", androidx.compose.foundation.a_2.e(baseModifier, false, null, onPolicyClick, 7),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, linkStyle, composer, 6, 0, 65532,
                )
                composerImpl.p(true)
                return unit
            }
        }
    }
}
