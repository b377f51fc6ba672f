// Stand-in for the R8-merged kotlin.text StringsKt helpers (X3.f_2).
package X3
object f_2 { @JvmStatic fun v0(s: CharSequence): Boolean = s.isBlank() }
