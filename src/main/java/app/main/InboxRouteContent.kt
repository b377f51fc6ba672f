package app.main

import androidx.lifecycle.viewModelScope
import app.clock.screen.BroadcastTimeUpdate
import app.clock.screen.RefreshBroadcasts
import app.clock.screen.SyncBroadcast
import X.asO2
import app.screens.StateSets
import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import kotlinx.coroutines.launch

/**
 * The inbox route's content (AnimatedContentScope, NavBackStackEntry, composer, changed): the
 * organisation's broadcasts; opening one marks it read, its button acknowledges it (both reach the
 * server, or wait in the queue for the next sync), back pops the route and refresh syncs now.
 */
class InboxRouteContent(
    private val viewModel: ClockViewModel,
    private val nav: androidx.navigation.A_2,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    private val onOpen = object : (Any?) -> Any? {
        override fun invoke(id: Any?): Any? = viewModel.viewModelScope.launch { SyncBroadcast(viewModel, id as Long)() }
    }
    private val onAcknowledge = object : (Any?) -> Any? {
        override fun invoke(id: Any?): Any? = viewModel.viewModelScope.launch { BroadcastTimeUpdate(viewModel, id as Long)() }
    }
    private val onRefresh = object : () -> Any? {
        override fun invoke(): Any? = viewModel.viewModelScope.launch { RefreshBroadcasts(viewModel)() }
    }

    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        val broadcasts = L.d_2.p(viewModel.broadcastList, composer!!).value as List<*>
        StateSets.broadcastList(broadcasts, onOpen, onAcknowledge, NavRouteAction(nav, 7), onRefresh, X.l_2.a.asO2(), composer, 0)
        return Unit
    }
}
