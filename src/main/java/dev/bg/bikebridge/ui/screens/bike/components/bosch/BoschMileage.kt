/*
 * Shows Bosch battery, mileage and ride-mode dialogs, each reading the bound GATT service's state
 * flow and handing the current Bosch state to a content composable inside BikeMenuDialog. Every
 * entry point draws nothing when no binder is provided or no Bosch state has arrived yet. The
 * dialogs recompose whenever a new state is emitted, so the content functions always receive the
 * latest snapshot.
 */
package dev.bg.bikebridge.ui.screens.bike.components.bosch

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.bg.bikebridge.LocalGattBinder
import dev.bg.bikebridge.R
import dev.bg.bikebridge.data.state.BoschState
import dev.bg.bikebridge.ui.components.BikeMenuDialog
import dev.bg.bikebridge.ui.components.BikeMenuItem

/**
 * Held at file level so each recomposition passes the same title lambda instance to
 * BikeMenuDialog.
 */
private val batteryStatusTitle: @Composable () -> Unit = { Text(stringResource(R.string.battery)) }

@Composable
fun BoschBatteryStatus() {
    val binder = LocalGattBinder.current ?: return
    // Collection follows the lifecycle, so updates pause while the screen is not at least started.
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
fun BoschModeSelector() {
    val binder = LocalGattBinder.current ?: return
    val boschState = binder.state.collectAsStateWithLifecycle().value.boschState ?: return
    val assistNames = boschState.assistNamesShort
    val assistRanges = boschState.assistModeRanges

    // Ranges are only charted when every mode has one
    val hideRadar = assistRanges.isEmpty() || assistRanges.size != assistNames.size
    // Resolved here and passed down as a plain colour value.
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

@Composable
internal fun BoschBatteryContent(state: BoschState) {
    // Each row appears only when its value is non-null; toInt truncates, so a charge of 87.9 shows
    // as 87%.
    state.batterySoC?.let {
        BikeMenuItem(stringResource(R.string.charge), "${it.toInt()}%")
    }

    state.batteryHealth?.let {
        BikeMenuItem(stringResource(R.string.health), "${it.toInt()}%")
    }

    state.chargeCycles?.let {
        BikeMenuItem(
            stringResource(R.string.charge_cycles),
            "$it"
        )
    }

    // The temperature is passed unconverted into the Celsius format string.
    state.batteryTempC?.let {
        BikeMenuItem(
            stringResource(R.string.temperature),
            stringResource(
                R.string.celsius_value,
                it
            )
        )
    }
}
