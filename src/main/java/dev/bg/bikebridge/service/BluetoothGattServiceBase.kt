package dev.bg.bikebridge.service

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.IBinder

import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.internal.managers.ServiceComponentManager

import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.ble.BleOp
import dev.bg.bikebridge.ble.EnableNotification
import dev.bg.bikebridge.ble.ReadCharacteristic
import dev.bg.bikebridge.ble.WriteCharacteristic
import dev.bg.bikebridge.data.GattServiceEvent
import dev.bg.bikebridge.data.state.BatteryState
import dev.bg.bikebridge.data.state.GattServiceState
import dev.bg.bikebridge.db.dao.PasskeyDao
import dev.bg.bikebridge.db.dao.SramDao
import dev.bg.bikebridge.util.Preferences
import dev.bg.bikebridge.util.bikes.bosch.McspDeFramer
import dev.bg.bikebridge.util.censor
import dev.bg.bikebridge.util.containsProperty
import dev.bg.bikebridge.util.findByUuid
import dev.bg.bikebridge.util.kv
import dev.bg.bikebridge.util.manufacturerId
import dev.bg.bikebridge.util.shortUuid
import dev.bg.bikebridge.util.toHexString
import dev.bg.bikebridge.util.toUtf8
import dev.bg.bikebridge.util.bikes.sram.SramBondSession
import dev.bg.bikebridge.util.bikes.sram.SramCrypto

import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The GATT session behind [BluetoothGattService]: its state, log, scan, connection and the queue
 * of GATT operations.
 */
abstract class BluetoothGattServiceBase : LifecycleService() {
    /** The state with no bike connected. */
    private val noBike = GattServiceState(
        scanning = false,
        bikesFound = emptyList(),
        bonded = false,
        rssi = 0,
        writableCharacteristics = emptyList(),
        writableRequiresTrigger = null,
        manufacturer = null,
        boschState = null,
        deviceName = null,
        deviceAddress = null,
        firmwareVersion = null,
        batteryState = null,
        shimanoState = null,
        sramState = null,
    )
    val _state = MutableStateFlow(noBike)

    val _events = MutableSharedFlow<GattServiceEvent>(extraBufferCapacity = 16)

    /** The log screen's lines. */
    val _logEntries = MutableStateFlow<List<String>>(emptyList())

    var sramProtoState = SramProtoState(null, null, null, null)
    var sramBondKey: ByteArray? = null
    var sramEncryptedWriteInProgress = false
    var sramBondSession = SramBondSession()
    var sramKeepAliveJob: Job? = null

    /** The maker-1098 nonce being answered; null until handlePasskeyOrAuth's read returns. */
    var shimanoNonce: ByteArray? = null

    /** Set when awaitBond had to make the OS bond with the bike on this connect. */
    var freshBondCreated = false
    val boschHandler by lazy { (this as BluetoothGattService).boschProtocolHandler() }

    lateinit var passkeyDao: PasskeyDao
    lateinit var sramDao: SramDao

    // Preference values, kept current by the collectors started in onCreate.
    var writeEnabled = false
    var logEnabled = false
    var censorLog = false
    var autoConnect = false
    var lastMac: String? = null

    var bluetoothGatt: BluetoothGatt? = null
    var bikeCharacteristics: List<BluetoothGattCharacteristic> = emptyList()
    var lastConnectedDevice: BluetoothDevice? = null
    var connectInFlight = false
    var intentionalDisconnect = false
    var connectedAtMs = 0L
    var wasConnected = false
    var unstableStreak = 0
    var emptyDiscoveryRetries = 0
    var reconnectJob: Job? = null
    var boschLifeJob: Job? = null
    var queueWatchdog: Job? = null

    // The operation queue: one op is in flight at a time, and its completion callback issues the
    // next.
    val opQueue = ConcurrentLinkedQueue<BleOp>()
    var pendingOp: BleOp? = null
    var opInFlight = false
    var lastOpChangeMs = 0L

    val bluetoothAdapter: BluetoothAdapter?
        get() = (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    val scanCallback by lazy { BluetoothGattServiceScanCallback(this as BluetoothGattService) }
    internal val gattCallback by lazy { BluetoothGattServiceGattCallback(this as BluetoothGattService) }

    private val binder by lazy { (this as BluetoothGattService).GattBinder() }

    override fun onCreate() {
        // Hilt's injection step for the service: the DAOs come from the singleton component.
        (ServiceComponentManager(this).generatedComponent() as BluetoothGattService_GeneratedInjector)
            .injectBluetoothGattService(this as BluetoothGattService)
        super.onCreate()
        val service = this as BluetoothGattService
        lifecycleScope.launch { BluetoothGattServiceTasks(service).registerLifecycle() }
        lifecycleScope.launch { BluetoothGattServiceTasks(service).pollRssi() }
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    /** Launched by registerLifecycle each time the service is started. */
    fun CoroutineScope.collectPreferences() {
        val collectors = BluetoothGattServiceTasks(this@BluetoothGattServiceBase as BluetoothGattService)
        launch { collectors.collectWriteEnabled() }
        launch { collectors.collectLogEnabled() }
        launch { collectors.collectCensorLog() }
        launch { collectors.collectAutoConnect() }
        launch { collectors.collectLastMac() }
    }

    fun log(message: String) {
        Timber.d(message)
        if (logEnabled) _logEntries.update { it + message.censor(censorLog) }
    }

    @SuppressLint("MissingPermission")
    fun startLeScan(scanSettings: ScanSettings) {
        // Does nothing when the adapter or its LE scanner is null (Bluetooth off).
        bluetoothAdapter?.bluetoothLeScanner?.startScan(null, scanSettings, scanCallback)
    }

    @SuppressLint("MissingPermission")
    fun connectToDevice(result: ScanResult) {
        // A second tap, or a second sighting of the remembered bike, while a connect is under way
        // is ignored.
        if (connectInFlight) return
        val device = result.device
        connectInFlight = true
        intentionalDisconnect = false
        lastConnectedDevice = device
        // Remembered for auto-connect.
        kv.encode("lm", device.address)
        Preferences._lastMacFlow.value = device.address
        _state.update {
            it.copy(
                manufacturer = result.manufacturerId,
                deviceName = result.scanRecord?.deviceName,
                bonded = device.bondState == BluetoothDevice.BOND_BONDED,
            )
        }
        log("Connecting to ${device.address.censor(censorLog)}")
        device.connectGatt(this, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    /** Ends the session on purpose: no reconnect follows, and the bike's state is cleared. */
    @SuppressLint("MissingPermission")
    fun disconnectFromDevice() {
        log("Disconnecting")
        intentionalDisconnect = true
        connectInFlight = false
        reconnectJob?.cancel()
        boschLifeJob?.cancel()
        queueWatchdog?.cancel()
        McspDeFramer.reset()
        opQueue.clear()
        pendingOp = null
        opInFlight = false
        bluetoothGatt?.run {
            disconnect()
            close()
        }
        bluetoothGatt = null
        bikeCharacteristics = emptyList()
        // The scan results stay; everything about the bike goes.
        _state.update { noBike.copy(scanning = it.scanning, bikesFound = it.bikesFound) }
    }

    @SuppressLint("MissingPermission")
    suspend fun reconnectAfterDelay(delayMs: Long, device: BluetoothDevice) {
        delay(delayMs)
        // An intentional disconnect cancels this job, so only a lost link reaches the connect.
        log("Reconnecting to ${device.address.censor(censorLog)} after $delayMs ms")
        connectInFlight = true
        device.connectGatt(this, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    /**
     * Issues the given op again, or the next queued one. Does nothing while an op is in flight: the
     * callback that completes it calls this again.
     */
    @Synchronized
    @SuppressLint("MissingPermission")
    fun consumeNextOp(op: BleOp? = null) {
        val gatt = bluetoothGatt ?: return
        if (opInFlight) return
        val next = op ?: opQueue.poll() ?: return
        val characteristic = next.characteristic
        if (characteristic == null) {
            // Queued for a characteristic this bike does not have.
            log("[QUEUE] skipping $next")
            consumeNextOp()
            return
        }
        opInFlight = true
        pendingOp = next
        lastOpChangeMs = System.currentTimeMillis()
        val started = when (next) {
            is EnableNotification -> {
                val cccd = characteristic.getDescriptor(BleConstants.Descriptors.CCCD)
                // Indications where the characteristic only indicates, notifications otherwise.
                val value = if (characteristic.containsProperty(BluetoothGattCharacteristic.PROPERTY_NOTIFY)) {
                    BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                } else {
                    BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                }
                cccd != null && gatt.setCharacteristicNotification(characteristic, true) &&
                    gatt.writeDescriptor(cccd, value) == BluetoothGatt.GATT_SUCCESS
            }
            is ReadCharacteristic -> gatt.readCharacteristic(characteristic)
            is WriteCharacteristic -> {
                val writeType = if (characteristic.containsProperty(BluetoothGattCharacteristic.PROPERTY_WRITE)) {
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                } else {
                    BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                }
                gatt.writeCharacteristic(characteristic, next.payload, writeType) == BluetoothGatt.GATT_SUCCESS
            }
            else -> false
        }
        if (!started) {
            // No callback will come for an op that did not start, so the queue moves on here.
            log("[QUEUE] ${characteristic.shortUuid} - op not started")
            opInFlight = false
            pendingOp = null
            consumeNextOp()
        }
    }

    /** Queues a write to the bike's characteristic with this UUID. */
    fun writeCharacteristic(uuid: UUID, value: ByteArray) {
        val characteristic = bikeCharacteristics.findByUuid(uuid)
        if (characteristic == null) {
            log("tx - no characteristic $uuid")
            return
        }
        opQueue.add(WriteCharacteristic(characteristic, value))
        lifecycleScope.launch { BluetoothGattServiceTasks(this@BluetoothGattServiceBase as BluetoothGattService).consumeAfterDelay() }
    }

    /** Routes a read or notification by its characteristic into the state. */
    fun stateReducer(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        log("rx - ${characteristic.shortUuid} ${value.toHexString()}")
        when (characteristic.uuid) {
            BleConstants.Characteristics.Device.DEVICE_NAME ->
                _state.update { it.copy(deviceName = toUtf8(value)) }

            BleConstants.Characteristics.Device.FIRMWARE_VERSION ->
                _state.update { it.copy(firmwareVersion = toUtf8(value)) }

            BleConstants.Characteristics.Battery.LEVEL -> updateBattery { old ->
                BatteryState(old?.healthStatus, old?.healthInfo, value.firstOrNull()?.toInt()?.and(0xFF), old?.info)
            }

            BleConstants.Characteristics.Battery.HEALTH_STATUS -> updateBattery { old ->
                BatteryState(value, old?.healthInfo, old?.level, old?.info)
            }

            BleConstants.Characteristics.Battery.HEALTH_INFO -> updateBattery { old ->
                BatteryState(old?.healthStatus, value, old?.level, old?.info)
            }

            BleConstants.Characteristics.Battery.INFO -> updateBattery { old ->
                BatteryState(old?.healthStatus, old?.healthInfo, old?.level, value)
            }

            // Everything else is the maker's.
            else -> when (_state.value.manufacturer) {
                1098 -> (this as BluetoothGattService).reduceShimano(characteristic, value)
                2355 -> (this as BluetoothGattService).reduceSram(characteristic, value)
                678 -> (this as BluetoothGattService).reduceBosch(characteristic, value)
            }
        }
    }

    private fun updateBattery(change: (BatteryState?) -> BatteryState) {
        _state.update { it.copy(batteryState = change(it.batteryState)) }
    }

    /** Queues a notification enable and a read for every characteristic that has them. */
    fun scrape(characteristics: List<BluetoothGattCharacteristic> = bikeCharacteristics) {
        log("Scraping ${characteristics.size} characteristics")
        characteristics.forEach { characteristic ->
            if (characteristic.containsProperty(BluetoothGattCharacteristic.PROPERTY_NOTIFY) ||
                characteristic.containsProperty(BluetoothGattCharacteristic.PROPERTY_INDICATE)
            ) {
                opQueue.add(EnableNotification(characteristic))
            }
            if (characteristic.containsProperty(BluetoothGattCharacteristic.PROPERTY_READ)) {
                opQueue.add(ReadCharacteristic(characteristic))
            }
        }
    }

    fun resolveReadCharacteristic(uuid: UUID): BluetoothGattCharacteristic? =
        bikeCharacteristics.firstOrNull {
            it.uuid == uuid && it.containsProperty(BluetoothGattCharacteristic.PROPERTY_READ)
        }

    /** Encrypts the payload with the bond key, writes it, then reads the result back. */
    fun sramWrite(write: SramEncryptedWrite) {
        val encrypted = SramCrypto.encryptPayload(write.payload, sramBondKey)
        if (encrypted == null) {
            log("tx - SRAM write skipped: no bond key")
            return
        }
        sramEncryptedWriteInProgress = true
        writeCharacteristic(write.write, encrypted)
        resolveReadCharacteristic(write.read)?.let { opQueue.add(ReadCharacteristic(it)) }
    }
}

/** The post-discovery setup for the bike's maker. */
suspend fun entryPoint(service: BluetoothGattService) =
    BluetoothGattServiceTasks(service).handleManufacturer()

enum class LinkChange { CONNECTED, DISCONNECTED }

/** The connect and disconnect tasks launched by the GATT callback. */
suspend fun onLinkChange(service: BluetoothGattService, change: LinkChange) {
    val events = BluetoothGattServiceTasks(service)
    when (change) {
        LinkChange.CONNECTED -> events.emitConnected()
        LinkChange.DISCONNECTED -> {
            // The state is cleared before the event, so the scan screen the UI returns to finds no
            // connected bike.
            service.disconnectFromDevice()
            events.emitDisconnected()
        }
    }
}

/** One service of the GATT table log: its UUID, then a line per characteristic. */
val describeService: (android.bluetooth.BluetoothGattService) -> String = { gattService ->
    gattService.uuid.toString() + gattService.characteristics.joinToString("") {
        "\n  ${it.uuid} properties 0x%02X".format(it.properties)
    }
}
