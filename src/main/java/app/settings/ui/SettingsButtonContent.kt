/*
 * Draws the content of seventeen settings controls through one function object that takes a
 * receiver, a composer and a change mask and returns Unit. The type field picks the content. Most
 * branches emit an icon through u0_2.a, a gap through e_2.b and a label through x2_2.b. Others
 * emit only a label, or only a gap. Two icons are built from path data the first time they are
 * drawn and kept in static fields, so later draws reuse them; the companion object holds one
 * shared instance for each type from 0 to 16.
 */
package app.settings.ui

import I.E2_2
import I.F2_2
import I.u0_2
import I.x2_2
import L.m_2
import L.q_2
import X.l_2
import androidx.compose.foundation.layout.c_2
import com.zalmevio.chimeclock.R
import t.e_2

/**
 * The type value is fixed at construction and is the only instance state, so a given instance
 * draws the same content on every invoke.
 */
class SettingsButtonContent(val type: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * receiver is never read. composerArg must be an m_2 and changedArg a Number, or the casts
     * throw ClassCastException before anything is drawn. Every branch returns Unit.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as m_2
        val changed = (changedArg as Number).toInt()
        // Types 0 to 15 have their own branch; any other value, such as 16, -1 or 99, falls to the
        // else branch and draws the battery exemptions row.
        when (type) {
            0 -> {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && (composer as q_2).x()) {
            // A mask of 16 or 18 gives (changed and 0x11) == 16, and if q_2.x() is also true only
            // L() is called and nothing is emitted; a mask of 17 or 0 always draws. Because &&
            // short-circuits, the q_2 cast runs only after the mask test passes.
            composer.L()
        } else {
            // The icon, the e_2.b gap and the label are emitted in this order, with 18 and 8
            // passed where the Q3.a_2.G() branches pass 16 and 4 or 6.
            u0_2.a(Q3.a_2.D(), null, c_2.i(l_2.a, 18), 0, composer, 432, 8)
            e_2.b(composer, c_2.l(l_2.a, 8))
            // Only this label is resolved from a named string resource through o0.c_2.Y. The other
            // branches pass literal text, except the delete branch, which passes a raw integer to
            // the same Y call.
            x2_2.b(o0.c_2.Y(R.string.settings_close, composer), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
        return Unit
    }
            1 -> {
        if ((changed and 0x11) == 16 && (composer as q_2).x()) {
            composer.L()
        } else {
            // Build the delete icon once and cache it
            var deleteIcon: androidx.compose.ui.graphics.vector.ImageVector? = Q3.a_2.d
            // Q3.a_2.d acts as a static cache: the first delete draw finds it null and builds the
            // vector, and later draws reuse it without rebuilding the path.
            if (deleteIcon == null) {
                // The builder gets 24.0f four times, and the absolute start points (6, 19) and
                // (19, 4) lie inside that 24 by 24 range.
                val builder = k0.e_2("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val defaultFillType = k0.G.a
                val fill = app.color2.V_2(e0.u_2.b)
                val path = F1.m_2(3)
                path.k(6.0f, 19.0f)
                path.e(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.h(8.0f)
                path.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.m(7.0f)
                path.g(6.0f)
                path.n(12.0f)
                path.c()
                path.k(19.0f, 4.0f)
                path.h(-3.5f)
                path.j(-1.0f, -1.0f)
                path.h(-5.0f)
                path.j(-1.0f, 1.0f)
                path.g(5.0f)
                path.n(2.0f)
                path.h(14.0f)
                path.m(4.0f)
                path.c()
                // The path data and the fill are attached to the builder before b() is called, so
                // the vector that gets cached already includes them.
                k0.e_2.a(builder, path.d, fill)
                deleteIcon = builder.b()
                Q3.a_2.d = deleteIcon
            }
            u0_2.a(deleteIcon, null, c_2.i(l_2.a, 18), 0, composer, 432, 8)
            e_2.b(composer, c_2.l(l_2.a, 8))
            x2_2.b(o0.c_2.Y(2131558519, composer), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
        return Unit
    }
            2 -> {
        if ((changed and 0x11) == 16 && (composer as q_2).x()) {
            composer.L()
        } else {
            // Cases 2, 4 and 6 share the Q3.a_2.G() icon, each passing 16; their gaps are 4, 4 and
            // 6.
            u0_2.a(Q3.a_2.G(), null, c_2.i(l_2.a, 16), 0, composer, 432, 8)
            e_2.b(composer, c_2.l(l_2.a, 4))
            // Literal labels pass 6 in the slot where case 0's resource-based label passes 0.
            x2_2.b("Reset Hand Colors", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
        return Unit
    }
            3 -> {
        if ((changed and 0x11) == 16 && (composer as q_2).x()) {
            composer.L()
        } else {
            // Case 3 emits only a label, with no icon or gap, and cases 7, 9, 11, 12, 13 and 14
            // have the same label-only form.
            x2_2.b("Apply Icon Pack", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
        return Unit
    }
            4 -> {
        if ((changed and 0x11) == 16 && (composer as q_2).x()) {
            composer.L()
        } else {
            u0_2.a(Q3.a_2.G(), null, c_2.i(l_2.a, 16), 0, composer, 432, 8)
            e_2.b(composer, c_2.l(l_2.a, 4))
            x2_2.b("Reset Numerals", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
        return Unit
    }
            5 -> {
        if ((changed and 0x11) == 16 && (composer as q_2).x()) {
            composer.L()
        } else {
            u0_2.a(o0.c_2.F(), null, c_2.i(l_2.a, 18), 0, composer, 432, 8)
            e_2.b(composer, c_2.l(l_2.a, 8))
            x2_2.b("Browse Online Packs (Icons & Chimes)", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
        return Unit
    }
            6 -> {
        if ((changed and 0x11) == 16 && (composer as q_2).x()) {
            composer.L()
        } else {
            u0_2.a(Q3.a_2.G(), null, c_2.i(l_2.a, 16), 0, composer, 432, 8)
            e_2.b(composer, c_2.l(l_2.a, 6))
            x2_2.b("Sync Now", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
        return Unit
    }
            7 -> {
        if ((changed and 0x11) == 16 && (composer as q_2).x()) {
            composer.L()
        } else {
            x2_2.b("View", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
        return Unit
    }
            8 -> {
        if ((changed and 0x11) == 16 && (composer as q_2).x()) {
            composer.L()
        } else {
            // Case 8 emits no icon and no text. It emits only an e_2.b gap built with c_2.c(l_2.a,
            // 24), where the other gaps use c_2.l.
            e_2.b(composer, c_2.c(l_2.a, 24))
        }
        return Unit
    }
            9 -> {
        if ((changed and 0x11) == 16 && (composer as q_2).x()) {
            composer.L()
        } else {
            x2_2.b("Close", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
        return Unit
    }
            10 -> {
        if ((changed and 0x11) == 16 && (composer as q_2).x()) {
            composer.L()
        } else {
            // Unlike every other label, this one passes a value read from the composer through
            // k(F2_2.a), which must be an E2_2 or the cast throws. This cast runs every time the
            // branch draws, and the last argument is 65534 instead of 131070.
            x2_2.b("Zero Personal Data Collected\n\nChime Clock is built on privacy-first principles. We do not collect, track, share, or sell any personal data, device identifiers, location data, or usage analytics.\n\nLocal Storage:\n• Custom clock face photos and numeral icons are saved strictly in your device's private app storage.\n• Settings, chime sound choices, and quiet hours are stored in local DataStore & Room.\n\nPermissions:\n• Exact Alarm: Required to trigger quarter-hour chimes precisely at :00, :15, :30, :45.\n• Media Playback: Plays short audio chimes in the background.\n• Boot Completed: Reschedules upcoming alarms on device reboot.\n• Internet: Downloads public thoughts and optional sound/icon packs (HTTPS-only in release).\n\nContact: privacy@app.example", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, ((composer as q_2).k(F2_2.a) as E2_2).l, composer, 6, 0, 65534)
        }
        return Unit
    }
            11 -> {
        if ((changed and 0x11) == 16 && (composer as q_2).x()) {
            composer.L()
        } else {
            x2_2.b("Leave", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
        return Unit
    }
            12 -> {
        if ((changed and 0x11) == 16 && (composer as q_2).x()) {
            composer.L()
        } else {
            x2_2.b("Change", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
        return Unit
    }
            13 -> {
        if ((changed and 0x11) == 16 && (composer as q_2).x()) {
            composer.L()
        } else {
            x2_2.b("Connect to Organisation", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
        return Unit
    }
            14 -> {
        if ((changed and 0x11) == 16 && (composer as q_2).x()) {
            composer.L()
        } else {
            x2_2.b("Check", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
        return Unit
    }
            15 -> {
        if ((changed and 0x11) == 16 && (composer as q_2).x()) {
            composer.L()
        } else {
            // Case 15 takes its icon from B3.p_2.C(), with the same 18 and 8 as cases 0, 1 and 5
            // and the else branch.
            u0_2.a(B3.p_2.C(), null, c_2.i(l_2.a, 18), 0, composer, 432, 8)
            e_2.b(composer, c_2.l(l_2.a, 8))
            x2_2.b("Change Quiet Hours Interval", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
        return Unit
    }
            else -> {
        if ((changed and 0x11) == 16 && (composer as q_2).x()) {
            composer.L()
        } else {
            // Build the battery alert icon once and cache it
            var batteryAlertIcon: androidx.compose.ui.graphics.vector.ImageVector? = a.a_2.a
            // a.a_2.a is a separate static cache from the delete icon's, so each vector is built
            // the first time its own branch draws with its cache empty.
            if (batteryAlertIcon == null) {
                // The same four 24.0f arguments apply here, and the path has three groups, each
                // started by k() and ended by c(), beginning at (15.67, 4), (13, 18) and (13, 14).
                val builder = k0.e_2("Filled.BatteryAlert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val defaultFillType = k0.G.a
                val fill = app.color2.V_2(e0.u_2.b)
                val path = F1.m_2(3)
                path.k(15.67f, 4.0f)
                path.i(14.0f, 4.0f)
                path.i(14.0f, 2.0f)
                path.h(-4.0f)
                path.n(2.0f)
                path.i(8.33f, 4.0f)
                path.d(7.6f, 4.0f, 7.0f, 4.6f, 7.0f, 5.33f)
                path.n(15.33f)
                path.d(7.0f, 21.4f, 7.6f, 22.0f, 8.33f, 22.0f)
                path.h(7.33f)
                path.e(0.74f, 0.0f, 1.34f, -0.6f, 1.34f, -1.33f)
                path.i(17.0f, 5.33f)
                path.d(17.0f, 4.6f, 16.4f, 4.0f, 15.67f, 4.0f)
                path.c()
                path.k(13.0f, 18.0f)
                path.h(-2.0f)
                path.n(-2.0f)
                path.h(2.0f)
                path.n(2.0f)
                path.c()
                path.k(13.0f, 14.0f)
                path.h(-2.0f)
                path.i(11.0f, 9.0f)
                path.h(2.0f)
                path.n(5.0f)
                path.c()
                // As in the delete branch, the path and the fill are attached before b() builds
                // the vector that is then cached.
                k0.e_2.a(builder, path.d, fill)
                batteryAlertIcon = builder.b()
                a.a_2.a = batteryAlertIcon
            }
            // The icon is drawn with 18 and 8, whether the vector was just built or came from the
            // cache.
            u0_2.a(batteryAlertIcon, null, c_2.i(l_2.a, 18), 0, composer, 432, 8)
            e_2.b(composer, c_2.l(l_2.a, 8))
            x2_2.b("Configure Battery Exemptions & OEM Guide", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
        return Unit
    }
        }
    }

    /**
     * Type is the only instance state and the icon caches are static, so every instance that
     * shares a type draws identical content.
     */
    companion object {
        @JvmField val settingsCloseButton = SettingsButtonContent(0)
        @JvmField val deleteButton = SettingsButtonContent(1)
        @JvmField val resetHandColorsButton = SettingsButtonContent(2)
        @JvmField val applyIconPackButton = SettingsButtonContent(3)
        @JvmField val resetNumeralsButton = SettingsButtonContent(4)
        @JvmField val browseOnlinePacksButton = SettingsButtonContent(5)
        @JvmField val syncNowButton = SettingsButtonContent(6)
        @JvmField val viewButton = SettingsButtonContent(7)
        @JvmField val spacerItem = SettingsButtonContent(8)
        @JvmField val closeButton = SettingsButtonContent(9)
        @JvmField val privacyPolicyItem = SettingsButtonContent(10)
        @JvmField val leaveButton = SettingsButtonContent(11)
        @JvmField val changeButton = SettingsButtonContent(12)
        @JvmField val connectButton = SettingsButtonContent(13)
        @JvmField val checkButton = SettingsButtonContent(14)
        @JvmField val changeQuietHoursButton = SettingsButtonContent(15)
        /**
         * Type 16 has no case of its own and reaches the else branch; among these shared
         * instances, this is the only one that draws the battery exemptions content.
         */
        @JvmField val batteryExemptionsButton = SettingsButtonContent(16)
    }
}
