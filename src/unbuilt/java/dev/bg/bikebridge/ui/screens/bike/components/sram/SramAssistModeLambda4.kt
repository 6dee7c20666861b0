/*
 * Slider release handler that sends one setting to the bike through the GATT binder, with classId
 * choosing which one. Ids 0 and 2 send the wattage rounded to 10 W for Range or Rally. Id 1 and
 * any other id send the assist value rounded to a whole number for Rally or Range, and the unused
 * value is passed as null.
 */
package dev.bg.bikebridge.ui.screens.bike.components.sram

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import dev.bg.bikebridge.service.BluetoothGattService.GattBinder
import dev.bg.bikebridge.util.bikes.sram.SramUtil.AssistMode
import kotlin.math.roundToInt

class SramAssistModeLambda4(
    val binder: GattBinder,
    val state: ParcelableSnapshotMutableFloatState,
    val classId: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        val mode = AssistMode.Rally
        val mode2 = AssistMode.Range
        when (classId) {
            // Wattage values are sent rounded to the nearest 10 W
            0 -> binder.setSramAssistConfig((state.floatValue / 10.0f).roundToInt() * 10, null, mode2)
            // Assist is sent as a whole number, so 42.6 becomes 43.
            1 -> binder.setSramAssistConfig(null, state.floatValue.roundToInt(), mode)
            2 -> binder.setSramAssistConfig((state.floatValue / 10.0f).roundToInt() * 10, null, mode)
            else -> binder.setSramAssistConfig(null, state.floatValue.roundToInt(), mode2)
        }
        return Unit
    }
}
