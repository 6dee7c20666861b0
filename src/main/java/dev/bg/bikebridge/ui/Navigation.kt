package dev.bg.bikebridge.ui

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH
import android.Manifest.permission.BLUETOOTH_ADMIN
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.Manifest.permission.READ_EXTERNAL_STORAGE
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

@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun Navigation(showNavigation: Boolean, showLog: Boolean) {
    val navController = LocalNavController.current
    val bind = LocalGattBinder.current
    val passkeyDao = LocalPasskeyDao.current
    val coroutineScope = rememberCoroutineScope()
    // Before the first back stack entry arrives the route is null, which falls through to
    // ScaffoldVisibility.Top.
    val currentBackStack by navController.currentBackStackEntryFlow.collectAsState(initial = null)
    val currentRoute = currentBackStack?.destination?.route

    val isPermissionRoute = currentRoute == Route.Permissions::class.qualifiedName
    // Routes are compared by exact qualified class name. The Permissions and Enable screens hide
    // the scaffold completely, and Scan keeps only the actions.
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

    // From Android 10 the legacy Bluetooth and location permissions are dropped from the gate, so
    // on 12 and above only BLUETOOTH_SCAN and BLUETOOTH_CONNECT decide it. On 10 and 11 every
    // requested permission is filtered out and the list is empty.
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

    // rememberSaveable keeps the dialog flags across configuration changes, so an open dialog
    // reappears after rotation.
    var showPasskeyDialog by rememberSaveable { mutableStateOf(false) }
    var pendingPasskeyWasInitial by rememberSaveable { mutableStateOf(false) }

    var showSramBondDialog by rememberSaveable { mutableStateOf(false) }

    LaunchedEffect(
        permissions,
        showNavigation,
        showLog
    ) {
        // all() on an empty list is true, so an empty permission list counts as granted.
        val grantedPermissions = permissions.all { it.status.isGranted }
        // This is a prefix match, so it also matches route strings that extend the Log class name.
        val isNavigatingToLog = navController.currentDestination?.route?.startsWith(Route.Log::class.qualifiedName!!) == true
        // The first matching branch wins. Without permissions nothing navigates, and a pending Log
        // route is handled before showLog is checked.
        when {
            !grantedPermissions -> {}
            // On the log screen, navigation only happens once showLog turns false; it then goes
            // back to Bike. While showLog stays true, nothing navigates.
            isNavigatingToLog -> {
                if (!showLog) {
                    navController.popBackStack()
                    navController.navigate(Route.Bike) {
                        popUpTo(Route.Scan) { inclusive = true }
                    }
                }
            }
            showLog -> {
                navController.navigate(Route.Log) {
                    popUpTo(Route.Scan) { inclusive = true }
                    popUpTo(Route.Bike) { inclusive = true }
                }
            }
            // This never navigates away from the Permissions screen, so that screen finishes its
            // own flow first.
            showNavigation && navController.currentDestination?.route != Route.Permissions::class.qualifiedName -> navController.navigate(
                Route.Bike
            ) {
                popUpTo(Route.Scan) { inclusive = true }
            }
        }
    }
    // Keyed on bind, so both collectors are cancelled and restarted whenever a different binder is
    // provided.
    LaunchedEffect(Unit, bind) {
        // Show the passkey and SRAM bond dialogs when the service asks for them.
        launch {
            bind.permissionRequests.collect {
                // Requests that arrive while another route is current are ignored here and open no
                // dialog.
                if (navController.currentDestination?.route != Route.Permissions::class.qualifiedName) {
                    return@collect
                }
                // wasInitial decides whether the dialog offers the "remember" switch.
                pendingPasskeyWasInitial = it.wasInitial
                showPasskeyDialog = true
            }
        }
        launch {
            bind.sramBondAuthorizationRequests.collect {
                if (navController.currentDestination?.route != Route.Permissions::class.qualifiedName) {
                    return@collect
                }
                showSramBondDialog = true
            }
        }
    }
    Scaffold(
        topBar = {
            NavigationTopBar(
                showScaffold,
                isBikePage,
                bind,
                navController,
                logEnabled,
            )
        },
        bottomBar = {},
        content = { innerPadding ->
            PasskeyDialog(
                showPasskeyDialog,
                pendingPasskeyWasInitial,
                onDismiss = { showPasskeyDialog = false }
            )
            SramBondAuthorizationDialog(
                showSramBondDialog,
                onConfirm = {
                    bind.confirmSramBondAuthorization()
                    showSramBondDialog = false
                },
                onDismiss = {
                    bind.dismissSramBondAuthorization()
                    showSramBondDialog = false
                }
            )
            NavigationContent(
                navController = navController,
                permissions = permissions,
                permissionsState = permissionsState,
                showNavigation = showNavigation,
                showLog = showLog,
                bind = bind,
                showPasskeyDialog = showPasskeyDialog,
                onShowPasskeyDialog = { showPasskeyDialog = it },
                coroutineScope = coroutineScope,
                passkeyDao = passkeyDao,
                showSramBondDialog = showSramBondDialog,
            )
        },
    )
}

@Composable
fun PasskeyDialog(show: Boolean, wasInitial: Boolean, onDismiss: (Boolean) -> Unit) {
    val navController = LocalNavController.current
    // Plain remember keeps the typed text across openings for as long as this composable stays
    // composed, since it is never cleared here.
    val passkey = remember { mutableStateOf("") }
    var remember by remember { mutableStateOf(false) }
    // onDismissRequest does nothing, so back or an outside tap cannot close the dialog. Only OK or
    // Abort leave it.
    if (show) AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            Button(
                onClick = {
                    Preferences.setPasskey(passkey.value)
                    if (remember) {
                        // rememberPasskey runs after setPasskey, so it acts on the value just
                        // stored.
                        Preferences.rememberPasskey()
                    }
                    onDismiss(true)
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
                OutlinedTextField(
                    value = passkey.value,
                    onValueChange = { passkey.value = it },
                )
                if (wasInitial) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Switch(checked = remember, onCheckedChange = {
                            remember = it
                        })
                        Text(stringResource(R.string.action_remember_pin))
                    }
                }
            }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    navController.navigate(Route.Scan) {
                        // Abort leaves through navigation only; it does not call onDismiss or
                        // store a passkey.
                        popUpTo(Route.Permissions) { inclusive = true }
                    }
                },
            ) {
                Text(stringResource(R.string.btn_abort))
            }
        }
    )
}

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
