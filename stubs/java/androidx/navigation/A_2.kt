// Stand-in for the R8-renamed NavHostController (androidx.navigation.A_2): navigate(route) and popBackStack().
package androidx.navigation

/** Obfuscated name inside a real library package (no real class has it). Wraps the controller from
 *  rememberNavController(). */
class A_2(@JvmField val real: NavHostController) {
    fun l(): Boolean = real.popBackStack()

    companion object {
        /** navigate(route) with default options */
        @JvmStatic fun k(controller: A_2, route: String) = controller.real.navigate(route)
    }
}
