/*
 * Holds the coroutine bodies the service launches: preference collectors that mirror settings into
 * its state or fields, an RSSI polling loop, a delayed next-op step and emitters of named events
 * on service._events. watchLifecycle runs the five collectors only while the service lifecycle is
 * at least STARTED, cancelling them when it drops below that state and relaunching them when it
 * returns.
 */
package dev.bg.bikebridge.service

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import dev.bg.bikebridge.data.GattServiceEventAction
import dev.bg.bikebridge.util.Preferences
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BluetoothGattServiceOnCreateLambda(private val service: BluetoothGattService) {
    suspend fun watchLifecycle() = service.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Each collector gets its own launch because collect suspends until its flow ends, so
        // calling them in sequence would hold back the later ones.
        launch { collectWriteEnabled() }

        launch { collectLogEnabled() }

        launch { collectCensorLog() }

        launch { collectAutoConnect() }

        launch { collectLastMac() }
    }

    @SuppressLint("MissingPermission")
    suspend fun pollRssi() {
        // Reads RSSI every 5 seconds, and does nothing on a pass where bluetoothGatt is null; the
        // loop ends only when the calling coroutine is cancelled, with delay as the point where
        // that is noticed.
        while (true) {
            service.bluetoothGatt?.readRemoteRssi()
            delay(5.seconds)
        }
    }

    suspend fun delayThenConsumeNextOp() {
        delay(10.milliseconds)
        service._consumeNextOp(null)
    }

    /**
     * Each emitter sends a fixed action string; listeners can tell events apart only by that
     * string.
     */
    suspend fun emitDisconnected() = service._events.emit(GattServiceEventAction("dev.bg.bikebridge.gatt.DISCONNECTED"))

    suspend fun emitEnqueuedTriggers() = service._events.emit(GattServiceEventAction("dev.bg.bikebridge.gatt.ENQUEUED_TRIGGERS"))

    suspend fun emitConnected() = service._events.emit(GattServiceEventAction("dev.bg.bikebridge.gatt.CONNECTED"))

    suspend fun emitSramBondFailed() = service._events.emit(GattServiceEventAction("dev.bg.bikebridge.gatt.SRAM_BOND_FAILED"))

    // Collectors start here

    suspend fun collectWriteEnabled() = Preferences.writeEnabledFlow
        .collect { enabled -> service._state.update { it.copy(writeEnabled = enabled) } }

    /**
     * update rewrites one field per copy, so collectors running at once do not overwrite each
     * other's settings.
     */
    suspend fun collectLogEnabled() = Preferences.logEnabledFlow
        .collect { enabled -> service._state.update { it.copy(logEnabled = enabled) } }

    suspend fun collectCensorLog() = Preferences.censorLogFlow
        .collect { censor -> service._state.update { it.copy(censorLog = censor) } }

    /**
     * autoConnect and lastMac are plain fields read by the scan callback on each result.
     */
    suspend fun collectAutoConnect() = Preferences.autoConnectFlow
        .collect { service.autoConnect = it }

    suspend fun collectLastMac() = Preferences.lastMacFlow
        .collect { service.lastMac = it }

    suspend fun emitRequestSramBondAuthorization() = service._events
        .emit(GattServiceEventAction("dev.bg.bikebridge.gatt.REQUEST_SRAM_BOND_AUTHORIZATION"))

    suspend fun emitSramBondStarted() = service._events
        .emit(GattServiceEventAction("dev.bg.bikebridge.gatt.SRAM_BOND_STARTED"))

    suspend fun emitIncorrectPasskey() = service._events
        .emit(GattServiceEventAction("dev.bg.bikebridge.gatt.INCORRECT_PASSKEY"))

}
