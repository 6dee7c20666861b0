/*
 * Shows a Bluetooth LE scan screen that lists found bikes and starts a connection to the one the
 * user taps. It reads the GATT binder and nav controller from composition locals and collects the
 * binder's state flow. Cards are keyed by device address, and tapping one calls connectToDevice
 * through ScanScreenClick. handleConnection runs alongside the UI and sets tryReconnect, which
 * swaps the list for a loading page while the link is pending. It then navigates to the Bike route
 * once the state carries an address. Scanning is stopped whenever the screen leaves composition.
 */
package dev.bg.bikebridge.ui.screens.scan

import android.bluetooth.le.ScanResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.bg.bikebridge.LocalGattBinder
import dev.bg.bikebridge.LocalNavController
import dev.bg.bikebridge.ui.components.LoadingPage
import dev.bg.bikebridge.ui.components.Radar
import dev.bg.bikebridge.util.kv
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import dev.bg.bikebridge.R
import dev.bg.bikebridge.Route
import dev.bg.bikebridge.data.state.GattServiceState
import dev.bg.bikebridge.service.BluetoothGattService
import dev.bg.bikebridge.util.bikes.BikeUtil
import dev.bg.bikebridge.util.manufacturerId
import kotlinx.coroutines.flow.first

/**
 * Held at top level so AnimatedVisibility gets the same content lambda on every recomposition;
 * with no progress value the bar is indeterminate.
 */
private val scanIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
}

/**
 * The caller's modifier comes first, so the list's animateItem wraps the fixed 90dp full-width
 * card. Elevation stays at 1dp except 3dp on hover and 8dp while dragged.
 */
@Composable
fun BikeCard(
    scanResult: ScanResult,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Card(
        modifier = modifier
            .height(90.dp)
            .fillMaxWidth()
            .clickable { onClick() },
        elevation = CardDefaults.cardElevation(
            defaultElevation = 1.dp,
            pressedElevation = 1.dp,
            focusedElevation = 1.dp,
            hoveredElevation = 3.dp,
            draggedElevation = 8.dp,
            disabledElevation = 1.dp
        ),
        content = bikeCardContent(scanResult)
    )
}

/**
 * Scan screen.
 */
@Composable
fun ScanScreen() {
    val navController = LocalNavController.current
    // Without a binder in the local, the function returns before any effect or layout, so nothing
    // is drawn.
    val binder = LocalGattBinder.current ?: return
    val state = binder.state.collectAsStateWithLifecycle()
    // Only handleConnection writes this flag; remember keeps it across recompositions.
    val tryReconnect = remember { mutableStateOf(false) }

    // Keyed on Unit, so it starts once per entry into composition and is cancelled when the screen
    // leaves it.
    LaunchedEffect(Unit) {
        handleConnection(binder, navController, tryReconnect)
    }

    DisposableEffect(Unit) {
        // Start scanning right away if the "as" preference is set
        if (kv.decodeBool("as", false)) {
            binder.startScan()
        }
        // This runs whether or not the auto-start above fired.
        onDispose {
            binder.stopScan()
        }
    }

    if (!tryReconnect.value) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            // Both blocks follow scanning: this one expands and fades, and the Radar below uses
            // the default transitions.
            AnimatedVisibility(
                visible = state.value.scanning,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut(),
                content = scanIndicator
            )

            AnimatedVisibility(visible = state.value.scanning) {
                Radar()
            }

            val contentModifier = Modifier.fillMaxWidth()

            // Weight 1 with fill lets the list take the height left after the indicator, radar and
            // button, which keeps the button at the bottom.
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                modifier = contentModifier
                    .fillMaxHeight()
                    .weight(1f, true),
                content = {
                    if (state.value.bikesFound.isNotEmpty()) {
                        // Each address must appear once, because LazyColumn keys must be unique.
                        // Stable keys also let animateItem animate cards as results change.
                        val bikesFound = state.value.bikesFound.toList()
                        items(
                            items = bikesFound,
                            key = { scanResult -> scanResult.device.address }
                        ) { scanResult ->
                            BikeCard(
                                scanResult,
                                Modifier.animateItem(),
                                ScanScreenClick(binder, scanResult)
                            )
                        }
                    }
                }
            )

            // The click reads scanning at the moment of the tap, so one button both starts and
            // stops a scan.
            Button(
                onClick = {
                    if (state.value.scanning) binder.stopScan() else binder.startScan()
                },
                modifier = contentModifier.wrapContentHeight(),
                shape = RoundedCornerShape(12.dp),
                content = buttonContent(state)
            )
        }
    } else {
        LoadingPage()
    }
}

/**
 * A found bike's card: its advertised name and maker on the left, the signal strength on the right.
 */
private fun bikeCardContent(scanResult: ScanResult): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The device name is tried first, then the name in the advertising record, then the
            // unknown string.
            Text(
                scanResult.device.name ?: scanResult.scanRecord?.deviceName ?: stringResource(R.string.unknown),
                fontSize = 24.sp
            )
            // The maker line appears only when an id could be read from the scan result.
            scanResult.manufacturerId?.let { Text(stringResource(BikeUtil.getManufacturerResource(it))) }
        }
        // A result with rssi -67 shows as "-67dBm".
        Text("${scanResult.rssi}dBm")
    }
}

/**
 * Because state.value is read inside the lambda, the label recomposes whenever scanning flips.
 */
private fun buttonContent(state: State<GattServiceState>): @Composable RowScope.() -> Unit = {
    Text(if (state.value.scanning) "Stop scanning" else "Scan")
}

/**
 * Follows a connection started from this screen: the spinner shows while the chosen bike is being
 * connected (connectToDevice has set its maker, the link has not yet set its address), and the
 * Bike route opens once the link is up.
 */
private suspend fun handleConnection(
    binder: BluetoothGattService.GattBinder,
    navController: NavHostController,
    tryReconnect: MutableState<Boolean>,
) {
    // first suspends, and every emitted state rewrites the flag before the check. With a maker set
    // and no address the flag is true and the spinner shows. Once an address arrives the flag goes
    // back to false and first returns. If an address is already present on entry, navigation
    // happens at once.
    binder.state.first { state ->
        tryReconnect.value = state.manufacturer != null && state.deviceAddress == null
        state.deviceAddress != null
    }
    // This navigates only once per composition of the screen, since the effect does not restart.
    navController.navigate(Route.Bike)
}
