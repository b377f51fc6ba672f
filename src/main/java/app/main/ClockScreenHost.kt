package app.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.zalmevio.chimeclock.feature.clock.ClockViewModel

/** The app's navigation host; the clock is the start route. */
@Composable
fun ClockScreenHost(nav: NavHostController, routes: NavGraphBuilder.() -> Unit) {
    NavHost(nav, startDestination = "clock", builder = routes)
}

/** Opens the inbox when the app was started for it (the broadcast notification). */
fun syncNavigation(active: Boolean, nav: NavHostController) {
    if (active) {
        nav.navigate("inbox")
    }
}

/** The routes of the host: AppUiLambda mode 0 over the compiled-form wrappers of its arguments. */
@Suppress("UNCHECKED_CAST")
fun NavGraphBuilder.clockRoutes(clock: ClockViewModel, nav: NavHostController, state: MutableState<*>) {
    AppUiLambda(clock, androidx.navigation.A_2(nav), L.f0_2(state as MutableState<Any?>), 0).invoke(this)
}
