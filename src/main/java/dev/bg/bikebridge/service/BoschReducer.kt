package dev.bg.bikebridge.service

import android.bluetooth.BluetoothGattCharacteristic

/** Reads and notifications of the maker-678 characteristics. */
internal fun BluetoothGattService.reduceBosch(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
}
