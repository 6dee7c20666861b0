/*
 * Turns SRAM GATT traffic into service state. Values from the bond characteristic drive the bond
 * session, whose events queue replies, store the key and start reads and a keep-alive, or report
 * failure. Every other value is decrypted with the bond key and folded by reduceApolloValue into
 * the powertrain and sramProtoState. greetSramBond starts a session from a stored key or asks for
 * authorization. clearSramState wipes the key and the decoded state, and updateSramBondState keeps
 * the bond stage in the shared state.
 */
package dev.bg.bikebridge.service

import android.bluetooth.BluetoothGattCharacteristic
import androidx.lifecycle.lifecycleScope
import dev.bg.bikebridge.ble.BleConstants.Characteristics.SRAM
import dev.bg.bikebridge.ble.EnableNotification
import dev.bg.bikebridge.ble.WriteCharacteristic
import dev.bg.bikebridge.data.state.SramBondState
import dev.bg.bikebridge.data.state.SramState
import dev.bg.bikebridge.util.bikes.sram.SramBond
import dev.bg.bikebridge.util.bikes.sram.SramBondEvent
import dev.bg.bikebridge.util.bikes.sram.SramBondSession
import dev.bg.bikebridge.util.bikes.sram.SramCrypto
import dev.bg.bikebridge.util.bikes.sram.reduceApolloValue
import dev.bg.bikebridge.util.findByUuid
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Reads and notifications of the maker-2355 characteristics. */
internal fun BluetoothGattService.reduceSram(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
    if (characteristic.uuid == SRAM.SRAM_BOND) {
        onSramBondNotification(value)
        return
    }
    // Apollo values are EAX-encrypted with the bond key; without a key, or under another key,
    // nothing decodes.
    val plain = SramCrypto.decryptPayload(value, sramBondKey) ?: return
    // Passes the prior powertrain and proto state so reduceApolloValue can merge the new value
    // into them; a null result leaves all state unchanged. If sramState is null, the update below
    // keeps it null and the powertrain is dropped.
    val (powertrain, protos) =
        reduceApolloValue(characteristic.uuid, plain, _state.value.sramState?.powertrain, sramProtoState) ?: return
    // Cleared only once a value has both decoded and reduced.
    sramEncryptedWriteInProgress = false
    sramProtoState = protos
    _state.update { it.copy(sramState = it.sramState?.copy(powertrain = powertrain)) }
}

private fun BluetoothGattService.onSramBondNotification(value: ByteArray) {
    when (val event = sramBondSession.onNotification(value)) {
        is SramBondEvent.Write -> {
            // The reply goes through the op queue, and consumeNextOp runs it.
            opQueue.add(WriteCharacteristic(bikeCharacteristics.findByUuid(SRAM.SRAM_BOND), event.bytes))
            consumeNextOp()
        }

        is SramBondEvent.Waiting -> Unit

        is SramBondEvent.Bonded -> {
            log("SRAM bond complete")
            // Set before scrape so the read results reaching reduceSram decrypt with this key.
            sramBondKey = event.key
            updateSramBondState(SramBondState.Bonded)
            val service = this
            lifecycleScope.launch { BluetoothGattServiceTasks(service).emitSramBondSuccessAndStore() }
            // The Apollo values can be read only with the bond key.
            scrape(bikeCharacteristics.filter { it.uuid != SRAM.SRAM_BOND })
            consumeNextOp()
            // A keep-alive still running from earlier is reused, not started twice.
            val keepAlive = sramKeepAliveJob
            if (keepAlive == null || !keepAlive.isActive) {
                sramKeepAliveJob = lifecycleScope.launch { sramKeepAlive(this) }
            }
        }

        is SramBondEvent.Failed -> {
            log("SRAM bond failed: ${event.reason}")
            updateSramBondState(SramBondState.Failed)
            val service = this
            lifecycleScope.launch { BluetoothGattServiceTasks(service).emitSramBondFailed() }
        }
    }
}

/** Forgets the bond key and everything read with it. */
fun BluetoothGattService.clearSramState() {
    sramBondKey = null
    sramProtoState = SramProtoState(null, null, null, null)
    _state.update { it.copy(sramState = null) }
}

fun BluetoothGattService.updateSramBondState(state: SramBondState) {
    // Keeps any powertrain already stored; with no SRAM state yet, creates one holding only the
    // stage.
    _state.update { it.copy(sramState = it.sramState?.copy(state = state) ?: SramState(state, null, null)) }
}

/**
 * With a bond key stored for this bike, asks it for the validation message under that key;
 * without one, asks the user to authorize a new bond.
 */
suspend fun BluetoothGattService.greetSramBond() {
    val address = bluetoothGatt?.device?.address
    // No connected device and no saved key both lead to the authorization request.
    val storedKey = address?.let { sramDao.getKey(it) }
    if (storedKey == null) {
        log("Awaiting user to authorize SRAM bond...")
        BluetoothGattServiceTasks(this).emitRequestSramBondAuthorization()
        return
    }
    log("Greeting SRAM bike with its stored bond key")
    val bond = bikeCharacteristics.findByUuid(SRAM.SRAM_BOND)
    // Clears first, so the Greeting update below builds a fresh SramState with no powertrain.
    clearSramState()
    sramBondSession = SramBondSession().apply {
        stage = SramBondSession.SramBondStage.GreetingValidationMessage
        finalKey = storedKey
    }
    updateSramBondState(SramBondState.Greeting)
    // Notifications are enabled ahead of the greeting write so the reply can arrive; both ops are
    // only queued here.
    opQueue.add(EnableNotification(bond))
    opQueue.add(WriteCharacteristic(bond, SramBond.GREETING))
}
