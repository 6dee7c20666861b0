/*
 * Saves the passkey for a MAC address, then posts a notification from the bound service's current
 * body engine status, or opens the scan route when the service has no GATT object.
 */
package dev.bg.bikebridge.ui

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import dev.bg.bikebridge.Route
import dev.bg.bikebridge.db.dao.PasskeyDao_Impl
import dev.bg.bikebridge.service.BluetoothGattService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

suspend fun loadPasskeyThenNavigate(
    scope: CoroutineScope,
    binder: BluetoothGattService.GattBinder,
    controller: NavHostController,
    passkeyDao: PasskeyDao_Impl,
    mac: String,
    passkey: String,
) {
    // The save is awaited, so the service is read only after the passkey is stored.
    scope.async {
        passkeyDao.savePasskey(mac, passkey)
    }.await()
    val service = binder.getService()
    service.bluetoothGatt?.let {
        // Runs in the service's own scope, and this function returns without waiting for the
        // notification.
        service.lifecycleScope.launch {
            service.createNotification(notificationData = service.bodyEngineStatus.value)
        }
    } ?: run {
        // No GATT connection yet, so go back to scanning
        controller.navigate(Route.Scan)
    }
}
