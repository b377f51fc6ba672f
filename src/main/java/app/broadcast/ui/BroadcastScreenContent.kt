/*
 * Emits one of four composable contents chosen by kind, each time it is invoked with a composer
 * and a changed-flags number. Kind 0 builds a top bar from two slot renderers; kind 1 lays out an
 * urgent broadcast card from a BroadcastEntity with an acknowledge button; kind 2 shows a hint and
 * three developer-control buttons; other kinds draw a circular color preview above a swatch grid.
 * Layout nodes are emitted inline with one repeated sequence of composer calls, and in every kind
 * each impl.U() is matched by a later impl.p(true) and each impl.Q(key) by an impl.p(false),
 * innermost first.
 */
package app.broadcast.ui

import android.content.Context
import androidx.compose.foundation.layout.c_2
import app.chime.devcontrols.DevControlActions
import app.chime.devcontrols.DevControlButtons
import app.common.ActionSlotRenderer
import app.common.BoundActionCallback
import app.common.ColorSwatchesContent
import app.settings.ui.ComponentContents
import stubs.SingletonAsyncImageKt
import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity

/** Composable content selected by [kind]: top bar, urgent broadcast card, developer controls, color preview. */
class BroadcastScreenContent(
    val kind: Int,
    val data: Any?,
    val extra: Any?
) : (Any?, Any?) -> Unit {

    /**
     * Builds kind 2 with the arguments moved into place: callback becomes data and context becomes
     * extra, which is how the kind 2 branch casts them.
     */
    constructor(context: Context, callback: () -> Unit) : this(2, callback, context)

    /**
     * composerArg must be the composer and changedArg a Number. Each kind casts data and extra to
     * its own types, and a mismatch throws ClassCastException.
     */
    override operator fun invoke(composerArg: Any?, changedArg: Any?) {
        // Both casts view the same object: composer goes to the static helpers and impl is used
        // for member calls and fields.
        val composer = composerArg as L.m_2
        val impl = composer as L.q_2
        // The skip test needs the low two bits of changedArg to equal 2, e.g. 6 and 3 = 2
        // qualifies while 7 and 3 = 3 does not; only then is impl.x() asked, and a true answer
        // calls impl.L() and returns before anything is emitted.
        if (((changedArg as Number).toInt() and 3) == 2) {
            if (impl.x()) {
                impl.L()
                return
            }
        }
        // Compared with impl.G() in kinds 1 and 2 to tell whether a click callback has been stored
        // yet.
        val empty = L.l_2.a
        val rectangle = app.color2.N_2.a_3
        // Base modifier that every modifier chain below starts from.
        val modifier = X.l_2.a

        when (kind) {

            0 -> {
                // data and extra must both be () -> Unit: data drives the ActionSlotRenderer kind
                // 2 slot and extra the SettingsSlotRenderer kind 0 slot, each wrapped by T.c_2.b
                // under its own fixed key.
                val navigationIcon = T.c_2.b(-1079556223, ActionSlotRenderer(data as () -> Unit, 2), composer)
                val actions = T.c_2.b(-1928748040, SettingsSlotRenderer(extra as () -> Unit, 0), composer)
                // The colors argument comes from field n of the value read with impl.k(I.X_2.a),
                // so the bar follows that lookup.
                I.u_2.b(
                    BroadcastComposableSingletons.topBarTitle,
                    null,
                    navigationIcon,
                    actions,
                    0.0f,
                    null,
                    I.D2_2.a((impl.k(I.X_2.a) as I.V_2).n, composer),
                    composer,
                    3462,
                    178
                )
            }

            // data must be a BroadcastEntity and extra an (Any?) -> Any? acknowledge handler; data
            // is only cast once the root, header, row and header text nodes exist, so a wrong type
            // throws partway through emission.
            1 -> {
                // Scrollable root column
                val scrollModifier = Q3.a_2.U(c_2.b(modifier, 1.0f), Q3.a_2.M(composer))
                val top = t.m_2.c
                val start = X.b_2.n
                // The same top and start arguments build the policies of the root, the header text
                // column and the body column.
                val rootPolicy = t.z_2.a(top, start, composer, 0)
                // Every node follows this sequence: read impl.P and impl.m() before impl.U(), call
                // impl.l(nodeFactory) when impl.O is true and impl.d0() otherwise, then hand the
                // policy, locals and materialized modifier to L.d_2.L with the matching w0.j_2
                // setter; the hash setter runs only when impl.O is true or impl.G() differs from
                // the hash read first.
                val rootHash = impl.P
                val rootLocals = impl.m()
                val rootModifier = X.a_2.d(composer, scrollModifier)
                // The factory and the setters fetched below are reused for the header, row, header
                // text and body nodes.
                val nodeFactory = w0.j_2.b
                impl.U()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.d0()
                }
                val setMeasurePolicy = w0.j_2.f
                L.d_2.L(composer, setMeasurePolicy, rootPolicy)
                val setLocals = w0.j_2.e
                L.d_2.L(composer, setLocals, rootLocals)
                val setHash = w0.j_2.g
                if (impl.O || impl.G() != rootHash) {
                    e.d_2.o(rootHash, impl, rootHash, setHash)
                }
                val setModifier = w0.j_2.d
                L.d_2.L(composer, setModifier, rootModifier)

                // Colored header box
                val headerBackground = androidx.compose.foundation.a_2.a(
                    c_2.b(modifier, 1.0f),
                    I.U0_2.l(composer).w,
                    rectangle
                )
                // mediumSpace, 16, is used for the header inset and for the gap between the body
                // text and the image.
                val mediumSpace = 16f
                val headerModifier = androidx.compose.foundation.layout.a_2.j(headerBackground, 20f, mediumSpace)
                val headerPolicy = t.r.e(X.b_2.c, false)
                val headerHash = impl.P
                val headerLocals = impl.m()
                val headerMaterialized = X.a_2.d(composer, headerModifier)
                impl.U()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.d0()
                }
                L.d_2.L(composer, setMeasurePolicy, headerPolicy)
                L.d_2.L(composer, setLocals, headerLocals)
                if (impl.O || impl.G() != headerHash) {
                    e.d_2.o(headerHash, impl, headerHash, setHash)
                }
                L.d_2.L(composer, setModifier, headerMaterialized)

                // Row with alert icon and header texts
                val centerVertically = X.b_2.m
                val rowPolicy = t.q0_2.b(t.m_2.a, centerVertically, composer, 54)
                val rowHash = impl.P
                val rowLocals = impl.m()
                val rowMaterialized = X.a_2.d(composer, modifier)
                impl.U()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.d0()
                }
                L.d_2.L(composer, setMeasurePolicy, rowPolicy)
                L.d_2.L(composer, setLocals, rowLocals)
                if (impl.O || impl.G() != rowHash) {
                    e.d_2.o(rowHash, impl, rowHash, setHash)
                }
                L.d_2.L(composer, setModifier, rowMaterialized)
                val alertIcon = i4.d_2.J()
                val alertTint = I.U0_2.l(composer).x
                // largeSpace, 28, sizes the alert icon and later sets the gap before the
                // acknowledge button.
                val largeSpace = 28f
                I.u0_2.a(alertIcon, "Urgent Alert", c_2.i(modifier, largeSpace), alertTint, composer, 432, 0)
                // smallSpace, 12, is used three times: the gap after the icon, the gap between
                // title and body, and the image corner shape.
                val smallSpace = 12f
                t.e_2.b(composer, c_2.l(modifier, smallSpace))

                val headerTextPolicy = t.z_2.a(top, start, composer, 0)
                val headerTextHash = impl.P
                val headerTextLocals = impl.m()
                val headerTextMaterialized = X.a_2.d(composer, modifier)
                impl.U()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.d0()
                }
                L.d_2.L(composer, setMeasurePolicy, headerTextPolicy)
                L.d_2.L(composer, setLocals, headerTextLocals)
                if (impl.O || impl.G() != headerTextHash) {
                    e.d_2.o(headerTextHash, impl, headerTextHash, setHash)
                }
                L.d_2.L(composer, setModifier, headerTextMaterialized)
                val labelStyle = I.U0_2.m(composer).h
                val bold = K0.k_2.i
                val labelLetterSpacing = B3.p_2.E(1)
                // The label and the icon both use color x of I.U0_2.l(composer); the subtitle
                // passes that same color through e0.u_2.b with 0.85f.
                I.x2_2.b(
                    "URGENT BROADCAST", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    F0.M_2.a(
                        labelStyle, I.U0_2.l(composer).x, 0L, bold, null, null, labelLetterSpacing, 0, 0L, null,
                        null, 16777082
                    ),
                    composer, 6, 0, 65534
                )
                I.x2_2.b(
                    "Requires immediate acknowledgement", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null,
                    F0.M_2.a(
                        I.U0_2.m(composer).l, e0.u_2.b(I.U0_2.l(composer).x, 0.85f), 0L, null, null, null, 0L, 0,
                        0L, null, null, 16777214
                    ),
                    composer, 6, 0, 65534
                )
                // These three calls match the header text column, the row and the header box,
                // innermost first; the root stays open for the body column.
                impl.p(true)
                impl.p(true)
                impl.p(true)

                // Body column with title, text, optional image and button
                val bodyModifier = androidx.compose.foundation.layout.a_2.i(c_2.b(modifier, 1.0f), 24f)
                val bodyPolicy = t.z_2.a(top, start, composer, 0)
                val bodyHash = impl.P
                val bodyLocals = impl.m()
                val bodyMaterialized = X.a_2.d(composer, bodyModifier)
                impl.U()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.d0()
                }
                L.d_2.L(composer, setMeasurePolicy, bodyPolicy)
                L.d_2.L(composer, setLocals, bodyLocals)
                if (impl.O || impl.G() != bodyHash) {
                    e.d_2.o(bodyHash, impl, bodyHash, setHash)
                }
                L.d_2.L(composer, setModifier, bodyMaterialized)
                // entity supplies title, body and imageUrl, and is also a remember key for the
                // acknowledge callback.
                val entity = data as BroadcastEntity
                val title = entity.title
                val titleStyle = I.U0_2.m(composer).f
                val semiBold = K0.k_2.h
                I.x2_2.b(
                    title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    F0.M_2.a(
                        titleStyle, I.U0_2.l(composer).q, 0L, semiBold, null, null, 0L, 0, 0L, null, null,
                        16777210
                    ),
                    composer, 0, 0, 65534
                )
                t.e_2.b(composer, c_2.c(modifier, smallSpace))
                val body = entity.body
                val bodyStyle = I.U0_2.m(composer).j
                val bodyLineHeight = B3.p_2.E(24)
                I.x2_2.b(
                    body, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    F0.M_2.a(
                        bodyStyle, I.U0_2.l(composer).s, 0L, null, null, null, 0L, 0, bodyLineHeight, null, null,
                        16646142
                    ),
                    composer, 0, 0, 65534
                )
                // The impl.Q and impl.p(false) pair runs whether or not the image is shown; a null
                // or whitespace-only imageUrl skips both the spacer and the image.
                impl.Q(-92499951)
                val imageUrl = entity.imageUrl
                if (imageUrl != null && !imageUrl.isBlank()) {
                    t.e_2.b(composer, c_2.c(modifier, mediumSpace))
                    // The image modifier chain is full width, then c_2.e with 0f and 220f, then a
                    // clip to a shape built from smallSpace.
                    SingletonAsyncImageKt.AsyncImage_gl8XCv8(
                        entity.imageUrl,
                        "Broadcast image attachment",
                        Q3.a_2.q(c_2.e(c_2.b(modifier, 1.0f), 0.0f, 220f, 1), z.e_2.a(smallSpace)),
                        null, null, null, u0.i_2.a, 0.0f, null, 0, false, null,
                        composer, 1572912, 0, 4024
                    )
                }
                impl.p(false)
                t.e_2.b(composer, c_2.c(modifier, largeSpace))
                val buttonModifier = c_2.e(c_2.b(modifier, 1.0f), 52f, 0.0f, 2)
                // Button colors pair w and x of I.U0_2.l(composer), the same two colors as the
                // header background and its text.
                val buttonColors = I.A_2.a(I.U0_2.l(composer).w, I.U0_2.l(composer).x, composer, 12)
                val buttonShape = z.e_2.a(14)
                impl.Q(-92475726)
                val onAcknowledge = extra as (Any?) -> Any?
                val callbackChanged = impl.f(onAcknowledge) or impl.f(entity)
                var remembered = impl.G()
                // A new BoundActionCallback(2, onAcknowledge, entity) is created and stored with
                // impl.a0 when either impl.f reported a change or impl.G() returned empty;
                // otherwise the stored instance is reused, so the click always targets the current
                // handler and entity.
                if (callbackChanged || remembered == empty) {
                    remembered = BoundActionCallback(2, onAcknowledge, entity)
                    impl.a0(remembered)
                }
                // The stored value is used as a () -> Unit; a value of another function type
                // throws here.
                val onClick = remembered as () -> Unit
                impl.p(false)
                I.U0_2.b(
                    onClick, buttonModifier, false, buttonShape, buttonColors, null, null, null, null,
                    ComponentContents.acknowledgeButtonContent, composer, 805306416, 484
                )
                // These match the body column and the scrollable root, in that order.
                impl.p(true)
                impl.p(true)
            }

            2 -> {
                // extra must be a Context and data a () -> Unit, the layout the secondary
                // constructor produces.
                val context = extra as Context
                val callback = data as () -> Unit

                val scrollModifier = Q3.a_2.U(c_2.b(modifier, 1.0f), Q3.a_2.M(composer))
                val columnPolicy = t.z_2.a(t.j_2(12f), X.b_2.n, composer, 6)
                val columnHash = impl.P
                val columnLocals = impl.m()
                val columnModifier = X.a_2.d(composer, scrollModifier)
                val nodeFactory = w0.j_2.b
                impl.U()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.d0()
                }
                L.d_2.L(composer, w0.j_2.f, columnPolicy)
                L.d_2.L(composer, w0.j_2.e, columnLocals)
                val setHash = w0.j_2.g
                if (impl.O || impl.G() != columnHash) {
                    e.d_2.o(columnHash, impl, columnHash, setHash)
                }
                L.d_2.L(composer, w0.j_2.d, columnModifier)

                val hintStyle = (impl.k(I.F2_2.a) as I.E2_2).k
                I.x2_2.b(
                    "Fast-forward the clock to test quarter chimes without waiting 15 minutes:", null,
                    (impl.k(I.X_2.a) as I.V_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    hintStyle, composer, 6, 0, 65530
                )

                // The three buttons repeat one pattern and differ only in the impl.Q key, the
                // DevControlActions index 0, 1 or 2, and the button content; each rebuilds its
                // action when impl.h(context) or impl.f(callback) reports a change or nothing is
                // stored yet.
                impl.Q(1286750489)
                // contextChanged is only used for the first button; the other two call
                // impl.h(context) again.
                val contextChanged = impl.h(context)
                val firstChanged = contextChanged or impl.f(callback)
                var firstRemembered = impl.G()
                if (firstChanged || firstRemembered == empty) {
                    firstRemembered = DevControlActions(context, callback, 0)
                    impl.a0(firstRemembered)
                }
                val firstAction = firstRemembered as () -> Unit
                impl.p(false)
                // The DevControlButtons entries are cast to ComposableLambda, so another type
                // throws ClassCastException here.
                I.U0_2.b(
                    firstAction, c_2.b(modifier, 1.0f), false, null, null, null, null, null, null,
                    DevControlButtons.resetButton as androidx.compose.runtime.internal.ComposableLambda, composer, 805306416, 508
                )

                impl.Q(1286772634)
                val secondChanged = impl.h(context) or impl.f(callback)
                var secondRemembered = impl.G()
                if (secondChanged || secondRemembered == empty) {
                    secondRemembered = DevControlActions(context, callback, 1)
                    impl.a0(secondRemembered)
                }
                val secondAction = secondRemembered as () -> Unit
                impl.p(false)
                I.U0_2.b(
                    secondAction, c_2.b(modifier, 1.0f), false, null, null, null, null, null, null,
                    DevControlButtons.chimeButton as androidx.compose.runtime.internal.ComposableLambda, composer, 805306416, 508
                )

                impl.Q(1286793945)
                val thirdChanged = impl.h(context) or impl.f(callback)
                var thirdRemembered = impl.G()
                if (thirdChanged || thirdRemembered == empty) {
                    thirdRemembered = DevControlActions(context, callback, 2)
                    impl.a0(thirdRemembered)
                }
                val thirdAction = thirdRemembered as () -> Unit
                impl.p(false)
                // The third button goes through I.U0_2.g instead of I.U0_2.b, with the same
                // argument layout.
                I.U0_2.g(
                    thirdAction, c_2.b(modifier, 1.0f), false, null, null, null, null, null, null,
                    DevControlButtons.jumpButton as androidx.compose.runtime.internal.ComposableLambda, composer, 805306416, 508
                )
                // Matches the single column opened for kind 2.
                impl.p(true)
            }

            else -> {
                // Any kind other than 0, 1 or 2 lands here, e.g. 3 or -1.
                val fullWidth = c_2.b(modifier, 1.0f)
                val centerHorizontally = X.b_2.o
                val columnPolicy = t.z_2.a(t.m_2.c, centerHorizontally, composer, 48)
                val columnHash = impl.P
                val columnLocals = impl.m()
                val columnModifier = X.a_2.d(composer, fullWidth)
                val nodeFactory = w0.j_2.b
                impl.U()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.d0()
                }
                L.d_2.L(composer, w0.j_2.f, columnPolicy)
                L.d_2.L(composer, w0.j_2.e, columnLocals)
                val setHash = w0.j_2.g
                if (impl.O || impl.G() != columnHash) {
                    e.d_2.o(columnHash, impl, columnHash, setHash)
                }
                L.d_2.L(composer, w0.j_2.d, columnModifier)

                // Circular preview of the selected color
                val previewSize = c_2.i(modifier, 64f)
                // circle is both the clip shape of the preview and the shape of its 2f border.
                val circle = z.e_2.a
                val clipped = Q3.a_2.q(previewSize, circle)
                // data must be the color state and extra a List. Both go to the kind 4
                // ColorSwatchesContent, so the preview and the swatches read the same state.
                val colorState = data as L.k0_2
                // The fill color is app.color2.N_2.d applied to colorState.g(), so it changes with
                // that state.
                val previewBackground = androidx.compose.foundation.a_2.a(clipped, app.color2.N_2.d(colorState.g()), rectangle)
                t.r.a(d2.a_2.l(previewBackground, 2f, (impl.k(I.X_2.a) as I.V_2).A, circle), composer, 0)
                t.e_2.b(composer, c_2.c(modifier, 16f))
                // The swatch content is wrapped by T.c_2.b under a fixed key and receives extra
                // cast to List<*>; another type throws.
                t.O_2.a(
                    c_2.b(modifier, 1.0f),
                    t.m_2.e,
                    t.j_2(8f),
                    0,
                    0,
                    null,
                    T.c_2.b(349297538, ColorSwatchesContent(4, extra as List<*>, colorState), composer),
                    composer,
                    1573302
                )
                // Matches the centered column, the only impl.U() in this kind.
                impl.p(true)
            }
        }
    }
}
