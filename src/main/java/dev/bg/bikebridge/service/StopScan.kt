/*
 * Stops the BLE scan tied to scanCallback, doing nothing without an adapter or scanner.
 */
package dev.bg.bikebridge.service

import android.annotation.SuppressLint

@SuppressLint("MissingPermission")
suspend fun BluetoothGattService.stopLeScan() {
    bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
}
