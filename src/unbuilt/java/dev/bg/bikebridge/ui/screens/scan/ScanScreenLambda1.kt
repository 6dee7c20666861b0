/*
 * Gives a one-argument callback whose action on the bound GATT service depends on classId, and
 * casts p1 to a different type for each case. Case 0 is a disposable-effect body that may start a
 * scan and always stops it on dispose. Case 1 sends a new Shimano passkey string. The remaining
 * cases take a Boolean: most act only when it is true, setting an SRAM assist or display mode,
 * while case 4 passes it directly to the shift config.
 */
package dev.bg.bikebridge.ui.screens.scan

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.lifecycleScope
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano
import dev.bg.bikebridge.ble.ReadCharacteristic
import dev.bg.bikebridge.service.BluetoothGattService
import dev.bg.bikebridge.util.bikes.sram.SramUtil
import dev.bg.bikebridge.util.kv
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ScanScreenLambda1(private val binder: BluetoothGattService.GattBinder, private val classId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any?{
        val unit = Unit
        when (classId) {
            0 -> {
                val scope = p1 as DisposableEffectScope
                // Start scanning right away when the stored "as" flag is set
                if (kv.decodeBool("as", false)) binder.startScan()
                // The DisposableEffectResult from onDispose is returned, so scanning stops when
                // the effect leaves composition.
                return scope.onDispose { binder.stopScan() }
            }
            1 -> {
                val passkey = p1 as String
                val gatt = binder.service
                // With no connected device address, nothing is cleared, saved or written.
                val address = gatt.bluetoothGatt?.device?.address ?: return unit
                val passkeyBytes = passkey.toByteArray()
                gatt.log("Updating passkey")
                // Clears the passkey held in the Shimano state before the new one is written.
                gatt._state.update {
                    it.copy(shimanoState = it.shimanoState?.copy(passkey = null))
                }
                // Saving runs in the service's lifecycle scope, so the write below does not wait
                // for it.
                gatt.lifecycleScope.launch {
                    gatt.savePasskey(address, passkey)
                }
                gatt.writeCharacteristic(Shimano.PASSKEY, passkeyBytes)
                // Queues a read of the passkey characteristic after the write; if it cannot be
                // resolved, nothing is queued.
                gatt.opQueue += gatt.resolveReadCharacteristic(Shimano.PASSKEY)
                    ?.let { ReadCharacteristic(it) } ?: return unit
            }
            2 -> {
                val b = p1 as Boolean;
                if (b) binder.setSramAssistMode(SramUtil.AssistMode.Range)
            }
            3 -> {
                val b = p1 as Boolean;
                if (b) binder.setSramAssistMode(SramUtil.AssistMode.Rally)
            }
            4 -> {
                val b = p1 as Boolean;
                // Unlike the other Boolean cases, false is passed on too, with null as the second
                // argument.
                binder.service.setSramShiftConfig(b, null)
            }
            5 -> {
                val b = p1 as Boolean;
                if (b) binder.setSramDisplayMode(SramUtil.DisplayMode.Day)
            }
            else -> {
                val b = p1 as Boolean
                if (b) binder.setSramDisplayMode(SramUtil.DisplayMode.Night)
            }
        }
        return unit
    }
}
