/*
 * Draws one entry of a lazy list or grid: invoke takes the item at index from items and reads
 * extra, firstArg and secondArg with a meaning fixed by variant. Variant 0 is an icon pack card, 1
 * a numeral slot tile, 2 a built-in icon choice tile, and the rest a chime row with a radio, two
 * text lines and a play or stop button. Each branch builds the same dirty mask from changed, may
 * call composer.L() instead of drawing, and otherwise brackets its work in composer.Q or
 * composer.U calls. Each of those is closed by a later composer.p, so the calls must stay paired
 * and in order.
 */
package app.browse.ui

import F0.M_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import I.E2_2
import I.F2_2
import I.S0_2
import I.U0_2
import I.V_2
import I.X_2
import I.x2_2
import L.f0_2
import actions.ChimeActionClick
import chimes.ChimeOption
import stubs.SingletonAsyncImageKt
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel
import app.color2.N_2
import icons.BuiltInIcon
import icons.BuiltInIcons
import j3.MarkerSource
import j3.NumeralSlot
import j3.OnlineIconPack
import pickers.ChimeSelectClick
import pickers.IconChoiceClick
import slots.SlotClick
import t.s0_2
import java.io.File

/**
 * Behaviour is picked by variant: 0, 1 and 2 have their own branches, and any other value,
 * including 3 from the secondary constructor, takes the chime-row branch.
 */
class IndexedItemContent(
    val items: List<*>,
    val extra: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val variant: Int
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Maps activeId to extra, onAction to firstArg and selection to secondArg, with variant 3,
     * which is the layout the chime-row branch casts them back from.
     */
    constructor(
        items: List<*>,
        activeId: String,
        selection: f0_2,
        onAction: (Any?) -> Any?
    ) : this(items, activeId, onAction, selection, 3)

    /**
     * Arguments arrive untyped and are cast per branch, so a wrong type throws ClassCastException.
     * Every path that does not throw returns Unit.
     */
    override fun invoke(
        scopeAny: Any?,
        indexAny: Any?,
        composerAny: Any?,
        changedAny: Any?
    ): Any? {
        // What the three fields hold, by variant: extra is the downloading pack id (0), a
        // LinkedHashMap of NumeralSlot by slot id (1), the current NumeralSlot (2) or the active
        // chime key (3); firstArg is the download callback, a SettingsViewModel, the icon choice
        // callback or onAction; secondArg is the apply callback, an f0_2, a no-argument dismiss
        // callback or the selection.
        when (variant) {
            0 -> {
                // Variant 0 needs a LazyItemScope, as PackListItemEmpty's items call gives; a grid
                // item scope here throws ClassCastException.
                val item = scopeAny as LazyItemScope
                val index = (indexAny as Number).toInt()
                val composer = composerAny as L.q_2
                val changed = (changedAny as Number).toInt()
                // Low bits: 4 when composer.f(item) is true, else 2. This is only worked out when
                // changed has neither bit of 6 set; otherwise changed is kept as given.
                var dirty = if ((changed and 6) == 0) (if (composer.f(item)) 4 else 2) or changed else changed
                // Example: changed 0, composer.f(item) false and composer.d(index) true give 2,
                // then 2 | 32 = 34.
                if ((changed and 0x30) == 0) {
                    // Bits 0x30 are handled the same way for index: 32 when composer.d(index) is
                    // true, else 16.
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                // Skip when the inputs are unchanged and the composer allows skipping
                if ((dirty and 0x93) == 146 && composer.x()) {
                    // Reached only when dirty & 0x93 is 146, that is bits 0x80, 0x10 and 0x02 set
                    // and 0x01 clear. Example: changed 128 with f and d both false gives 128 | 2 |
                    // 16 = 146, so this path runs if composer.x() is true; bit 0x80 comes only
                    // from changed, so changed 0 always draws.
                    composer.L()
                } else {
                    // index must be in range for items, and the entry must be an OnlineIconPack.
                    val pack = items[index] as OnlineIconPack
                    // Opened here and closed by the composer.p(false) after the card call; a
                    // skipped item calls neither.
                    composer.Q(-1921422735)
                    val shape = z.e_2.a(16)
                    val colors = U0_2.j((composer.k(X_2.a) as V_2).p, composer)
                    val elevation = U0_2.k(62, 2f)
                    // The card's content is IconPackItemContent for this pack, built under key
                    // 870948876; extra must be a Long or null here, or the cast throws.
                    U0_2.c(
                        androidx.compose.foundation.layout.c_2.b(X.l_2.a, 1.0f),
                        shape,
                        colors,
                        elevation,
                        null,
                        T.c_2.b(
                            870948876,
                            IconPackItemContent(
                                pack,
                                extra as Long?,
                                firstArg as (Any?) -> Any?,
                                secondArg as (Any?) -> Any?
                            ),
                            composer
                        ),
                        composer,
                        196614,
                        16
                    )
                    // Matches composer.Q(-1921422735) above.
                    composer.p(false)
                }
            }

            1 -> {
                // Variants 1 and 2 expect a LazyGridItemScope and serve grid cells.
                val item = scopeAny as LazyGridItemScope
                val index = (indexAny as Number).toInt()
                val composer = composerAny as L.q_2
                val changed = (changedAny as Number).toInt()
                // Same dirty mask and skip test as variant 0.
                var dirty = if ((changed and 6) == 0) (if (composer.f(item)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.x()) {
                    composer.L()
                } else {
                    // items holds slot ids as numbers; toInt accepts any Number, so a Long 7 also
                    // becomes slot 7.
                    val slotId = (items[index] as Number).toInt()
                    composer.Q(-537182522)
                    // A slot with no entry in the map falls back to a fresh NumeralSlot for that
                    // id, so every id in items still draws a tile.
                    var selectedSlot = (extra as LinkedHashMap<*, *>)[slotId] as NumeralSlot?
                    if (selectedSlot == null) {
                        // The lookup key is a boxed Int, so a map whose keys are another number
                        // type, such as Long, misses every id and each tile is drawn from a fresh
                        // NumeralSlot.
                        selectedSlot = NumeralSlot(slotId)
                    }
                    val modifierCompanion = X.l_2.a
                    val sized = androidx.compose.foundation.layout.c_2.i(modifierCompanion, 46f)
                    // Tiles are 46f; cornerRadius 10f feeds both the clip shape and the d2.a_2.l
                    // shape, so the two outlines agree.
                    val cornerRadius = 10f
                    val clipped = Q3.a_2.q(sized, z.e_2.a(cornerRadius))
                    val colorSchemeLocal = X_2.a
                    // The d2.a_2.l width here is a fixed 1f in the scheme's B colour, so slot
                    // tiles look the same whatever is selected; variant 2 varies both.
                    val modifier = d2.a_2.l(
                        androidx.compose.foundation.a_2.a(
                            clipped,
                            (composer.k(colorSchemeLocal) as V_2).r,
                            N_2.a_3
                        ),
                        1f,
                        (composer.k(colorSchemeLocal) as V_2).B,
                        z.e_2.a(cornerRadius)
                    )
                    // Closed by the composer.p(false) straight after onClick is cast.
                    composer.Q(1645254155)
                    val settings = firstArg as SettingsViewModel
                    // Eager or, so h(settings) and f(selectedSlot) both run on every pass even
                    // when the first is already true.
                    val startItem = composer.h(settings) or composer.f(selectedSlot)
                    var clickAction = composer.G()
                    // A new SlotClick is built only when settings or the slot report a change, or
                    // the held value is the L.l_2.a marker. Otherwise the stored one is reused.
                    if (startItem || clickAction === L.l_2.a) {
                        // secondArg is cast only here, so a wrong type shows up only on a pass
                        // that builds a new SlotClick; the held one is reused otherwise.
                        clickAction = SlotClick(settings, selectedSlot, secondArg as f0_2)
                        composer.a0(clickAction)
                    }
                    val onClick = clickAction as () -> Any?
                    composer.p(false)
                    val clickable = androidx.compose.foundation.a_2.e(modifier, false, null, onClick, 7)
                    val boxPolicy = t.r.e(X.b_2.g, false)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = X.a_2.d(composer, clickable)
                    val nodeFactory = w0.j_2.b
                    // Node sequence shared by variants 1 to 3: U(), then l(nodeFactory) when
                    // composer.O is set or d0() otherwise, then the w0.j_2 f, e and g entries,
                    // then d with the materialized modifier, closed later by p(true). keyHash and
                    // locals are read before U().
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    L.d_2.L(composer, w0.j_2.f, boxPolicy)
                    L.d_2.L(composer, w0.j_2.e, locals)
                    val setKeyHash = w0.j_2.g
                    // e.d_2.o runs on every pass with O set, and otherwise only when G() no longer
                    // returns keyHash.
                    if (composer.O || composer.G() != keyHash) {
                        e.d_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    L.d_2.L(composer, w0.j_2.d, materialized)
                    // 0: numeral text, 1: built-in icon, 2: image file
                    val ordinal = selectedSlot.sourceType.ordinal
                    // Any ordinal outside 0..2 reaches the throw below after its Q/p pair.
                    if (ordinal != 0) {
                        // iconKey is read once for both non-text cases: a BuiltInIcons key at
                        // ordinal 1, a file path at ordinal 2.
                        val value = selectedSlot.iconKey
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                composer.Q(-426907837)
                                composer.p(false)
                                throw NoWhenBranchMatchedException()
                            }
                            // Ordinal 2: the file at iconKey, sized 24f like the built-in icon.
                            composer.Q(-348150415)
                            // value is used as a file path here. The description reads "Slot "
                            // joined with the id.
                            SingletonAsyncImageKt.AsyncImage_gl8XCv8(
                                File(value), e.d_2.e(slotId, "Slot "),
                                androidx.compose.foundation.layout.c_2.i(modifierCompanion, 24f), null, null, null,
                                null, 0.0f, null, 0, false, null, composer, 384, 0, 4088
                            )
                            composer.p(false)
                        } else {
                            composer.Q(-348792301)
                            // An unknown key gives null, so the slot's default is used; for
                            // example, an unknown key on slot 3 draws
                            // BuiltInIcons.defaultForSlot(3).drawableRes.
                            val drawable = BuiltInIcons.drawableForKey(value)
                            p2.b_2.d(
                                i4.l_2.M(
                                    drawable ?: BuiltInIcons.defaultForSlot(slotId).drawableRes,
                                    composer
                                ),
                                e.d_2.e(slotId, "Slot "),
                                androidx.compose.foundation.layout.c_2.i(modifierCompanion, 24f),
                                null, null, 0.0f, null, composer, 384
                            )
                            composer.p(false)
                        }
                    } else {
                        // Ordinal 0 ignores iconKey and draws text in typography h with weight
                        // K0.k_2.h.
                        composer.Q(-349185350)
                        // The plain text is the slot id itself, for example "7" for slot 7.
                        x2_2.b(
                            slotId.toString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null,
                            M_2.a(
                                (composer.k(F2_2.a) as E2_2).h, 0L, 0L, K0.k_2.h, null, null, 0L, 0, 0L, null,
                                null, 16777211
                            ),
                            composer, 0, 0, 65534
                        )
                        composer.p(false)
                    }
                    // p(true) closes this tile's U() node, then p(false) closes Q(-537182522).
                    composer.p(true)
                    composer.p(false)
                }
            }

            2 -> {
                val item = scopeAny as LazyGridItemScope
                val index = (indexAny as Number).toInt()
                val composer = composerAny as L.q_2
                val changed = (changedAny as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.f(item)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.x()) {
                    composer.L()
                } else {
                    // items holds BuiltInIcon entries here, unlike the numbers of variant 1.
                    val itemEntry = items[index] as BuiltInIcon
                    composer.Q(-855881216)
                    // Here extra must be the current NumeralSlot, not a map as in variant 1.
                    val selectedSlot = this.extra as NumeralSlot
                    // Both checks are needed: a slot whose value equals this key but comes from
                    // another source is not marked selected.
                    val isSelected =
                        selectedSlot.sourceType == MarkerSource.BUILT_IN && selectedSlot.iconKey == itemEntry.key
                    val modifierCompanion = X.l_2.a
                    // Icon tiles are 48f with a 12f corner radius on both clip and d2.a_2.l, and
                    // the icon inside is 28f.
                    val sized = androidx.compose.foundation.layout.c_2.i(modifierCompanion, 48f)
                    val cornerRadius = 12f
                    val clipped = Q3.a_2.q(sized, z.e_2.a(cornerRadius))
                    val background: Long
                    // Example: a slot with sourceType BUILT_IN and iconKey equal to this entry's
                    // key takes field c as background; every other tile takes r.
                    if (isSelected) {
                        composer.Q(-1551618044)
                        background = (composer.k(X_2.a) as V_2).c
                        composer.p(false)
                    } else {
                        composer.Q(-1551615230)
                        background = (composer.k(X_2.a) as V_2).r
                        composer.p(false)
                    }
                    val filled = androidx.compose.foundation.a_2.a(clipped, background, N_2.a_3)
                    // A selected tile gets a 2f border in the scheme's accent. Every other tile
                    // gets 1f in e0.u_2.g.
                    val borderWidth = if (isSelected) 2f else 1f
                    // This Q/p pair wraps the colour choice even though composer.k runs only for a
                    // selected tile.
                    composer.Q(-1551607940)
                    val borderColor = if (isSelected) (composer.k(X_2.a) as V_2).a else e0.u_2.g
                    composer.p(false)
                    val bordered = d2.a_2.l(filled, borderWidth, borderColor, z.e_2.a(cornerRadius))
                    composer.Q(-1551600114)
                    val onChoose = firstArg as (Any?) -> Any?
                    val inputsChanged =
                        composer.f(onChoose) or composer.f(selectedSlot) or composer.f(itemEntry)
                    val onDismiss = secondArg as () -> Any?
                    val anyChanged = inputsChanged or composer.f(onDismiss)
                    // onChoose, selectedSlot, itemEntry and onDismiss all go through composer.f
                    // joined by eager or, so each is checked every pass and a change in any one
                    // rebuilds the IconChoiceClick.
                    var clickAction = composer.G()
                    if (anyChanged || clickAction === L.l_2.a) {
                        clickAction = IconChoiceClick(onChoose, selectedSlot, itemEntry, onDismiss)
                        composer.a0(clickAction)
                    }
                    val onClick = clickAction as () -> Any?
                    composer.p(false)
                    val clickable = androidx.compose.foundation.a_2.e(bordered, false, null, onClick, 7)
                    val boxPolicy = t.r.e(X.b_2.g, false)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = X.a_2.d(composer, clickable)
                    val nodeFactory = w0.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    L.d_2.L(composer, w0.j_2.f, boxPolicy)
                    L.d_2.L(composer, w0.j_2.e, locals)
                    val setKeyHash = w0.j_2.g
                    if (composer.O || composer.G() != keyHash) {
                        e.d_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    L.d_2.L(composer, w0.j_2.d, materialized)
                    // Painter from the entry's drawableRes; the entry's label goes in the
                    // description position.
                    val painter = i4.l_2.M(itemEntry.drawableRes, composer)
                    val iconModifier = androidx.compose.foundation.layout.c_2.i(modifierCompanion, 28f)
                    p2.b_2.d(painter, itemEntry.label, iconModifier, null, null, 0.0f, null, composer, 384)
                    // Closes the tile's U() node and then Q(-855881216).
                    composer.p(true)
                    composer.p(false)
                }
            }

            else -> {
                // Reached for variant 3 and for any value outside 0 to 2; the scope must be a
                // LazyItemScope.
                val item = scopeAny as LazyItemScope
                val index = (indexAny as Number).toInt()
                val composer = composerAny as L.q_2
                val changed = (changedAny as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.f(item)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.x()) {
                    composer.L()
                } else {
                    // items holds ChimeOption entries, compared by key with both the selection and
                    // extra.
                    val chime = items[index] as ChimeOption
                    composer.Q(60039217)
                    val selection = secondArg as f0_2
                    // Selected follows the selection holder, while active follows extra (the
                    // activeId). The two can point at different chimes.
                    val isSelected = (selection.value as String?) == chime.key
                    // extra must be a String or null; when it is null, only a chime whose key is
                    // also null counts as active.
                    val isActive = (extra as String?) == chime.key
                    val modifierCompanion = X.l_2.a
                    val fullWidth = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
                    val outerSpacing = 12f
                    val clipped = Q3.a_2.q(fullWidth, z.e_2.a(outerSpacing))
                    val background: Long
                    // Selected rows tint field c with 0.5f, others r with 0.4f, both through
                    // e0.u_2.b.
                    if (isSelected) {
                        composer.Q(1248874409)
                        background = e0.u_2.b((composer.k(X_2.a) as V_2).c, 0.5f)
                        composer.p(false)
                    } else {
                        composer.Q(1248877641)
                        background = e0.u_2.b((composer.k(X_2.a) as V_2).r, 0.4f)
                        composer.p(false)
                    }
                    val filled = androidx.compose.foundation.a_2.a(clipped, background, N_2.a_3)
                    composer.Q(1248880722)
                    val chimeChanged = composer.f(chime)
                    var rowAction = composer.G()
                    // The same L.l_2.a marker is compared for the row, radio and button actions.
                    val empty = L.l_2.a
                    if (chimeChanged || rowAction === empty) {
                        // The row and the radio each keep their own ChimeSelectClick, told apart
                        // by the last argument (0 for the row, 1 for the radio). Each is rebuilt
                        // only when chime reports a change or nothing is held.
                        rowAction = ChimeSelectClick(chime, selection, 0)
                        composer.a0(rowAction)
                    }
                    val onRowClick = rowAction as () -> Any?
                    composer.p(false)
                    val clickable = androidx.compose.foundation.a_2.e(filled, false, null, onRowClick, 7)
                    val innerSpacing = 8f
                    // outerSpacing (12f) serves as both the corner radius and one padding value.
                    // innerSpacing (8f) is the other padding and the gap after the radio.
                    val padded = androidx.compose.foundation.layout.a_2.j(clickable, outerSpacing, innerSpacing)
                    val centerVertically = X.b_2.m
                    val rowPolicy = t.q0_2.b(t.m_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowModifier = X.a_2.d(composer, padded)
                    val nodeFactory = w0.j_2.b
                    // The row node opened here is closed by the p(true) near the end. The column's
                    // U() below nests inside it and is closed after the subtitle, so the radio,
                    // the c_2.l(innerSpacing) box, the column and the button are emitted in that
                    // order within the row.
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = w0.j_2.f
                    L.d_2.L(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = w0.j_2.e
                    L.d_2.L(composer, setLocals, rowLocals)
                    val setKeyHash = w0.j_2.g
                    if (composer.O || composer.G() != rowKeyHash) {
                        e.d_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = w0.j_2.d
                    L.d_2.L(composer, setModifier, rowModifier)
                    // Closed by the p(false) after the radio's click is cast.
                    composer.Q(-1182778543)
                    val chimeChangedForRadio = composer.f(chime)
                    var radioAction = composer.G()
                    if (chimeChangedForRadio || radioAction === empty) {
                        radioAction = ChimeSelectClick(chime, selection, 1)
                        composer.a0(radioAction)
                    }
                    val onRadioClick = radioAction as () -> Any?
                    composer.p(false)
                    // The radio shows isSelected and clicks through radioAction.
                    S0_2.a(isSelected, onRadioClick, null, false, null, null, composer, 0)
                    t.e_2.b(composer, androidx.compose.foundation.layout.c_2.l(modifierCompanion, innerSpacing))
                    // The text column takes its modifier from s0_2.a(), and the nodeFactory is
                    // shared with the row.
                    val weighted = s0_2.a()
                    val columnPolicy = t.z_2.a(t.m_2.c, X.b_2.n, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = X.a_2.d(composer, weighted)
                    // Reuses nodeFactory, setMeasurePolicy, setLocals, setKeyHash and setModifier
                    // from the row, in the same order.
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    L.d_2.L(composer, setMeasurePolicy, columnPolicy)
                    L.d_2.L(composer, setLocals, columnLocals)
                    if (composer.O || composer.G() != columnKeyHash) {
                        e.d_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    L.d_2.L(composer, setModifier, columnModifier)
                    val typographyLocal = F2_2.a
                    val titleStyle = (composer.k(typographyLocal) as E2_2).k
                    // Selected rows draw the display name in weight K0.k_2.h, others in
                    // K0.k_2.e_3, both on typography k.
                    val titleWeight = if (isSelected) K0.k_2.h else K0.k_2.e_3
                    x2_2.b(
                        chime.displayName, null, 0L, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 0, 0, 65502
                    )
                    // bundled chooses between the two fixed subtitles.
                    val subtitle = if (chime.isBuiltIn) "Bundled chime" else "Custom audio"
                    // The subtitle uses typography l and the scheme's colour s.
                    val subtitleStyle = (composer.k(typographyLocal) as E2_2).l
                    x2_2.b(
                        subtitle, null, (composer.k(X_2.a) as V_2).s, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530
                    )
                    // Closes the text column, leaving the row open for the button.
                    composer.p(true)
                    composer.Q(-1182746284)
                    val onAction = firstArg as (Any?) -> Any?
                    val actionChanged = composer.f(onAction) or composer.f(chime)
                    var buttonAction = composer.G()
                    // onAction is cast on every pass, before this reuse check, so a wrong type
                    // throws even when the held action is kept.
                    if (actionChanged || buttonAction === empty) {
                        // The button click captures both onAction and chime and is rebuilt when
                        // either reports a change.
                        buttonAction = ChimeActionClick(onAction, chime)
                        composer.a0(buttonAction)
                    }
                    val onButtonClick = buttonAction as () -> Any?
                    composer.p(false)
                    // Example: extra "bell" and a chime keyed "bell" give IconButtonContent(true,
                    // 2), which draws Close labelled Stop; every other row draws PlayArrow
                    // labelled Play.
                    U0_2.f(
                        onButtonClick, null, false, null, null,
                        T.c_2.b(1261879801, IconButtonContent(isActive, 2), composer), composer, 196608
                    )
                    // Closes the row node, then Q(60039217).
                    composer.p(true)
                    composer.p(false)
                }
            }
        }
        // Every branch, skipped or drawn, ends here with Unit.
        return Unit
    }
}
