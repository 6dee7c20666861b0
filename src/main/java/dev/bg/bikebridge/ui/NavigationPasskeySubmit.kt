package dev.bg.bikebridge.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import dev.bg.bikebridge.Route
import dev.bg.bikebridge.db.dao.PasskeyDao
import dev.bg.bikebridge.service.BluetoothGattService
import dev.bg.bikebridge.service.BluetoothGattService.GattBinder
import dev.bg.bikebridge.service.entryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

internal fun submitPasskey(
    gattBinder: BluetoothGattService.GattBinder?,
    coroutineScope: CoroutineScope,
    passkeyDialog: MutableState<Boolean>,
    passkeyIncorrect: MutableState<Boolean>,
    navController: NavHostController,
    passkeyDao: PasskeyDao,
    passkey: String
) {
    if (gattBinder != null) {
        // Both flags are cleared before the connection resumes, so a later INCORRECT_PASSKEY
        // event reopens the dialog with its error shown again.
        passkeyDialog.value = false
        passkeyIncorrect.value = false
        val deviceAddress = gattBinder.state.value.deviceAddress
        // Without a device address the dialog still closes, but nothing is saved.
        if (deviceAddress != null) {
            coroutineScope.launch {
                connectWithPasskey(gattBinder, navController, passkeyDao, deviceAddress, passkey)
            }
        }
    } else {
        Timber.e("gattBinder is null!")
    }
}

internal suspend fun CoroutineScope.connectWithPasskey(
    binder: GattBinder,
    navController: NavHostController,
    passkeyDao: PasskeyDao,
    mac: String,
    passkey: String,
) {
    // The passkey step finishes, or throws, before the service is read.
    async { passkeyDao.savePasskey(mac, passkey) }.await()
    val service = binder.service
    // Without an open GATT connection the user has to pick a device again
    if (service.bluetoothGatt != null) entryPoint(service)
    else navController.navigate(Route.Scan)
}
