// Stand-in for a bike (host side, test scope): a BLE peripheral playing an e-bike of a chosen maker on
// Robolectric's Bluetooth shadows (adapter, LE scanner, device, GATT). It advertises with manufacturer
// data for the maker's company id, offers Generic Access (device name), Device Information (firmware)
// and Battery (level) plus the maker's characteristics (MakerGatt) under the app's UUID constants,
// answers reads from its own state, applies writes and sends notifications once the app has enabled
// them. Like the Bluetooth stack, it answers each GATT call with a callback posted to the main looper.
package dev.bg.bikebridge.standin

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.ble.getBluetoothUUID
import dev.bg.bikebridge.util.shortUuid
import java.util.UUID
import org.robolectric.Shadows.shadowOf

class BikeStandIn(
    val address: String,
    val name: String,
    val companyId: Int,
    private val maker: MakerGatt = MakerGatt.forCompany(companyId),
) {
    /** The bike's state: the value of each characteristic, by UUID. */
    val values = HashMap<UUID, ByteArray>().apply {
        put(BleConstants.Characteristics.Device.DEVICE_NAME, name.toByteArray())
        put(BleConstants.Characteristics.Device.FIRMWARE_VERSION, "1.0.0".toByteArray())
        put(BleConstants.Characteristics.Battery.LEVEL, byteArrayOf(80))
    }

    /** The GATT requests the app made, in order: "read 0x2a19", "write 0x2afa", "enable 0x2a19". */
    val requests = mutableListOf<String>()

    /** Requests that came while an earlier one was still unanswered (a real stack refuses them). */
    var overlapping = 0
        private set

    /** The status the bike answers writes with; one other than GATT_SUCCESS refuses them, as a busy bike does. */
    var writeStatus = BluetoothGatt.GATT_SUCCESS

    private val services = listOf(
        gattService(
            getBluetoothUUID(0x1800),
            listOf(BleConstants.Characteristics.Device.DEVICE_NAME to BluetoothGattCharacteristic.PROPERTY_READ),
        ),
        gattService(
            getBluetoothUUID(0x180A),
            listOf(BleConstants.Characteristics.Device.FIRMWARE_VERSION to BluetoothGattCharacteristic.PROPERTY_READ),
        ),
        gattService(
            getBluetoothUUID(0x180F),
            listOf(BleConstants.Characteristics.Battery.LEVEL to (BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_NOTIFY)),
        ),
    ) + maker.services

    private val main = Handler(Looper.getMainLooper())
    private val subscribed = HashSet<UUID>()
    private var link: Link? = null
    private var unanswered = 0

    val device: BluetoothDevice = advertise(address, name, companyId)

    init {
        shadowOf(device).setGattConnectionInterceptor { gatt -> connect(gatt) }
    }

    /** Stores a value and notifies the app when it has enabled notifications on it. */
    fun notify(uuid: UUID, value: ByteArray) {
        values[uuid] = value
        val link = link ?: return
        val characteristic = characteristic(uuid) ?: return
        if (uuid in subscribed) link.deliver { link.app.onCharacteristicChanged(link.gatt, characteristic, value) }
    }

    /** The bike ends the link (goes out of range or is switched off). */
    fun dropLink() {
        val link = link ?: return
        this.link = null
        subscribed.clear()
        shadowOf(link.gatt).notifyDisconnection(address)
    }

    private fun characteristic(uuid: UUID): BluetoothGattCharacteristic? =
        services.flatMap { it.characteristics }.firstOrNull { it.uuid == uuid }

    /** The app's connectGatt reached this bike: the link comes up once that call has returned. */
    private fun connect(gatt: BluetoothGatt) {
        val shadow = shadowOf(gatt)
        val link = Link(gatt, shadow.gattCallback)
        shadow.gattCallback = link
        services.forEach { service ->
            shadow.addDiscoverableService(service)
            service.characteristics.forEach(shadow::allowCharacteristicNotification)
        }
        shadow.setRssi(-60)
        this.link = link
        main.post { if (!shadow.isClosed) shadow.notifyConnection(address) }
    }

    /**
     * The bike's end of one link. The shadow GATT calls it inside the app's GATT call; it answers
     * with the app's callback, posted.
     */
    private inner class Link(val gatt: BluetoothGatt, val app: BluetoothGattCallback) : BluetoothGattCallback() {
        fun deliver(callback: () -> Unit) {
            main.post { if (!shadowOf(gatt).isClosed) callback() }
        }

        /** A request of the app: logged and answered in order. */
        private fun answer(request: String, callback: () -> Unit) {
            requests += request
            if (unanswered > 0) overlapping++
            unanswered++
            deliver {
                unanswered--
                callback()
            }
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
            deliver { app.onConnectionStateChange(gatt, status, newState) }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) =
            deliver { app.onServicesDiscovered(gatt, status) }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) =
            deliver { app.onMtuChanged(gatt, mtu, status) }

        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) =
            deliver { app.onReadRemoteRssi(gatt, rssi, status) }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
            answer("read ${characteristic.shortUuid}") {
                val answer = maker.read(this@BikeStandIn, characteristic) ?: values[characteristic.uuid] ?: ByteArray(0)
                app.onCharacteristicRead(gatt, characteristic, answer, status)
            }

        @Suppress("DEPRECATION")
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val value = characteristic.value ?: ByteArray(0)
            answer("write ${characteristic.shortUuid}") {
                if (writeStatus != BluetoothGatt.GATT_SUCCESS) return@answer app.onCharacteristicWrite(gatt, characteristic, writeStatus)
                values[characteristic.uuid] = value
                app.onCharacteristicWrite(gatt, characteristic, status)
                maker.onWrite(this@BikeStandIn, characteristic, value)
            }
        }

        @Suppress("DEPRECATION")
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            val uuid = descriptor.characteristic.uuid
            val enable = !descriptor.value.contentEquals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)
            answer("${if (enable) "enable" else "disable"} ${descriptor.characteristic.shortUuid}") {
                if (enable) subscribed += uuid else subscribed -= uuid
                app.onDescriptorWrite(gatt, descriptor, status)
            }
        }
    }

    companion object {
        /** A stand-in bike of the maker with this company id, advertising at once. */
        fun forMaker(companyId: Int) = BikeStandIn("C0:FF:EE:00:10:98", "Stand-in bike", companyId)

        /** A device that advertises with a company id that is not a bike maker's (the scan filter drops it). */
        fun otherAdvertiser(): BluetoothDevice = advertise("0A:11:CE:00:00:4C", "Other device", 0x004C)

        /** Puts an advertisement on the LE scanner: flags, complete local name, manufacturer data. */
        @Suppress("DEPRECATION")
        private fun advertise(address: String, name: String, companyId: Int): BluetoothDevice {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            val device = adapter.getRemoteDevice(address)
            shadowOf(device).setName(name)
            val nameBytes = name.toByteArray()
            val advertisement = byteArrayOf(2, 0x01, 0x06) +
                byteArrayOf((nameBytes.size + 1).toByte(), 0x09) + nameBytes +
                byteArrayOf(5, 0xFF.toByte(), companyId.toByte(), (companyId shr 8).toByte(), 0x01, 0x00)
            val record = ScanRecord.parseFromBytes(advertisement)
            shadowOf(adapter.bluetoothLeScanner)
                .addScanResult(ScanResult(device, record, -60, SystemClock.elapsedRealtimeNanos()))
            return device
        }

        /** A primary service holding characteristics (UUID to properties); notifying ones get a CCCD. */
        fun gattService(uuid: UUID, characteristics: List<Pair<UUID, Int>>): BluetoothGattService =
            BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                characteristics.forEach { (characteristicUuid, properties) ->
                    val characteristic = BluetoothGattCharacteristic(
                        characteristicUuid,
                        properties,
                        BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE,
                    )
                    // The shadow GATT calls back on a read only for a characteristic that holds a
                    // value; the answer itself comes from the bike's state.
                    @Suppress("DEPRECATION")
                    characteristic.value = ByteArray(0)
                    if (properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
                        characteristic.addDescriptor(
                            BluetoothGattDescriptor(
                                BleConstants.Descriptors.CCCD,
                                BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE,
                            )
                        )
                    }
                    addCharacteristic(characteristic)
                }
            }
    }
}
