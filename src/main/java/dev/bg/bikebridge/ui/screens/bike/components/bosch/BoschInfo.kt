package dev.bg.bikebridge.ui.screens.bike.components.bosch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.bg.bikebridge.LocalGattBinder
import dev.bg.bikebridge.LocalNavController
import dev.bg.bikebridge.R
import dev.bg.bikebridge.Route
import dev.bg.bikebridge.data.state.BoschState
import dev.bg.bikebridge.ui.components.SettingsTile

/**
 * Displays live cycling information for a Bosch e-bike.
 *
 * This item renders:
 * - the ride mode, opening the mode selector dialog, once a state is available
 * - current speed in km/h
 * - total distance ridden in km
 *
 * @param state The current [BoschState] containing bike telemetry, or `null`
 *              if no data has been received from the bike yet.
 */
fun LazyListScope.BoschInfo(state: BoschState?) {
    item {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateItem(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The mode selector shows as soon as any state exists, even before speed or odometer
            // arrive.
            androidx.compose.animation.AnimatedVisibility(
                visible = state != null
            ) {
                val navController = LocalNavController.current
                SettingsTile(stringResource(R.string.ride_mode), state?.assistMode.orEmpty()) {
                    navController.navigate(Route.BoschModeSelector)
                }
            }

            // Speed (km/h)
            androidx.compose.animation.AnimatedVisibility(
                visible = state?.speedKmh != null
            ) {
                // The content can still compose while the exit animation runs, so the speed is
                // checked again here instead of relying on visible.
                if (state?.speedKmh != null) {
                    Text(text = stringResource(R.string.speed, state.speedKmh))
                }
            }

            // Odometer
            androidx.compose.animation.AnimatedVisibility(
                visible = state?.odometer != null
            ) {
                if (state?.odometer != null) {
                    // The odometer is divided by 1000 for the km string, so 12345 shows as 12.345.
                    Text(
                        text = stringResource(R.string.total_distance_km, state.odometer / 1000.0)
                    )
                }
            }
        }
    }
}

/** Tile with the Bosch battery charge, opening the battery dialog; shown once the charge is known. */
@Composable
fun BoschBatteryTile() {
    val navController = LocalNavController.current
    val binder = LocalGattBinder.current ?: return
    val charge = binder.state.collectAsStateWithLifecycle().value.boschState?.batterySoC ?: return
    SettingsTile(stringResource(R.string.battery), "$charge%") {
        navController.navigate(Route.BoschBatteryStatus)
    }
}
