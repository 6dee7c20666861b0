/*
 * Picks the setup screen that the current state calls for: permissions first, then enabling
 * Bluetooth and location, then scanning. If the current destination already matches, it does not
 * navigate.
 */
package dev.bg.bikebridge.ui

import androidx.navigation.NavHostController
import androidx.navigation.NavDestination.Companion.hasRoute
import dev.bg.bikebridge.Route

internal fun redirectNavigation(
    navController: NavHostController,
    permissionsGranted: Boolean,
    isBluetoothEnabled: Boolean,
    isLocationEnabled: Boolean
) {
    val currentEntry = navController.currentBackStackEntry
    val currentDest = currentEntry?.destination

    val wantedRoute = when {
        !permissionsGranted -> Route.Permissions
        !isBluetoothEnabled || !isLocationEnabled -> Route.Enable
        else -> Route.Scan
    }

    val alreadyAtTarget = when {
        !permissionsGranted -> currentDest?.hasRoute<Route.Permissions>() == true
        isBluetoothEnabled && isLocationEnabled -> currentDest?.hasRoute<Route.Scan>() == true
        else -> currentDest?.hasRoute<Route.Enable>() == true
    }
    if (alreadyAtTarget) return

    navController.navigate(wantedRoute) {
        launchSingleTop = true
        // This pops the back stack up to the graph root without saving state, and single-top
        // prevents a duplicate entry.
        popUpTo(navController.graph.id) {
            saveState = false
        }
    }
}
