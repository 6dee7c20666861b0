/*
 * Wraps the BluetoothDevice.connectGatt overload that takes connection settings, an executor and a
 * callback. Each function passes its arguments through unchanged and returns nothing, so
 * connection events reach the caller only through the callback.
 */
package dev.bg.bikebridge.service

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattConnectionSettings

import java.util.concurrent.Executor

object BluetoothGattServiceApiModelOutline1 {

    fun connectGatt(device: BluetoothDevice, settings: BluetoothGattConnectionSettings, executor: Executor, callback: BluetoothGattCallback) {
        device.connectGatt(settings, executor, callback)
    }

    fun connectGattFallback(device: BluetoothDevice, settings: BluetoothGattConnectionSettings, executor: Executor, callback: BluetoothGattCallback) {
        device.connectGatt(settings, executor, callback)
    }
}
