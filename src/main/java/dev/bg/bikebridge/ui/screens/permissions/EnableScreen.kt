/*
 * Two screens that each fill the space with a lazy column. The permission screen lists Accompanist
 * permission states; a row's button disables itself once that permission is granted. The enable
 * screen builds rows for Bluetooth and location and keeps only the ones that are off. Each kept
 * row's button runs the action that opens the matching system screen.
 */
package dev.bg.bikebridge.ui.screens.permissions

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import dev.bg.bikebridge.R
import dev.bg.bikebridge.ui.screens.settings.openLocationSettings
import dev.bg.bikebridge.ui.screens.settings.requestEnableBluetooth

/**
 * The permission gate: one row per permission the app still asks for, each with a button that
 * requests them all.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionsScreen(permissions: List<PermissionState>, onRequest: () -> Unit) {
    LazyColumn(Modifier.fillMaxSize()) {
        // Every row gets the same onRequest callback, so no row asks for its own permission alone.
        items(permissions) { PermissionItem(it, onRequest) }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionItem(permission: PermissionState, onClick: () -> Unit) {
    // Granted is read from the current status on each recomposition, so the button disables itself
    // once the state reports the grant.
    val granted = permission.status.isGranted
    // The headline is the text after the last dot of the permission name, e.g.
    // android.permission.CAMERA shows CAMERA.
    ListItem(
        headlineContent = { Text(permission.permission.substringAfterLast('.')) },
        trailingContent = {
            // Button label telling whether the permission has been granted.
            Button(onClick = onClick, enabled = !granted) {
                Text(stringResource(if (granted) R.string.granted else R.string.grant))
            }
        },
    )
}

/**
 * Lists Bluetooth and location while they are off; each row opens the system setting that turns
 * it on.
 */
@Composable
fun EnableScreen(isBluetoothEnabled: Boolean, isLocationEnabled: Boolean) {
    val context = LocalContext.current
    // Both items are always built, and each off flag is the negation of its enabled argument, so
    // the filter below can keep only the disabled services.
    val items = listOf(
        EnableItem(ImageVector.vectorResource(R.drawable.baseline_bluetooth_disabled_24), R.string.bluetooth, !isBluetoothEnabled) {
            requestEnableBluetooth(context)
        },
        EnableItem(Icons.Filled.LocationOn, R.string.location, !isLocationEnabled) {
            openLocationSettings(context)
        },
    )
    LazyColumn(Modifier.fillMaxSize()) {
        // With both services on, the filter leaves an empty list and the column shows no rows.
        items(items.filter { it.off }) { item ->
            ListItem(
                leadingContent = { Icon(item.icon, contentDescription = null) },
                headlineContent = { Text(stringResource(item.title)) },
                trailingContent = {
                    Button(onClick = item.onEnable) { Text(stringResource(R.string.enable)) }
                },
            )
        }
    }
}
