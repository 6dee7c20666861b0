/*
 * Gives a click callback that acts by classId: 0 makes the bound GATT service connect to a scanned
 * bike, and any other value stores a payload (or null) into a mutable state.
 */
package dev.bg.bikebridge.ui.screens.scan

import android.bluetooth.le.ScanResult
import androidx.compose.runtime.MutableState
import dev.bg.bikebridge.ble.Payload
import dev.bg.bikebridge.service.BluetoothGattService

class ScanScreenCardAction(private val classId: Int, private val binder: Any?, private val bike: Any?): () -> Unit {
    override fun invoke() {
        when(classId) {
            0 ->   (binder as BluetoothGattService.GattBinder).service.connectToDevice(bike as ScanResult)
            else -> (bike as MutableState<Payload?>).value = binder as Payload?
        }
    }
}
