/*
 * Stores a device passkey by MAC through the DAO, and in one variant also copies it into the
 * Shimano part of the shared state.
 */
package dev.bg.bikebridge.service

import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.Mode.Unknown
import dev.bg.bikebridge.data.db.Passkey
import dev.bg.bikebridge.data.state.ShimanoState
import kotlinx.coroutines.flow.update

suspend fun BluetoothGattService.savePasskeyAndUpdateState(mac: String, passkey: String) {
    passkeyDao.insertPasskey(Passkey(macAddress = mac, passkey = passkey))
    // If no Shimano state exists yet, a placeholder with Unknown mode and empty values is created
    // so the passkey still lands in state.
    _state.update {
        it.copy(
            shimanoState = it.shimanoState?.copy(passkey = passkey)
                ?: ShimanoState(Unknown, 0f, 0, null, null, null, null, passkey, null)
        )
    }
}

suspend fun BluetoothGattService.savePasskey(mac: String, passkey: String) {
    passkeyDao.insertPasskey(Passkey(macAddress = mac, passkey = passkey))
}
