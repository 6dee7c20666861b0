/*
 * Base of a GATT operation, exposing only its optional target characteristic.
 */
package dev.bg.bikebridge.ble

import android.bluetooth.BluetoothGattCharacteristic

abstract class BleOp {
    abstract val characteristic: BluetoothGattCharacteristic?
}
