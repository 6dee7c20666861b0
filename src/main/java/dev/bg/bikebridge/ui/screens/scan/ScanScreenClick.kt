/*
 * Click handler that, when invoked, asks the binder to connect to its stored scanned device.
 */
package dev.bg.bikebridge.ui.screens.scan

import android.bluetooth.le.ScanResult
import dev.bg.bikebridge.service.BluetoothGattService

class ScanScreenClick(
    private val binder: BluetoothGattService.GattBinder,
    private val scanResult: ScanResult
) : Function0<Unit> {
    override fun invoke() {
        binder.connectToDevice(scanResult)
    }
}
