// Bike stand-in (maker 2355, host side, test scope): the bike's end of the bond on SRAM_BOND (SramBondPeer, answers
// sent as notifications of at most 20 bytes) and its Apollo values, kept as plain protobuf and served EAX-encrypted
// under its bond key; Apollo writes are decrypted with that key and applied.
package dev.bg.bikebridge.standin.sram

import android.bluetooth.BluetoothGattCharacteristic
import dev.bg.bikebridge.ble.BleConstants.Characteristics.SRAM
import dev.bg.bikebridge.ble.getSramBluetoothUUID
import dev.bg.bikebridge.standin.BikeStandIn
import dev.bg.bikebridge.standin.MakerGatt
import dev.bg.bikebridge.util.bikes.sram.SramBond
import dev.bg.bikebridge.util.bikes.sram.SramCrypto
import dev.bg.sram.SramPowertrain.ApolloAssistMode
import dev.bg.sram.SramPowertrain.ApolloBatteryStatus
import dev.bg.sram.SramPowertrain.ApolloDriveUnitStatus
import dev.bg.sram.SramPowertrain.ApolloModeConfig
import dev.bg.sram.SramPowertrain.ApolloShiftConfig
import dev.bg.sram.SramPowertrain.ApolloUtilitiesStatus
import java.util.UUID

/**
 * Plays the bike's end of the bond and its Apollo values. Each SRAM_BOND write is logged in
 * bondWrites and answered: PROBE gets peer's public key, GREETING its validation, and any other
 * 16-byte value is taken as the app's public key and gets provisioning. Any other write gets no
 * answer. Answers go out as notifications of 20 bytes or fewer. Apollo reads return the stored
 * protobuf encrypted under peer.finalKey. Apollo writes are decrypted with that key and stored
 * only when decryption gives non-null.
 */
class SramBikeGatt(val peer: SramBondPeer = SramBondPeer()) : MakerGatt {
    /** The bike's Apollo values, unencrypted, by UUID. */
    val apollo = hashMapOf(
        SRAM.APOLLO_ASSIST_MODE_ID to ApolloAssistMode.newBuilder().setAssistMode(6).build().toByteArray(),
        SRAM.APOLLO_RANGE_CONFIG to modeConfig(74, 30, 30, 100),
        SRAM.APOLLO_RALLY_CONFIG to modeConfig(100, 70, 85, 200),
        SRAM.APOLLO_UTILITIES_STATUS to ApolloUtilitiesStatus.newBuilder().setBrightnessModeId(1)
            .setBrightnessLevelDay(32).setBrightnessLevelNight(10).setLightPortsEnableStatus(false).build().toByteArray(),
        SRAM.APOLLO_SHIFT_CONFIG to ApolloShiftConfig.newBuilder().setAutoShift(true).setCadenceSetpoint(80)
            .setDfltCadenceSpRpm(80).build().toByteArray(),
        SRAM.APOLLO_BATTERY_STATUS to battery(0x00B1A7, 92),
        SRAM.APOLLO_RANGE_EXTENDER_STATUS to battery(0x00E87E, 64),
        SRAM.APOLLO_DRIVE_UNIT_STATUS to ApolloDriveUnitStatus.newBuilder().setSerialNumber(0x00D0).setFirmwareVersion(0x020100)
            .setMotorTemperature(24).setMotorHardwareVersion(3).setDriveUnitHardwareVersion("B").setOdometer(1_234_500)
            .build().toByteArray(),
    )

    /** What the app wrote to SRAM_BOND, in order. */
    val bondWrites = mutableListOf<ByteArray>()

    override val services = listOf(
        BikeStandIn.gattService(
            getSramBluetoothUUID(0),
            listOf(SRAM.SRAM_BOND to (BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY)) +
                listOf(
                    SRAM.SRAM_BOND_TOKEN, SRAM.APOLLO_ASSIST_MODE_ID, SRAM.APOLLO_SHIFT_CONFIG, SRAM.APOLLO_RALLY_CONFIG,
                    SRAM.APOLLO_RANGE_CONFIG, SRAM.APOLLO_BATTERY_STATUS, SRAM.APOLLO_RANGE_EXTENDER_STATUS,
                    SRAM.APOLLO_DRIVE_UNIT_STATUS, SRAM.APOLLO_UTILITIES_STATUS, SRAM.DERAILLEUR_STATE,
                    SRAM.DERAILLEUR_ACTION, SRAM.POD_ACTION,
                ).map { it to READ_WRITE_NOTIFY },
        ),
    )

    override fun read(bike: BikeStandIn, characteristic: BluetoothGattCharacteristic): ByteArray? =
        apollo[characteristic.uuid]?.let { SramCrypto.encryptPayload(it, peer.finalKey) }

    override fun onWrite(bike: BikeStandIn, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        val uuid = characteristic.uuid
        if (uuid == SRAM.SRAM_BOND) {
            bondWrites += value
            val answer = when {
                value.contentEquals(SramBond.PROBE) -> peer.publicKey
                value.contentEquals(SramBond.GREETING) -> peer.validation()
                value.size == 16 -> peer.provisioning(value)
                else -> return
            }
            answer.toList().chunked(20).forEach { bike.notify(uuid, it.toByteArray()) }
        } else if (uuid in apollo) {
            SramCrypto.decryptPayload(value, peer.finalKey)?.let { apollo[uuid] = it }
        }
    }

    private companion object {
        const val READ_WRITE_NOTIFY = BluetoothGattCharacteristic.PROPERTY_READ or
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY

        fun modeConfig(power: Int, sensitivity: Int, gain: Int, flex: Int): ByteArray = ApolloModeConfig.newBuilder()
            .setPowerLevel(power).setSensitivityScaling(sensitivity).setGainLevel(gain).setFlexPower(flex).build().toByteArray()

        fun battery(serial: Int, charge: Int): ByteArray = ApolloBatteryStatus.newBuilder().setSerialNumber(serial)
            .setFirmwareVersion(0x010203).setCharge(charge).setHealth(97).setChargeCycles(41).setTemperature(19.5)
            .setModelCode("BT-1").build().toByteArray()
    }
}
