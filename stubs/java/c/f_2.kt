// Stand-in for the R8-renamed activity-result launcher (c.f_2, ManagedActivityResultLauncher): b0 = launch(input).
package c

class f_2(@JvmField val real: androidx.activity.result.ActivityResultLauncher<Any?>) {
    fun b0(input: Any?) = real.launch(input)
}
