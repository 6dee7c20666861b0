package dev.bg.bikebridge.service

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.IBinder

import androidx.lifecycle.LifecycleService

import dev.bg.bikebridge.data.GattServiceEvent
import dev.bg.bikebridge.data.state.GattServiceState

import java.util.UUID

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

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

    fun log(message: String) {
        Timber.d(message)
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
