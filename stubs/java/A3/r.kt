// Stand-in for kotlin.Unit under its R8 name A3.r (the value A3.r.a).
package A3

/** kotlin.Unit as renamed by R8. Java declares `r unit = r.a`, so this must be a class, not a typealias. */
class r private constructor() {
    companion object {
        @JvmField val a = r()
    }
}
