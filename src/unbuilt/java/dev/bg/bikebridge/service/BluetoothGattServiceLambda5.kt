/*
 * Handles protocol-handler callbacks by class id. Id 0 logs a string, 1 merges a BoschState into
 * the service state, and any other id writes bytes to the Bosch command characteristic. Inputs are
 * cast unchecked.
 */
package dev.bg.bikebridge.service

import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.data.state.BatteryState
import dev.bg.bikebridge.data.state.BoschState

import kotlinx.coroutines.flow.update

class BluetoothGattServiceLambda5(
  private val service: BluetoothGattService,
  private val classId: Byte,
) : Function1<Any?, Unit> {

  override fun invoke(input: Any?) {
    when (classId.toInt()) {
      0 -> {
        service.log(input as String)
      }

      1 -> {
        val newState = input as BoschState
        service.log("[BOSCH-STATE] $newState")
        // update may rerun this lambda on concurrent changes, so it must stay free of side
        // effects.
        service._state.update { prev ->
          val battery = newState.batterySoC
          prev.copy(
            batteryState =
              if (prev.batteryState?.level == null && battery != null) {
                prev.batteryState?.copy(level = battery) ?: BatteryState(level = battery)
              } else {
                prev.batteryState
              },
            boschState = newState,
          )
        }
      }

      else -> {
        // Without an open GATT connection, the command bytes are dropped silently.
        if (service.bluetoothGatt != null) {
          service.writeCharacteristic(
            serviceCharacteristicId = BleConstants.Characteristics.Bosch.MCSP_COMMAND,
            data = input as ByteArray,
          )
        }
      }
    }
  }
}
