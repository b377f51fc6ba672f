package app.broadcast.ui

/** Shared composable lambdas of the inbox top bar: its title and its refresh action's icon. */
object BroadcastComposableSingletons {
    @JvmField val topBarTitle = T.b_2(false, 2028433731, AppBarComposables.TITLE)
    @JvmField val topBarActionIcon = T.b_2(false, 1067184853, AppBarComposables.REFRESH_BUTTON)
}
