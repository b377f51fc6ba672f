/*
 * Gathers unrelated helpers behind one abstract base: subclasses supply forward and backward
 * boundary searches plus reflection lookups, and the base derives its four offset overrides from
 * those two searches. The companion holds stateless helpers: cached vector icons, reflective
 * emoji-set loading, key-event mapping, cookie-style date parsing, stream and socket adapters,
 * whole-stream reading, duration encoding, Bundle building and ExtractedText conversion. Some
 * companion state is shared across calls: the three icon fields, and the shadow bitmap, canvas and
 * draw scope held in p2.b_2. The selection-handle composables form a chain: SelectionHandle
 * decides the handle's side and calls HandlePopup, and each re-registers itself on the scope
 * returned by composerImpl.r().
 */
package app.chime.util

import A.Z_2
import F1.m_2
import F3.h_2
import F3.k_2
import androidx.compose.material3.CardColors
import I.U0_2
import I.a1_2
import L.L_2
import L.X_2
import L.f0_2
import L.q_2
import W3.i_2
import X.o_2
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.view.KeyEvent
import android.view.inputmethod.ExtractedText
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.v_2
import androidx.navigation.E_2
import cards.GuideCardRestart
import clockstate.ClockUiState
import app.clock.screen.ClockContent
import clockui.ClockResumeEffect
import clockui.ClockScreenRestart
import clockui.ClockStateEffect
import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import app.color2.V_2
import app.color2.g_2
import app.color2.u_2
import i4.l_2
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.Socket
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.logging.Logger
import java.util.regex.Matcher
import java.util.regex.Pattern
import k0.G
import androidx.compose.ui.graphics.vector.ImageVector
import k0.j_2
import k0.n_2
import o4.D_2
import o4.H_2
import o4.M_2
import o4.N_2
import o4.O_2
import o4.Q_2
import oem.ManufacturerComparator
import oem.OemGuide
import q.W_2
import screens.BackTopBar
import screens.ClockTopBar
import screens.GuideCardContent
import screens.GuideListContent
import screens.GuideResumeEffect
import screens.GuideScreenRestart
import screens.InfoCardContent
import screens.InfoCardRestart
import screens.PermissionResultCallback
import shapes.MarkerShape
import v.s_2
import app.ui.platform.R0_2
import app.ui.platform.i0_2

/**
 * Subclasses implement nextBoundary and previousBoundary returning -1 when no boundary exists; c,
 * d, h and i answer only through those two, so they inherit that -1 convention.
 */
abstract class ChimeUtils : H0.e_2 {

    abstract fun findConstructor(type: Class<*>): Constructor<*>

    abstract fun componentNames(type: Class<*>): Array<String>

    abstract fun matchesType(type: Class<*>): Boolean

    abstract fun nextBoundary(offset: Int): Int

    abstract fun previousBoundary(offset: Int): Int

    override fun c(offset: Int): Int {
        return previousBoundary(offset)
    }

    override fun d(offset: Int): Int {
        return nextBoundary(offset)
    }

    /**
     * Returns the next boundary only when a further boundary follows it. With boundaries at 3 and
     * 7, h(0) finds 3, confirms 7 lies beyond it and returns 3; with only 3, it returns -1.
     */
    override fun h(offset: Int): Int {
        val next = nextBoundary(offset)
        if (next == -1) {
            return -1
        }
        return if (nextBoundary(next) == -1) -1 else next
    }

    /**
     * Mirror of h: the previous boundary counts only if another boundary lies before it, so a
     * single remaining boundary yields -1.
     */
    override fun i(offset: Int): Int {
        val previous = previousBoundary(offset)
        if (previous == -1) {
            return -1
        }
        return if (previousBoundary(previous) == -1) -1 else previous
    }

    abstract fun findAccessor(type: Class<*>, field: Field): Method

    companion object {
        /**
         * Lazily filled caches for the three icon builders below; each stays null until its
         * builder first runs, and assigning null makes the next call rebuild.
         */
        @JvmField
        var iconArrowBack: ImageVector? = null

        @JvmField
        var iconCheck: ImageVector? = null

        @JvmField
        var iconMusicNote: ImageVector? = null

        /**
         * Builds the icon once on a 24 by 24 grid and stores it in iconArrowBack, so every later
         * call returns that same instance. This is the only one of the three builders that passes
         * true in the builder's boolean slot.
         */
        @JvmStatic
        fun arrowBackIcon(): ImageVector {
            val cached = iconArrowBack
            if (cached != null) {
                return cached
            }
            val builder = k0.e_2("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
            val defaultFillType = G.a
            val fill = V_2(u_2.b)
            val path = m_2(3)
            path.k(20.0f, 11.0f)
            path.g(7.83f)
            path.j(5.59f, -5.59f)
            path.i(12.0f, 4.0f)
            path.j(-8.0f, 8.0f)
            path.j(8.0f, 8.0f)
            path.j(1.41f, -1.41f)
            path.i(7.83f, 13.0f)
            path.g(20.0f)
            path.n(-2.0f)
            path.c()
            // The path's d nodes are handed to the builder together with the fill before b()
            // produces the icon.
            k0.e_2.a(builder, path.d, fill)
            val icon = builder.b()
            iconArrowBack = icon
            return icon
        }

        @JvmStatic
        fun checkIcon(): ImageVector {
            val cached = iconCheck
            if (cached != null) {
                return cached
            }
            // Same caching scheme as arrowBackIcon, except the node list is assembled directly
            // rather than through m_2.
            val builder = k0.e_2("Filled.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val defaultFillType = G.a
            val fill = V_2(u_2.b)
            // Nodes are added in drawing order, and j_2.c is appended last, after the coordinate
            // nodes.
            val nodes = ArrayList<Any>(32)
            nodes.add(n_2(9.0f, 16.17f))
            nodes.add(k0.m_2(4.83f, 12.0f))
            nodes.add(k0.u_2(-1.42f, 1.41f))
            nodes.add(k0.m_2(9.0f, 19.0f))
            nodes.add(k0.m_2(21.0f, 7.0f))
            nodes.add(k0.u_2(-1.41f, -1.41f))
            nodes.add(j_2.c)
            k0.e_2.a(builder, nodes, fill)
            val icon = builder.b()
            iconCheck = icon
            return icon
        }

        /**
         * Looks up the platform method by reflection, so no compile-time dependency on the class
         * exists. The result is an empty set when the call returns null, when an element fails the
         * check below, or when anything is thrown, including the class or method being absent.
         */
        @JvmStatic
        fun emojiConsistencySet(): Set<*> {
            try {
                val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
                    .invoke(null)
                if (result == null) {
                    return Collections.emptySet<Any>()
                }
                val set = result as Set<*>
                val iterator = set.iterator()
                // every entry has to be an int array, otherwise the set is not used
                while (iterator.hasNext()) {
                    if (iterator.next() !is IntArray) {
                        return Collections.emptySet<Any>()
                    }
                }
                return set
            } catch (e: Throwable) {
                return Collections.emptySet<Any>()
            }
        }

        @JvmStatic
        fun eventKey(event: KeyEvent): Long {
            return d2.a_2.d(event.keyCode)
        }

        @JvmStatic
        fun musicNoteIcon(): ImageVector {
            val cached = iconMusicNote
            if (cached != null) {
                return cached
            }
            val builder = k0.e_2("Filled.MusicNote", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val defaultFillType = G.a
            val fill = V_2(u_2.b)
            val path = m_2(3)
            path.k(12.0f, 3.0f)
            path.n(10.55f)
            path.e(-0.59f, -0.34f, -1.27f, -0.55f, -2.0f, -0.55f)
            path.e(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f)
            path.l(1.79f, 4.0f, 4.0f, 4.0f)
            path.l(4.0f, -1.79f, 4.0f, -4.0f)
            path.m(7.0f)
            path.h(4.0f)
            path.m(3.0f)
            path.h(-6.0f)
            path.c()
            k0.e_2.a(builder, path.d, fill)
            val icon = builder.b()
            iconMusicNote = icon
            return icon
        }

        /**
         * Maps KeyEvent actions: ACTION_DOWN (0) gives 2, ACTION_UP (1) gives 1, and any other
         * action, such as 2, gives 0.
         */
        @JvmStatic
        fun eventType(event: KeyEvent): Int {
            val action = event.action
            val type: Int
            if (action != 0) {
                type = if (action != 1) 0 else 1
            } else {
                type = 2
            }
            return type
        }

        @JvmStatic
        fun mimeTypeOf(request: f.d_2): String? {
            val mimeType: String?
            if (request is f.c_2) {
                mimeType = "image/*"
            } else {
                if (request !is f.b_2) {
                    throw NoWhenBranchMatchedException()
                }
                mimeType = null
            }
            return mimeType
        }

        /**
         * True only when the error has a non-null cause and X3.f_2.m0 accepts its message against
         * "getsockname failed". A cause-less error, or one with a null message, always gives
         * false.
         */
        @JvmStatic
        fun isGetsocknameError(error: AssertionError): Boolean {
            val logger: Logger = D_2.a
            val cause = error.cause
            var result = false
            if (cause != null) {
                val message = error.message
                if (if (message != null) X3.f_2.m0(message, "getsockname failed", false) else false) {
                    result = true
                }
            }
            return result
        }

        /**
         * Checks that every one of the eight corner values equals d0.a_2.b(topLeft). topLeft is
         * first compared against itself through d0.a_2.c, then topRight, bottomRight and
         * bottomLeft are each checked in both components, failing fast at the first mismatch.
         */
        @JvmStatic
        fun hasUniformCorners(rect: androidx.compose.ui.geometry.RoundRect): Boolean {
            val topLeftX = d0.a_2.b(rect.e_3)
            val topLeft = rect.e_3
            if (topLeftX == d0.a_2.c(topLeft)) {
                val firstX = d0.a_2.b(topLeft)
                val topRight = rect.f
                if (firstX == d0.a_2.b(topRight) && d0.a_2.b(topLeft) == d0.a_2.c(topRight)) {
                    val secondX = d0.a_2.b(topLeft)
                    val bottomRight = rect.g
                    if (secondX == d0.a_2.b(bottomRight) && d0.a_2.b(topLeft) == d0.a_2.c(bottomRight)) {
                        val thirdX = d0.a_2.b(topLeft)
                        val bottomLeft = rect.h
                        if (thirdX == d0.a_2.b(bottomLeft) && d0.a_2.b(topLeft) == d0.a_2.c(bottomLeft)) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun sequenceIterator(block: (Any?, Any?) -> Any?): i_2 {
            val iterator = i_2()
            iterator.e = l_2.r(block, iterator, iterator)
            return iterator
        }

        /**
         * Returns k_2.c when the element's key equals the requested key, otherwise the element
         * unchanged; getElement below uses the same key equality.
         */
        @JvmStatic
        fun minusKey(element: h_2, key: F3.i_2): F3.j_2 {
            return if (element.key == key) k_2.c else element
        }

        /**
         * The caller's lambda must run on the E_2 builder first, because its b, c, d and e fields
         * are read only afterwards. They are copied onto builder.a, and that object's seven fields
         * become the returned D_2.
         */
        @JvmStatic
        fun navOptions(optionsBuilder: (Any?) -> Any?): androidx.navigation.D_2 {
            val builder = E_2()
            optionsBuilder.invoke(builder)
            val singleTop = builder.b
            val navBuilder = builder.a
            navBuilder.a = singleTop
            navBuilder.b = builder.c
            val popUpTo = builder.d
            val inclusive = builder.e
            navBuilder.c = popUpTo
            // Written as false whatever the lambda set, so D_2's fourth argument is always false.
            navBuilder.d = false
            navBuilder.e = inclusive
            return androidx.navigation.D_2(
                navBuilder.a, navBuilder.b, navBuilder.c, navBuilder.d, navBuilder.e, navBuilder.f, navBuilder.g
            )
        }

        /**
         * item.p packs two Ints into one Long. Vertical takes the low 32 bits, any other
         * orientation the high 32. For p = 0x00000064000000C8, Vertical gives 200 and Horizontal
         * gives 100.
         */
        @JvmStatic
        fun mainAxisSize(item: s_2, orientation: W_2): Int {
            return (if (orientation == W_2.Vertical) item.p and 0xffffffffL else item.p shr 32).toInt()
        }

        /**
         * Scans input up to end token by token, filling hour/minute/second, day, month and year
         * from whichever pattern each token first matches. It validates the ranges and builds a
         * strict GregorianCalendar in zone b4.b_2.e. Any missing or out-of-range field throws
         * IllegalArgumentException("Failed requirement.").
         */
        @JvmStatic
        fun parseDate(end: Int, input: String): Long {
            // Skips leading separators, so pos starts on the first token character.
            var pos = delimiterOffset(input, 0, end, false)
            val matcher: Matcher = a4.n_2.m.matcher(input)
            var year = -1
            var hour = -1
            var dayOfMonth = -1
            var month = -1
            var minute = -1
            var second = -1
            while (pos < end) {
                // The token runs from pos up to the next separator at or after pos + 1. In "ab,
                // cd" the first token is [0, 2), and after the increment below the next one starts
                // at 4.
                var tokenEnd = delimiterOffset(input, pos + 1, end, true)
                matcher.region(pos, tokenEnd)
                // Patterns are tried in a fixed order, and each is skipped once its field is set.
                // A token is therefore claimed by the first unset field whose pattern matches it,
                // and later tokens matching an already-filled pattern are ignored.
                if (hour == -1 && matcher.usePattern(a4.n_2.m).matches()) {
                    hour = Integer.parseInt(matcher.group(1))
                    minute = Integer.parseInt(matcher.group(2))
                    second = Integer.parseInt(matcher.group(3))
                } else if (dayOfMonth == -1 && matcher.usePattern(a4.n_2.l).matches()) {
                    dayOfMonth = Integer.parseInt(matcher.group(1))
                } else {
                    var monthMatched = false
                    if (month == -1) {
                        val monthPattern: Pattern = a4.n_2.k
                        if (matcher.usePattern(monthPattern).matches()) {
                            val monthName = matcher.group(1).lowercase(Locale.US)
                            val monthNames = monthPattern.pattern()
                            // The month number is the value X3.f_2.t0 returns for the lowercased
                            // name against the pattern's own source text, divided by 4. For
                            // example, a result of 8 gives month 2, which is stored as Calendar
                            // index 1 below.
                            month = X3.f_2.t0(monthNames, monthName, 0, false, 6) / 4
                            monthMatched = true
                        }
                    }
                    // Year is tried only when this token was not taken as a month, so one token
                    // never fills both fields.
                    if (!monthMatched && year == -1 && matcher.usePattern(a4.n_2.j).matches()) {
                        year = Integer.parseInt(matcher.group(1))
                    }
                }
                // Steps over the separator that ended the token before searching for the next
                // token start.
                tokenEnd++
                pos = delimiterOffset(input, tokenEnd, end, false)
            }
            // two-digit years
            if (70 <= year && year < 100) {
                year += 1900
            }
            // With the step above, years 70 to 99 map to 1970 to 1999 and 0 to 69 to 2000 to 2069.
            // For example, 95 becomes 1995 and 5 becomes 2005; a year still at -1 stays negative
            // and fails the next check.
            if (year >= 0 && year < 70) {
                year += 2000
            }
            // Checked after the two-digit adjustment, so only four-digit years before 1601 or an
            // absent year fail here.
            if (year < 1601) {
                throw IllegalArgumentException("Failed requirement.")
            }
            if (month == -1) {
                throw IllegalArgumentException("Failed requirement.")
            }
            if (1 > dayOfMonth || dayOfMonth >= 32) {
                throw IllegalArgumentException("Failed requirement.")
            }
            if (hour < 0 || hour >= 24) {
                throw IllegalArgumentException("Failed requirement.")
            }
            if (minute < 0 || minute >= 60) {
                throw IllegalArgumentException("Failed requirement.")
            }
            if (second < 0 || second >= 60) {
                throw IllegalArgumentException("Failed requirement.")
            }
            // With leniency off, a date that passes the range checks but does not exist, such as
            // day 31 of a 30-day month, makes timeInMillis throw instead of rolling over into the
            // next month.
            val calendar: Calendar = GregorianCalendar(b4.b_2.e)
            calendar.isLenient = false
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        @JvmStatic
        fun plusContext(context: F3.j_2, element: h_2): F3.j_2 {
            return if (context !== k_2.c) context.fold(element, F3.c_2.e) as F3.j_2 else element
        }

        /**
         * A new Q_2 is created for each call, so sinks built here do not share that object.
         */
        @JvmStatic
        fun outputStreamSink(stream: OutputStream): o4.c_2 {
            val logger: Logger = D_2.a
            return o4.c_2(1, stream, Q_2())
        }

        /**
         * One N_2 built from the socket is passed to both layers: first with the socket's output
         * stream into the inner o4.c_2, then with that inner sink into the outer one, so both
         * layers hold the same instance.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun socketSink(socket: Socket): o4.c_2 {
            val logger: Logger = D_2.a
            val timeout = N_2(socket)
            val outputStream = socket.getOutputStream()
            val sink = o4.c_2(1, outputStream, timeout)
            return o4.c_2(0, timeout, sink)
        }

        /**
         * As with outputStreamSink, every call pairs the stream with its own fresh Q_2.
         */
        @JvmStatic
        fun inputStreamSource(stream: InputStream): o4.d_2 {
            val logger: Logger = D_2.a
            return o4.d_2(stream, Q_2())
        }

        /**
         * Same two-layer construction as socketSink: a single N_2 instance is shared by the inner
         * source and the outer wrapper.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun socketSource(socket: Socket): o4.d_2 {
            val logger: Logger = D_2.a
            val timeout = N_2(socket)
            val inputStream = socket.getInputStream()
            val source = o4.d_2(inputStream, timeout)
            return o4.d_2(timeout, source)
        }

        /**
         * The result comes from the Context read through AndroidCompositionLocals_androidKt.b,
         * whose resources resolve the id. The value read through configurationLocal first is
         * discarded.
         */
        @JvmStatic
        fun stringResource(id: Int, composer: L.m_2): String {
            val configurationLocal = AndroidCompositionLocals_androidKt.a
            val composerImpl = composer as q_2
            composerImpl.k(configurationLocal)
            return (composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context).resources.getString(id)
        }

        /**
         * Always throws, so it never returns normally.
         */
        @JvmStatic
        fun throwIllegalArgument(message: String) {
            throw IllegalArgumentException(message)
        }

        /** Reads the whole stream into one array, growing the read buffer as it goes. */
        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(input: K2.d_2): ByteArray {
            // Each buffer is appended to the deque and filled completely before the next, larger
            // one is allocated. combineChunks relies on that order and fullness when it stitches
            // the bytes together.
            val chunks = ArrayDeque<ByteArray>(20)
            // Integer.highestOneBit(0) is 0, so this evaluates to min(8192, max(128, 0)) = 128.
            var bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
            var total = 0
            // The cap of 2147483639 is Int.MAX_VALUE minus 8, and chunkSize is trimmed so total
            // never passes it.
            while (total < 2147483639) {
                val chunkSize = Math.min(bufferSize, 2147483639 - total)
                val chunk = ByteArray(chunkSize)
                chunks.add(chunk)
                var offset = 0
                while (offset < chunkSize) {
                    val read = input.read(chunk, offset, chunkSize - offset)
                    // End of stream: the last chunk may be only partly filled, which combineChunks
                    // handles by copying just the bytes counted in total.
                    if (read == -1) {
                        return combineChunks(chunks, total)
                    }
                    offset += read
                    total += read
                }
                // Growth is fourfold below 4096 and twofold after, so the sizes run 128, 512,
                // 2048, 8192, 16384 and so on. The multiplication is done in Long so it cannot
                // wrap.
                val grown = bufferSize.toLong() * (if (bufferSize < 4096) 4 else 2)
                if (grown > 2147483647L) {
                    bufferSize = Int.MAX_VALUE
                } else {
                    if (grown < -2147483648L) {
                        bufferSize = Int.MIN_VALUE
                        continue
                    }
                    bufferSize = grown.toInt()
                }
            }
            // At the cap, one extra read distinguishes a stream of exactly the maximum length,
            // which is returned, from a longer one, which throws OutOfMemoryError.
            if (input.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return combineChunks(chunks, 2147483639)
        }

        /**
         * Encodes a duration with a tag in the low bit. Values that fit as nanoseconds are
         * returned as nanos shifted left (bit 0 clear); larger ones are converted to milliseconds
         * and tagged through millisDuration (bit 0 set).
         */
        @JvmStatic
        fun durationOf(value: Long, unit: Y3.c_2): Long {
            val sourceUnit = Y3.c_2.NANOSECONDS
            val unitTime: TimeUnit = unit.c
            val nanosTime: TimeUnit = sourceUnit.c
            // The largest magnitude, 4611686018426999999 ns, expressed in the caller's unit. For
            // seconds that is 4611686018, so 5 seconds fits and returns 5,000,000,000 shl 1 =
            // 10,000,000,000.
            val maxInUnit = unitTime.convert(4611686018426999999L, nanosTime)
            if (-maxInUnit <= value && value <= maxInUnit) {
                val nanos = nanosTime.convert(value, unitTime) shl 1
                val zero = Y3.a_2.e
                val precision = Y3.b_2.a
                return nanos
            }
            val millisUnit = Y3.c_2.MILLISECONDS
            // The millisecond count is passed through d2.a_2.w with the bounds
            // -4611686018427387903 and 4611686018427387903 before being shifted and tagged.
            return millisDuration(
                d2.a_2.w(millisUnit.c.convert(value, unitTime), -4611686018427387903L, 4611686018427387903L)
            )
        }

        /**
         * Each parameter owns a bit group in changed: handleState bits 0 to 3, alignment 0x30 and
         * content 0x180. A zero group is filled here from a composerImpl query with one of two
         * values, either 4/2, 32/16 or 256/128.
         */
        @JvmStatic
        fun HandlePopup(handleState: E.m_2, alignment: X.c_2, content: T.b_2, composer: L.m_2, changed: Int) {
            val composerImpl = composer as q_2
            composerImpl.S(476043083)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) composerImpl.f(handleState) else composerImpl.h(handleState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(alignment)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 256 else 128)
            }
            // 0x93 masks bit 0 plus the low bit of each group, and 146 is 2 + 16 + 128. The call
            // goes to composerImpl.L() instead of the body only when all three groups hold their
            // lower value, bit 0 is clear and composerImpl.x() is true.
            if ((dirty and 0x93) == 146 && composerImpl.x()) {
                composerImpl.L()
            } else {
                // The cached provider must be rebuilt when the alignment group reads 32, or the
                // handleState group reads 4, or bit 8 is set and composerImpl.f(handleState) is
                // true.
                val invalid = (if ((dirty and 0x70) == 32) 1 else 0) or
                    (if ((dirty and 0xe) == 4 || (dirty and 8) != 0 && composerImpl.f(handleState)) 1 else 0)
                var providerSlot = composerImpl.G()
                // A slot equal to L.l_2.a also forces construction, so the first pass always
                // creates and stores an E.l_2 through a0.
                if (invalid != 0 || providerSlot === L.l_2.a) {
                    providerSlot = E.l_2(alignment, handleState)
                    composerImpl.a0(providerSlot)
                }
                // The content group (0x380) is shifted left by 3 into 0x1c00 for the callee, and
                // 0x180 is always added. For example, a content value of 256 becomes 2048.
                U0.k_2.a(
                    providerSlot as E.l_2, null, U0.A_2(false, true, true, 1, true, false), content, composerImpl,
                    ((dirty shl 3) and 0x1c00) or 0x180,
                    2
                )
            }
            // Runs whether or not the body was skipped: the scope, when present, gets an A.L_2
            // holding the same arguments and the original changed value.
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = A.L_2(handleState, alignment, content, changed, 1)
            }
        }

        /**
         * Decides which side the handle sits on, builds or reuses its E.e_2 slot and E.c_2
         * content, then hands both to HandlePopup. The flag groups are handleState 0xe,
         * isStartHandle 0x70, direction 0x380, handlesCrossed 0x1c00, color 0xe000 and modifier
         * 0x70000.
         */
        @JvmStatic
        fun SelectionHandle(
            handleState: E.m_2,
            isStartHandle: Boolean,
            direction: Q0.h_2,
            handlesCrossed: Boolean,
            color: Long,
            modifier: o_2,
            composer: L.m_2,
            changed: Int
        ) {
            var handleColor = color
            val matchedFlag = true
            val composerImpl = composer as q_2
            composerImpl.S(-843755800)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) composerImpl.f(handleState) else composerImpl.h(handleState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.g(isStartHandle)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(direction)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.g(handlesCrossed)) 2048 else 1024)
            }
            // The color group is never queried; when it is zero it is marked with 0x2000 directly.
            if ((changed and 0x6000) == 0) {
                dirty = dirty or 0x2000
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 131072 else 65536)
            }
            // 74898 is 0x12492, the lower value of each of the six groups (2, 16, 128, 1024, 8192,
            // 65536) with bit 0 clear. Only that combination, together with composerImpl.x(),
            // takes the L() path.
            if ((0x12493 and dirty) == 74898 && composerImpl.x()) {
                composerImpl.L()
            } else {
                composerImpl.N()
                val dirtyDefaults: Int
                // Unless bit 0 of changed is set and composerImpl.w() is false, handleColor is
                // replaced by a fixed value before use. Both branches clear the color group 0xe000
                // from the flags used afterwards.
                if ((changed and 1) != 0 && !composerImpl.w()) {
                    composerImpl.L()
                    dirtyDefaults = dirty and 0xe000.inv()
                } else {
                    dirtyDefaults = dirty and 0xe000.inv()
                    handleColor = 9205357640488583168L
                }
                composerImpl.q()
                val rtl = Q0.h_2.Rtl
                val ltr = Q0.h_2.Ltr
                val isLeft: Boolean
                // A start handle is left when the direction is Ltr and the handles are not
                // crossed, or Rtl and crossed; an end handle takes the opposite. For example, Ltr
                // and uncrossed gives a left start handle and a right end handle.
                if (isStartHandle) {
                    val handleWidth = E.C_2.a
                    isLeft = direction == ltr && !handlesCrossed || direction == rtl && handlesCrossed
                } else {
                    val handleWidth = E.C_2.a
                    isLeft = !(direction == ltr && !handlesCrossed || direction == rtl && handlesCrossed)
                }
                val alignment: X.d_2 = if (isLeft) X.a_2.b else X.a_2.a
                val stateBits = dirtyDefaults and 0xe
                // The slot is rebuilt when isStartHandle's group reads 32, when the handleState
                // group reads 4, when bit 8 is set and composerImpl.h(handleState) holds, or when
                // composerImpl.g(isLeft) is true.
                val invalid = (if ((dirtyDefaults and 0x70) != 32) false else matchedFlag) or
                    (stateBits == 4 || (dirtyDefaults and 8) != 0 && composerImpl.h(handleState)) or
                    composerImpl.g(isLeft)
                var semanticsSlot = composerImpl.G()
                if (invalid || semanticsSlot === L.l_2.a) {
                    semanticsSlot = E.e_2(handleState, isStartHandle, isLeft)
                    composerImpl.a0(semanticsSlot)
                }
                val handleModifier = D0.k_2.b(modifier, false, semanticsSlot as (Any?) -> Any?)
                val viewConfiguration = composerImpl.k(i0_2.q) as R0_2
                // Only the handleState bits are forwarded, plus 0x180 for content. The alignment
                // group is left at zero, so HandlePopup queries alignment itself.
                HandlePopup(
                    handleState, alignment,
                    T.c_2.b(280174801, E.c_2(viewConfiguration, handleColor, isLeft, handleModifier, handleState), composerImpl),
                    composerImpl, stateBits or 0x180
                )
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = E.d_2(handleState, isStartHandle, direction, handlesCrossed, handleColor, modifier, changed)
            }
        }

        /**
         * Flag groups are modifier 0xe, iconVisible 0x70 and isLeft 0x180. The isLeft group is
         * filled inline inside the skip test, using the same 146 pattern as HandlePopup.
         */
        @JvmStatic
        fun DefaultHandle(modifier: o_2, iconVisible: () -> Any?, isLeft: Boolean, composer: L.m_2, changed: Int) {
            val composerImpl = composer as q_2
            composerImpl.S(2111672474)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(iconVisible)) 32 else 16)
            }
            // When not skipped, the modifier is sized with E.C_2.a and E.C_2.b and combined with
            // an E.i_2 built from iconVisible and isLeft before t.e_2.b receives it.
            if (((if ((changed and 0x180) == 0) dirty or (if (composerImpl.g(isLeft)) 256 else 128) else dirty) and 0x93) == 146 && composerImpl.x()) {
                composerImpl.L()
            } else {
                t.e_2.b(
                    composerImpl,
                    X.a_2.b(androidx.compose.foundation.layout.c_2.j(modifier, E.C_2.a, E.C_2.b), E.i_2(iconVisible, isLeft))
                )
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = E.f_2(modifier, iconVisible, isLeft, changed)
            }
        }

        /**
         * Always reports the whole text: startOffset 0, partialEndOffset at the text length and
         * partialStartOffset -1. The selection bounds come from value.b through F0.L_2.e and
         * F0.L_2.d.
         */
        @JvmStatic
        fun toExtractedText(value: L0.y_2): ExtractedText {
            val extracted = ExtractedText()
            val text = value.a.a
            extracted.text = text
            extracted.startOffset = 0
            extracted.partialEndOffset = text.length
            extracted.partialStartOffset = -1
            val selection = value.b
            extracted.selectionStart = F0.L_2.e(selection)
            extracted.selectionEnd = F0.L_2.d(selection)
            // The flag value 1 matches ExtractedText.FLAG_SINGLE_LINE and is set only when
            // X3.f_2.n0 returns false for the text and '\n'.
            extracted.flags = if (!X3.f_2.n0(value.a.a, '\n')) 1 else 0
            return extracted
        }

        @JvmStatic
        fun bufferSink(sink: M_2): H_2 {
            return H_2(sink)
        }

        @JvmStatic
        fun bufferSource(source: O_2): o4.I_2 {
            return o4.I_2(source)
        }

        /**
         * Pairs are written in argument order, so a repeated key keeps the value of its last pair.
         * Each pair's c must be a String, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun bundleOf(vararg pairs: A3.k_2): Bundle {
            val bundle = Bundle(pairs.size)
            for (pair in pairs) {
                val key = pair.c as String
                val value = pair.d
                // A null value is stored through putString, so the key is present with a null
                // value.
                if (value == null) {
                    bundle.putString(key, null)
                } else if (value is Boolean) {
                    bundle.putBoolean(key, value)
                } else if (value is Byte) {
                    bundle.putByte(key, value)
                } else if (value is Char) {
                    bundle.putChar(key, value)
                } else if (value is Double) {
                    bundle.putDouble(key, value)
                } else if (value is Float) {
                    bundle.putFloat(key, value)
                } else if (value is Int) {
                    bundle.putInt(key, value)
                } else if (value is Long) {
                    bundle.putLong(key, value)
                } else if (value is Short) {
                    bundle.putShort(key, value)
                } else if (value is Bundle) {
                    bundle.putBundle(key, value)
                } else if (value is CharSequence) {
                    // Placed before the Serializable branch, so a String lands here through
                    // putCharSequence rather than putSerializable.
                    bundle.putCharSequence(key, value)
                } else if (value is Parcelable) {
                    bundle.putParcelable(key, value)
                } else if (value is BooleanArray) {
                    bundle.putBooleanArray(key, value)
                } else if (value is ByteArray) {
                    bundle.putByteArray(key, value)
                } else if (value is CharArray) {
                    bundle.putCharArray(key, value)
                } else if (value is DoubleArray) {
                    bundle.putDoubleArray(key, value)
                } else if (value is FloatArray) {
                    bundle.putFloatArray(key, value)
                } else if (value is IntArray) {
                    bundle.putIntArray(key, value)
                } else if (value is LongArray) {
                    bundle.putLongArray(key, value)
                } else if (value is ShortArray) {
                    bundle.putShortArray(key, value)
                } else if (value is Array<*>) {
                    val componentType = value.javaClass.componentType!!
                    // Object arrays are sorted by component type. Parcelable is tested first and
                    // String before CharSequence, so a String array is stored with putStringArray.
                    if (Parcelable::class.java.isAssignableFrom(componentType)) {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    } else if (String::class.java.isAssignableFrom(componentType)) {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putStringArray(key, value as Array<String>)
                    } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    } else {
                        // Any remaining array, such as an array of boxed Integer, is stored as
                        // Serializable when its component type allows it; otherwise it throws with
                        // the component's canonical name and the key.
                        if (!Serializable::class.java.isAssignableFrom(componentType)) {
                            val canonicalName = componentType.canonicalName
                            throw IllegalArgumentException(
                                "Illegal value array type " + canonicalName + " for key \"" + key + "\""
                            )
                        }
                        bundle.putSerializable(key, value as Serializable)
                    }
                } else if (value is Serializable) {
                    // Reached only after all earlier types failed, so Serializable catches boxed
                    // and enum values not handled above; IBinder, Size and SizeF are tried after
                    // it.
                    bundle.putSerializable(key, value)
                } else if (value is IBinder) {
                    bundle.putBinder(key, value)
                } else if (value is Size) {
                    bundle.putSize(key, value)
                } else {
                    // Any other value type throws IllegalArgumentException naming its canonical
                    // class and the key.
                    if (value !is SizeF) {
                        val canonicalName = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type " + canonicalName + " for key \"" + key + "\"")
                    }
                    bundle.putSizeF(key, value)
                }
            }
            return bundle
        }

        /**
         * For Vertical, the value read by R0.a_2.h must not equal Int.MAX_VALUE; for any other
         * orientation the check applies to R0.a_2.i. Either failure throws IllegalStateException
         * with the matching message.
         */
        @JvmStatic
        fun checkScrollableConstraints(constraints: Long, orientation: W_2) {
            if (orientation == W_2.Vertical) {
                if (R0.a_2.h(constraints) == Int.MAX_VALUE) {
                    throw IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                }
            } else if (R0.a_2.i(constraints) == Int.MAX_VALUE) {
                throw IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
            }
        }

        /**
         * Expects the chunks in fill order, each full except possibly the last, and totalLength no
         * larger than their combined size. The chunks are consumed from the deque.
         */
        @JvmStatic
        fun combineChunks(chunks: ArrayDeque<ByteArray>, totalLength: Int): ByteArray {
            if (chunks.isEmpty()) {
                return ByteArray(0)
            }
            val first = chunks.remove()
            // When the first chunk already has exactly totalLength bytes, it is returned as-is
            // without copying.
            if (first.size == totalLength) {
                return first
            }
            var remaining = totalLength - first.size
            // copyOf either pads or truncates. With chunks of 128 and 512 and total 300, the first
            // is padded to 300 and the loop copies 172 bytes from the second at offset 128. With
            // total 50, remaining is -78, the copy truncates to 50 and the loop never runs.
            val result = Arrays.copyOf(first, totalLength)
            while (remaining > 0) {
                val chunk = chunks.remove()
                val count = Math.min(remaining, chunk.size)
                System.arraycopy(chunk, 0, result, totalLength - remaining, count)
                remaining -= count
            }
            return result
        }

        /** Draws a filled black rounded square into the shared bitmap, reallocating it when too small. */
        @JvmStatic
        fun shadowBitmap(drawScope: b0.c_2, radius: Float): g_2 {
            // size is twice the rounded-up radius; for example, radius 4.3 gives 5 and then 10.
            val size = Math.ceil(radius.toDouble()).toFloat().toInt() * 2
            var bitmap = p2.b_2.a_3
            var canvas = p2.b_2.b
            var canvasDrawScope = p2.b_2.c
            // The bitmap and canvas are shared through p2.b_2 and replaced only when missing or
            // narrower or shorter than size. A returned bitmap can therefore be larger than
            // requested, and the next call overwrites its contents.
            if (bitmap == null || canvas == null || size > bitmap.a.width || size > bitmap.a.height) {
                bitmap = e0.N_2.f(size, size, 1)
                p2.b_2.a_3 = bitmap
                canvas = e0.N_2.a(bitmap)
                p2.b_2.b = canvas
            }
            // The draw scope is created once and then reused by every call.
            if (canvasDrawScope == null) {
                canvasDrawScope = g0.b_2()
                p2.b_2.c = canvasDrawScope
            }
            val layoutDirection = drawScope.c.layoutDirection
            val androidBitmap = bitmap.a
            val bitmapSize = p2.b_2.g(androidBitmap.width, androidBitmap.height)
            val drawParams = canvasDrawScope.c
            val previousDensity = drawParams.a
            val previousLayoutDirection = drawParams.b
            val previousCanvas = drawParams.c
            val previousSize = drawParams.d
            // The scope's four drawing parameters are swapped for this call's drawScope, layout
            // direction, canvas and full bitmap size.
            drawParams.a = drawScope
            drawParams.b = layoutDirection
            drawParams.c = canvas
            drawParams.d = bitmapSize
            canvas.p()
            g0.e_2.Q(canvasDrawScope, u_2.b, canvasDrawScope.b(), 58)
            g0.e_2.Q(canvasDrawScope, e0.N_2.d(4278190080L), p2.b_2.g(radius, radius), 120)
            g0.e_2.B(canvasDrawScope, e0.N_2.d(4278190080L), radius, i4.d_2.h(radius, radius), null, 120)
            canvas.n()
            // Restored after drawing, so the shared scope returns to the values it held before
            // this call.
            drawParams.a = previousDensity
            drawParams.b = previousLayoutDirection
            drawParams.c = previousCanvas
            drawParams.d = previousSize
            return bitmap
        }

        /** Returns the first index in [start, end) whose character is (or, with [invert], is not) a date delimiter. */
        @JvmStatic
        fun delimiterOffset(input: String, start: Int, end: Int, invert: Boolean): Int {
            var index = start
            while (index < end) {
                val ch = input[index]
                // The tested set is control characters except tab, characters from DEL upward,
                // ASCII digits and letters, and ':'. Without invert the scan stops at the first
                // character in that set; with invert it stops at the first one outside it. It
                // returns end if none is found.
                if ((ch < ' ' && ch != '\t' || ch >= '\u007f' || '0' <= ch && ch < ':' ||
                        'a' <= ch && ch < '{' || 'A' <= ch && ch < '[' || ch == ':') == !invert) {
                    return index
                }
                index++
            }
            return end
        }

        @JvmStatic
        fun millisDuration(millis: Long): Long {
            val zero = Y3.a_2.e
            val precision = Y3.b_2.a
            // Shifts the millisecond count left and sets bit 0, the tag that marks the millisecond
            // form in durationOf. For example, 3 becomes 7.
            return (millis shl 1) + 1L
        }

        @JvmStatic
        fun valuesEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun kindsEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        /**
         * A lone element folds by applying the operation once to initial and itself.
         */
        @JvmStatic
        fun fold(element: h_2, initial: Any?, operation: (Any?, Any?) -> Any?): Any? {
            return operation.invoke(initial, element)
        }

        /**
         * Returns the element only when its key equals the requested key, otherwise null.
         */
        @JvmStatic
        fun getElement(element: h_2, key: F3.i_2): h_2? {
            return if (element.key != key) null else element
        }
    }
}
