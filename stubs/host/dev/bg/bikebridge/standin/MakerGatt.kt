// Stand-in for a bike, the maker's part (host side, test scope): the GATT characteristics a maker adds
// to the stand-in bike and how they answer. A maker's protocol goes in its own MakerGatt, registered in
// forCompany; the BikeStandIn core stays as it is.
package dev.bg.bikebridge.standin

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import dev.bg.bikebridge.standin.bosch.BoschBike
import dev.bg.bikebridge.standin.shimano.ShimanoGatt
import dev.bg.bikebridge.standin.sram.SramBikeGatt

interface MakerGatt {
    /** The maker's services, with characteristics under the app's UUID constants. */
    val services: List<BluetoothGattService>

    /** Answers a read; null leaves it to the value the bike holds. */
    fun read(bike: BikeStandIn, characteristic: BluetoothGattCharacteristic): ByteArray? = null

    /** Reacts to a write the bike has already stored, e.g. with bike.notify(...). */
    fun onWrite(bike: BikeStandIn, characteristic: BluetoothGattCharacteristic, value: ByteArray) {}

    companion object {
        fun forCompany(companyId: Int): MakerGatt = when (companyId) {
            1098 -> ShimanoGatt()
            2355 -> SramBikeGatt()
            678 -> BoschBike()
            else -> object : MakerGatt {
                override val services = emptyList<BluetoothGattService>()
            }
        }
    }
}
