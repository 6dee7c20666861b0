/*
 * Stops the LE scan registered with scanCallback, skipped when adapter or scanner is null.
 */
package dev.bg.bikebridge.service

import android.annotation.SuppressLint

@SuppressLint("MissingPermission")
internal fun BluetoothGattService.stopScanBody() {
    bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
}
