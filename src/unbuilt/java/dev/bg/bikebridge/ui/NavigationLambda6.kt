/*
 * Builds the navigation graph: when invoked on a NavGraphBuilder, it registers full-screen
 * destinations and dialog destinations, each keyed by its route class. Only the permissions and
 * enable screens get new content built from the constructor values, while the remaining routes
 * reuse shared content values. Permissions and Scan are the two start routes NavigationLambda4 can
 * choose, and both are registered here, so the host can start on either.
 */
package dev.bg.bikebridge.ui

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog

import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState

import dev.bg.bikebridge.Route

import kotlin.jvm.functions.Function1

class NavigationLambda6(
    private val permissions: List<PermissionState>?,
    private val permissionsState: MultiplePermissionsState,
    private val firstFlag: Boolean,
    private val secondFlag: Boolean
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(p1: NavGraphBuilder) {
        // The permissions screen captures the permission list and the combined state, which is why
        // NavigationLambda4 builds a new graph builder when either of them changes.
        composable(
            p1,
            Route.Permissions::class,
            ComposableLambdaImpl(
                176619398,
                true,
                NavigationLambda11(permissions, permissionsState)
            )
        )
        composable(
            p1,
            Route.Enable::class,
            ComposableLambdaImpl(
                -473997137,
                true,
                NavigationLambda12(firstFlag, secondFlag)
            )
        )
        composable(p1, Route.Scan::class, scanContent)
        composable(p1, Route.Bike::class, bikeContent)
        composable(p1, Route.Log::class, logContent)
        composable(p1, Route.Settings::class, settingsContent)
        // Each of these routes is a dialog destination, so it opens over the current screen rather
        // than replacing it, and all of them share the same DialogProperties(7).
        dialog(p1, Route.SramAssistMode::class, DialogProperties(7), sramAssistModeContent)
        dialog(p1, Route.SramDisplayMode::class, DialogProperties(7), sramDisplayModeContent)
        dialog(p1, Route.SramAutoShift::class, DialogProperties(7), sramAutoShiftContent)
        dialog(p1, Route.BoschBatteryStatus::class, DialogProperties(7), boschBatteryStatusContent)
        dialog(p1, Route.BoschModeSelector::class, DialogProperties(7), boschModeSelectorContent)
        dialog(p1, Route.SramBatteryStatus::class, DialogProperties(7), sramBatteryStatusContent)
        dialog(
            p1,
            Route.SramRangeExtenderStatus::class,
            DialogProperties(7),
            sramRangeExtenderStatusContent
        )
        dialog(p1, Route.SramDriveUnitStatus::class, DialogProperties(7), sramDriveUnitStatusContent)
    }
}
