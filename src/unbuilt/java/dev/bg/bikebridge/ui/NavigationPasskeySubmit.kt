package dev.bg.bikebridge.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import dev.bg.bikebridge.db.dao.PasskeyDao_Impl
import dev.bg.bikebridge.service.BluetoothGattService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

private fun submitPasskey(
    gattBinder: BluetoothGattService.GattBinder?,
    coroutineScope: CoroutineScope,
    passkeyDialog: MutableState<Boolean>,
    passkeyIncorrect: MutableState<Boolean>,
    navController: NavHostController,
    passkeyDao: PasskeyDao_Impl,
    passkey: String
) {
    if (gattBinder != null) {
        // Both flags are cleared before bonding, so a later INCORRECT_PASSKEY event reopens the
        // dialog with its error shown again.
        passkeyDialog.value = false
        passkeyIncorrect.value = false
        val deviceAddress = gattBinder.state.value.deviceAddress
        // Without a device address the dialog still closes, but no bond is attempted.
        if (deviceAddress != null) {
            coroutineScope.launch {
                bondWithPasskey(gattBinder, navController, passkeyDao, deviceAddress, passkey)
            }
        }
    } else {
        Timber.e("gattBinder is null!")
    }
}
