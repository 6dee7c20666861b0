/*
 * Passes maker-678 data into the service's Bosch protocol handler, and builds that handler from
 * four service callbacks: logging, state updates, command writes and the phone's battery level. A
 * new Bosch state is stored whole, and its state of charge can also fill the shared battery level.
 */
package dev.bg.bikebridge.service

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.os.BatteryManager

import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.data.state.BatteryState
import dev.bg.bikebridge.util.bikes.bosch.BoschProtocolHandler

import kotlinx.coroutines.flow.update

/** Reads and notifications of the maker-678 characteristics. */
internal fun BluetoothGattService.reduceBosch(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
    when (characteristic.uuid) {
        // Other characteristics of this maker are ignored, and the handler is given the current
        // Bosch state, which may be null.
        BleConstants.Characteristics.Bosch.MCSP_DATA, BleConstants.Characteristics.Bosch.LDI_LIVE_DATA ->
            boschHandler.onDataReceived(characteristic.uuid, value, _state.value.boschState)
    }
}

/** The service's Bosch protocol handler: it logs, keeps its state and writes its frames through the service. */
internal fun BluetoothGattService.boschProtocolHandler() = BoschProtocolHandler(
    ::log,
    { state ->
        log("[BOSCH-STATE] $state")
        _state.update { current ->
            current.copy(
                boschState = state,
                batteryState = run {
                    val existing = current.batteryState
                    val boschSoc = state.batterySoC
                    // A level that is already known wins, so the Bosch state of charge only fills
                    // a missing level; with no battery state and a charge of 80, the result has
                    // level 80 and its other fields null.
                    if (existing?.level != null || boschSoc == null) existing
                    else BatteryState(existing?.healthStatus, existing?.healthInfo, boschSoc, existing?.info)
                }
            )
        }
    },
    { bytes ->
        if (bluetoothGatt != null) {
            writeCharacteristic(BleConstants.Characteristics.Bosch.MCSP_COMMAND, bytes)
        }
    },
    {
        val batteryManager = getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        // When no battery manager is available, the -1 default falls outside 0..100 and becomes
        // null, as does any other out-of-range value.
        val level = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -1
        if (level in 0..100) level else null
    },
)
