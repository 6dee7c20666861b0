// Bike stand-in (maker 678), host side, test scope: the bike's MCSP link and live data. It answers the
// app's handshake records, takes the message-bus frames of the app's registration script, answers the
// app's reads and subscriptions of its datapoints with protobuf bodies from its own state, sends requests
// to the app's (0x40NN) datapoints once the rider has registered, and serves LDI live data.
package dev.bg.bikebridge.standin.bosch

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import com.bosch.ebike.BoschLiveData
import com.bosch.ebike.bes3.messagebus.Datatypes
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Bosch
import dev.bg.bikebridge.ble.getBoschBluetoothUUID
import dev.bg.bikebridge.standin.BikeStandIn
import dev.bg.bikebridge.standin.MakerGatt
import dev.bg.bikebridge.util.bikes.bosch.McspMessageBus

class BoschBike : MakerGatt {
    // The bike's state
    var assistMode = 2
    val shortNames = listOf("OFF", "ECO", "TOUR+", "EMTB", "TURBO")
    val longNames = listOf("Off", "Eco", "Tour+", "eMTB", "Turbo")
    val identifiers = listOf("A100GAAAA0", "A100ECOP38", "A100GAAAF0", "A100GAAAD0", "A100MSPIC8")
    var odometerM = 1_234_567
    var rangeKm = 42
    var speedKmh = 25
    var cadence = 80
    var riderPower = 150
    var batterySoc = 77
    var lightOn = true

    /** The app's message-bus requests to the bike's datapoints, in order: datapoint to type/seq byte. */
    val requests = mutableListOf<Pair<Int, Int>>()

    // Partial frames by channel, as the split header of each record says
    private val fragments = HashMap<Int, ByteArray>()

    override val services = listOf(
        BikeStandIn.gattService(
            getBoschBluetoothUUID(0),
            listOf(
                Bosch.MCSP_DATA to PROPERTY_NOTIFY,
                Bosch.MCSP_COMMAND to PROPERTY_WRITE,
                Bosch.LDI_LIVE_DATA to (PROPERTY_READ or PROPERTY_NOTIFY),
            ),
        )
    )

    override fun read(bike: BikeStandIn, characteristic: BluetoothGattCharacteristic): ByteArray? =
        if (characteristic.uuid == Bosch.LDI_LIVE_DATA) liveData() else null

    /** A write holds records: split header (channel, end of message, 12-bit length), length low byte, bytes. */
    override fun onWrite(bike: BikeStandIn, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        if (characteristic.uuid != Bosch.MCSP_COMMAND) return
        var offset = 0
        while (offset + 2 <= value.size) {
            val header = value[offset].toInt() and 0xFF
            val end = minOf(value.size, offset + 2 + (((header and 0x0F) shl 8) or (value[offset + 1].toInt() and 0xFF)))
            val channel = header ushr 5
            val frame = (fragments.remove(channel) ?: ByteArray(0)) + value.copyOfRange(offset + 2, end)
            offset = end
            when {
                header and 0x10 == 0 -> fragments[channel] = frame
                // Channel 0 is the link handshake: each record is echoed as its answer.
                channel == 0 -> bike.notify(Bosch.MCSP_DATA, byteArrayOf(0x10, frame.size.toByte()) + frame)
                else -> message(bike, frame)
            }
        }
    }

    private fun message(bike: BikeStandIn, frame: ByteArray) {
        // The rider's identity (the app's notify of 0x40A4) registers the rider.
        if (frame.size >= 2 && frame[0] == 0xC0.toByte() && frame[1] == 0xA4.toByte()) return registered(bike)
        if (frame.size < 5) return
        // Source, datapoint (high bit: no request id), type in the high nibble and seq in the low one
        val source = ((frame[0].toInt() and 0xFF) shl 8) or (frame[1].toInt() and 0xFF)
        val datapoint = ((frame[2].toInt() and 0x7F) shl 8) or (frame[3].toInt() and 0xFF)
        val typeSeq = frame[4].toInt() and 0xFF
        if (source != 0x4080 && source != 0x4180) return
        requests += datapoint to typeSeq
        val body = value(datapoint) ?: return
        when (typeSeq ushr 4) {
            // READ: a READ response to the app
            0 -> bike.notify(Bosch.MCSP_DATA, McspMessageBus.scriptResp(datapoint, 0x4080, 1, typeSeq and 0x0F, body))
            // SUBSCRIBE: the value, pushed
            6 -> bike.notify(
                Bosch.MCSP_DATA,
                McspMessageBus.scriptInApp(byteArrayOf((0x80 or (datapoint shr 8)).toByte(), datapoint.toByte()) + body),
            )
        }
    }

    /** The bike asks the app for the phone's battery and writes its startup stage, then streams live data. */
    private fun registered(bike: BikeStandIn) {
        bike.notify(Bosch.MCSP_DATA, McspMessageBus.scriptInApp(McspMessageBus.scriptApp(0x2030, 0x4089, 0, 1)))
        bike.notify(Bosch.MCSP_DATA, McspMessageBus.scriptInApp(McspMessageBus.scriptApp(0x2030, 0x40A9, 2, 2, byteArrayOf(0x08, 9))))
        bike.notify(Bosch.LDI_LIVE_DATA, liveData())
    }

    private fun value(datapoint: Int): ByteArray? = when (datapoint) {
        0x1809 -> Datatypes.Uint8Message.newBuilder().setValue(assistMode).build()
        0x180C -> Datatypes.AssistModeShortNames.newBuilder().addAllValue(shortNames).build()
        0x180D -> Datatypes.AssistModeLongNames.newBuilder().addAllValue(longNames).build()
        0x183E -> Datatypes.ArrayOf8AssistModeIdentifier.newBuilder()
            .addAllValue(identifiers.map { Datatypes.ApplicationIdentifier.newBuilder().setValue(it).build() }).build()
        0x1818 -> Datatypes.Uint32Message.newBuilder().setValue(odometerM).build()
        0x185D -> Datatypes.Uint16Message.newBuilder().setValue(odometerM / 1000).build()
        0x182D -> Datatypes.BikeSpeedWithValidity.newBuilder().setValue(speedKmh).setValidity(true).build()
        0x96 -> Datatypes.Uint16Message.newBuilder().setValue(rangeKm).build()
        else -> null
    }?.toByteArray()

    private fun liveData(): ByteArray = BoschLiveData.LiveData.newBuilder()
        .setSpeed(speedKmh)
        .setCadence(cadence)
        .setRiderPower(riderPower)
        .setBatterySoc(batterySoc)
        .setOdometer(odometerM)
        .setBikeLight(if (lightOn) BoschLiveData.LightState.LIGHT_STATE_ON else BoschLiveData.LightState.LIGHT_STATE_OFF)
        .build()
        .toByteArray()
}
