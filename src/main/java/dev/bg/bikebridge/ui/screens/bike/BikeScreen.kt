/*
 * BikeScreen takes the GATT binder and nav controller from composition locals, collects the
 * service state and hands it to BikeScreenImpl. BikeScreenImpl draws only from that state, plus
 * the write-enabled preference it reads directly. The HUD and custom-write dialogs are driven by
 * remembered flags: the floating buttons set them and the dialogs' dismiss callbacks clear them.
 * The maker section is chosen by company id in makerItems.
 */
package dev.bg.bikebridge.ui.screens.bike

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.bg.bikebridge.LocalGattBinder
import dev.bg.bikebridge.LocalNavController
import dev.bg.bikebridge.R
import dev.bg.bikebridge.data.state.GattServiceState
import dev.bg.bikebridge.ui.screens.bike.components.BatteryInfoItemContent
import dev.bg.bikebridge.ui.screens.bike.components.DeviceInfoItemContent
import dev.bg.bikebridge.ui.screens.bike.components.bosch.BoschInfo
import dev.bg.bikebridge.ui.screens.bike.components.shimano.ShimanoInfoItem
import dev.bg.bikebridge.ui.screens.bike.components.sram.SramAssistModeTile
import dev.bg.bikebridge.ui.screens.bike.components.sram.SramDisplayModeTile
import dev.bg.bikebridge.ui.screens.bike.components.sram.SramPowertrainInfo
import dev.bg.bikebridge.util.Preferences
import dev.bg.bikebridge.util.bikes.BikeUtil

/**
 * The Bike route: the connected bike's device item (name, maker, firmware, signal, bond) and
 * address, its battery item and the maker's section; buttons for the HUD and, in write mode, the
 * custom write.
 */
@Composable
fun BikeScreen() {
    val binder = LocalGattBinder.current
    val navController = LocalNavController.current
    // With no bound service nothing is drawn, and this return comes before any state is collected.
    if (binder == null) return

    // Collection pauses while the lifecycle is below STARTED and resumes from the latest state.
    val state by binder.state.collectAsStateWithLifecycle()

    // Back disconnects the bike first and then pops this route.
    BackHandler {
        binder.disconnect()
        navController.popBackStack()
    }

    BikeScreenImpl(state)
}

@Composable
fun BikeScreenImpl(state: GattServiceState) {
    // These flags survive recomposition but not leaving the route, so each dialog starts hidden.
    var showHud by remember { mutableStateOf(false) }
    var showCustomWrite by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // Write mode comes from the preference flow rather than from the service state.
    val writeEnabled by Preferences.writeEnabledFlow.collectAsStateWithLifecycle()
    // The derived state changes only when the boolean flips, not on every scroll offset; first
    // index 0 shows the buttons and index 1 hides them.
    val fabVisible by remember(listState) { derivedStateOf { listState.firstVisibleItemIndex == 0 } }

    Box(Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            state = listState,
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
            // The address row is added only once the address is known.
            state.deviceAddress?.let { address -> item { Text(address) } }
            state.batteryState?.let { batteryState ->
                item {
                    // The maker-specific battery fields are each null unless that maker's state
                    // exists, so only the connected maker's values reach the item.
                    BatteryInfoItemContent(
                        state.boschState?.batteryHealth,
                        state.boschState?.batterySoC,
                        state.sramState?.powertrain?.batteryStatus,
                        state.sramState?.powertrain?.rangeExtenderStatus,
                        batteryState,
                    )
                }
            }
            makerItems(state)
        }
        AnimatedVisibility(
            visible = fabVisible,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 16.dp),
            enter = fadeIn() + scaleIn(),
            exit = scaleOut(spring(stiffness = 400f)) + fadeOut()
        ) {
            Column(
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The custom-write button exists only in write mode.
                if (writeEnabled) {
                    SmallFloatingActionButton(onClick = { showCustomWrite = true }) {
                        Icon(Icons.Default.Edit, contentDescription = stringResource(R.string.edit))
                    }
                }
                FloatingActionButton(onClick = { showHud = true }) {
                    Icon(Icons.Default.Info, contentDescription = null)
                }
            }
        }
    }
    // Both dialogs sit outside the Box and are always composed, and their flags decide whether
    // they show.
    CustomWriteDialog(showCustomWrite, state.writableCharacteristics) { showCustomWrite = false }
    BikeHud(showHud, state) { showHud = false }
}

/** The maker's section, by company id: the items each maker's state has so far. */
private fun LazyListScope.makerItems(state: GattServiceState) {
    // The company ids match the service's reducer dispatch: 2355, 678 and 1098, and any other id
    // adds nothing.
    when (state.manufacturer) {
        // The three SRAM items appear together, and only once the powertrain state has arrived.
        2355 -> state.sramState?.powertrain?.let { powertrain ->
            item { SramPowertrainInfo(powertrain) }
            item { SramAssistModeTile() }
            item { SramDisplayModeTile() }
        }

        // The Bosch section is called directly in this list scope and gets the state even when it
        // is null.
        678 -> BoschInfo(state.boschState)

        // Shimano shows a single item, and only once its state exists.
        1098 -> state.shimanoState?.let { shimanoState -> item { ShimanoInfoItem(shimanoState) } }
    }
}
