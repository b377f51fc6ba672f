/*
 * Builds the body of a constraint-aware box for a clock list and hands it to
 * ClockDrawer.scrollList. The box's largest available size sets a pixel size, which keys both the
 * icon loading and the list. A remembered list state is created once and shared by the
 * IconLoadLauncher and the ClockListContent lambda. The launcher is stored in an EffectLauncher
 * together with the parent's effect coroutine context. Colors are chosen from darkTheme and the
 * theme's accent. The remembered slots are read in the same fixed order on every pass, so
 * reordering or making any of them conditional would shift the values that later slots read back.
 */
package app.broadcast.ui2

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import app.broadcast.ui2.ClockDrawer
import app.color2.Color2
import app.color2.ColorCodec
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import platform.CompositionLocals
import runtime.ComposeUpdater
import runtime.ComposerEmptyMarker
import runtime.MutationPolicies
import runtime.ComposerImpl
import runtime.EffectLauncher
import runtime.MutableStateHolder
import j3.HandAngles
import j3.ClockSettings
import text.ThoughtRepository
import units.ConstraintsUtil
import units.DensityScope
import util.EmptyItemList

class ConstrainedLayoutContent(
    @JvmField val items: List<*>,
    @JvmField val settings: ClockSettings,
    @JvmField val context: Context,
    @JvmField val darkTheme: Boolean,
    @JvmField val state: MutableStateHolder,
    @JvmField val repository: ThoughtRepository,
    @JvmField val chimeColor: HandAngles
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val scope = p0 as BoxWithConstraintsScope
        val composer = p1 as ComposerImpl
        val changedFlags = (p2 as Number).toInt()
        // Mark the scope as changed or unchanged when the caller did not say so.
        val dirty = if (changedFlags and 6 == 0) changedFlags or (if (composer.changed(scope)) 4 else 2) else changedFlags
        // Skipping needs bits 1 and 4 set and bit 0 clear. For example, flags 16 with an unchanged
        // scope become 18 and may skip, while a changed scope gives 20, which masks to 16 and
        // recomposes.
        if (dirty and 0x13 == 18 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val localDensity = composer.consume(CompositionLocals.LOCAL_DENSITY) as DensityScope
            val constrainedScope = scope as BoxWithConstraintsScope
            val constraints = constrainedScope.constraints
            val hasBoundedWidth = ConstraintsUtil.hasBoundedWidth(constraints)
            val scopeDensity = constrainedScope.density
            // Size derived from the smaller available side, never below 36.
            val widthPx = (minOf(
                localDensity.dpToPx(if (hasBoundedWidth) scopeDensity.pxToDp(ConstraintsUtil.maxWidth(constraints)) else Float.POSITIVE_INFINITY),
                localDensity.dpToPx(if (ConstraintsUtil.hasBoundedHeight(constraints)) scopeDensity.pxToDp(ConstraintsUtil.maxHeight(constraints)) else Float.POSITIVE_INFINITY)
            ) * 0.085f).toInt().coerceAtLeast(36)

            composer.startReplaceGroup(-547607288)
            // The state is created only while the slot still holds the empty marker, so it
            // survives recompositions. It starts as EmptyItemList.
            var remembered = composer.rememberedValue()
            val empty = ComposerEmptyMarker.EMPTY
            if (remembered === empty) {
                remembered = ComposeUpdater.createState(EmptyItemList.INSTANCE, MutationPolicies.STATE_POLICY)
                composer.updateRememberedValue(remembered)
            }
            val currentPage = remembered as MutableStateHolder
            composer.endGroup(false)

            val info = settings.info
            val sizeKey: Any = widthPx
            composer.startReplaceGroup(-547602034)
            // Using `or` instead of `||` runs every changed check on each pass, so each compared
            // value is recorded. The launcher is rebuilt when settings, items, context or widthPx
            // differ.
            val launcherInvalid = composer.changed(settings) or
                    composer.changedInstance(items) or
                    composer.changedInstance(context) or
                    composer.changedInt(widthPx)
            var launcher = composer.rememberedValue()
            if (launcherInvalid || launcher === empty) {
                launcher = IconLoadLauncher(settings, items, context, widthPx, currentPage, null)
                composer.updateRememberedValue(launcher)
            }
            val effectBlock = launcher as (Any?, Any?) -> Any?
            composer.endGroup(false)

            // A new EffectLauncher is stored only when items, settings.info or the boxed width
            // change, or on first composition. It keeps the block that was current at that moment.
            val effectContext = composer.parentContext.effectCoroutineContext()
            val effectInvalid = composer.changed(items) or composer.changed(info) or composer.changed(sizeKey)
            val effect = composer.rememberedValue()
            if (effectInvalid || effect === empty) {
                composer.updateRememberedValue(EffectLauncher(effectContext, effectBlock))
            }

            val dark = darkTheme
            val surfaceColor = ColorCodec.fromArgb(if (dark) 4280166715L else 4294967295L)
            val borderColor = ColorCodec.fromArgb(if (dark) 4281549141L else 4291548641L)
            val backgroundColor = if (dark) {
                ColorCodec.fromArgb(4279179050L)
            } else {
                ColorCodec.fromArgb(4294047225L)
            }
            val theme = settings.theme
            // The faded accent uses the same theme ARGB value as the accent, but with alpha set to
            // 0.5.
            val accent = ColorCodec.fromArgb(theme.accentColor)
            val accentFaded = Color2.withAlpha(ColorCodec.fromArgb(theme.accentColor), 0.5f)
            // The text color is left unspecified whenever settings carries a background. Only
            // without one does darkTheme pick the color.
            val textColor = if (settings.background != null) {
                Color2.UNSPECIFIED
            } else if (dark) {
                ColorCodec.fromArgb(4294507260L)
            } else {
                ColorCodec.fromArgb(4279179050L)
            }
            val fill: FillElement = androidx.compose.foundation.layout.c_2.c

            composer.startReplaceGroup(-547533321)
            // The list lambda is rebuilt when any of its thirteen inputs differ. currentPage is
            // not checked because it is the same remembered holder on every pass.
            val contentInvalid = composer.changed(settings) or composer.changed(state) or
                    composer.changedLong(surfaceColor) or composer.changedLong(backgroundColor) or
                    composer.changedLong(borderColor) or composer.changedLong(accentFaded) or
                    composer.changedLong(accent) or composer.changedInstance(items) or
                    composer.changed(repository) or composer.changedLong(textColor) or
                    composer.changedInstance(context) or composer.changedInt(widthPx) or
                    composer.changed(chimeColor)
            var content = composer.rememberedValue()
            if (contentInvalid || content === empty) {
                content = ClockListContent(
                    settings, surfaceColor, backgroundColor, borderColor, accentFaded, accent,
                    items, repository, textColor, context, widthPx, chimeColor, state, currentPage
                )
                composer.updateRememberedValue(content)
            }
            val listContent = content as (Any?) -> Any?
            composer.endGroup(false)
            // The fill modifier and the remembered list lambda go to the scrolling list with flags
            // 6.
            ClockDrawer.scrollList(fill, listContent, composer, 6)
        }
        return Unit
    }
}
