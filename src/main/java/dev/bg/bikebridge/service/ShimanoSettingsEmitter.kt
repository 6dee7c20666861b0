/*
 * Handles Shimano settings bytes in two ways. authenticate builds an AES auth command from the
 * stored passkey and these bytes and writes it to the auth control characteristic. emitSettings
 * forwards the bytes unchanged as an event.
 */
package dev.bg.bikebridge.service

import android.annotation.SuppressLint
import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.data.ShimanoSettingsNotification
import dev.bg.bikebridge.util.bikes.ShimanoUtil
import timber.log.Timber

@SuppressLint("MissingPermission")
class ShimanoSettingsEmitter(private val service: BluetoothGattService, private val bytes: ByteArray) {

    suspend fun authenticate() {
        // The passkey is looked up by the device address in the current state. If none is stored,
        // nothing is written and the operation queue is not advanced.
        service.passkeyDao.passkeyLookup(service._state.value.deviceAddress)?.let { passkey ->
            Timber.d("Using stored passkey")
            // Auth command: opcode 0x01 followed by the AES-encrypted IV + passkey
            val command = byteArrayOf(0x01) + ShimanoUtil.aes(ShimanoUtil.INIT_PRESHARED_IV + passkey.toByteArray(), bytes)
            service.writeCharacteristic(BleConstants.Characteristics.Shimano.AUTH_CONTROL, command)
            service.consumeNextOp()
        } ?: run {
            service.log("fatal - missing passkey")
        }
    }

    suspend fun emitSettings() {
        service._events.emit(ShimanoSettingsNotification(bytes))
    }

}
