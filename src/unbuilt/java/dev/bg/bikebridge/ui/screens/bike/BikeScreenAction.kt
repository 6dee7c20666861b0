/*
 * Wraps up to four untyped values and a kind byte into one no-argument callback, and branches on
 * that byte each time it is invoked. Kind 0 writes the current payload bytes to the selected GATT
 * characteristic through the binder, then runs a follow-up callback. Kind 1 moves an infinite
 * float animation to new bounds. Any other kind pushes a new callback, dialog properties and
 * layout direction into a dialog wrapper. The casts at the top of each branch fix the order in
 * which the constructor arguments must be passed for that kind.
 */
package dev.bg.bikebridge.ui.screens.bike

import android.bluetooth.BluetoothGattCharacteristic
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.ArcSplineKt
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper
import dev.bg.bikebridge.service.BluetoothGattService

class BikeScreenAction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Byte
) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind.toInt()) {
            0 -> {
                // Write the payload to the selected characteristic, then run the follow-up callback
                val binder = first as BluetoothGattService.GattBinder
                val onWritten = second as Function0<*>
                val characteristicState = third as MutableState<*>
                val payloadState = fourth as MutableState<*>
                // The selection state is nullable and is force-unwrapped, so invoking with no
                // characteristic selected throws before anything is written.
                val characteristic = (characteristicState.value as BluetoothGattCharacteristic?)!!
                val uuid = characteristic.uuid
                binder.writeCharacteristic(uuid, payloadState.value as ByteArray)
                // Runs only after writeCharacteristic returns, so a failed cast or write skips it.
                onWritten.invoke()
            }
            1 -> {
                val initial = first as Float
                val animationState = second as InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>
                val target = third as Float
                val spec = fourth as InfiniteRepeatableSpec<Float>
                // Restart the animation only when its bounds changed
                if (!initial.equals(animationState.initialValue) || !target.equals(animationState.targetValue)) {
                    animationState.initialValue = initial
                    animationState.targetValue = target
                    animationState.animation = TargetBasedAnimation(spec, ArcSplineKt.FloatToVector, initial, target, null)
                    // Flags the owning transition for a child refresh. For example, bounds moving
                    // from 0f..1f to 0f..2f reach this point, but an unchanged pair leaves the
                    // running animation alone.
                    animationState.`this$0`.`refreshChildNeeded$delegate`.value = true
                    animationState.isFinished = false
                    animationState.startOnTheNextFrame = true
                }
            }
            else -> {
                (first as DialogWrapper).updateParameters(second as Function0<Unit>, third as DialogProperties, fourth as LayoutDirection)
            }
        }
        // Every branch ends here, so callers use the call only for its side effects.
        return Unit
    }
}
