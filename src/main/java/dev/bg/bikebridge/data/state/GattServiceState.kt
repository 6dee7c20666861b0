/*
 * Immutable snapshot of a Bluetooth GATT session: scan progress and results, bond and signal
 * strength, writable characteristics, device identity, firmware, battery and optional Bosch,
 * Shimano and SRAM sub-states.
 */
package dev.bg.bikebridge.data.state

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.le.ScanResult

/**
 * As a data class, it is changed through copy, and equality compares every field.
 */
data class GattServiceState(
    val scanning: Boolean,
    val bikesFound: List<ScanResult>,
    val bonded: Boolean,
    val rssi: Int,
    val writableCharacteristics: List<BluetoothGattCharacteristic>,
    val writableRequiresTrigger: Boolean?,
    val manufacturer: Int?,
    val boschState: BoschState?,
    val deviceName: String?,
    val deviceAddress: String?,
    val firmwareVersion: String?,
    val batteryState: BatteryState?,
    val shimanoState: ShimanoState?,
    val sramState: SramState?
)
