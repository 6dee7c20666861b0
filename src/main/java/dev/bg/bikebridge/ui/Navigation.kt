/*
 * Builds the app's root Compose UI: a scaffold whose top bar changes with the current route, and a
 * navigation host that maps each Route type to a screen or dialog. Navigation reads the current
 * back stack entry to choose a ScaffoldVisibility. It works out which Bluetooth and location
 * permissions to track for the running Android version, and it collects events from the GATT
 * binder to drive the passkey and SRAM bond dialogs. The dialog flags are MutableState objects
 * created once in Navigation and passed down to NavigationContent, where the dialogs read them and
 * their buttons clear them. Confirming the SRAM bond dialog calls startSramBond, which resets SRAM
 * state on the service, queues a notification enable and then a probe write, and starts the
 * operation queue.
 */
package dev.bg.bikebridge.ui

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH
import android.Manifest.permission.BLUETOOTH_ADMIN
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.waterfall
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.lifecycle.lifecycleScope
import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.ble.EnableNotification
import dev.bg.bikebridge.ble.WriteCharacteristic
import dev.bg.bikebridge.data.state.SramBondState
import dev.bg.bikebridge.service.BluetoothGattServiceTasks
import dev.bg.bikebridge.service.clearSramState
import dev.bg.bikebridge.service.updateSramBondState
import dev.bg.bikebridge.ui.screens.bike.components.sram.SramAssistMode
import dev.bg.bikebridge.ui.screens.bike.components.sram.SramAutoShift
import dev.bg.bikebridge.ui.screens.bike.components.sram.SramBatteryStatus
import dev.bg.bikebridge.ui.screens.bike.components.sram.SramDisplayMode
import dev.bg.bikebridge.ui.screens.bike.components.sram.SramDriveUnitStatus
import dev.bg.bikebridge.ui.screens.bike.components.sram.SramRangeExtenderStatus
import dev.bg.bikebridge.util.bikes.sram.SramBond
import dev.bg.bikebridge.util.bikes.sram.SramBondSession
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import dev.bg.bikebridge.data.GattServiceEventAction
import dev.bg.bikebridge.db.dao.PasskeyDao
import dev.bg.bikebridge.service.BluetoothGattService
import dev.bg.bikebridge.ui.screens.bike.BikeScreen
import dev.bg.bikebridge.ui.screens.bike.components.bosch.BoschBatteryStatus
import dev.bg.bikebridge.ui.screens.bike.components.bosch.BoschModeSelector
import dev.bg.bikebridge.ui.screens.permissions.EnableScreen
import dev.bg.bikebridge.ui.screens.log.LogScreen
import dev.bg.bikebridge.ui.screens.permissions.PermissionsScreen
import dev.bg.bikebridge.ui.screens.scan.ScanScreen
import dev.bg.bikebridge.ui.screens.settings.SettingsScreen
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import dev.bg.bikebridge.LocalGattBinder
import dev.bg.bikebridge.LocalNavController
import dev.bg.bikebridge.LocalPasskeyDao
import dev.bg.bikebridge.R
import dev.bg.bikebridge.Route
import dev.bg.bikebridge.ScaffoldVisibility
import dev.bg.bikebridge.util.Preferences
import kotlinx.coroutines.launch

/**
 * Root composable. isBluetoothEnabled and isLocationEnabled go only to the Enable screen and to
 * the redirect effect in NavigationContent, so a change to either can reroute the user.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun Navigation(isBluetoothEnabled: Boolean, isLocationEnabled: Boolean) {
    val navController = LocalNavController.current
    val binder = LocalGattBinder.current
    val passkeyDao = LocalPasskeyDao.current
    val coroutineScope = rememberCoroutineScope()
    // The initial value is null, so currentRoute is null until the first entry is emitted. A null
    // route matches no branch below and falls to Top.
    val currentBackStack by navController.currentBackStackEntryFlow.collectAsState(initial = null)
    val currentRoute = currentBackStack?.destination?.route

    // Each route string is compared to a Route class's qualified name by exact equality, so a
    // route string that differs from the plain class name falls through to the else branch.
    val isPermissionRoute = currentRoute == Route.Permissions::class.qualifiedName
    // Permissions and Enable hide the bar, Scan shows actions without a back arrow, and Log,
    // Settings and the listed dialog routes show only the back arrow. Everything else, including
    // Bike and BoschBatteryStatus (which is not listed), gets the full bar.
    val showScaffold = when {
        isPermissionRoute || currentRoute == Route.Enable::class.qualifiedName ->
            ScaffoldVisibility.Gone

        currentRoute == Route.Scan::class.qualifiedName ->
            ScaffoldVisibility.ActionsOnly

        currentRoute == Route.Log::class.qualifiedName
            || currentRoute == Route.Settings::class.qualifiedName
            || currentRoute == Route.SramAssistMode::class.qualifiedName
            || currentRoute == Route.SramDisplayMode::class.qualifiedName
            || currentRoute == Route.SramAutoShift::class.qualifiedName
            || currentRoute == Route.SramBatteryStatus::class.qualifiedName
            || currentRoute == Route.SramRangeExtenderStatus::class.qualifiedName
            || currentRoute == Route.SramDriveUnitStatus::class.qualifiedName
            || currentRoute == Route.BoschModeSelector::class.qualifiedName ->
            ScaffoldVisibility.NavOnly

        else ->
            ScaffoldVisibility.Top
    }

    val isBikePage = currentRoute == Route.Bike::class.qualifiedName
    val logEnabled by Preferences.logEnabledFlow.collectAsStateWithLifecycle()

    // From Android 12 (S) on, the request also includes BLUETOOTH_SCAN and BLUETOOTH_CONNECT. The
    // state tracks every permission in whichever list is chosen.
    val permissionsState = rememberMultiplePermissionsState(
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // Android 12
            listOf(
                BLUETOOTH,
                BLUETOOTH_SCAN,
                BLUETOOTH_CONNECT,
                BLUETOOTH_ADMIN,
                ACCESS_COARSE_LOCATION,
                ACCESS_FINE_LOCATION
            )
        } else {
            listOf(
                BLUETOOTH,
                BLUETOOTH_ADMIN,
                ACCESS_COARSE_LOCATION,
                ACCESS_FINE_LOCATION
            )
        }
    )

    // Below Q every tracked permission is kept. From Q on, the legacy Bluetooth and location
    // entries are dropped, so on S and above only SCAN and CONNECT remain. On Q and R all four
    // entries are removed, which leaves an empty list, and all { } over an empty list is true, so
    // those versions treat permissions as granted.
    val permissions = if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
        // Android 9 and below
        permissionsState.permissions
    } else {
        permissionsState.permissions.filterNot {
            it.permission == READ_EXTERNAL_STORAGE ||
                    it.permission == BLUETOOTH ||
                    it.permission == BLUETOOTH_ADMIN ||
                    it.permission == ACCESS_COARSE_LOCATION ||
                    it.permission == ACCESS_FINE_LOCATION
        }
    }

    // rememberSaveable keeps these flags across configuration changes. The same instances go to
    // the event handler and to the dialogs, so a write from either side recomposes the dialog.
    val showPasskeyDialog = rememberSaveable { mutableStateOf(false) }
    val passkeyIncorrect = rememberSaveable { mutableStateOf(false) }

    val showSramBondDialog = rememberSaveable { mutableStateOf(false) }

    // Keyed on binder, so the collector is cancelled and restarted whenever a different binder is
    // provided.
    LaunchedEffect(binder) {
        // With a null binder the safe call skips collection, and the effect reruns once a binder
        // is provided. Events that are not GattServiceEventAction are ignored.
        binder?.events?.collect {
            if (it is GattServiceEventAction) {
                handleGattServiceEvent(navController, passkeyIncorrect, showPasskeyDialog, showSramBondDialog, it)
            }
        }
    }
    // The scaffold has no bottom bar. innerPadding reflects the top bar and is forwarded so that
    // content starts below it.
    Scaffold(
        topBar = {
            NavigationTopBar(
                showScaffold,
                isBikePage,
                binder,
                navController,
                logEnabled,
            )
        },
        bottomBar = {},
        content = { innerPadding ->
            NavigationContent(
                navController = navController,
                permissions = permissions,
                permissionsState = permissionsState,
                innerPadding = innerPadding,
                isBluetoothEnabled = isBluetoothEnabled,
                isLocationEnabled = isLocationEnabled,
                binder = binder,
                showPasskeyDialog = showPasskeyDialog,
                passkeyIncorrect = passkeyIncorrect,
                coroutineScope = coroutineScope,
                passkeyDao = passkeyDao,
                showSramBondDialog = showSramBondDialog,
            )
        },
    )
}

/**
 * visibility controls both whether the bar appears and which parts it shows: the back arrow for
 * Top and NavOnly, and the log and settings actions for Top and ActionsOnly. Each part is wrapped
 * in AnimatedVisibility so route changes animate it in or out.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NavigationTopBar(
    visibility: ScaffoldVisibility,
    isBikePage: Boolean,
    binder: BluetoothGattService.GattBinder?,
    navController: NavHostController,
    logEnabled: Boolean,
) {
    AnimatedVisibility(visibility != ScaffoldVisibility.Gone) {
        TopAppBar(
            title = { Text(stringResource(R.string.app_name)) },
            navigationIcon = {
                AnimatedVisibility(visibility == ScaffoldVisibility.Top || visibility == ScaffoldVisibility.NavOnly) {
                    // If binder or its service is null on the bike page, only the preference is
                    // cleared before navigating up.
                    IconButton(onClick = {
                        if (isBikePage) {
                            // Turn auto-connect off and drop the current connection before leaving
                            Preferences._autoConnectFlow.value = false
                            binder?.service?.disconnectFromDevice()
                        }
                        navController.navigateUp()
                    }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            },
            actions = {
                AnimatedVisibility(visibility == ScaffoldVisibility.Top || visibility == ScaffoldVisibility.ActionsOnly) {
                    Row {
                        // The log action shows only while logging is on.
                        if (logEnabled) {
                            // Both actions push their route onto the back stack. Log and Settings
                            // then resolve to NavOnly, which shows just the back arrow.
                            IconButton(onClick = { navController.navigate(Route.Log) }) {
                                Icon(painterResource(R.drawable.baseline_list_24), stringResource(R.string.log))
                            }
                        }
                        IconButton(onClick = { navController.navigate(Route.Settings) }) {
                            Icon(Icons.Filled.Settings, stringResource(R.string.settings))
                        }
                    }
                }
            },
        )
    }
}

/**
 * Hosts the navigation graph and both dialogs. The dialogs sit outside NavHost, so they overlay
 * whichever destination is current.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun NavigationContent(
    navController: NavHostController,
    permissions: List<PermissionState>,
    permissionsState: MultiplePermissionsState,
    innerPadding: PaddingValues,
    isBluetoothEnabled: Boolean,
    isLocationEnabled: Boolean,
    binder: BluetoothGattService.GattBinder?,
    showPasskeyDialog: MutableState<Boolean>,
    passkeyIncorrect: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    passkeyDao: PasskeyDao,
    showSramBondDialog: MutableState<Boolean>,
) {
    // Start on the scan screen only when every permission is granted
    val start: Any = if (permissions.all { it.status == PermissionStatus.Granted }) Route.Scan else Route.Permissions
    // The system bar, waterfall and cutout insets are applied before the scaffold's innerPadding,
    // so content clears both the system areas and the top bar.
    NavHost(
        navController,
        start,
        Modifier.fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars)
            .windowInsetsPadding(WindowInsets.waterfall)
            .windowInsetsPadding(WindowInsets.displayCutout)
            .padding(innerPadding),
    ) {
        // The screen receives the filtered list for display. The launcher requests every
        // permission in permissionsState, including the entries filtered out above.
        composable<Route.Permissions> { PermissionsScreen(permissions, permissionsState::launchMultiplePermissionRequest) }
        composable<Route.Enable> { EnableScreen(isBluetoothEnabled, isLocationEnabled) }
        composable<Route.Scan> { ScanScreen() }
        composable<Route.Bike> { BikeScreen() }
        composable<Route.Log> { LogScreen() }
        composable<Route.Settings> { SettingsScreen() }
        // Dialog destinations render in a dialog window over the previous destination, which stays
        // on the back stack beneath them.
        dialog<Route.SramAssistMode> { SramAssistMode() }
        dialog<Route.SramDisplayMode> { SramDisplayMode() }
        dialog<Route.SramAutoShift> { SramAutoShift() }
        dialog<Route.BoschBatteryStatus> { BoschBatteryStatus() }
        dialog<Route.BoschModeSelector> { BoschModeSelector() }
        dialog<Route.SramBatteryStatus> { SramBatteryStatus() }
        dialog<Route.SramRangeExtenderStatus> { SramRangeExtenderStatus() }
        dialog<Route.SramDriveUnitStatus> { SramDriveUnitStatus() }
    }
    // This uses the same test as the start destination. The effect below restarts whenever
    // grantedPermissions or either enabled flag changes.
    val grantedPermissions = permissions.all { it.status.isGranted }
    // Permissions missing go to Permissions, Bluetooth or location off to Enable, else to Scan.
    // It runs after NavHost has set the graph.
    LaunchedEffect(grantedPermissions, isBluetoothEnabled, isLocationEnabled) {
        redirectNavigation(navController, grantedPermissions, isBluetoothEnabled, isLocationEnabled)
    }
    // Visibility and error styling come from the shared flags. OK hands the entered digits to
    // submitPasskey together with the binder, scope, both flags, the navigation controller and the
    // DAO.
    PasskeyDialog(
        showPasskeyDialog.value,
        passkeyIncorrect.value,
        onAbort = { showPasskeyDialog.value = false },
    ) { passkey ->
        submitPasskey(binder, coroutineScope, showPasskeyDialog, passkeyIncorrect, navController, passkeyDao, passkey)
    }
    // Confirm hides the dialog before starting the bond. If binder or its service is null,
    // confirming only closes the dialog.
    SramBondAuthorizationDialog(
        showSramBondDialog.value,
        onDismiss = { showSramBondDialog.value = false },
        onConfirm = {
            showSramBondDialog.value = false
            binder?.service?.let(::startSramBond)
        },
    )
}

/** Starts a new bond: the bike answers the probe with its public key once its button is pressed. */
private fun startSramBond(service: BluetoothGattService) {
    // The bond characteristic is looked up by UUID among bikeCharacteristics. If it is absent, the
    // function does nothing: no state is cleared and no operations are queued.
    val characteristic = service.bikeCharacteristics.firstOrNull { it.uuid == BleConstants.Characteristics.SRAM.SRAM_BOND }
    if (characteristic != null) {
        // Old SRAM state is cleared and a fresh session is created before the state becomes
        // Bonding, so the new bond starts from an empty session.
        service.clearSramState()
        service.sramBondSession = SramBondSession()
        service.updateSramBondState(SramBondState.Bonding)
        // This emission runs as a separate coroutine on the service's lifecycleScope, so it can
        // finish after the operations below are queued.
        service.lifecycleScope.launch { BluetoothGattServiceTasks(service).emitSramBondStarted() }
        // Notifications are queued before the probe write so its reply can arrive.
        service.opQueue.add(EnableNotification(characteristic))
        service.opQueue.add(WriteCharacteristic(characteristic, SramBond.PROBE))
        // consumeNextOp is called only after both operations are added, so the queue holds them in
        // order when processing begins.
        service.consumeNextOp()
    }
}

/**
 * Renders nothing when show is false. The text state uses remember, not rememberSaveable, and is
 * never reset. Because the dialog stays in composition, reopening it shows the digits from the
 * last attempt.
 */
@Composable
fun PasskeyDialog(show: Boolean, incorrect: Boolean, onAbort: () -> Unit, onResult: (String) -> Unit) {
    val navController = LocalNavController.current
    // Holds the typed digits. An empty value at submit time goes through the fallback below.
    val passkey = remember { mutableStateOf("") }
    // onDismissRequest does nothing, so tapping outside or pressing Back cannot close the dialog.
    // Only OK or Abort leave it.
    if (show) AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            Button(
                onClick = {
                    // Nothing entered: fall back to an all-zero passkey
                    onResult(passkey.value.ifEmpty { "000000" })
                }
            ) {
                Text(stringResource(R.string.btn_ok))
            }
        },
        title = {
            Text(stringResource(R.string.title_passkey))
        },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(stringResource(R.string.detail_enter_passkey))
                // The filter runs on every keystroke. For example, pasting "12ab345678" keeps the
                // digits "12345678" and take(6) stores "123456".
                OutlinedTextField(
                    value = passkey.value,
                    // A passkey has at most 6 digits.
                    onValueChange = { passkey.value = it.filter(Char::isDigit).take(6) },
                    isError = incorrect,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                )
            }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    // Abort closes the dialog and leaves for Scan; it stores no passkey.
                    onAbort()
                    navController.navigate(Route.Scan) {
                        // When Permissions is on the back stack, it and every entry above it are
                        // removed before Scan is pushed, so Back cannot return to the screen that
                        // raised the dialog.
                        popUpTo(Route.Permissions) { inclusive = true }
                    }
                },
            ) {
                Text(stringResource(R.string.btn_abort))
            }
        }
    )
}

/**
 * Stateless: the caller owns show. Unlike PasskeyDialog, tapping outside, pressing Back and
 * pressing Cancel all call onDismiss, and only OK calls onConfirm.
 */
@Composable
fun SramBondAuthorizationDialog(show: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    if (show) AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = onConfirm) {
                Text(stringResource(R.string.btn_ok))
            }
        },
        title = {
            Text(stringResource(R.string.sram_bond_authorization_title))
        },
        text = {
            Text(stringResource(R.string.sram_bond_authorization_prompt))
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.btn_cancel))
            }
        }
    )
}
