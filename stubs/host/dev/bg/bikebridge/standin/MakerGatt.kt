// Stand-in for a bike, the maker's part (host side, test scope): the GATT characteristics a maker adds
// to the stand-in bike and how they answer. A maker's protocol goes in its own MakerGatt, registered in
// forCompany; the BikeStandIn core stays as it is.
package dev.bg.bikebridge.standin

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Bosch
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano
import dev.bg.bikebridge.ble.getBoschBluetoothUUID
import dev.bg.bikebridge.ble.getShimanoBluetoothUUID
import dev.bg.bikebridge.standin.sram.SramBikeGatt
import java.util.UUID

interface MakerGatt {
    /** The maker's services, with characteristics under the app's UUID constants. */
    val services: List<BluetoothGattService>

    /** Answers a read; null leaves it to the value the bike holds. */
    fun read(bike: BikeStandIn, characteristic: BluetoothGattCharacteristic): ByteArray? = null

    /** Reacts to a write the bike has already stored, e.g. with bike.notify(...). */
    fun onWrite(bike: BikeStandIn, characteristic: BluetoothGattCharacteristic, value: ByteArray) {}

    companion object {
        private const val READ_WRITE_NOTIFY = BluetoothGattCharacteristic.PROPERTY_READ or
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY

        fun forCompany(companyId: Int): MakerGatt = when (companyId) {
            1098 -> CharacteristicsOnly(
                getShimanoBluetoothUUID(0),
                listOf(
                    Shimano.STATE, Shimano.SETTINGS_COMMAND, Shimano.AUTH_CONTROL, Shimano.AUTH_NONCE, Shimano.PASSKEY,
                    Shimano.SETTINGS_RESPONSE, Shimano.FEATURE, Shimano.RESPONSE,
                ),
            )
            2355 -> SramBikeGatt()
            678 -> CharacteristicsOnly(
                getBoschBluetoothUUID(0),
                listOf(Bosch.MCSP_DATA, Bosch.MCSP_COMMAND, Bosch.LDI_LIVE_DATA),
            )
            else -> object : MakerGatt {
                override val services = emptyList<BluetoothGattService>()
            }
        }

        /** A maker's characteristics (readable, writable, notifying) with no behaviour of their own. */
        private class CharacteristicsOnly(serviceUuid: UUID, characteristics: List<UUID>) : MakerGatt {
            override val services =
                listOf(BikeStandIn.gattService(serviceUuid, characteristics.map { it to READ_WRITE_NOTIFY }))
        }
    }
}
