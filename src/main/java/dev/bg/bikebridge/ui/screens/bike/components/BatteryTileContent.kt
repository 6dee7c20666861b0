/*
 * Draws the SRAM battery tile, showing health and opening the SRAM battery status route on tap, or
 * draws nothing when status is null. The nullable parameter lets it sit inside an
 * AnimatedVisibility block that stays composed while hiding.
 */
package dev.bg.bikebridge.ui.screens.bike.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import dev.bg.bikebridge.R
import dev.bg.bikebridge.Route
import dev.bg.bikebridge.data.state.SramBatteryStatus
import dev.bg.bikebridge.ui.components.SettingsTile

@Composable
internal fun BatteryTileContent(status: SramBatteryStatus?, navController: NavHostController) {
    when(status) {
        null -> {
        }
        else -> {
            SettingsTile(
                title = stringResource(R.string.battery_details),
                subtitle = stringResource(R.string.battery_health, status.health),
                onClick = { navController.navigate(Route.SramBatteryStatus) }
            )
        }
    }
}
