/*
 * Represents a request to write a byte payload to a nullable GATT characteristic. Equality and
 * hashing cover both fields and compare the payload by its bytes rather than by array reference.
 */
package dev.bg.bikebridge.ble

import android.bluetooth.BluetoothGattCharacteristic

class WriteCharacteristic (
    override val characteristic: BluetoothGattCharacteristic?,
    val payload: ByteArray
) : BleOp() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WriteCharacteristic

        if (characteristic != other.characteristic) return false
        // contentEquals compares bytes, so two separate arrays holding [1, 2] count as equal; ==
        // on arrays would compare only references.
        if (!payload.contentEquals(other.payload)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = characteristic?.hashCode() ?: 0
        // contentHashCode keeps the hash consistent with the byte-wise equals above.
        result = 31 * result + payload.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "WriteCharacteristic(characteristic=$characteristic, payload=${payload.contentToString()})"
    }
}
