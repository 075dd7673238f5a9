package extensions

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/**
 * Navigates by [actionId] only when the current destination offers that action, so a second
 * navigation request (e.g. a repeated event after the destination already changed) is ignored
 * instead of throwing. Returns whether it navigated.
 */
fun navigateToActionIfAvailable(navController: NavController, @IdRes actionId: Int): Boolean {
    if (navController.currentDestination?.getAction(actionId) == null) return false
    navController.navigate(actionId)
    return true
}

/**
 * As above, for a fragment that asks on its own behalf: nothing happens once [viewProvider] has
 * left its activity.
 */
fun navigateToActionIfAvailable(viewProvider: Fragment, navController: NavController, @IdRes actionId: Int): Boolean {
    if (!viewProvider.isAdded) return false
    return navigateToActionIfAvailable(navController, actionId)
}
