/*
 * Three composables each read the GATT binder from a composition local, collect its state flow,
 * and show a BikeMenuDialog only while Bosch state is present. Each one passes that state to a
 * matching content composable for the dialog body. modeColor maps an assist mode name to an accent
 * colour.
 */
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

@Composable
fun BoschBatteryStatus() {
	// When the local holds null, the composable returns at once and emits nothing.
	val gattBinder = LocalGattBinder.current
		?: return
	// Collection follows the lifecycle and pauses while the owner is below STARTED; each new
	// emission triggers recomposition.
	val state = gattBinder.state.collectAsStateWithLifecycle().value

	state.boschState?.let { boschState ->
		BikeMenuDialog(
			{ Text(stringResource(R.string.battery)) },
		) {
			BoschBatteryStatusContent(boschState)
		}
	}
}

@Composable
fun BoschMileage() {
	val gattBinder = LocalGattBinder.current
		?: return
	val state = gattBinder.state.collectAsStateWithLifecycle().value

	state.boschState?.let { boschState ->
		BikeMenuDialog(
			{ Text(stringResource(R.string.mileage)) },
		) {
			BoschMileageContent(boschState)
		}
	}
}

@Composable
fun BoschRideMode() {
	val gattBinder = LocalGattBinder.current
		?: return
	val state = gattBinder.state.collectAsStateWithLifecycle().value

	state.boschState?.let { boschState ->
		val assistNamesShort = boschState.assistNamesShort
		val assistModeRanges = boschState.assistModeRanges
		// Ranges are only usable when there is exactly one per assist mode
		val rangesUnavailable = assistModeRanges.isEmpty() || assistModeRanges.size != assistNamesShort.size
		val primary = MaterialTheme.colorScheme.primary

		BikeMenuDialog(
			{ Text(stringResource(R.string.ride_mode)) },
		) {
			BoschRideModeContent(assistNamesShort, boschState, primary, assistModeRanges, rangesUnavailable)
		}
	}
}

// Accent colour for a known assist mode name, null for any other mode
fun String.modeColor(): Color? =
	when {
		// The checks run in order on the uppercased name, so matching ignores case. A name
		// containing both TURBO and ECO takes the TURBO colour.
		uppercase().contains("TURBO") -> Color(0xFFE20015)
		uppercase().contains("EMTB") -> Color(0xFF9643ED)
		uppercase().contains("TOUR") -> Color(0xFF007AA0)
		uppercase().contains("ECO") -> Color(0xFF4F7D15)
		else -> null
	}
