/*
 * Renders the inside of a button through a lambda that takes a scope, a composer and change flags,
 * though the scope is never read. It shows the icon from ClockDrawer.acknowledgeIcon, a spacer and
 * the text "Acknowledge & Continue" in the current typography's label style made bold. It always
 * returns Unit.
 */
package app.broadcast.ui2


import app.broadcast.ui2.ClockDrawer

import androidx.compose.ui.text.font.FontWeight


import layouts.SpacerWidget

import androidx.compose.ui.Modifier

import runtime.Composer
import runtime.ComposerImpl

import text.TextStyleSpec

import widgets.IconWidget
import widgets.LocalTypography
import widgets.TextWidget
import widgets.TypographyScheme

object ButtonContent : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changedFlags = (changedArg as Number).toInt()
        // The group is skipped only when the masked bits equal 16 and the composer allows it.
        // Flags 16 may skip; flags 17 give 17 and always render.
        if (changedFlags and 0x11 == 16 && (composer as ComposerImpl).canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val icon = ClockDrawer.acknowledgeIcon()
            val modifier = Modifier
            IconWidget.render(icon, null, androidx.compose.foundation.layout.c_2.i(modifier, 20f), 0L, composer, 432, 8)
            SpacerWidget.place(composer, androidx.compose.foundation.layout.c_2.l(modifier, 8f))
            val typographyLocal = LocalTypography.LOCAL
            TextWidget.render(
                "Acknowledge & Continue", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyleSpec.copyDefault(
                    ((composer as ComposerImpl).consume(typographyLocal) as TypographyScheme).labelStyle,
                    0L, 0L, FontWeight.Bold, null, null, 0L, 0, 0L, null, null, 16777211
                ),
                composer, 6, 0, 65534
            )
        }
        return Unit
    }
}
