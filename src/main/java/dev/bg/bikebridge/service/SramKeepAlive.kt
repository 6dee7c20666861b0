/*
 * Two periodic coroutine loops keep the SRAM link and the BLE operation queue moving. The
 * keepalive adds a status read every 60 s, but only while the device is bonded and the queue is
 * idle. The watchdog polls every 3 s and frees the queue when an in-flight op stalls. Both return
 * once their scope is no longer active.
 */
package dev.bg.bikebridge.service

import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.ble.ReadCharacteristic
import dev.bg.bikebridge.ble.WriteCharacteristic
import dev.bg.bikebridge.data.state.SramBondState
import dev.bg.bikebridge.util.shortUuid
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun BluetoothGattService.sramKeepAlive(scope: CoroutineScope) {
    if (!scope.isActive) return
    // The first keepalive read happens a full minute after start, not immediately.
    delay(60.seconds)
    while (bluetoothGatt != null) {
        // Each pass re-checks the manufacturer and bond state, so a changed manufacturer or lost
        // bond ends the loop for good.
        if (_state.value.manufacturer != 2355 || _state.value.sramState?.state !=
                SramBondState.Bonded) {
            return
        }
        // A pending encrypted write or any queued op already keeps the link busy, so this pass
        // only logs and waits.
        if (sramEncryptedWriteInProgress || opQueue.isNotEmpty()) {
            log("SRAM keepalive skipped: BLE operation already queued")
        } else {
            // The three status characteristics are tried in order and the first that resolves is
            // used; for example, if battery status is missing, range extender status is read.
            val apolloReadChar = listOf(
                BleConstants.Characteristics.SRAM.APOLLO_BATTERY_STATUS,
                BleConstants.Characteristics.SRAM.APOLLO_RANGE_EXTENDER_STATUS,
                BleConstants.Characteristics.SRAM.APOLLO_DRIVE_UNIT_STATUS,
            ).firstNotNullOfOrNull { uuid -> resolveReadCharacteristic(uuid) }
            if (apolloReadChar == null) {
                log("SRAM keepalive skipped: no readable Apollo status characteristic")
                // With none of them present, the keepalive stops entirely rather than retrying
                // next minute.
                return
            }
            log("SRAM keepalive read ${apolloReadChar.shortUuid}")
            opQueue.add(ReadCharacteristic(apolloReadChar))
            // A size of 1 means nothing else is draining the queue, so the read is started here.
            if (opQueue.size == 1) {
                consumeNextOp()
            }
        }
        if (!scope.isActive) return
        delay(60.seconds)
    }
}

// Recovers the BLE op queue when the in-flight op has not completed for over 6 s.
suspend fun BluetoothGattService.opQueueWatchdog(scope: CoroutineScope) {
    if (!scope.isActive) return
    delay(3000.milliseconds)
    while (true) {
        // The check runs every 3 s, so a stall is caught 6 to about 9 s after the last op change.
        if (opInFlight && System.currentTimeMillis() - lastOpChangeMs > 6000L) {
            val stalledOp = pendingOp
            // A stalled write is dropped and the queue advances instead of sending it again.
            if (stalledOp is WriteCharacteristic) {
                log("[QUEUE] write stalled - skipping duplicate, advancing")
                opInFlight = false
                pendingOp = null
                consumeNextOp()
            } else {
                log("[QUEUE] op stalled ${System.currentTimeMillis() - lastOpChangeMs} ms - re-issuing read/enable")
                opInFlight = false
                // The same read or enable op is passed back to consumeNextOp; if no op is pending,
                // nothing is re-issued.
                if (stalledOp != null) {
                    consumeNextOp(stalledOp)
                }
            }
        }
        if (!scope.isActive) return
        delay(3000.milliseconds)
    }
}
