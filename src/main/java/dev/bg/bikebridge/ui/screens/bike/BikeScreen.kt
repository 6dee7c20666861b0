package dev.bg.bikebridge.ui.screens.bike

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.bg.bikebridge.LocalGattBinder
import dev.bg.bikebridge.LocalNavController
import dev.bg.bikebridge.R
import dev.bg.bikebridge.ui.screens.bike.components.DeviceInfoItemContent
import dev.bg.bikebridge.util.bikes.BikeUtil

/**
 * The Bike route: the connected bike's device item (name, maker, firmware, signal, bond), its
 * address and its battery level.
 */
@Composable
fun BikeScreen() {
    val binder = LocalGattBinder.current
    val navController = LocalNavController.current
    if (binder == null) return

    val state by binder.state.collectAsStateWithLifecycle()

    // Disconnects before leaving so the GATT connection does not outlive this screen.
    BackHandler {
        binder.disconnect()
        navController.popBackStack()
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
            DeviceInfoItemContent(
                state.deviceName,
                BikeUtil.getManufacturerResource(state.manufacturer ?: -1),
                state.rssi,
                state.firmwareVersion,
                state.bonded,
            )
        }
        state.deviceAddress?.let { address -> item { Text(address) } }
        state.batteryState?.level?.let { level -> item { Text(stringResource(R.string.battery_charge, level)) } }
    }
}
