/*
 * Zero-argument callback that carries out one navigation step chosen by actionId on the given
 * controller and returns Unit. Ids 0, 1, 2, 5 and 6 pass a route string to A_2.k; ids 3, 4, 7 and
 * every other id call l() on the controller.
 */
package app.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavRouteAction implements Function0<Object> {
    public final int actionId;
    public final androidx.navigation.A_2 navController;

    public NavRouteAction(androidx.navigation.A_2 navController, int actionId) {
        this.actionId = actionId;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Ids 1 and 5 pass the same route. Ids 3, 4 and 7 do what the default branch does, so an
        // unknown id acts like them.
        switch (actionId) {
            case 0:
                androidx.navigation.A_2.k(navController, "settings");
                return Unit.INSTANCE;
            case 1:
                androidx.navigation.A_2.k(navController, "battery_reliability");
                return Unit.INSTANCE;
            case 2:
                androidx.navigation.A_2.k(navController, "inbox");
                return Unit.INSTANCE;
            case 3:
                navController.l();
                return Unit.INSTANCE;
            case 4:
                navController.l();
                return Unit.INSTANCE;
            case 5:
                androidx.navigation.A_2.k(navController, "battery_reliability");
                return Unit.INSTANCE;
            case 6:
                androidx.navigation.A_2.k(navController, "pack_browser");
                return Unit.INSTANCE;
            case 7:
                navController.l();
                return Unit.INSTANCE;
            default:
                navController.l();
                return Unit.INSTANCE;
        }
    }
}
