/*
 * Handles one argument according to id. Id 0 logs a string through the service, and id 1 merges a
 * BoschState into the service state. Any other id writes bytes to the Bosch command
 * characteristic.
 */
package dev.bg.bikebridge.service

import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.data.state.BatteryState
import dev.bg.bikebridge.data.state.BoschState

import kotlinx.coroutines.flow.update

internal class BluetoothGattServiceLambda3(
    private val service: BluetoothGattService,
    private val id: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                // A value of the wrong type makes this cast throw ClassCastException; the same
                // holds for the casts in the other branches.
                val log = p1 as String
                service.log(log)
            }
            1 -> {
                val state = p1 as BoschState
                service.log("[BOSCH-STATE] $state")
                service._state.update { current ->
                    current.copy(
                        boschState = state,
                        batteryState = run {
                            val existing = current.batteryState
                            val apiLevel = state.batterySoC
                            // A known battery level always wins over the Bosch state of charge.
                            // With existing null and batterySoC 80, a new BatteryState holds only
                            // level 80; with an existing level of 55, the existing state is kept
                            // unchanged.
                            if (existing?.level != null || apiLevel == null) existing
                            else existing?.copy(level = apiLevel) ?: BatteryState(
                                healthStatus = null,
                                healthInfo = null,
                                level = apiLevel,
                                info = null
                            )
                        }
                    )
                }
            }
            else -> {
                p1 as ByteArray
                // Without a GATT connection the bytes are dropped silently.
                if (service.bluetoothGatt != null) {
                    service.writeCharacteristic(BleConstants.Characteristics.Bosch.MCSP_COMMAND, p1)
                }
            }
        }
    }

}
