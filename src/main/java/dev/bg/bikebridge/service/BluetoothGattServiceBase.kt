package dev.bg.bikebridge.service

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.IBinder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import dev.bg.bikebridge.data.GattServiceEvent
import dev.bg.bikebridge.data.state.GattServiceState
import dev.bg.bikebridge.util.Preferences
import dev.bg.bikebridge.util.censor

import java.util.UUID

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The GATT session behind [BluetoothGattService]: its state, log, scan and writes.
 */
abstract class BluetoothGattServiceBase : LifecycleService() {
    val _state = MutableStateFlow(
        GattServiceState(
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
    )

    val _events = MutableSharedFlow<GattServiceEvent>(extraBufferCapacity = 16)

    var sramProtoState = SramProtoState(null, null, null, null)

    private val binder by lazy { (this as BluetoothGattService).GattBinder() }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    // Log: the lines the Log screen reads, kept only while logging is on and censored when set
    var logEnabled = false
    var censorLog = false
    val _logEntries = MutableStateFlow<List<String>>(emptyList())

    override fun onCreate() {
        super.onCreate()
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { Preferences.logEnabledFlow.collect { logEnabled = it } }
                launch { Preferences.censorLogFlow.collect { censorLog = it } }
            }
        }
    }

    fun log(message: String) {
        Timber.d(message)
        if (logEnabled) _logEntries.update { it + message.censor(censorLog) }
    }

    protected val scanner get() = (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter?.bluetoothLeScanner

    fun startScanBlock(scanSettings: ScanSettings) {
    }

    fun stopScanBlock() {
    }

    fun writeCharacteristic(uuid: UUID, value: ByteArray) {
    }

    fun disconnectFromDevice() {
    }

    fun sramWrite(write: SramEncryptedWrite) {
    }
}
