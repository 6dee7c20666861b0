package dev.bg.bikebridge.service

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.os.SystemClock

import androidx.lifecycle.lifecycleScope

import dev.bg.bikebridge.util.bikes.bosch.McspDeFramer
import dev.bg.bikebridge.util.censor
import dev.bg.bikebridge.util.containsProperty
import dev.bg.bikebridge.util.kv
import dev.bg.bikebridge.util.toShortHex

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

/**
 * GATT callback for [BluetoothGattService].
 */
internal class BluetoothGattServiceGattCallback(
    private val service: BluetoothGattService,
) : BluetoothGattCallback() {
    @Suppress("DEPRECATION")
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
    ) {
        // A parse failure is logged and swallowed so it never escapes the GATT callback.
        runCatching { service.stateReducer(characteristic, value) }
            .onFailure { e ->
                service.log("rx - stateReducer failed: ${e.javaClass.simpleName}: ${e.message}")
            }
    }

    // API 33+ read callback: the read value arrives as an argument.
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        status: Int,
    ) {
        // A parse failure is only logged and still falls through to release the latch, so a bad
        // value cannot stall the op queue.
        runCatching { service.stateReducer(characteristic, value) }
            .onFailure { e ->
                service.log("rx - stateReducer failed: ${e.javaClass.simpleName}: ${e.message}")
            }

        // Like a write-ack, this is the op-queue's "step done, value parsed" tick.
        service.opInFlight = false
        service.consumeNextOp()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int,
    ) {
        // Every status ends the op in flight, so the latch is released whatever the outcome.
        service.opInFlight = false
        when (status) {
            0x00 -> service.log("tx - ACK")
            0x03 -> service.log("tx - write not permitted")
            0x0D -> service.log("tx - failed as packet size > mtu")
            0x80 -> service.log("tx - failed (reason: no resources)")
            0x85 -> service.log("tx - failed (reason: generic)")
            else -> service.log("tx - failed (reason: $status (0x${status.toHexString()}))")
        }

        // The one place the queue moves on after a write, whatever its status.
        service.consumeNextOp()
    }

    override fun onConnectionStateChange(
        bluetoothGatt: BluetoothGatt,
        status: Int,
        newState: Int,
    ) {
        val deviceAddress = bluetoothGatt.device.address
        // A frame half-received on the old link must not run into the next link's first frame.
        if (newState == BluetoothProfile.STATE_DISCONNECTED) McspDeFramer.reset()
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                service.log("Connected to ${deviceAddress.censor(service.censorLog)}\nEnumerating device...")
                // Note when the link came up so a later drop can be judged stable-vs-unstable.
                service.connectedAtMs = SystemClock.elapsedRealtime()
                service.wasConnected = true
                service.emptyDiscoveryRetries = 0

                // we're connected; store this as our bluetoothGatt
                service.bluetoothGatt = bluetoothGatt
                // Take the device name from the connected device only if none is known yet.
                // Only fill it in, never overwrite.
                service._state.update {
                    // A blank stored name counts as unknown, so the device name fills it; a
                    // non-blank stored name is kept.
                    it.copy(
                        deviceName = it.deviceName?.takeIf(String::isNotBlank)
                            ?: bluetoothGatt.device.name?.takeIf(String::isNotBlank),
                        deviceAddress = bluetoothGatt.device.address,
                    )
                }
                // Launched without waiting, so it runs alongside the MTU request and discovery
                // below.
                service.lifecycleScope.launch {
                    onLinkChange(
                        service,
                        change = LinkChange.CONNECTED,
                    )
                }
                // Only manufacturer 678 requests an MTU of 247; every other manufacturer keeps the
                // default.
                when (service._state.value.manufacturer) {
                    678 -> bluetoothGatt.requestMtu(247)

                    else -> Unit
                }
                // Setup continues in onServicesDiscovered once enumeration completes.
                bluetoothGatt.discoverServices()
                return
            }
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                service.log("Disconnected from ${deviceAddress.censor(service.censorLog)}")
                // The connect attempt has ended; release the latch.
                service.connectInFlight = false
                service.boschLifeJob?.cancel()

                // Only reconnect when auto-connect is on and the disconnect wasn't intentional.
                val candidateForReconnect =
                    service.lastConnectedDevice.takeIf {
                        service.autoConnect && !service.intentionalDisconnect
                    }
                if (null != candidateForReconnect) {
                    service.log("Auto-reconnect ready for ${deviceAddress.censor(service.censorLog)}")
                    // The latch is set before connectGatt; the disconnect and failed-connect paths
                    // are what release it.
                    service.connectInFlight = true
                    // The old client is released before the new one is opened.
                    bluetoothGatt.close()
                    // The three-argument form with autoConnect true. (The SDK 37 settings-based
                    // overload is not in the SDK this builds against.)
                    candidateForReconnect.connectGatt(service, true, service.gattCallback)
                    return
                }
                // No reconnect candidate, so the disconnect task runs instead.
                service.lifecycleScope.launch {
                    onLinkChange(
                        service,
                        change = LinkChange.DISCONNECTED,
                    )
                }

                return
            }
        } else {
            if (newState == BluetoothProfile.STATE_DISCONNECTED &&
                null != service.lastConnectedDevice &&
                !service.intentionalDisconnect
            ) {
                // Unexpected link loss on a known device: drop the dead GATT and schedule a
                // backed-off reconnect to the last connected device. This does not depend on
                // the auto-reconnect setting.
                val lastStatus = status.toShortHex()
                service.log(
                    "Link error $lastStatus on ${deviceAddress.censor(service.censorLog)} - reconnecting",
                )
                // Cleared only when it is this GATT, so a newer GATT already stored is kept.
                if (service.bluetoothGatt == bluetoothGatt) {
                    service.bluetoothGatt = null
                }
                bluetoothGatt.close()
                // Queued ops don't apply to the dead link.
                service.opQueue.clear()
                service.pendingOp = null
                service.boschLifeJob?.cancel()
                // A backoff is already pending; returning here leaves the streak and timer
                // untouched, so attempts don't stack.
                if (service.reconnectJob?.isActive == true) {
                    return
                }
                // Stability supervision: a drop after a session of at least a minute resets the
                // streak; any other drop grows it, and the next attempt backs off further.
                val stable = service.wasConnected &&
                    SystemClock.elapsedRealtime() - service.connectedAtMs >= 60_000L
                // A stable drop resets the streak to 0; an unstable one adds 1, so the backoff
                // keeps growing.
                service.unstableStreak = when {
                    stable -> 0
                    else -> service.unstableStreak + 1
                }
                service.wasConnected = false

                // The exponent is capped at 7: streak 0 gives 250 ms, 1 gives 500 ms, 3 gives 2000
                // ms, and 7 or more gives 32000 ms.
                val delayMs = 250L shl service.unstableStreak.coerceAtMost(7)
                // Non-null here because the enclosing condition checked lastConnectedDevice.
                val device = service.lastConnectedDevice!!
                service.reconnectJob = service.lifecycleScope.launch {
                    service.reconnectAfterDelay(delayMs, device)
                }
                return
            }
            // The connect attempt failed.
            service.log(
                "Error connecting to ${deviceAddress.censor(service.censorLog)} ${status.toShortHex()}",
            )
            // A failed connect has a terminal callback too -- release the latch the same way.
            service.connectInFlight = false
            service.boschLifeJob?.cancel()
            // A failed connect ends in a full disconnect rather than a retry.
            service.disconnectFromDevice()
        }
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int,
    ) {
        // Any status, failure included, advances the queue, so a rejected descriptor never blocks
        // later ops.
        service.log("wrote descriptor - ${if (status == 0) "ACK" else "failed"}")

        // A descriptor write is an op on the queue too, so it advances the queue.
        service.opInFlight = false
        service.consumeNextOp()
    }

    override fun onMtuChanged(
        gatt: BluetoothGatt,
        mtu: Int,
        status: Int,
    ) {
        service.log("MTU: $mtu")
    }

    override fun onReadRemoteRssi(
        gatt: BluetoothGatt,
        rssi: Int,
        status: Int,
    ) {
        service._state.update {
            it.copy(
                rssi = rssi,
            )
        }
    }

    override fun onServiceChanged(bluetoothGatt: BluetoothGatt) {
        service.log("Service changed")

        // Adopting this GATT lets the current-GATT check in onServicesDiscovered accept the
        // rediscovery result.
        service.bluetoothGatt = bluetoothGatt
        bluetoothGatt.discoverServices()
    }

    override fun onServicesDiscovered(
        gatt: BluetoothGatt,
        status: Int,
    ) {
        // Ignore results for a GATT that is no longer the current one.
        if (service.bluetoothGatt != gatt) {
            return
        }

        service.log("Device enumeration finished")
        // Only go to all the trouble of logging the GATT table if it's enabled.
        if (kv.decodeBool("gt", false)) {
            val gattTable: String? =
                if (gatt.services.isEmpty()) {
                    null
                } else {
                    gatt.services.joinToString(
                        separator = "\n",
                        transform = describeService,
                    )
                }

            service.log(gattTable ?: "Failed to produce GATT table")
        }

        // gather all characteristics from every service
        val discovered =
            gatt.services.flatMap { it.characteristics }
                .ifEmpty {
                    service.emptyDiscoveryRetries += 1
                    service.log("Empty GATT discovery (attempt ${service.emptyDiscoveryRetries})")
                    // Attempts 1 to 3 rediscover; the fourth consecutive empty result disconnects
                    // and resets the counter to 0.
                    if (service.emptyDiscoveryRetries <= 3) {
                        // Enumeration came back empty; try again.
                        gatt.discoverServices()
                    } else {
                        // Still empty after three retries: cycle the whole connection.
                        service.log("Empty discovery x3 - cycling the connection")
                        service.emptyDiscoveryRetries = 0
                        gatt.disconnect()
                    }
                    return
                }

        // A non-empty result resets the counter, so only consecutive empty discoveries count
        // towards the limit.
        service.emptyDiscoveryRetries = 0

        // keep the full list; the state only gets the writable characteristics
        service.bikeCharacteristics = discovered

        discovered.let { characteristics ->
            val filteredCharacteristics =
                characteristics.filter {
                    // Only characteristics with WRITE or WRITE_NO_RESPONSE reach the state.
                    it.containsProperty(BluetoothGattCharacteristic.PROPERTY_WRITE) ||
                        it.containsProperty(BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)
                }
            run {
                service._state.update { it.copy(writableCharacteristics = filteredCharacteristics) }
            }
        }

        // The entry point is launched only while a GATT is still stored.
        service.bluetoothGatt?.let {
            service.lifecycleScope.launch {
                entryPoint(service)
            }
        }
    }
}
