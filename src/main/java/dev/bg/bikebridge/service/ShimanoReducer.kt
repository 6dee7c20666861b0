package dev.bg.bikebridge.service

import android.bluetooth.BluetoothGattCharacteristic

/** Reads and notifications of the maker-1098 characteristics. */
internal fun BluetoothGattService.reduceShimano(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
}
