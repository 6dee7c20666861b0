// Stand-in for a bike, maker 1098 (host side, test scope): holds a passkey (PASSKEY, which a write changes), hands
// out a fresh nonce on each AUTH_NONCE read, checks the app's user-auth and app-auth answers by computing them itself
// (ShimanoBikeAuth) and reports 10 01 01 / 10 01 02 and 10 02 01 on AUTH_CONTROL. Once authenticated it answers
// settings commands on SETTINGS_RESPONSE from its own settings. STATE holds its telemetry (notified with bike.notify).
package dev.bg.bikebridge.standin.shimano

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano
import dev.bg.bikebridge.ble.getShimanoBluetoothUUID
import dev.bg.bikebridge.standin.BikeStandIn
import dev.bg.bikebridge.standin.MakerGatt
import kotlin.random.Random

class ShimanoGatt(private val passkey: String = "123456") : MakerGatt {
    override val services = listOf(
        BikeStandIn.gattService(
            getShimanoBluetoothUUID(0),
            listOf(
                Shimano.STATE to (PROPERTY_READ or PROPERTY_NOTIFY),
                Shimano.SETTINGS_COMMAND to PROPERTY_WRITE,
                Shimano.AUTH_CONTROL to (PROPERTY_WRITE or PROPERTY_NOTIFY),
                Shimano.AUTH_NONCE to PROPERTY_READ,
                Shimano.PASSKEY to (PROPERTY_READ or PROPERTY_WRITE),
                Shimano.SETTINGS_RESPONSE to PROPERTY_NOTIFY,
                Shimano.FEATURE to PROPERTY_READ,
                Shimano.RESPONSE to PROPERTY_NOTIFY,
            ),
        )
    )

    /**
     * Settings by key, bytes 2 and 3 of a settings command with the query bit (0x04) cleared: beep (on), display
     * colour (black), display language (English), units (km/h).
     */
    val settings = hashMapOf(0x2300 to 1, 0x0560 to 0, 0x0520 to 0, 0x0518 to 0)

    private var nonce = ByteArray(16)
    private var userAuthenticated = false
    private var authenticated = false

    private fun passkey(bike: BikeStandIn) = bike.values[Shimano.PASSKEY]?.let(::String) ?: passkey

    override fun read(bike: BikeStandIn, characteristic: BluetoothGattCharacteristic): ByteArray? =
        when (characteristic.uuid) {
            Shimano.AUTH_NONCE -> Random.nextBytes(16).also { nonce = it }
            Shimano.PASSKEY -> passkey(bike).toByteArray()
            // Ride message: Eco at 18.5 km/h (0x00B9 tenths).
            Shimano.STATE -> bike.values[Shimano.STATE] ?: byteArrayOf(1, 1, 0xB9.toByte(), 0)
            else -> null
        }

    override fun onWrite(bike: BikeStandIn, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        when (characteristic.uuid) {
            Shimano.AUTH_CONTROL -> when (value.firstOrNull()?.toInt()) {
                1 -> {
                    userAuthenticated = value.contentEquals(userAuthAnswer(passkey(bike), nonce))
                    bike.notify(
                        Shimano.AUTH_CONTROL,
                        if (userAuthenticated) Shimano.USER_AUTH_ACCEPTED_PAYLOAD else Shimano.USER_AUTH_FAILED_PAYLOAD,
                    )
                }
                2 -> if (userAuthenticated && value.contentEquals(appAuthAnswer(nonce))) {
                    authenticated = true
                    bike.notify(Shimano.AUTH_CONTROL, Shimano.APP_AUTH_ACCEPTED_PAYLOAD)
                }
            }
            // 00 13 kk ss vv: a set (vv the value) or, with bit 0x04 of ss, a query. The answer is 33 kk ss+2 value.
            Shimano.SETTINGS_COMMAND -> if (authenticated && value.size == 5) {
                val key = (value[2].toInt() and 0xFF shl 8) or (value[3].toInt() and 0xFB)
                if (key !in settings) return
                if (value[3].toInt() and 0x04 == 0) settings[key] = value[4].toInt()
                bike.notify(
                    Shimano.SETTINGS_RESPONSE,
                    byteArrayOf(0x33, value[2], (value[3] + 2).toByte(), settings.getValue(key).toByte()),
                )
            }
        }
    }
}
