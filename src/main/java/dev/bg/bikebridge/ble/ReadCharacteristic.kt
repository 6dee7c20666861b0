/*
 * Represents a request to read a nullable GATT characteristic. Equality, hashing and printing all
 * depend only on which characteristic it holds.
 */
package dev.bg.bikebridge.ble

import android.bluetooth.BluetoothGattCharacteristic

class ReadCharacteristic (
    override val characteristic: BluetoothGattCharacteristic?
) : BleOp() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadCharacteristic) return false
        if (characteristic != other.characteristic) return false

        return true
    }

    override fun hashCode(): Int {
        // A null characteristic hashes to 0, so two null-target reads agree with equals.
        return characteristic?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ReadCharacteristic(characteristic=$characteristic)"
    }
}
