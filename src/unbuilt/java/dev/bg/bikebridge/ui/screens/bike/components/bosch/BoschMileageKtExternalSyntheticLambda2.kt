/*
 * These composables build the bodies of the Bosch mileage and battery dialogs from one BoschState
 * snapshot. The mileage body lists one column for each non-empty short assist name, paired by
 * index with assistModeMileage, and then shows the odometer total. The battery body adds one
 * labelled row for each reading that is non-null, so a missing reading leaves no row.
 */
package dev.bg.bikebridge.ui.screens.bike.components.bosch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dev.bg.bikebridge.R
import dev.bg.bikebridge.data.state.BoschState
import dev.bg.bikebridge.ui.components.BikeMenuItem

@Composable
internal fun BoschMileageContent(state: BoschState) {
	state.assistNamesShort.forEachIndexed { i, modeName ->
		if (modeName.isEmpty()) return@forEachIndexed

		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(vertical = 4.dp),
			verticalArrangement = Arrangement.spacedBy(2.dp),
		) {
			Text(
				text = modeName,
				fontSize = 18.sp,
				fontWeight = FontWeight.SemiBold,
				color = when (val c = modeName.modeColor()) {
					null -> MaterialTheme.colorScheme.onSurface
					else -> c
				}
			)

			// getOrNull leaves out the distance line when the mileage list is shorter than the
			// names. Meters are divided by 1000, so 12345 shows as 12.345 km.
			state.assistModeMileage.getOrNull(i)
				?.let { meters ->
					Text(
						text = stringResource(R.string.distance_km, meters.toFloat() / 1_000),
						fontSize = 14.sp,
						color = MaterialTheme.colorScheme.secondary,
					)
				}
		}
	}

	// The odometer is converted to kilometres as a Float and then widened to Double, so 1500 m
	// becomes 1.5.
	state.odometer?.let { meters ->
		Text(
			text = stringResource(R.string.total_distance_km, (meters.toLong().toFloat() / 1_000).toDouble()),
			fontSize = 18.sp,
			fontWeight = FontWeight.SemiBold,
		)
	}
}

@Composable
internal fun BoschBatteryStatusContent(state: BoschState) {
	state.batterySoC?.let {
		BikeMenuItem(
			stringResource(R.string.charge),
			"$it%",
		)
	}

	state.batteryHealth?.let {
		BikeMenuItem(
			stringResource(R.string.health),
			"$it%",
		)
	}

	state.chargeCycles?.let {
		BikeMenuItem(
			stringResource(R.string.charge_cycles),
			it.toString(),
		)
	}

	// The temperature is formatted as a Float through the celsius_value string.
	state.batteryTempC?.let {
		BikeMenuItem(
			stringResource(R.string.temperature),
			stringResource(R.string.celsius_value, it.toFloat()),
		)
	}
}
