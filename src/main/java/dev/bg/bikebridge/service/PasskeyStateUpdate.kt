/*
 * Stores a passkey for one device address and can also copy it into the service's shared state.
 * savePasskeyAndUpdateState writes the record before updating the state, while insertPasskey only
 * writes the record.
 */
package dev.bg.bikebridge.service

import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.data.db.Passkey
import dev.bg.bikebridge.data.state.ShimanoState
import kotlinx.coroutines.flow.update

class PasskeyStateUpdate(private val service: BluetoothGattService, private val mac: String, private val passkey: String) {

    suspend fun savePasskeyAndUpdateState() {
        service.passkeyDao.insertPasskey(Passkey(mac, passkey))
        service._state.update {
            it.copy(
                shimanoState = ShimanoState(
                    it.shimanoState?.mode ?: BleConstants.Characteristics.Shimano.Mode.Unknown.INSTANCE,
                    it.shimanoState?.speed ?: 0f,
                    it.shimanoState?.cadence ?: 0,
                    it.shimanoState?.gear,
                    it.shimanoState?.totalDistance,
                    it.shimanoState?.averageSpeed,
                    it.shimanoState?.maxSpeed,
                    passkey,
                    it.shimanoState?.settings,
                )
            )
        }
    }

    suspend fun insertPasskey() {
        service.passkeyDao.insertPasskey(Passkey(mac, passkey))
    }

}
