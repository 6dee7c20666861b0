package dev.bg.bikebridge.ui.screens.bike.components.bosch

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.bg.bikebridge.LocalGattBinder
import dev.bg.bikebridge.R
import dev.bg.bikebridge.ui.components.BikeMenuDialog

/**
 * Titles are top-level values so each recomposition passes the same lambda instance.
 */
private val batteryStatusTitle: @Composable () -> Unit = { Text(stringResource(R.string.battery)) }

@Composable
fun BoschBatteryStatus() {
    // Renders nothing when there is no binder or no Bosch state yet.
    val binder = LocalGattBinder.current ?: return
    // Collection pauses while the lifecycle is below STARTED and picks up the latest state on
    // return.
    val boschState = binder.state.collectAsStateWithLifecycle().value.boschState ?: return
    BikeMenuDialog(batteryStatusTitle, {
        BoschBatteryContent(boschState)
    })
}

private val mileageTitle: @Composable () -> Unit = { Text(stringResource(R.string.mileage)) }

@Composable
fun BoschMileage() {
    val binder = LocalGattBinder.current ?: return
    val boschState = binder.state.collectAsStateWithLifecycle().value.boschState ?: return
    BikeMenuDialog(mileageTitle, {
        BoschMileageContent(boschState)
    })
}

private val rideModeTitle: @Composable () -> Unit = { Text(stringResource(R.string.ride_mode)) }

@Composable
fun BoschRideMode() {
    val binder = LocalGattBinder.current ?: return
    val boschState = binder.state.collectAsStateWithLifecycle().value.boschState ?: return
    val assistNames = boschState.assistNamesShort
    val assistRanges = boschState.assistModeRanges

    // Ranges are only charted when every mode has one
    val hideRadar = assistRanges.isEmpty() || assistRanges.size != assistNames.size
    // Read here, in composable scope, and handed to the content as a plain colour.
    val accent = MaterialTheme.colorScheme.primary

    BikeMenuDialog(rideModeTitle, {
        BoschRideModeContent(
            assistNames,
            boschState,
            accent,
            assistRanges,
            hideRadar
        )
    })
}

// Accent colour for a known assist mode, or null for any other mode
fun modeColor(name: String): Color? = when {
    "TURBO" in name.uppercase() -> Color(0xFFE20015)
    "EMTB" in name.uppercase() -> Color(0xFF9643ED)
    "TOUR" in name.uppercase() -> Color(0xFF007AA0)
    "ECO" in name.uppercase() -> Color(0xFF4F7D15)
    else -> null
}
