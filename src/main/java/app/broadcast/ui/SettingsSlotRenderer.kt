/*
 * Renders one of three composable slots, chosen by kind, each built around the same content
 * callback. Kind 0 passes content as the first argument of I.U0_2.f with topBarActionIcon; kind 1
 * shows an explanatory text and a full-width button that receives content; other kinds put a
 * SettingsSectionCard around a new kind 1 renderer over the same content, so the button's callback
 * comes from the outer instance.
 */
package app.broadcast.ui

import androidx.compose.foundation.layout.c_2
import app.settings.screen.SettingsScreenContents
import app.broadcast.ui2.SectionCards

/** Composable slots selected by [kind]: top bar action button, battery section body, battery section list item. */
class SettingsSlotRenderer(
    val content: () -> Unit,
    val kind: Int
) : (Any?, Any?, Any?) -> Unit {

    /**
     * scope is unused. composerArg must be the composer and changedArg a Number, or the casts throw
     * ClassCastException.
     */
    override operator fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as L.m_2
        val changed = (changedArg as Number).toInt()
        when (kind) {

            0 -> {
                // Each kind masks changed with 0x11, and only a result of 16 (e.g. 16 or 48, but
                // not 17) lets x() on the L.q_2 view decide whether to call composer.L() and emit
                // nothing.
                if ((changed and 0x11) == 16 && (composer as L.q_2).x()) {
                    composer.L()
                } else {
                    I.U0_2.f(
                        content,
                        null,
                        false,
                        null,
                        null,
                        BroadcastComposableSingletons.topBarActionIcon,
                        composer,
                        196608
                    )
                }
            }

            1 -> {
                if ((changed and 0x11) == 16 && (composer as L.q_2).x()) {
                    composer.L()
                } else {
                    val composerImpl = composer as L.q_2
                    // Text style and color come from k lookups cast to I.E2_2 and I.V_2; a result
                    // of another type throws.
                    val bodyStyle = (composerImpl.k(I.F2_2.a) as I.E2_2).l
                    val textColor = (composerImpl.k(I.X_2.a) as I.V_2).s
                    val modifier = X.l_2.a
                    I.x2_2.b(
                        "Android battery savers and OEM task killers (Xiaomi, Samsung, Oppo, Vivo, etc.) can sleep background alarms. Configure exemptions to ensure 100% on-time chimes.",
                        androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, 0.0f, 0.0f, 12f, 7),
                        textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        bodyStyle, composer, 54, 0, 65528
                    )

                    val fullWidth = c_2.b(modifier, 1.0f)
                    I.U0_2.b(
                        content, fullWidth, false, null, null, null, null, null, null,
                        SettingsScreenContents.batteryButtonContent, composer, 805306416, 508
                    )
                }
            }

            else -> {
                if ((changed and 0x11) == 16 && (composer as L.q_2).x()) {
                    composer.L()
                } else {
                    // The card body is this class again with kind 1, wrapped by T.c_2.b under a
                    // fixed key, so both levels share one content callback.
                    SectionCards.SettingsSectionCard(
                        "Battery & Reliability Settings",
                        T.c_2.b(-903296050, SettingsSlotRenderer(content, 1), composer),
                        composer,
                        54
                    )
                }
            }
        }
    }
}
