/*
 * Draws the content of three navigation routes, chosen by index: the settings screen, the battery
 * guide and the pack browser. Each button's step is a NavRouteAction over the same navigation
 * object, with its own action number. The two screens that have view models get them through the
 * application component's view-model factory.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.broadcast.ui2.SettingsScreen
import app.browse.ui.PackBrowserScreen
import app.chime.util.ChimeUtils
import com.zalmevio.chimeclock.ChimeClockApp
import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel
import com.zalmevio.chimeclock.feature.settings.SettingsViewModel

/**
 * The content of the settings (0), battery_reliability (1) and pack_browser (2) routes, as a
 * compiled-form route lambda (AnimatedContentScope, NavBackStackEntry, composer, changed).
 */
class NavRouteContent(
    private val nav: androidx.navigation.A_2,
    private val index: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        when (index) {
            0 -> {
                // The factory is read inside the composable from the current context's
                // application, so the cast fails if that application is not ChimeClockApp.
                val content: @Composable () -> Unit = {
                    val factory = (LocalContext.current.applicationContext as ChimeClockApp).component.viewModelFactory
                    SettingsScreen(
                        viewModel<SettingsViewModel>(factory = factory),
                        NavRouteAction(nav, 3) as () -> Unit,
                        NavRouteAction(nav, 5) as () -> Unit,
                        NavRouteAction(nav, 6) as () -> Unit,
                    )
                }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit).invoke(L.unwrap(composer), 0)
            }
            // The guide needs no view model, only its one navigation action.
            1 -> ChimeUtils.BackgroundGuideScreen(NavRouteAction(nav, 4), X.l_2.a, composer as L.m_2, 0)
            else -> {
                val content: @Composable () -> Unit = {
                    val factory = (LocalContext.current.applicationContext as ChimeClockApp).component.viewModelFactory
                    PackBrowserScreen(viewModel<PackBrowserViewModel>(factory = factory), NavRouteAction(nav, 7) as () -> Unit)
                }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit).invoke(L.unwrap(composer), 0)
            }
        }
        // Always returns Unit, whichever index drew.
        return Unit
    }
}
