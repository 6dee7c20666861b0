/*
 * Packs three button bodies into one Function2, selected by kind, that share a callback and two
 * boolean states. Each branch keeps a click handler in the composer slot, rebuilds it only when
 * the callback changes, and then draws a Material Button. Kinds 0 and 1 build their handler from
 * NavigationLambda25 with targetState; one is enabled when flagState is false and the other when
 * it is true, so with a shared flagState exactly one of them is enabled. The remaining kind also
 * gives flagState to its handler and is drawn disabled.
 */
package dev.bg.bikebridge.ui

import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import dev.bg.bikebridge.ExceptionActivityLambda6
import dev.bg.bikebridge.ui.components.BoltKt

// kind selects which of the three button bodies runs.
@Suppress("UNCHECKED_CAST")
class NavigationLambda15(
    val callback: Function1<Any?, Unit>,
    val targetState: MutableState<Boolean>,
    val flagState: MutableState<Boolean>,
    val kind: Int,
) : Function2<GapComposer, Int, Unit> {

    override fun invoke(composer: GapComposer, changed: Int) {
        when (kind) {
            0 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Only callback is tested for change; targetState is captured when the handler
                    // is first built and reused after that.
                    val callbackChanged = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    if (callbackChanged || onClick === Composer.Empty) {
                        onClick = NavigationLambda25(callback, targetState, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    // Enabled while flagState is false; the label is a shared lambda on
                    // NavigationKt.
                    CardKt.Button(onClick as Function0<Unit>, null, !flagState.value, null, null, null, null, null,
                            NavigationKt.`lambda$1720428418`, composer, 805306368, 506)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val callbackChanged = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    if (callbackChanged || onClick === Composer.Empty) {
                        onClick = NavigationLambda25(callback, targetState, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    // Enabled while flagState is true, the opposite of kind 0, with a label from
                    // BoltKt.
                    CardKt.Button(onClick as Function0<Unit>, null, flagState.value, null, null, null, null, null,
                            BoltKt.`_lambda$_1913956458`, composer, 805306368, 506)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val callbackChanged = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    if (callbackChanged || onClick === Composer.Empty) {
                        // This handler comes from ExceptionActivityLambda6 and receives flagState
                        // as well as targetState.
                        onClick = ExceptionActivityLambda6(callback, targetState, flagState, 11)
                        composer.updateRememberedValue(onClick)
                    }
                    // Enabled is fixed to false here, so this button is shown but cannot be
                    // clicked.
                    CardKt.Button(onClick as Function0<Unit>, null, false, null, null, null, null, null,
                            BoltKt.`_lambda$_158541114`, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
