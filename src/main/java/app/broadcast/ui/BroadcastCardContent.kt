/*
 * Draws one broadcast as a card. A full-width padded column holds a header row (urgency badge and
 * subtitle), the title, the body, an optional image, an optional link button with a confirmation
 * dialog, and a footer row. Every layout node is emitted with the same sequence of composerImpl
 * calls and is later closed with p(true), while each Q(...) group is closed with p(false) in the
 * same branch. The urgent flag drives the badge colour and text and the acknowledge button colour,
 * and broadcast.isAcknowledged picks between an acknowledged label and a button wired to
 * onAcknowledge. Dialog visibility is held in a state object stored in the composer's slots, so it
 * persists across recompositions.
 */
package app.broadcast.ui

import A.Z_2
import B3.p_2
import F0.M_2
import I.A_2
import I.U0_2
import I.V_2
import I.X_2
import I.u0_2
import I.x2_2
import L.a1_2
import L.f0_2
import androidx.compose.runtime.CompositionLocalMap
import L.q_2
import android.content.Context
import stubs.AndroidCompositionLocals_androidKt
import app.main.StateSetAction
import stubs.SingletonAsyncImageKt
import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity
import app.color2.N_2
import androidx.compose.foundation.layout.PaddingValues
import t.r
import t.z_2
import androidx.compose.ui.layout.MeasurePolicy

/**
 * Acts as a three-argument function whose first argument is ignored. The second argument must be
 * an L.m_2 and the third a Number, or the casts in invoke throw ClassCastException. The urgent
 * flag selects the badge colour, badge text, label colour and button colour. onAcknowledge is
 * handed unchanged to the acknowledge button, which exists only while broadcast.isAcknowledged is
 * false.
 */
class BroadcastCardContent(
    val broadcast: BroadcastEntity,
    val urgent: Boolean,
    val subtitle: String,
    val onAcknowledge: () -> Any?,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as L.m_2
        // The test below masks changed with 0x11. A value of 16 yields 16 and leaves the decision
        // to x(), while 17 yields 17 and 0 yields 0, so for those the card is always drawn.
        val changed = (changedArg as Number).toInt()
        // Skip when nothing changed and the composer allows it
        if (!((changed and 0x11) == 16 && (composer as q_2).x())) {
            val baseModifier: X.l_2 = X.l_2.a
            val fillWidth = androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0F)
            val cardPadding = 16f
            val paddedModifier = androidx.compose.foundation.layout.a_2.i(fillWidth, cardPadding)
            // The outer column's measure policy comes from z_2.a with t.m_2.c and X.b_2.n. It
            // stays open until the final p(true) at the end of the card.
            val columnPolicy: MeasurePolicy = z_2.a(t.m_2.c, X.b_2.n, composer, 0)
            val composerImpl = composer as q_2
            // Every node below repeats this order: read P and m() before U(), call l(nodeFactory)
            // when O is true and d0() otherwise, then set the measure policy, local map, key hash
            // and modifier. The key hash setter runs only when O is true or G() differs from the
            // captured P.
            val columnKeyHash: Int = composerImpl.P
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
            // The header row holds the badge box and the subtitle text as its children, with both
            // centred vertically.
            val headerFillWidth = androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0F)
            val spaceBetween = t.m_2.f
            val centerVertically = X.b_2.m
            val headerPolicy: MeasurePolicy = t.q0_2.b(spaceBetween, centerVertically, composer, 54)
            val headerKeyHash = composerImpl.P
            val headerLocals: CompositionLocalMap = composerImpl.m()
            val headerModifier = X.a_2.d(composer, headerFillWidth)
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
            // The value 8 is reused for the badge clip, the badge modifier, the image clip and
            // both button shapes, so changing it changes all of them.
            val cornerRadius = 8f
            val badgeClip = Q3.a_2.q(baseModifier, z.e_2.a(cornerRadius))
            val isUrgent = urgent
            val badgeColor: Long
            // Each branch opens its own Q group with a distinct key, and both close at the single
            // p(false) below, so only one group is recorded per composition.
            if (isUrgent) {
                composerImpl.Q(-1036422516)
                val colorsLocal: a1_2 = X_2.a
                badgeColor = ((composer as q_2).k(colorsLocal) as V_2).w
            } else {
                composerImpl.Q(-1036421330)
                val colorsLocal: a1_2 = X_2.a
                badgeColor = ((composer as q_2).k(colorsLocal) as V_2).a
            }
            composerImpl.p(false)
            // The background is built on badgeClip, and badgeModifier then wraps the result with
            // the 8 and 4 values.
            val badgeBackground = androidx.compose.foundation.a_2.a(badgeClip, badgeColor, N_2.a_3)
            // This value 4 is also used as the spacer width between the acknowledged icon and its
            // label.
            val badgePadding = 4f
            val badgeModifier = androidx.compose.foundation.layout.a_2.j(badgeBackground, cornerRadius, badgePadding)
            val boxPolicy: MeasurePolicy = r.e(X.b_2.c, false)
            val boxKeyHash = composerImpl.P
            val boxLocals: CompositionLocalMap = composerImpl.m()
            val boxModifier = X.a_2.d(composer, badgeModifier)
            composerImpl.U()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.d0()
            }
            L.d_2.L(composer, setMeasurePolicy, boxPolicy)
            L.d_2.L(composer, setLocalMap, boxLocals)
            if (composerImpl.O || composerImpl.G() != boxKeyHash) {
                e.d_2.o(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash)
            }
            L.d_2.L(composer, setModifier, boxModifier)
            // The urgent flag decides the text and, just below, the label colour: field x of
            // U0_2.l(composer) when urgent and field b otherwise.
            val badgeLabel = if (isUrgent) "URGENT" else "NORMAL"
            val labelStyle = U0_2.m(composer).o
            val boldWeight = K0.k_2.h
            val labelColor: Long
            if (isUrgent) {
                composerImpl.Q(-253465619)
                labelColor = U0_2.l(composer).x
            } else {
                composerImpl.Q(-253464369)
                labelColor = U0_2.l(composer).b
            }
            composerImpl.p(false)
            x2_2.b(
                badgeLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null,
                M_2.a(labelStyle, labelColor, 0L, boldWeight, null, null, 0L, 0, 0L, null, null, 16777210), composer, 0, 0, 65534,
            )
            // This p(true) closes the badge box so the subtitle becomes the header row's second
            // child; the next p(true), after the subtitle, closes the header row.
            composerImpl.p(true)
            val subtitleStyle = U0_2.m(composer).l
            val subtitleColor = U0_2.l(composer).s
            x2_2.b(
                this.subtitle, null, subtitleColor, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530,
            )
            composerImpl.p(true)
            val sectionSpacing = 10f
            // The gap of 10 is used above the title, above the image and above the link button.
            t.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(baseModifier, sectionSpacing))
            x2_2.b(
                this.broadcast.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null,
                M_2.a(U0_2.m(composer).h, U0_2.l(composer).q, 0L, boldWeight, null, null, 0L, 0, 0L, null, null, 16777210),
                composer, 0, 0, 65534,
            )
            // A smaller gap of 6 separates the title from the body.
            t.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(baseModifier, 6f))
            val body = broadcast.body
            // The body style combines text style k, colour s and p_2.E(20), with no bold weight,
            // unlike the title.
            x2_2.b(
                body, null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null,
                M_2.a(U0_2.m(composer).k, U0_2.l(composer).s, 0L, null, null, null, 0L, 0, p_2.E(20), null, null, 16646142),
                composer, 0, 0, 65534,
            )
            // This group is opened and closed whether or not an image is drawn, so the surrounding
            // slot structure stays the same in both cases.
            composerImpl.Q(1930650699)
            val imageUrl = broadcast.imageUrl
            // A null, empty or whitespace-only URL such as "  " skips both the spacer and the
            // image.
            if (imageUrl != null && !imageUrl.isBlank()) {
                t.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(baseModifier, sectionSpacing))
                // The image reads this.broadcast.imageUrl again rather than the checked local. It
                // is clipped with cornerRadius and sized from full width with the value 180
                // through c_2.e.
                SingletonAsyncImageKt.AsyncImage_gl8XCv8(
                    this.broadcast.imageUrl, null,
                    Q3.a_2.q(
                        androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0F), 0.0F, 180f, 1),
                        z.e_2.a(cornerRadius),
                    ),
                    null, null, null, u0.i_2.a, 0.0F, null, 0, false, null, composer, 1572912, 0, 4024,
                )
            }
            composerImpl.p(false)
            composerImpl.Q(1930668652)
            val linkUrl = broadcast.linkUrl
            // The same blank rule applies here: a null or whitespace-only linkUrl drops the
            // spacer, the button and the dialog.
            if (linkUrl != null && !linkUrl.isBlank()) {
                t.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(baseModifier, sectionSpacing))
                composerImpl.Q(1930670602)
                // On first composition G() returns emptySlot, so a new state starting at false is
                // created and stored with a0. Later compositions read that same object back, which
                // keeps the dialog open across recompositions.
                var rememberedState = composerImpl.G()
                val emptySlot = L.l_2.a
                if (rememberedState === emptySlot) {
                    rememberedState = L.d_2.E(false, L.X_2.h)
                    composerImpl.a0(rememberedState)
                }
                val showLinkDialog = rememberedState as f0_2
                // The click handler is created once and stored; it wraps showLinkDialog.real with
                // action code 5, while the dismiss handler below uses code 6 on the same target.
                var rememberedOpen = Z_2.d(composerImpl, false, 1930674599)
                if (rememberedOpen === emptySlot) {
                    rememberedOpen = StateSetAction(showLinkDialog.real, 5)
                    composerImpl.a0(rememberedOpen)
                }
                val onOpenLinkClick = rememberedOpen as () -> Any?
                composerImpl.p(false)
                U0_2.g(
                    onOpenLinkClick, null, false, z.e_2.a(cornerRadius), null, null, null, null, null,
                    BroadcastScreenSingletons.openLinkLabel, composer, 805306374, 502,
                )
                // Confirmation dialog before leaving the app
                if (showLinkDialog.getValue() as Boolean) {
                    // The context is read only while the dialog is showing, and it is passed to
                    // the confirm button together with the broadcast and the dialog state.
                    val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
                    composerImpl.Q(1930697672)
                    var rememberedDismiss = composerImpl.G()
                    if (rememberedDismiss === emptySlot) {
                        rememberedDismiss = StateSetAction(showLinkDialog.real, 6)
                        composerImpl.a0(rememberedDismiss)
                    }
                    val onDismissRequest = rememberedDismiss as () -> Any?
                    composerImpl.p(false)
                    // The confirm composable receives the broadcast, the context and
                    // showLinkDialog; the dismiss composable receives only showLinkDialog.
                    val confirmButton = T.c_2.b(-758739487, MessageScreenComposable(broadcast, context, showLinkDialog, 0), composer)
                    val dismissButton = T.c_2.b(-1702734305, DismissLinkDialogButton(showLinkDialog, 0), composer)
                    val dialogTitle = BroadcastScreenSingletons.openInBrowserTitle
                    // The dialog text uses PrivacyDetailsLambda case 0, which prints
                    // broadcast.linkUrl after a fixed warning sentence.
                    val dialogText = T.c_2.b(1176240764, PrivacyDetailsLambda(broadcast, 0), composer)
                    U0_2.a(
                        onDismissRequest, confirmButton, null, dismissButton, null, dialogTitle, dialogText, null,
                        0L, 0L, 0L, 0L, 0.0F, null, composer, 1772598, 0, 16276,
                    )
                }
            }
            // Closes the link group opened by Q(1930668652), whether or not the link part was
            // drawn.
            composerImpl.p(false)
            t.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(baseModifier, 12f))
            val footerFillWidth = androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0F)
            // The footer row uses the t.m_2.b arrangement with the same vertical alignment as the
            // header row.
            val footerPolicy: MeasurePolicy = t.q0_2.b(t.m_2.b, centerVertically, composer, 54)
            val footerKeyHash = composerImpl.P
            val footerLocals: CompositionLocalMap = composerImpl.m()
            val footerModifier = X.a_2.d(composer, footerFillWidth)
            composerImpl.U()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.d0()
            }
            L.d_2.L(composer, setMeasurePolicy, footerPolicy)
            L.d_2.L(composer, setLocalMap, footerLocals)
            if (composerImpl.O || composerImpl.G() != footerKeyHash) {
                e.d_2.o(footerKeyHash, composerImpl, footerKeyHash, setCompositeKeyHash)
            }
            L.d_2.L(composer, setModifier, footerModifier)
            if (broadcast.isAcknowledged) {
                composerImpl.Q(-2059488690)
                val acknowledgedPolicy: MeasurePolicy = t.q0_2.b(t.m_2.a, centerVertically, composer, 48)
                val acknowledgedKeyHash = composerImpl.P
                val acknowledgedLocals: CompositionLocalMap = composerImpl.m()
                val acknowledgedModifier = X.a_2.d(composer, baseModifier)
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.d0()
                }
                L.d_2.L(composer, setMeasurePolicy, acknowledgedPolicy)
                L.d_2.L(composer, setLocalMap, acknowledgedLocals)
                if (composerImpl.O || composerImpl.G() != acknowledgedKeyHash) {
                    e.d_2.o(acknowledgedKeyHash, composerImpl, acknowledgedKeyHash, setCompositeKeyHash)
                }
                L.d_2.L(composer, setModifier, acknowledgedModifier)
                val acknowledgedIcon = i4.l_2.x()
                val acknowledgedTint = U0_2.l(composer).a
                // cardPadding (16) is reused here as the icon size argument, so changing the card
                // padding also changes the icon.
                u0_2.a(acknowledgedIcon, null, androidx.compose.foundation.layout.c_2.i(baseModifier, cardPadding), acknowledgedTint, composer, 432, 0)
                t.e_2.b(composer, androidx.compose.foundation.layout.c_2.l(baseModifier, badgePadding))
                x2_2.b(
                    "Acknowledged", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null,
                    M_2.a(U0_2.m(composer).n, U0_2.l(composer).a, 0L, K0.k_2.g, null, null, 0L, 0, 0L, null, null, 16777210),
                    composer, 6, 0, 65534,
                )
                // p(true) closes the acknowledged row, then p(false) closes the group opened with
                // Q(-2059488690).
                composerImpl.p(true)
                composerImpl.p(false)
            } else {
                composerImpl.Q(-2058656154)
                val buttonContentPadding: PaddingValues = A_2.a
                val buttonColor: Long
                // The button colour follows the same urgent choice as the badge: field w when
                // urgent, field a otherwise.
                if (isUrgent) {
                    composerImpl.Q(-1036232820)
                    buttonColor = U0_2.l(composer).w
                } else {
                    composerImpl.Q(-1036231634)
                    buttonColor = U0_2.l(composer).a
                }
                composerImpl.p(false)
                val buttonColors = A_2.a(buttonColor, 0L, composer, 14)
                val buttonShape = z.e_2.a(cornerRadius)
                val acknowledgeContent = MessageContentComposables.acknowledgeButton
                // onAcknowledge is passed unchanged as the click callback, with the shared
                // acknowledgeButton content as its label.
                U0_2.b(
                    this.onAcknowledge, null, false, buttonShape, buttonColors, null, null, null, null, acknowledgeContent,
                    composer, 805306368, 486,
                )
                composerImpl.p(false)
            }
            // These two p(true) calls close the footer row and then the outer column, matching the
            // U() calls that opened them.
            composerImpl.p(true)
            composerImpl.p(true)
        } else {
            (composer as q_2).L()
        }
        // Both the drawn path and the skipped path return Unit.
        return Unit
    }
}
