package app.main

import androidx.compose.runtime.MutableState
import app.chime.util.ChimeUtils
import com.zalmevio.chimeclock.feature.clock.ClockViewModel

/**
 * The clock route's content (AnimatedContentScope, NavBackStackEntry, composer, changed): the clock
 * screen, whose settings, guide and messages buttons navigate through NavRouteAction.
 */
class ClockRouteContent(
    private val viewModel: ClockViewModel,
    private val nav: androidx.navigation.A_2,
    private val state: L.f0_2,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        ChimeUtils.ClockScreen(
            viewModel,
            NavRouteAction(nav, 0),
            X.l_2.a,
            NavRouteAction(nav, 1),
            NavRouteAction(nav, 2),
            composer as L.m_2,
            0,
        )
        return Unit
    }
}
