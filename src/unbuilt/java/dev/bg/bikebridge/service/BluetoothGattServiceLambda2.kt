/*
 * Chooses what a no-argument call returns by id. Id 0 builds a BoschProtocolHandler whose
 * callbacks log, update state and write bytes through BluetoothGattServiceLambda3. Any other id
 * returns the phone's battery percentage.
 */
package dev.bg.bikebridge.service

import android.content.Context
import android.os.BatteryManager

import dev.bg.bikebridge.util.bikes.bosch.BoschProtocolHandler

internal class BluetoothGattServiceLambda2(
    private val service: BluetoothGattService,
    private val id: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                val handler = BoschProtocolHandler(
                    BluetoothGattServiceLambda3(service, 0),
                    BluetoothGattServiceLambda3(service, 1),
                    BluetoothGattServiceLambda3(service, 2),
                    { BluetoothGattServiceLambda2(service, 1).invoke() as Int? }
                )
                handler
            }
            else -> {
                val batteryManager = service.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
                val level = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -1
                // A missing BatteryManager gives -1, which falls outside 0..100 and returns null,
                // as does any out-of-range reading.
                if (level in 0..100) level else null
            }
        }
    }

}
