/*
 * A no-argument action with two behaviours: starting SRAM bonding through the bound Bluetooth
 * service, or switching scanning on or off. Only the constructor's argument order sets the tag:
 * (state, binder) selects scanning and (binder, state) selects bonding. The bonding path resets
 * the service's SRAM state, starts a new session, marks it as Bonding, launches a coroutine,
 * queues a notification enable and a probe write, and then starts the queue.
 */
package dev.bg.bikebridge.ui

import android.bluetooth.BluetoothGattCharacteristic
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import dev.bg.bikebridge.ble.BleConstants.Characteristics.SRAM
import dev.bg.bikebridge.ble.EnableNotification
import dev.bg.bikebridge.ble.WriteCharacteristic
import dev.bg.bikebridge.data.state.GattServiceState
import dev.bg.bikebridge.data.state.SramBondState
import dev.bg.bikebridge.service.BluetoothGattService.GattBinder
import dev.bg.bikebridge.service.BluetoothGattServiceOnCreate1
import dev.bg.bikebridge.util.bikes.sram.SramBond
import dev.bg.bikebridge.util.bikes.sram.SramBondSession
import dev.bg.bikebridge.util.findByUuid
import kotlinx.coroutines.launch

class ScanBondLambda : Function0<Unit> {
    // Selects which of the merged bodies runs: 0 starts SRAM bonding, 1 toggles scanning.
    val classId: Byte
    /**
     * For tag 0 this holds a Boolean; for tag 1 it must hold a GattServiceState.
     */
    val state: MutableState<Any?>
    val binder: GattBinder?

    constructor(state: MutableState<Any?>, binder: GattBinder?) {
        classId = 1
        this.state = state
        this.binder = binder
    }

    constructor(binder: GattBinder?, state: MutableState<Any?>) {
        classId = 0
        this.binder = binder
        this.state = state
    }

    override fun invoke() {
        when (classId.toInt()) {
            0 -> {
                // Reset before the binder and characteristic checks, so it becomes false even when
                // bonding cannot start.
                state.value = false
                if (binder != null) {
                    val service = binder.getService()
                    val opQueue = service.opQueue
                    val characteristic: BluetoothGattCharacteristic? =
                        service.bikeCharacteristics.findByUuid(SRAM.SRAM_BOND)
                    // If the SRAM bond characteristic is not among the bike's characteristics,
                    // nothing further happens.
                    if (characteristic != null) {
                        // Clearing the old state and creating a new session come before the
                        // Bonding update, so observers never see Bonding paired with the previous
                        // session.
                        service.clearSramState()
                        service.sramBondSession = SramBondSession()
                        service.updateSramBondState(SramBondState.Bonding)
                        service.lifecycleScope.launch(block = BluetoothGattServiceOnCreate1(service, null, 14))
                        // Enable notifications first, then send the bond probe.
                        opQueue.add(EnableNotification(characteristic))
                        opQueue.add(WriteCharacteristic(characteristic, SramBond.PROBE))
                        // Starts processing the queue once both operations are in place.
                        service.consumeNextOp()
                    }
                }
            }
            else -> {
                // Branch 1 assumes a non-null binder; a null binder throws NullPointerException.
                if ((state.value as GattServiceState).scanning) {
                    binder!!.stopScan()
                } else {
                    binder!!.startScan()
                }
            }
        }
    }
}
