@file:JvmName("BleUuid")

package dev.bg.bikebridge.ble

import java.util.UUID

/*
 * Builders for the 128-bit UUIDs used by BleConstants. Each one puts a short value into a fixed
 * base UUID: the 16-bit SIG id lands in bits 96..111 (the xxxx of 0000xxxx-...), a vendor value
 * fills the top 32 bits of the most significant half.
 *
 * Unsigned hex literals are used for the least significant halves because their top bit is set,
 * which a signed Long literal cannot spell.
 */

/** Low 32 bits of the most significant half of the Bluetooth SIG base 00000000-0000-1000-... */
private const val BLUETOOTH_BASE_MSB_LOW: Long = 0x1000L

/** Least significant half of the Bluetooth SIG base ...-8000-00805f9b34fb. */
private val BLUETOOTH_BASE_LSB: Long = 0x8000_0080_5F9B_34FBuL.toLong()

// PLACEHOLDER: made-up base, not the maker's real one (that base is not in this tree).
private const val SHIMANO_BASE_MSB_LOW: Long = 0x1001L
// PLACEHOLDER: made-up base, not the maker's real one.
private val SHIMANO_BASE_LSB: Long = 0x8000_0000_BB01_0001uL.toLong()

// PLACEHOLDER: made-up base, not the maker's real one (that base is not in this tree).
private const val BOSCH_BASE_MSB_LOW: Long = 0x1002L
// PLACEHOLDER: made-up base, not the maker's real one.
private val BOSCH_BASE_LSB: Long = 0x8000_0000_BB02_0002uL.toLong()

// PLACEHOLDER: made-up base, not the maker's real one (that base is not in this tree).
private const val SRAM_BASE_MSB_LOW: Long = 0x1003L
// PLACEHOLDER: made-up base, not the maker's real one.
private val SRAM_BASE_LSB: Long = 0x8000_0000_BB03_0003uL.toLong()

/** Puts [value] (taken as unsigned 32-bit) into the top 32 bits of the base's most significant half. */
private fun vendorUuid(value: Long, baseMsbLow: Long, baseLsb: Long): UUID =
    UUID(((value and 0xFFFF_FFFFL) shl 32) or baseMsbLow, baseLsb)

/** Expands a 16-bit Bluetooth SIG id, e.g. 0x2902 -> 00002902-0000-1000-8000-00805f9b34fb. */
fun getBluetoothUUID(shortId: Int): UUID =
    UUID((shortId.toLong() shl 32) or BLUETOOTH_BASE_MSB_LOW, BLUETOOTH_BASE_LSB)

fun getShimanoBluetoothUUID(value: Int): UUID =
    vendorUuid(value.toLong(), SHIMANO_BASE_MSB_LOW, SHIMANO_BASE_LSB)

fun getBoschBluetoothUUID(value: Int): UUID =
    vendorUuid(value.toLong(), BOSCH_BASE_MSB_LOW, BOSCH_BASE_LSB)

fun getSramBluetoothUUID(value: Long): UUID =
    vendorUuid(value, SRAM_BASE_MSB_LOW, SRAM_BASE_LSB)
