package dev.bg.bikebridge.service

import android.bluetooth.BluetoothGattCharacteristic

/** Reads and notifications of the maker-2355 characteristics. */
internal fun BluetoothGattService.reduceSram(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
}
