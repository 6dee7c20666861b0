/*
 * Provides a no-argument action that works through the GATT binder, with the kind chosen by the
 * constructor. Kind 0 closes the SRAM bond dialog and, when the bond characteristic is present,
 * resets SRAM state, starts a new bonding session and queues the first bond operations. Kind 1
 * starts or stops a scan based on the current service state.
 */
package dev.bg.bikebridge.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.ble.EnableNotification
import dev.bg.bikebridge.ble.WriteCharacteristic
import dev.bg.bikebridge.data.state.GattServiceState
import dev.bg.bikebridge.data.state.SramBondState
import dev.bg.bikebridge.service.BluetoothGattService
import dev.bg.bikebridge.service.GattServiceCoroutine
import dev.bg.bikebridge.util.bikes.sram.SramBond
import dev.bg.bikebridge.util.bikes.sram.SramBondSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action over the GATT binder: starts SRAM bonding (kind 0) or toggles scanning (kind 1).
 */
class NavigationBinderAction private constructor(
    private val kind: Int,
    public val binder: BluetoothGattService.GattBinder?,
    public val state: MutableState<*>
) : Function0<Any?> {

    /**
     * Parameter order alone picks the kind: (binder, state) gives 0, while the swapped order below
     * gives 1.
     */
    constructor(binder: BluetoothGattService.GattBinder?, state: MutableState<*>) : this(0, binder, state)

    constructor(state: MutableState<*>, binder: BluetoothGattService.GattBinder?) : this(1, binder, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The dialog closes first, even when the binder is null or the characteristic is
                // missing and nothing else happens.
                setSramBondAuthorizationDialog(state as MutableState<Boolean>, false)
                if (binder != null) {
                    val service = binder.service
                    val opQueue = service.opQueue
                    val uuid = BleConstants.Characteristics.SRAM.SRAM_BOND
                    val characteristic = service.bikeCharacteristics.firstOrNull { it.uuid == uuid }
                    if (characteristic != null) {
                        service.clearSramState()
                        val probe = SramBond.PROBE
                        service.sramBondSession = SramBondSession()
                        // Old SRAM state is cleared and a fresh session stored before the state is
                        // set to Bonding and the coroutine is launched.
                        service.updateSramBondState(SramBondState.Bonding)
                        service.lifecycleScope.launch(
                            block = GattServiceCoroutine(service, null, 15) as suspend CoroutineScope.() -> Unit
                        )
                        // Enabling notifications is queued ahead of the probe write, and
                        // consumeNextOp runs only after both are queued.
                        opQueue.add(EnableNotification(characteristic))
                        opQueue.add(WriteCharacteristic(characteristic, probe))
                        service.consumeNextOp()
                    }
                }
            }
            else -> {
                // Kind 1 needs state to hold a GattServiceState and binder to be non-null; a null
                // binder throws NullPointerException.
                if ((state.value as GattServiceState).scanning) {
                    binder!!.stopScan()
                } else {
                    binder!!.startScan()
                }
            }
        }
        return Unit
    }
}
