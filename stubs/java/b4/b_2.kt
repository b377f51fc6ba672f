// Stand-in for OkHttp's R8-specialised duration check: the client's timeout, in milliseconds, for a unit.
package b4

import java.util.concurrent.TimeUnit

object b_2 {
    private const val TIMEOUT = 30L

    @JvmStatic
    fun b(unit: TimeUnit): Long = unit.toMillis(TIMEOUT)
}
