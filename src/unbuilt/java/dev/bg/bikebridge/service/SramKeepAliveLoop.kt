/*
 * Runs two polling loops against the service's shared BLE operation queue. keepAlive queues a read
 * of the first resolvable Apollo status characteristic every 60 seconds, as long as a GATT
 * connection exists and a bonded SRAM device is connected, and it skips a tick while other work is
 * pending. stallWatchdog checks every 3 seconds for an in-flight operation unchanged for over 6
 * seconds, then drops a stalled write or re-issues anything else.
 */
package dev.bg.bikebridge.service

import android.annotation.SuppressLint
import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.ble.ReadCharacteristic
import dev.bg.bikebridge.ble.WriteCharacteristic
import dev.bg.bikebridge.data.state.SramBondState
import dev.bg.bikebridge.util.shortUuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.Duration.Companion.seconds

@SuppressLint("MissingPermission")
class SramKeepAliveLoop(private val service: BluetoothGattService) {

    /**
     * The first read happens only after a full interval. Once the connection, manufacturer or bond
     * state stops matching, the loop returns, so a later bond needs a new call.
     */
    suspend fun keepAlive(scope: CoroutineScope) {
        if (!scope.isActive) return
        delay(60.seconds)
        // 2355 is the SRAM manufacturer id
        while (service.bluetoothGatt != null && service._state.value.manufacturer == 2355 && service._state.value.sramState?.state == SramBondState.Bonded) {
            if (service.sramEncryptedWriteInProgress || service.opQueue.isNotEmpty()) {
                service.log("SRAM keepalive skipped: BLE operation already queued")
            } else {
                val c = listOf(
                    BleConstants.Characteristics.SRAM.APOLLO_BATTERY_STATUS,
                    BleConstants.Characteristics.SRAM.APOLLO_RANGE_EXTENDER_STATUS,
                    BleConstants.Characteristics.SRAM.APOLLO_DRIVE_UNIT_STATUS
                ).firstNotNullOfOrNull { uuid ->
                    service.resolveReadCharacteristic(uuid)
                }
                if (c == null) {
                    service.log("SRAM keepalive skipped: no readable Apollo status characteristic")
                    // Returning here ends keepalive entirely instead of retrying on the next tick.
                    return
                }
                service.log("SRAM keepalive read ${c.shortUuid}")
                service.opQueue.add(ReadCharacteristic(c))
                // Start processing only if the queue was idle
                if (service.opQueue.size == 1) {
                    service.consumeNextOp()
                }
            }
            if (!scope.isActive) return
            delay(60.seconds)
        }
    }

    suspend fun stallWatchdog(scope: CoroutineScope) {
        // Detect and unstick stalled BLE ops.
        if (!scope.isActive) return
        delay(3000)
        while (true) {
            if (service.opInFlight) {
                val now = System.currentTimeMillis()
                // Example: an op last changed at 10000 ms counts as stalled from a check at 16001
                // ms. Because checks run every 3 s, a stall is caught 6 to 9 s after the last
                // change.
                if (now - service.lastOpChangeMs > 6000) {
                    when (val op = service.pendingOp) {
                        is WriteCharacteristic -> {
                            // release inFlight and advance to the next op
                            service.log("[QUEUE] write stalled - skipping duplicate, advancing")
                            service.opInFlight = false
                            service.pendingOp = null
                            service.consumeNextOp()
                        }

                        else -> {
                            service.log("[QUEUE] op stalled ${System.currentTimeMillis() - service.lastOpChangeMs} ms - re-issuing read/enable")
                            service.opInFlight = false
                            // Non-write ops are re-issued directly, bypassing the queue. If
                            // pendingOp is null, only the in-flight flag is cleared.
                            if (op != null) service._consumeNextOp(op)
                        }
                    }
                }
            }
            if (!scope.isActive) return
            delay(3000)
        }
    }

}
