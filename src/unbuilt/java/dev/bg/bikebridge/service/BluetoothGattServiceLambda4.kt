/*
 * Supplies values to the service depending on class id. Id 0 builds a BoschProtocolHandler from
 * three BluetoothGattServiceLambda5 callbacks (log, state update, command write) and a
 * battery-reading instance of this class. Any other id reads a battery percentage.
 */
package dev.bg.bikebridge.service

import android.os.BatteryManager

import dev.bg.bikebridge.util.bikes.bosch.BoschProtocolHandler

class BluetoothGattServiceLambda4(
  private val service: BluetoothGattService,
  private val classId: Byte,
) : Function0<Any?> {

  override fun invoke(): Any? {
    when (classId.toInt()) {
      0 -> {
        return BoschProtocolHandler(
          BluetoothGattServiceLambda5(service, 0),
          BluetoothGattServiceLambda5(service, 1),
          BluetoothGattServiceLambda5(service, 2),
          BluetoothGattServiceLambda4(service, 1),
        )
      }

      else -> {
        // The safe cast yields null if no such service is returned, and percent then falls back to
        // -1.
        val batteryManager = service.getSystemService("batterymanager") as? BatteryManager
        val percent = batteryManager?.getIntProperty(4) ?: -1
        // Values outside 0..100, including the -1 fallback, become null. For example, 73 is
        // returned, while 101 gives null.
        return if (percent in 0..100) {
          percent
        } else {
          null
        }
      }
    }
  }
}
