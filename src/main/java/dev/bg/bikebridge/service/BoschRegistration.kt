/*
 * Prepares a Bosch bike link on a BluetoothGattService. awaitBond makes sure an OS bond exists and
 * records the outcome in freshBondCreated and _state. runBoschRegistration builds a fixed, timed
 * script of frames into a list of delay/frame pairs, using McspMessageBus helpers plus a few
 * frames assembled by hand here. Only once the list is complete does it write the frames in order
 * to the MCSP command characteristic. It then sends a keep-alive every 60 s. Both functions work
 * on state held by the service: bluetoothGatt, freshBondCreated, _state and the boschHandler rider
 * details.
 */
package dev.bg.bikebridge.service

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.BatteryManager
import com.bosch.ebike.bes3.messagebus.BoschRegistrationProto
import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.util.bikes.bosch.DatapointTable
import dev.bg.bikebridge.util.bikes.bosch.McspMessageBus
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import java.util.TimeZone
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Waits for the OS bond with the bike, asking the OS for one when there is none. The wait ends
 * after 30 s, or at once when the OS refuses to start bonding; freshBondCreated tells whether a
 * bond was made here.
 */
@SuppressLint("MissingPermission")
internal suspend fun BluetoothGattService.awaitBond() {
    // Without a live GATT connection there is no device to check, so the function returns before
    // resetting freshBondCreated or publishing a bonded flag.
    val device = bluetoothGatt?.device ?: return
    // Cleared first so that an already bonded device, which skips the block below, reports false
    // rather than a value left over from an earlier call.
    freshBondCreated = false
    if (device.bondState != BluetoothDevice.BOND_BONDED) {
        log("Bosch bike not bonded - requesting OS bond")
        // The || short-circuits: while a bond is already in progress createBond is not called
        // again, and when createBond returns false the wait is skipped and control falls straight
        // through to the check below.
        if (device.bondState == BluetoothDevice.BOND_BONDING || device.createBond()) {
            withTimeoutOrNull(30.seconds) {
                // Polls every 250 ms, so about 120 checks fit in the 30 s window;
                // withTimeoutOrNull returns null on timeout instead of throwing, and that result
                // is ignored because the bond state is read again right after.
                while (device.bondState != BluetoothDevice.BOND_BONDED) delay(250.milliseconds)
            }
        }
        // True only when the bond completed during this call, whether the request started here or
        // a bond was already in progress; a timeout or a refused request leaves it false.
        freshBondCreated = device.bondState == BluetoothDevice.BOND_BONDED
        log(if (freshBondCreated) "OS bond created" else "No OS bond - going on unbonded")
    }
    // Published on both paths, so the state also reflects a device that was already bonded before
    // the call.
    _state.update { it.copy(bonded = device.bondState == BluetoothDevice.BOND_BONDED) }
}

/**
 * Does not return on its own while the coroutine is active: after the scripted writes it stays in
 * the keep-alive loop, so the caller has to cancel the job to stop it, and every delay is a point
 * where that cancellation takes effect.
 */
internal suspend fun BluetoothGattService.runBoschRegistration(): Unit = coroutineScope {
    // Fixed 300 ms pause before anything is read or written, so startTime below is sampled after
    // it.
    delay(300)
    // Integer division gives the clock in 500 ms units, truncated: 1_000_000_000_250 ms becomes
    // 2_000_000_000. It is sampled once, before the script is built and sent.
    val startTime = System.currentTimeMillis() / 500

    // Phone battery level as a percentage, or null when it cannot be read.
    val batteryPc = run {
        val capacity = (getSystemService(Context.BATTERY_SERVICE) as? BatteryManager)
            ?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -1
        // A missing BatteryManager falls back to -1, and any value outside 0..100 is dropped as
        // well, so batteryPc is either a valid percentage or null; 57 stays 57 and -1 becomes
        // null.
        capacity.takeIf { it in 0..100 }
    }

    // Each entry is the delay in ms after the write and the frame to write.
    val commands = ArrayList<Pair<Int, ByteArray>>(173)
    // The whole script is built before any write. The order of the scriptSend calls is the order
    // in which frames go out, and each delay is waited after its frame, so inserting or moving a
    // call shifts every later frame in time.
    with(McspMessageBus) {
        scriptSend(commands, 84, scriptRead(0x210B, 0))
        // Most ids in this stretch first get a scriptSubResp and then one or two scriptNotify
        // frames, with the frames for one id kept next to each other.
        scriptSend(commands, 20, scriptSubResp(0x4081, 1))
        scriptSend(commands, 20, scriptNotify(0x4081))
        scriptSend(commands, 20, scriptSubResp(0x4085, 0))
        scriptSend(commands, 20, scriptNotify(0x4085), scriptNotify(0x4085))
        scriptSend(commands, 20, scriptSubResp(0x409A, 0))
        // altitudeSamplesBody is called anew for each frame rather than built once and reused.
        scriptSend(commands, 20, scriptNotify(0x409A, altitudeSamplesBody()))
        scriptSend(commands, 20, scriptNotify(0x409A, altitudeSamplesBody()), scriptSubResp(0x4085, 0))
        scriptSend(commands, 20, scriptNotify(0x4085))
        scriptSend(commands, 20, scriptSubResp(0x40A8, 0))
        scriptSend(commands, 978, scriptNotify(0x40A8), scriptNotify(0x40A8))
        scriptSend(commands, 20, scriptResp(0x40A9, 0x2030, 3, 1))
        scriptSend(commands, 20, scriptInApp(scriptApp(0x4095, 0x2100, 1, 1)))
        scriptSend(commands, 20, scriptSubResp(0x4095, 0))
        scriptSend(commands, 20, scriptSubResp(0x4094, 0))
        // featurePropertiesRelease4Body goes to 0x409F again later with 5 in place of 1; for a
        // given id the trailing number of scriptResp rises along the script, as with 0x40A9 going
        // from 1 to 4 and 0x409D from 1 to 2.
        scriptSend(commands, 20, scriptResp(0x409F, 0x2100, 1, 1, featurePropertiesRelease4Body()))
        scriptSend(commands, 20, scriptSubResp(0x4087, 0))
        scriptSend(commands, 20, scriptNotify(0x4087))
        scriptSend(commands, 20, scriptNotify(0x4087), scriptSubResp(0x4088, 0))
        scriptSend(commands, 20, scriptNotify(0x4088), scriptNotify(0x4088))
        scriptSend(commands, 20, scriptSubResp(0x4082, 0))
        // An empty FeatureStreamingAlert is still set as the value, so under protobuf rules the
        // wrapper serializes with that field present at zero length instead of as an empty
        // message.
        scriptSend(
            commands, 20,
            scriptSubResp(0x4086, 0),
            scriptNotify(
                0x4082,
                BoschRegistrationProto.FeatureStreamingAlertNullable.newBuilder()
                    .setValue(BoschRegistrationProto.FeatureStreamingAlert.newBuilder().build())
                    .build()
                    .toByteArray()
            )
        )
        scriptSend(commands, 20, scriptNotify(0x4086), scriptNotify(0x4086))
        scriptSend(commands, 20, scriptSubResp(0x40A1, 0))
        scriptSend(commands, 20, scriptSubResp(0x4096, 0))
        scriptSend(commands, 20, scriptNotify(0x4096))
        scriptSend(commands, 20, scriptNotify(0x4096), scriptSubResp(0x4097, 0))
        scriptSend(commands, 20, scriptSubResp(0x4098, 0))
        scriptSend(commands, 20, scriptNotify(0x4098))
        scriptSend(commands, 20, scriptSubResp(0x4099, 0))
        scriptSend(commands, 20, scriptNotify(0x4099))
        scriptSend(commands, 20, scriptSubResp(0x40A3, 0))
        scriptSend(commands, 20, scriptNotify(0x40A3), scriptNotify(0x40A3))
        scriptSend(commands, 20, scriptSubResp(0x4089, 0))
        // The battery level is only reported when it is known
        batteryPc?.let { bl -> scriptSend(commands, 20, scriptNotify(0x4089, byteArrayOf(0x08, bl.coerceIn(0, 100).toByte()))) }
        scriptSend(commands, 20, scriptSubResp(0x40A2, 0))
        scriptSend(commands, 20, scriptNotify(0x40A2), scriptNotify(0x40A2))
        scriptSend(commands, 20, scriptSubResp(0x40A4, 0))
        // The rider identity frame is sent twice in a row here and once more after the handshake,
        // each time built from the current boschHandler.riderId and riderName.
        scriptSend(commands, 20, scriptIdentity(boschHandler.riderId, boschHandler.riderName))
        scriptSend(commands, 20, scriptIdentity(boschHandler.riderId, boschHandler.riderName))
        // The default rider position is set explicitly, so the field is present in the serialized
        // response; the 2000 ms wait after this entry is the longest before the handshake frame.
        scriptSend(
            commands, 2000,
            scriptResp(
                0x409B, 0x20A0, 5, 1,
                BoschRegistrationProto.AltitudeGraphResponse.newBuilder()
                    .setRiderPosition(BoschRegistrationProto.AltitudeGraphPosition.getDefaultInstance())
                    .build()
                    .toByteArray()
            )
        )

        // Nine scriptHandshakeCmd calls, the last seven with 1 through 7, append into one byte
        // list that is written as a single frame; 37 is only the initial capacity, and the list
        // grows if the commands need more.
        val bytes = ArrayList<Byte>(37)
        scriptHandshakeCmd(bytes, 0x01, 0x03)
        scriptHandshakeCmd(bytes, 0x04, 0x00, 0xF4.toByte())
        for (i in 1..7) {
            scriptHandshakeCmd(bytes, 0x03, i.toByte())
        }
        scriptSend(commands, 20, bytes.toByteArray())

        // From here the script goes over many of the ids used before the handshake again, often
        // with a different trailing number, such as 0x4081 with 7 or 0x4085 with 6 further down.
        scriptSend(commands, 43, scriptRead(0x210B, 2))
        scriptSend(commands, 20, scriptSubResp(0x4085, 0))
        scriptSend(commands, 20, scriptNotify(0x4085), scriptNotify(0x4085), scriptSubResp(0x409A, 0))
        scriptSend(
            commands, 22,
            scriptNotify(0x409A, altitudeSamplesBody()),
            scriptNotify(0x409A, altitudeSamplesBody())
        )
        scriptSend(commands, 20, scriptResp(0x40A9, 0x2030, 3, 4))
        scriptSend(commands, 20, scriptSubResp(0x4087, 0))
        scriptSend(commands, 20, scriptNotify(0x4087), scriptNotify(0x4087))
        scriptSend(commands, 20, scriptSubResp(0x4088, 0))
        scriptSend(commands, 20, scriptNotify(0x4088))
        scriptSend(commands, 20, scriptNotify(0x4088))
        scriptSend(commands, 20, scriptInApp(scriptApp(0x4095, 0x2100, 1, 2)))
        scriptSend(commands, 20, scriptSubResp(0x4095, 0))
        scriptSend(commands, 20, scriptSubResp(0x4094, 0))
        scriptSend(commands, 20, scriptSubResp(0x4082, 0))
        scriptSend(commands, 20, scriptSubResp(0x4086, 0))
        scriptSend(commands, 20, scriptNotify(0x4086))
        scriptSend(commands, 20, scriptResp(0x409F, 0x2100, 1, 5, featurePropertiesRelease4Body()))
        scriptSend(commands, 20, scriptSubResp(0x40A1, 0))
        scriptSend(commands, 20, scriptSubResp(0x4096, 0))
        scriptSend(commands, 20, scriptNotify(0x4096))
        scriptSend(commands, 20, scriptSubResp(0x4097, 0))
        scriptSend(commands, 20, scriptSubResp(0x4098, 0))
        scriptSend(commands, 20, scriptNotify(0x4098))
        scriptSend(commands, 20, scriptSubResp(0x4099, 0))
        scriptSend(commands, 20, scriptNotify(0x4099))
        scriptSend(commands, 20, scriptSubResp(0x40A3, 0))
        scriptSend(commands, 20, scriptNotify(0x40A3))
        scriptSend(commands, 20, scriptSubResp(0x4089, 0))
        // Same battery frame as earlier: 0x08 is the protobuf tag for field 1 as a varint,
        // followed by the percentage, which fits in one byte because it is at most 100; 57 % gives
        // 0x08 0x39.
        batteryPc?.let { bl -> scriptSend(commands, 20, scriptNotify(0x4089, byteArrayOf(0x08, bl.coerceIn(0, 100).toByte()))) }
        scriptSend(commands, 20, scriptSubResp(0x40A2, 0))
        scriptSend(commands, 20, scriptNotify(0x40A2))
        scriptSend(commands, 20, scriptSubResp(0x4081, 7))
        scriptSend(commands, 20, scriptNotify(0x4081))
        scriptSend(commands, 20, scriptSubResp(0x4085, 6))
        scriptSend(commands, 20, scriptNotify(0x4085))
        scriptSend(commands, 20, scriptSubResp(0x40A4, 6))
        scriptSend(commands, 20, scriptIdentity(boschHandler.riderId, boschHandler.riderName))
        scriptSend(commands, 20, scriptSubResp(0x40A8, 6))
        scriptSend(commands, 20, scriptNotify(0x40A8), scriptNotify(0x40A8))
        scriptSend(commands, 20, scriptSubResp(0x40A1, 1))
        scriptSend(commands, 52, scriptSubResp(0x4096, 1))
        scriptSend(commands, 27, scriptNotify(0x4096))
        // Eighteen reads, subscriptions and sub responses are passed together and share the single
        // 20 ms delay argument of this call.
        scriptSend(
            commands, 20,
            scriptSub(0x2089, 2), scriptRead(0x210B, 3), scriptRead(0x2066, 1),
            scriptSub(0x2083, 2), scriptSub(0x2087, 2), scriptSub(0x2085, 2),
            scriptSub(0x2081, 2), scriptRead(0x2062, 1), scriptSub(0x208C, 2),
            scriptRead(0x2065, 1), scriptSubResp(0x4097, 1), scriptRead(0x206F, 1),
            scriptRead(0x2061, 1), scriptRead(0x206E, 1), scriptRead(0x2063, 1),
            scriptRead(0x206B, 1), scriptRead(0x2064, 1), scriptSubResp(0x4098, 1)
        )
        scriptSend(commands, 20, scriptNotify(0x4098))
        scriptSend(commands, 20, scriptSubResp(0x4099, 1))
        scriptSend(commands, 20, scriptNotify(0x4099))
        scriptSend(commands, 20, scriptSubResp(0x4089, 1))
        batteryPc?.let { bl -> scriptSend(commands, 20, scriptNotify(0x4089, byteArrayOf(0x08, bl.coerceIn(0, 100).toByte()))) }
        scriptSend(commands, 20, scriptSubResp(0x40A3, 1))
        scriptSend(commands, 20, scriptNotify(0x40A3))
        scriptSend(commands, 20, scriptSubResp(0x40A2, 1))
        scriptSend(commands, 20, scriptNotify(0x40A2))
        scriptSend(commands, 20, scriptResp(0x409D, 0x2150, 1, 1, byteArrayOf(0x0A, 0x04, 0x00, 0x01, 0x02, 0x03)))
        // scriptResp to 0x4081 with 0x2010 appears nine times in the script, its trailing number
        // counting 1 to 9 in order; keep that count in step when adding or removing one.
        scriptSend(commands, 20, scriptResp(0x4081, 0x2010, 1, 1))
        scriptSend(commands, 20, scriptSubResp(0x40A1, 2))
        scriptSend(commands, 20, scriptSubResp(0x4096, 2))
        scriptSend(commands, 20, scriptNotify(0x4096))
        scriptSend(commands, 20, scriptSubResp(0x4097, 2))
        scriptSend(commands, 20, scriptSubResp(0x4098, 2))
        scriptSend(commands, 20, scriptNotify(0x4098))
        scriptSend(commands, 20, scriptSubResp(0x4099, 2))
        scriptSend(commands, 20, scriptNotify(0x4099))
        scriptSend(commands, 20, scriptSubResp(0x4089, 2))
        batteryPc?.let { bl -> scriptSend(commands, 20, scriptNotify(0x4089, byteArrayOf(0x08, bl.coerceIn(0, 100).toByte()))) }
        scriptSend(commands, 20, scriptSubResp(0x40A3, 2))
        scriptSend(commands, 20, scriptNotify(0x40A3))
        scriptSend(commands, 20, scriptSubResp(0x40A2, 2))
        scriptSend(commands, 22, scriptNotify(0x40A2))
        scriptSend(commands, 75, scriptRead(0x208A, 0))
        scriptSend(
            commands, 41,
            scriptRead(0x9B, 0), scriptRead(0x83, 0), scriptRead(0xA4, 0), scriptRead(0x82, 0),
            scriptRead(0x87, 0), scriptRead(0x81, 0), scriptRead(0x85, 0), scriptRead(0x86, 0),
            scriptRead(0x84, 0), scriptRead(0x2086, 0)
        )
        scriptSend(
            commands, 45,
            scriptRead(0x2088, 0), scriptRead(0x182E, 0), scriptRead(0x1837, 0), scriptRead(0x1803, 0),
            scriptRead(0x1802, 0), scriptRead(0x1806, 0), scriptRead(0x1807, 0), scriptRead(0x1801, 0),
            scriptRead(0x1804, 0), scriptRead(0x1805, 0), scriptRead(0x208D, 0)
        )
        scriptSend(commands, 20, scriptResp(0x409D, 0x2150, 1, 2, byteArrayOf(0x0A, 0x04, 0x00, 0x01, 0x02, 0x03)))
        scriptSend(
            commands, 103,
            scriptResp(0x4081, 0x2010, 1, 2), scriptRead(0x2101, 0), scriptRead(0x210B, 4),
            scriptRead(0x2109, 0), scriptRead(0x2316, 0), scriptRead(0x210A, 0), scriptRead(0x2108, 0)
        )
        scriptSend(commands, 133, scriptRead(0xCD, 0), scriptRead(0xBE, 0), scriptRead(0xC2, 0))
        scriptSend(
            commands, 43,
            scriptRead(0x1871, 0), scriptRead(0x187A, 0), scriptRead(0x1812, 0),
            scriptRead(0x1880, 0), scriptRead(0x1870, 0)
        )
        scriptSend(commands, 20, scriptSub(0x2316, 0))
        scriptSend(commands, 118, scriptResp(0x4081, 0x2010, 1, 3))
        scriptSend(
            commands, 20,
            scriptSub(0x2183, 0), scriptSub(0x2185, 0), scriptSub(0x2186, 0),
            scriptSub(0x2250, 0), scriptSub(0x2182, 0)
        )
        scriptSend(
            commands, 145,
            scriptSub(0x2011, 0), scriptSub(0xE5, 0), scriptSub(0x219B, 0), scriptSub(0x2105, 0),
            scriptSub(0x2107, 0), scriptSub(0x2041, 0), scriptSub(0xBC, 0), scriptRead(0x2069, 0),
            scriptSub(0x8A, 0), scriptSub(0x2181, 0)
        )
        // trailer is framed as 0x20, its length 4, then its four bytes, and goes out as the last
        // frame of this scriptSend.
        val trailer = byteArrayOf(0x41, 0x80.toByte(), 0xA1.toByte(), 0x76)
        scriptSend(
            commands, 20,
            scriptSub(0x2210, 0), scriptSub(0x210C, 0), scriptSub(0xB6, 0), scriptSub(0x91, 0),
            scriptSub(0x8E, 0), scriptRead(0x2151, 0), scriptSub(0x90, 0), scriptSub(0x217C, 0),
            scriptSub(0x20AA, 0), scriptSub(0x216B, 0), scriptSub(0x216A, 0), scriptRead(0xCA, 0),
            scriptSub(0xD9, 0), scriptSub(0x210F, 0), scriptSub(0x2165, 0), scriptSub(0x9C, 0),
            scriptSub(0x88, 0), scriptSub(0x2163, 0), scriptSub(0x224C, 0), scriptSub(0x210E, 0),
            scriptSub(0x8B, 0), scriptSub(0xB1, 0), scriptSub(0xAF, 0), scriptSub(0x224D, 0),
            scriptSub(0x216A, 1), scriptRead(0x2161, 0), scriptRead(0x2169, 0), scriptSub(0xE2, 0),
            scriptSub(0x98, 0), scriptSub(0x2173, 0), scriptRead(0xD8, 0), scriptRead(0xDC, 0),
            scriptRead(0xD7, 0), scriptSub(0x2051, 0),
            byteArrayOf(0x20, trailer.size.toByte()) + trailer
        )
        scriptSend(
            commands, 105,
            scriptInApp(byteArrayOf(0x60)), scriptRead(0xE1, 0), scriptSub(0x2177, 0), scriptSub(0x2124, 0)
        )
        // Built the same way as trailer above: 0x20, readTrailer.size (4), then the bytes
        // themselves.
        val readTrailer = byteArrayOf(0x40, 0x80.toByte(), 0x98.toByte(), 0x62)
        scriptSend(
            commands, 20,
            scriptSub(0xB4, 0), scriptSub(0xB0, 0), scriptSub(0x96, 0), scriptSub(0x97, 0),
            scriptRead(0x189C, 0), scriptRead(0x182C, 0), scriptRead(0x1827, 0), scriptRead(0x182B, 0),
            scriptRead(0x1817, 0), scriptRead(0x180F, 0), scriptRead(0x1855, 0), scriptRead(0x1825, 0),
            scriptRead(0x1838, 0), scriptRead(0x1851, 0), scriptRead(0x181F, 0), scriptRead(0x1896, 0),
            scriptRead(0x183E, 0), scriptRead(0x187D, 0), scriptRead(0x187E, 0), scriptRead(0x183A, 0),
            scriptRead(0x182A, 0), scriptRead(0x183C, 0), scriptRead(0x1869, 0), scriptRead(0x181B, 0),
            scriptRead(0x186C, 0), scriptRead(0x185E, 0), scriptRead(0x1875, 0), scriptRead(0x1849, 0),
            scriptRead(0x189E, 0), scriptRead(0x185F, 0), scriptRead(0x1861, 0), scriptRead(0x1839, 0),
            scriptRead(0x1860, 0), scriptRead(0x183B, 0),
            byteArrayOf(0x20, readTrailer.size.toByte()) + readTrailer
        )
        scriptSend(commands, 75, scriptInApp(byteArrayOf(0x00)), scriptRead(0x1868, 0), scriptRead(0x183D, 0))
        scriptSend(commands, 78, scriptResp(0x4081, 0x2010, 1, 4))
        // Many reads from here on use index 1 on ids that the block above subscribed to or read
        // with index 0, such as 0x2151, 0x91 and 0x2210.
        scriptSend(commands, 59, scriptRead(0x2151, 1))
        scriptSend(commands, 36, scriptRead(0x91, 1), scriptRead(0x2210, 1))
        scriptSend(
            commands, 20,
            scriptRead(0x8E, 1), scriptRpc(0x221B, 0), scriptRpc(0x221A, 0), scriptRpc(0x2220, 0)
        )
        scriptSend(
            commands, 20,
            scriptRead(0xD9, 1), scriptSub(0x221D, 0), scriptSub(0x2221, 0),
            scriptSub(0x221C, 0), scriptRead(0x88, 1), scriptSub(0xCA, 0)
        )
        scriptSend(commands, 20, scriptRead(0x210E, 1))
        scriptSend(commands, 20, scriptRead(0x8B, 1))
        scriptSend(commands, 20, scriptRead(0x2176, 1), scriptRead(0xE2, 1), scriptRead(0x224D, 1))
        scriptSend(commands, 20, scriptRead(0x2051, 1))
        scriptSend(commands, 20, scriptRead(0xE5, 1))
        scriptSend(commands, 20, scriptRead(0x2173, 1), scriptRead(0x2177, 1), scriptRead(0x90, 1))
        scriptSend(commands, 20, scriptRead(0x9C, 1), scriptRead(0x96, 1))
        scriptSend(commands, 20, scriptRead(0xB1, 1))
        scriptSend(commands, 95, scriptRead(0x98, 1), scriptRead(0xB4, 1), scriptRead(0xB0, 1), scriptRead(0x97, 1))
        scriptSend(commands, 181, scriptResp(0x4081, 0x2010, 1, 5))
        scriptSend(commands, 20, scriptRead(0x183F, 0), scriptRead(0x1854, 0))
        scriptSend(commands, 28, scriptSub(0x1834, 0), scriptSub(0x181A, 0), scriptSub(0x1818, 0), scriptSub(0x1820, 0))
        scriptSend(
            commands, 20,
            scriptRead(0x182F, 0), scriptSub(0x1829, 0), scriptSub(0x1835, 0), scriptSub(0x1865, 0),
            scriptSub(0x1811, 0), scriptRead(0x1828, 0), scriptSub(0x1809, 0), scriptSub(0x185B, 0),
            scriptRead(0x1846, 0), scriptSub(0x185D, 0), scriptSub(0x184E, 0), scriptSub(0x182D, 0),
            scriptSub(0x1826, 0), scriptRead(0x1848, 0), scriptSub(0x186D, 0), scriptRead(0x188C, 0),
            scriptSub(0x186A, 0), scriptSub(0x1842, 0), scriptSub(0x1874, 0), scriptRpc(0x221E, 0),
            scriptRpc(0x221F, 0)
        )
        scriptSend(commands, 49, scriptSub(0x1819, 0))
        scriptSend(commands, 253, scriptResp(0x4081, 0x2010, 1, 6))
        scriptSend(commands, 126, scriptRead(0x2173, 1))
        scriptSend(commands, 46, scriptRead(0x1865, 1))
        scriptSend(commands, 25, scriptRead(0x182D, 1), scriptRead(0x184E, 1), scriptRead(0x185B, 1))
        scriptSend(
            commands, 108,
            scriptRead(0x186A, 1), scriptRead(0x1809, 1), scriptRead(0x1826, 1), scriptRead(0x1842, 1),
            scriptRead(0x1811, 1), scriptRead(0x185D, 1), scriptRead(0x1819, 1), scriptRead(0x186D, 1),
            scriptRead(0x1874, 1), scriptResp(0x4081, 0x2010, 1, 7)
        )
        scriptSend(commands, 169, scriptRead(0x180D, 0), scriptRead(0x180E, 0), scriptRead(0x180C, 0))
        // 0x108B receives token indices 0 to 4 in the order 0, 1, 3, 2, 4; indices 5 to 9 follow
        // later. The strings are passed to scriptRpcToken as they stand.
        scriptSend(
            commands, 131,
            scriptRpcToken(0x108B, 0, "0"),
            scriptRpcToken(0x108B, 1, "A100GAAAA0"),
            scriptRpcToken(0x108B, 3, "A100GAAAF0"),
            scriptRpcToken(0x108B, 2, "A100GAAAD0"),
            scriptRpcToken(0x108B, 4, "A100MSPIC8"),
            scriptSub(0x1818, 1), scriptSub(0x1857, 0), scriptSub(0x188B, 0)
        )
        scriptSend(commands, 20, scriptResp(0x4081, 0x2010, 1, 8))
        scriptSend(commands, 41, scriptRead(0x2173, 1))
        // 0x108C gets indices 0 to 4 all in this block, while 0x1090, 0x1091 and 0x1092 each get 0
        // here, 1 and 2 in the next block and 3 in the one after.
        scriptSend(
            commands, 20,
            scriptRpcToken(0x1092, 0, "A100GAAAA0"),
            scriptRpcToken(0x1091, 0, "A100GAAAA0"),
            scriptRpcToken(0x1090, 0, "A100GAAAA0"),
            scriptRpcToken(0x108C, 4, "A100GAAAF0"),
            scriptRpcToken(0x108C, 0, "A100GAAAD0"),
            scriptRpcToken(0x108C, 1, "0"),
            scriptRpcToken(0x108C, 3, "A100GAAAA0"),
            scriptRpcToken(0x108C, 2, "A100MSPIC8")
        )
        scriptSend(
            commands, 20,
            scriptRpcToken(0x1090, 1, "A100GAAAF0"),
            scriptRpcToken(0x1092, 1, "A100GAAAF0"),
            scriptRpcToken(0x1091, 1, "A100GAAAF0"),
            scriptRpcToken(0x1092, 2, "A100GAAAD0"),
            scriptRpcToken(0x1091, 2, "A100GAAAD0"),
            scriptRpcToken(0x1090, 2, "A100GAAAD0")
        )
        scriptSend(
            commands, 227,
            scriptRpcToken(0x1091, 3, "A100MSPIC8"),
            scriptRpcToken(0x1092, 3, "A100MSPIC8"),
            scriptRpcToken(0x1090, 3, "A100MSPIC8")
        )
        scriptSend(commands, 631, scriptResp(0x4081, 0x2010, 1, 9))
        scriptSend(
            commands, 20,
            scriptRpc(0x2121, 0, readActiveVisualizationEventBody()),
            scriptRpc(0xA8, 0, readActiveVisualizationEventBody())
        )
        // 0x108B continues with indices 5 to 9 in the order 6, 5, 8, 9, 7, and 0x20B6 starts its
        // own count at 0 with a VIEW_STRIPE body; it is sent again below with 1 and 2 and
        // OPTION_STRIPE.
        scriptSend(
            commands, 58,
            scriptRead(0x20B9, 0), scriptSub(0x109A, 0),
            scriptRpcToken(0x108B, 6, "A100GAAAC0"),
            scriptRpcToken(0x108B, 5, "A100G0AUTO"),
            scriptRpcToken(0x108B, 8, "A100ECOP38"),
            scriptRpc(0x20B6, 0, featureStreamingKindBody(BoschRegistrationProto.FeatureStreamingKindEnum.VIEW_STRIPE)),
            scriptRpcToken(0x108B, 9, "A100GAAAE0"),
            scriptRpcToken(0x108B, 7, "A100GAAAB0"),
            scriptSub(0x2282, 0)
        )
        scriptSend(commands, 29, scriptRead(0x20C7, 0))
        // The last of five battery frames in the script; like the others it is left out when
        // batteryPc is null, and here it waits 29 ms instead of 20.
        batteryPc?.let { bl -> scriptSend(commands, 29, scriptNotify(0x4089, byteArrayOf(0x08, bl.coerceIn(0, 100).toByte()))) }
        // 0x2112 is read with index 0 and written with 1 here and 2 below; 0x2106 gets its first
        // RPC with 0, the end of the script continues it with 1 to 4, and the keep-alive keeps
        // addressing it.
        scriptSend(
            commands, 32,
            scriptRead(0x2112, 0), scriptRpc(0x2106, 0), scriptWrite(0x2112, 1),
            scriptRpc(0x20B6, 1, featureStreamingKindBody(BoschRegistrationProto.FeatureStreamingKindEnum.OPTION_STRIPE))
        )
        scriptSend(commands, 51, scriptSub(0x181A, 1), scriptSub(0x2241, 0), scriptWrite(0x2182, 1))
        // Five RPCs to 0x20BA. Four of them carry a protobuf field 1 varint: the 0x08 tag followed
        // by 2, 3, 1 and 0x0D (13). Index 0 goes without a body.
        scriptSend(
            commands, 86,
            scriptRpc(0x20BA, 0),
            scriptRpc(0x20BA, 2, byteArrayOf(0x08, 0x02)),
            scriptRpc(0x20BA, 3, byteArrayOf(0x08, 0x03)),
            scriptRpc(0x20BA, 1, byteArrayOf(0x08, 0x01)),
            scriptRpc(0x20BA, 4, byteArrayOf(0x08, 0x0D))
        )
        scriptSend(commands, 22, scriptWrite(0x2112, 2))
        scriptSend(
            commands, 34,
            scriptRpc(0x20B6, 2, featureStreamingKindBody(BoschRegistrationProto.FeatureStreamingKindEnum.OPTION_STRIPE))
        )
        scriptSend(commands, 160, scriptWrite(0x2183, 1))
        // Uses startTime from the start of the function, not the current time.
        scriptSend(commands, 80, DatapointTable.timeWriteFrame(startTime))

        // Frame carrying the device's time zone id
        val tzBytes = TimeZone.getDefault().id.toByteArray(Charsets.UTF_8)
        // The time zone id as a length-delimited protobuf field 1 (tag 0x0A), then its byte
        // length, then the UTF-8 bytes; for "UTC" this is 0x0A 0x03 followed by three bytes.
        val tzField = byteArrayOf(0x0A, tzBytes.size.toByte()) + tzBytes
        // The second byte counts the five fixed bytes after it plus tzField, so "UTC" with a
        // 5-byte tzField gives 10; it has to change with anything added after it.
        val tzFrame = byteArrayOf(
            0x30, (tzField.size + 5).toByte(), 0x40, 0x80.toByte(), 0xA0.toByte(), 0x21, 0x20
        ) + tzField
        // The time zone frame and the four 0x2106 RPCs after it each wait 2000 ms, so the script
        // ends with about 10 s of spacing before the keep-alive loop begins its first 60 s wait.
        scriptSend(commands, 2000, tzFrame)
        scriptSend(commands, 2000, scriptRpc(0x2106, 1))
        scriptSend(commands, 2000, scriptRpc(0x2106, 2))
        scriptSend(commands, 2000, scriptRpc(0x2106, 3))
        scriptSend(commands, 2000, scriptRpc(0x2106, 4))
    }

    // Frames go out strictly in list order, with one writeCharacteristic call per entry, each
    // followed by its own delay.
    for ((delayMs, bytes) in commands) {
        // bluetoothGatt is checked again for every entry. While it is null the write is skipped
        // but the delay is still taken, so the loop runs to the end of the script without writing.
        bluetoothGatt?.let {
            writeCharacteristic(BleConstants.Characteristics.Bosch.MCSP_COMMAND, bytes)
        }
        delay(delayMs.milliseconds)
    }

    // Periodic keep-alive RPC to 0x2106; the counter's low nibble is its seq_no
    var keepAliveCounter = 65
    // Runs until the coroutine is cancelled. With the counter at 65 the last byte is 0x40 or 1 =
    // 0x41; 79 gives 0x4F, and 80 gives 0x40 again.
    while (isActive) {
        // The wait comes before the write, so a cancellation during it ends the loop without one
        // more keep-alive.
        delay(60_000.milliseconds)
        // The second byte, 0x05, is the count of bytes after it: 0x40, 0x80, 0xA1, 0x06 and the
        // type/seq byte (RPC type 4 in the high nibble). It has to change if the frame grows.
        val keepAlive = byteArrayOf(0x30, 0x05, 0x40, 0x80.toByte(), 0xA1.toByte(), 0x06, (0x40 or (keepAliveCounter and 0x0F)).toByte())
        // As in the script loop, a null bluetoothGatt skips the write, yet the counter below still
        // advances.
        bluetoothGatt?.let {
            writeCharacteristic(BleConstants.Characteristics.Bosch.MCSP_COMMAND, keepAlive)
        }
        // The next value is keepAliveCounter % 255 + 1, so 65 is followed by 66, 254 by 255, and 255
        // wraps to 1; only its low nibble is sent.
        keepAliveCounter = keepAliveCounter % 255 + 1
    }
}
