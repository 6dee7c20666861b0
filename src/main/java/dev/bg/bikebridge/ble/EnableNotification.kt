/*
 * Represents a request to enable notifications on a nullable GATT characteristic. Instances are
 * compared, hashed and printed by that characteristic alone.
 */
package dev.bg.bikebridge.ble

import android.bluetooth.BluetoothGattCharacteristic

class EnableNotification (
    override val characteristic: BluetoothGattCharacteristic?
) : BleOp() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnableNotification) return false
        if (characteristic != other.characteristic) return false

        return true
    }

    override fun hashCode(): Int {
        // A null characteristic hashes to 0, which matches equals treating two nulls as equal.
        return characteristic?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "EnableNotification(characteristic=$characteristic)"
    }
}
