/*
 * Picks the start route. It shows permissions until every permission is granted, then scan if
 * Bluetooth and location are both on, otherwise the enable screen.
 */
package dev.bg.bikebridge.ui

import androidx.navigation.NavHostController
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import dev.bg.bikebridge.Route

/**
 * Opens the permissions screen while any permission is missing, otherwise scan or enable.
 */
suspend fun navigateToStart(
    permissions: List<PermissionState>,
    navController: NavHostController,
    isBluetoothEnabled: Boolean,
    isLocationEnabled: Boolean
) {
    // An empty list counts as all granted, so it goes straight to the Bluetooth and location
    // check.
    if (!permissions.all { it.status == PermissionStatus.Granted }) {
        navController.navigate(Route.Permissions)
        return
    }
    if (isBluetoothEnabled && isLocationEnabled) {
        navController.navigate(Route.Scan)
    } else {
        navController.navigate(Route.Enable)
    }
}
