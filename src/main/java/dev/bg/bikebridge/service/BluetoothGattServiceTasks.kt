/*
 * Holds suspend tasks that read and write the service's state directly. Preference flows are
 * copied into service fields, an RSSI read is requested every five seconds, and named actions are
 * emitted on the service's event flow. After discovery, handleManufacturer picks a setup path from
 * the manufacturer value in the state. It may queue Shimano auth ops, greet an SRAM bond, or start
 * a Bosch watchdog, handshake and registration job, or it may just scrape. Each branch then falls
 * through to consumeNextOp.
 */
package dev.bg.bikebridge.service

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.ble.EnableNotification
import dev.bg.bikebridge.ble.ReadCharacteristic
import dev.bg.bikebridge.data.GattServiceEventAction
import dev.bg.bikebridge.data.db.SramBondKey
import dev.bg.bikebridge.util.Preferences
import dev.bg.bikebridge.util.bikes.bosch.BoschProtocolHandler
import dev.bg.bikebridge.util.findByUuid
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/** The suspend tasks the service launches: its collectors, RSSI poll, post-discovery setup and events. */
class BluetoothGattServiceTasks(
    private val service: BluetoothGattService,
) {

    /**
     * Suspends until the lifecycle is destroyed. collectPreferences runs each time the service
     * reaches STARTED and is cancelled when it drops below, so the collectors are restarted rather
     * than duplicated.
     */
    suspend fun registerLifecycle() {
        service.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            with(service) { collectPreferences() }
        }
    }

    /**
     * Loops until the calling coroutine is cancelled. A null gatt only skips that read, and the
     * loop keeps polling, so reads resume once a gatt is set.
     */
    suspend fun pollRssi() {
        while (true) {
            service.bluetoothGatt?.readRemoteRssi()
            delay(5.seconds)
        }
    }

    suspend fun consumeAfterDelay() {
        delay(10.milliseconds)
        service.consumeNextOp(null)
    }

    suspend fun emitDisconnected() {
        service._events.emit(GattServiceEventAction("dev.bg.bikebridge.gatt.DISCONNECTED"))
    }

    suspend fun handleManufacturer() {
        val manufacturer = service._state.value.manufacturer
        when (manufacturer) {
            // Shimano
            1098 -> {
                // With writing disabled, the Shimano bike is only scraped and no passkey is looked
                // up.
                if (service.writeEnabled) {
                    handlePasskeyOrAuth()
                } else {
                    service.scrape()
                }
            }

            // SRAM: greet with a stored bond key or ask for a new bond; without the bond
            // characteristic the bike is only scraped.
            2355 -> {
                if (service.bikeCharacteristics.findByUuid(BleConstants.Characteristics.SRAM.SRAM_BOND) != null) {
                    service.greetSramBond()
                } else {
                    service.scrape()
                }
            }

            // Bosch
            678 -> {
                with(service) { awaitBond() }

                val queueJob =
                    service.queueWatchdog
                // A watchdog is launched only if none exists or the last one is no longer active,
                // so a repeat call does not start a second one beside a running one.
                if (queueJob == null || !queueJob.isActive) {
                    service.queueWatchdog =
                        service.lifecycleScope.launch {
                            service.opQueueWatchdog(this)
                        }
                }

                service.log("Bosch bike - MCSP handshake, full registration replay")

                // The handshake packet is sent only when no fresh bond was just created. After a
                // fresh bond, registration and scraping start without it.
                if (!service.freshBondCreated) {
                    val handler = service.boschHandler

                    val desiredMaxSegLen = 244
                    // Clamped to 20..65535 so it fits the two bytes sent below; 244 is in range
                    // and stays 244.
                    val maxSegLen = desiredMaxSegLen.coerceIn(20, 65535)

                    // Every command is appended to this one buffer and sent as a single array; 64
                    // is only the starting capacity.
                    val pkt = ArrayList<Byte>(64)
                    BoschProtocolHandler.handshakeCmd(pkt, 1, 3)
                    // Sends maxSegLen high byte first: 244 gives 0x00 then 0xF4.
                    BoschProtocolHandler.handshakeCmd(
                        pkt,
                        4,
                        ((maxSegLen ushr 8) and 0xff).toByte(),
                        (maxSegLen and 0xff).toByte()
                    )
                    // Adds one command per handle from 1 through 7, because until excludes 8.
                    for (handle in 1 until 8) {
                        BoschProtocolHandler.handshakeCmd(
                            pkt,
                            3,
                            handle.toByte()
                        )
                    }
                    handler.log("[MCSP] handshake tx (${pkt.size} bytes, maxSeg=$maxSegLen)")
                    handler.onSendMcspResponse(pkt.toByteArray())
                }

                // The previous registration job is cancelled before a new one starts, so at most
                // one runs.
                service.boschLifeJob?.cancel()
                service.boschLifeJob = service.lifecycleScope.launch {
                    with(service) { runBoschRegistration() }
                }
                // Scraping starts right after the registration job is launched, without waiting
                // for it.
                service.scrape()
            }

            // A missing manufacturer is only logged and nothing is scraped, but the queue is still
            // advanced below.
            null -> service.log("Fatal - unknown manufacturer")

            else -> {
                service.log("No known op order - scraping everything")
                service.scrape()
            }
        }

        // Reached from every branch, so the queue advances whether or not ops were queued above.
        service.consumeNextOp()
    }

    private suspend fun handlePasskeyOrAuth() {
        // The passkey is looked up by the device address held in the current state.
        val passkey = service.passkeyDao.getPasskey(service._state.value.deviceAddress)
        if (passkey != null) {
            service.log("Write mode enabled - starting Shimano authentication handshake...")
            // Any nonce from an earlier attempt is cleared before the nonce characteristic is
            // queued for reading.
            service.shimanoNonce = null
            // Ops are only queued here, notification enable before the nonce read, ahead of the
            // consumeNextOp call that ends handleManufacturer.
            service.opQueue.add(
                EnableNotification(
                    service.bikeCharacteristics.findByUuid(
                        BleConstants.Characteristics.Shimano.AUTH_CONTROL
                    )
                )
            )
            service.opQueue.add(
                ReadCharacteristic(
                    service.bikeCharacteristics.findByUuid(
                        BleConstants.Characteristics.Shimano.AUTH_NONCE
                    )
                )
            )
        } else {
            // Without a stored passkey nothing is queued; the REQUEST_PASSKEY event asks the user
            // for one.
            service.log("Awaiting user to input passkey...")
            service._events.emit(GattServiceEventAction("dev.bg.bikebridge.gatt.REQUEST_PASSKEY"))
        }
    }

    suspend fun emitConnected() {
        service._events.emit(GattServiceEventAction("dev.bg.bikebridge.gatt.CONNECTED"))
    }

    /**
     * Emits the same DISCONNECTED action as emitDisconnected.
     */
    suspend fun emitDisconnectedAgain() {
        service._events.emit(GattServiceEventAction("dev.bg.bikebridge.gatt.DISCONNECTED"))
    }

    /**
     * The success event goes out first. Storing is skipped without notice if the gatt, its device
     * or the bond key is null, so success can be reported with nothing saved.
     */
    suspend fun emitSramBondSuccessAndStore() {
        service._events.emit(GattServiceEventAction("dev.bg.bikebridge.gatt.SRAM_BOND_SUCCESS"))

        val macAddress =
            service.bluetoothGatt?.device?.address ?: return
        val bondKey = service.sramBondKey ?: return

        service.sramDao.insert(
            SramBondKey(
                macAddress,
                bondKey
            )
        )

    }

    suspend fun emitSramBondFailed() {
        service._events.emit(GattServiceEventAction("dev.bg.bikebridge.gatt.SRAM_BOND_FAILED"))
    }

    /**
     * Each collector runs until cancelled, copying every new preference value into the matching
     * service field.
     */
    suspend fun collectWriteEnabled() {
        Preferences.writeEnabledFlow.collect { service.writeEnabled = it }
    }

    suspend fun collectLogEnabled() {
        Preferences.logEnabledFlow.collect { service.logEnabled = it }
    }

    suspend fun collectCensorLog() {
        Preferences.censorLogFlow.collect { service.censorLog = it }
    }

    suspend fun collectAutoConnect() {
        Preferences.autoConnectFlow.collect { service.autoConnect = it }
    }

    suspend fun collectLastMac() {
        Preferences.lastMacFlow.collect { service.lastMac = it }
    }

    suspend fun emitRequestSramBondAuthorization() {
        service._events.emit(GattServiceEventAction("dev.bg.bikebridge.gatt.REQUEST_SRAM_BOND_AUTHORIZATION"))
    }

    suspend fun emitSramBondStarted() {
        service._events.emit(GattServiceEventAction("dev.bg.bikebridge.gatt.SRAM_BOND_STARTED"))
    }

    suspend fun emitIncorrectPasskey() {
        service._events.emit(GattServiceEventAction("dev.bg.bikebridge.gatt.INCORRECT_PASSKEY"))
    }

    suspend fun emitEnqueuedTriggers() {
        service._events.emit(GattServiceEventAction("dev.bg.bikebridge.gatt.ENQUEUED_TRIGGERS"))
    }
}
