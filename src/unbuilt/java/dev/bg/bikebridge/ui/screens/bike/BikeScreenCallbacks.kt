/*
 * Runs one of three actions chosen by an integer, reading the four untyped constructor fields as
 * different types in each branch. The suppressions allow access to Compose members that are not
 * public and allow the unchecked generic casts. All the casts happen inside invoke, so a wrong
 * field type for an id fails only when the callback runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package dev.bg.bikebridge.ui.screens.bike

import android.bluetooth.BluetoothGattCharacteristic
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper
import dev.bg.bikebridge.service.BluetoothGattService

/**
 * Callbacks picked by [id]: 0 writes the payload to the selected characteristic and then runs the
 * follow-up callback, 1 restarts an infinite float animation when its bounds changed, any other id
 * updates the parameters of a dialog.
 */
internal class BikeScreenCallbacks(
    private val id: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Any,
) : () -> Unit {
    override fun invoke() {
        when (id) {
            // Needs a selected characteristic, or the non-null assertion on third throws. The
            // follow-up callback in second runs only after writeCharacteristic returns, and its
            // result is ignored.
            0 -> (first as BluetoothGattService.GattBinder).writeCharacteristic(
                (third as MutableState<BluetoothGattCharacteristic?>).value!!.uuid,
                (fourth as MutableState<ByteArray>).value
            ).also { (second as () -> Unit)() }
            1 -> {
                val current = first as Float
                val ownerState = second as InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>
                val newTargetValue = third as Float
                val animationSpec = fourth as InfiniteRepeatableSpec<Float>
                // Restarts only when a bound changed. For example, with initialValue 0f and
                // targetValue 1f, calling with 0f and 1f leaves the running animation alone, while
                // 0f and 2f restarts it.
                if (current != ownerState.initialValue || newTargetValue != ownerState.targetValue) {
                    ownerState.updateValues(current, newTargetValue, animationSpec)
                }
            }
            else -> (first as DialogWrapper).updateParameters(
                second as (() -> Unit),
                third as DialogProperties,
                fourth as LayoutDirection
            )
        }
    }
}
