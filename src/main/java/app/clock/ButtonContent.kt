/*
 * Supplies the inner content of buttons as a row-scoped composable lambda, picking what to draw
 * from a fixed variant number. Each shared instance in the companion object wraps one variant, so
 * callers pass a ready object instead of building a lambda. When invoked, the content either
 * leaves through the composer's skip path or emits a text label. Three variants also emit an icon
 * and a spacer before the label. The add icon used by the fallback variant is built lazily and
 * kept in a shared field that outlives any single invocation.
 */
package app.clock

import I.u0_2
import I.x2_2
import L.m_2
import L.q_2
import app.color2.V_2
import k0.G
import androidx.compose.foundation.layout.RowScope

/**
 * The variant is fixed at construction. Values 0 to 9 each have their own branch, and any other
 * value, including 10 and negatives, gets the upload content.
 */
class ButtonContent(@JvmField val variant: Int) : (RowScope, m_2, Int) -> Unit {

    override fun invoke(scope: RowScope, composer: m_2, changed: Int) {
        // Base modifier shared by the three icon branches, where only the numbers passed with it
        // differ: 16 and 4 for reset, 20 and 8 for choose file, 18 and 8 for upload.
        val modifier = X.l_2.a
        // Nothing changed and the composer may skip: leave the content as it is
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.x()) {
                composerImpl.L()
                return
            }
        }
        // Variants 1, 2, 4, 7 and 9 all emit the same "Cancel" label, and 0 and 8 the same
        // "Select", so those instances differ only in identity.
        when (variant) {
            0 -> x2_2.b("Select", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            1 -> x2_2.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            2 -> x2_2.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            3 -> {
                u0_2.a(Q3.a_2.G(), null, androidx.compose.foundation.layout.c_2.i(modifier, 16), 0L, composer, 432, 8)
                t.e_2.b(composer, androidx.compose.foundation.layout.c_2.l(modifier, 4))
                x2_2.b("Reset to Number", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            4 -> x2_2.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            5 -> {
                u0_2.a(Q3.a_2.D(), null, androidx.compose.foundation.layout.c_2.i(modifier, 20), 0L, composer, 432, 8)
                t.e_2.b(composer, androidx.compose.foundation.layout.c_2.l(modifier, 8))
                x2_2.b("Choose File", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            6 -> x2_2.b("Save", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            7 -> x2_2.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            8 -> x2_2.b("Select", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            9 -> x2_2.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            else -> {
                // Build the "Filled.Add" icon once and cache it
                var addIcon: androidx.compose.ui.graphics.vector.ImageVector? = p2.b_2.e_3
                // The vector is built only while the shared field is still null; it is stored
                // below, so later invocations reuse the same instance instead of rebuilding the
                // path.
                if (addIcon == null) {
                    val builder = k0.e_2("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val defaultFillType = G.a
                    val fill = V_2(e0.u_2.b)
                    val pathBuilder = F1.m_2(3)
                    pathBuilder.k(19.0f, 13.0f)
                    pathBuilder.h(-6.0f)
                    pathBuilder.n(6.0f)
                    pathBuilder.h(-2.0f)
                    pathBuilder.n(-6.0f)
                    pathBuilder.g(5.0f)
                    pathBuilder.n(-2.0f)
                    pathBuilder.h(6.0f)
                    pathBuilder.m(5.0f)
                    pathBuilder.h(2.0f)
                    pathBuilder.n(6.0f)
                    pathBuilder.h(6.0f)
                    pathBuilder.n(2.0f)
                    pathBuilder.c()
                    // The closed path data is attached to the builder together with the fill
                    // before the builder produces the vector.
                    k0.e_2.a(builder, pathBuilder.d, fill)
                    addIcon = builder.b()
                    p2.b_2.e_3 = addIcon
                }
                u0_2.a(addIcon, null, androidx.compose.foundation.layout.c_2.i(modifier, 18), 0L, composer, 432, 8)
                t.e_2.b(composer, androidx.compose.foundation.layout.c_2.l(modifier, 8))
                x2_2.b("Upload MP3 (Max 30s / 2MB)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
        }
    }

    companion object {
        /**
         * Each instance's name pairs with its variant number, and the last one, 10, is served by
         * the else branch.
         */
        @JvmField val selectButton = ButtonContent(0)
        @JvmField val cancelButton = ButtonContent(1)
        @JvmField val cancelOutlinedButton = ButtonContent(2)
        @JvmField val resetButton = ButtonContent(3)
        @JvmField val cancelTextButton = ButtonContent(4)
        @JvmField val chooseFileButton = ButtonContent(5)
        @JvmField val saveButton = ButtonContent(6)
        @JvmField val cancelDialogButton = ButtonContent(7)
        @JvmField val selectDialogButton = ButtonContent(8)
        @JvmField val cancelPanelButton = ButtonContent(9)
        @JvmField val uploadButton = ButtonContent(10)
    }
}
