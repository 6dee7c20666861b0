@file:JvmName("ByteUtil")

package dev.bg.bikebridge.util

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.le.ScanResult
import java.nio.charset.Charset
import java.util.UUID

fun byteArrayOfInts(vararg ints: Int): ByteArray {
    val bytes = ByteArray(ints.size)
    // Only the low 8 bits are kept. For example, 0xFF becomes -1 and 0x100 becomes 0.
    for (i in ints.indices) bytes[i] = ints[i].toByte()
    return bytes
}

fun List<BluetoothGattCharacteristic>.findByUuid(uuid: UUID): BluetoothGattCharacteristic? =
    firstOrNull { it.uuid == uuid }

/** Shortened form of the UUID's first group, without leading zeros. */
val BluetoothGattCharacteristic.shortUuid: String
    get() {
        val firstGroup = uuid.toString().split("-").first()
        // For example, 00002a37-0000-1000-8000-00805f9b34fb gives "0x2a37".
        return "0x" + firstGroup.trimStart('0').lowercase()
    }

/** Whether the characteristic has the given BluetoothGattCharacteristic.PROPERTY_* bit. */
fun BluetoothGattCharacteristic.containsProperty(property: Int): Boolean =
    (properties and property) != 0

/** The company id of the first manufacturer-specific data entry in the advertisement, if any. */
val ScanResult.manufacturerId: Int?
    get() = scanRecord?.manufacturerSpecificData?.takeIf { it.size() > 0 }?.keyAt(0)

/** A GATT status as hex, e.g. 133 gives 0x85. */
fun Int.toShortHex(): String = "0x%02X".format(this)

fun ByteArray.startsWith(prefix: ByteArray): Boolean {
    // A bytes array shorter than prefix raises an index error, which is reported as false.
    // An empty prefix always matches.
    try {
        for (i in prefix.indices) {
            if (this[i] != prefix[i]) return false
        }
        return true
    } catch (e: ArrayIndexOutOfBoundsException) {
        return false
    }
}

fun ByteArray.toHexString(): String =
    joinToString(" ") { "0x%02X".format(it) }

fun toUtf8(bytes: ByteArray): String = String(bytes, Charset.forName("UTF-8"))

fun List<Number>.xor(): ByteArray =
    map { (((it.toInt() shr 4) xor 8) shr 16).toByte() }.toByteArray()

fun xor(first: ByteArray, second: ByteArray): ByteArray {
    val result = ByteArray(first.size)
    for (i in first.indices) {
        result[i] = (first[i].toInt() xor second[i].toInt()).toByte()
    }
    return result
}
