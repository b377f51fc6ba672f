/*
 * Draws one row holding an icon and a text label. The row's layout node is emitted by hand with a
 * start arrangement and vertically centered children, followed by the tinted icon, a spacer and
 * the label. The selected flag sets both the label's weight and whether its color is the scheme's
 * highlight or muted color. startNode opens the node and the closing endGroup(true) ends it, so
 * everything rendered in between becomes a child of the row.
 */
package app.broadcast.ui2


import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight


import androidx.compose.foundation.layout.Arrangement
import layouts.RowLayout
import layouts.RowScopeModifiers
import layouts.SpacerWidget

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import modifiers.ModifierResolver

import nodes.ComposeNodeSync

import runtime.ComposeUpdater
import runtime.Composer
import runtime.ComposerImpl

import text.TextStyleSpec

import uinode.ComposeNodeSetters

import util.ClockUtils

import androidx.compose.ui.graphics.vector.ImageVector

import widgets.SchemeColors
import widgets.IconWidget
import widgets.LocalSchemeColors
import widgets.LocalTypography
import widgets.TextWidget
import widgets.TypographyScheme

class IconLabelRow(@JvmField val icon: ImageVector, @JvmField val tint: Long, @JvmField val selected: Boolean, @JvmField val borderWidth: Float, @JvmField val label: String) :
    (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // The group is skipped only when the low two bits equal 2 and skipping is allowed. Flags 2
        // may skip; flags 0 or 3 always recompose.
        if ((changedArg as Number).toInt() and 3 == 2 && (composer as ComposerImpl).canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val rowModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
            val gap = 8f
            val paddedModifier = androidx.compose.foundation.layout.a_2.j(rowModifier, 14f, gap)
            val alignment = Alignment.CenterVertically
            val measurePolicy = RowLayout.measurePolicy(Arrangement.Start, alignment, composer, 48)
            val composerImpl = composer as ComposerImpl
            val keyHash = composerImpl.compoundKeyHash
            val locals = composerImpl.currentLocals()
            val materialized = ModifierResolver.materialize(composer, paddedModifier)
            val factory = ComposeNodeSetters.CONSTRUCTOR
            // Emit the row's layout node.
            composerImpl.startNode()
            // On first composition the node is built from the constructor factory; afterwards the
            // existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            ComposeUpdater.update(composer, ComposeNodeSetters.SET_MEASURE_POLICY, measurePolicy)
            ComposeUpdater.update(composer, ComposeNodeSetters.SET_LOCALS, locals)
            val setKey = ComposeNodeSetters.SET_COMPOSITE_KEY
            // The composite key is written only when inserting or when the remembered key differs
            // from the current hash, which avoids updating the node with an unchanged key.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                ComposeNodeSync.syncKey(keyHash, composerImpl, keyHash, setKey)
            }
            ComposeUpdater.update(composer, ComposeNodeSetters.SET_MODIFIER, materialized)

            val iconModifier = androidx.compose.foundation.layout.c_2.i(modifier, 18f)
            IconWidget.render(icon, null, iconModifier, tint, composer, 432, 0)
            SpacerWidget.place(composer, androidx.compose.foundation.layout.c_2.l(modifier, gap))
            val typographyLocal = LocalTypography.LOCAL
            val baseStyle = (composerImpl.consume(typographyLocal) as TypographyScheme).bodyStyle
            val fontSize = ClockUtils.toSp(14)
            val selected = this.selected
            // The label starts from the body style at 14 sp. It becomes bold when selected and
            // normal otherwise, always upright.
            val labelStyle = TextStyleSpec.copyDefault(
                baseStyle, 0L, fontSize, if (selected) FontWeight.Bold else FontWeight.Normal,
                FontStyle.Normal, null, 0L, 0, 0L, null, null, 16777201
            )
            val color: Long
            // Each branch opens a replace group with its own key. When selected flips, the old
            // branch's slots are replaced instead of being read back as the other branch's.
            if (selected) {
                composerImpl.startReplaceGroup(-1839772602)
                color = (composerImpl.consume(LocalSchemeColors.LOCAL) as SchemeColors).highlightColor
            } else {
                composerImpl.startReplaceGroup(-1839771066)
                color = (composerImpl.consume(LocalSchemeColors.LOCAL) as SchemeColors).mutedColor
            }
            composerImpl.endGroup(false)
            val labelModifier = androidx.compose.foundation.a_2.b(RowScopeModifiers.baseModifier(), borderWidth)
            TextWidget.render(
                label, labelModifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                labelStyle, composer, 0, 3072, 57336
            )
            // The true argument closes the node opened by startNode, so the icon, spacer and label
            // end up as its children.
            composerImpl.endGroup(true)
        }
        return Unit
    }
}
