/*
 * Draws one of three buttons whose click handler is remembered in the composer and rebuilt only
 * when slot changes. The variants differ in the Boolean argument passed to the button, the handler
 * built from slot, state and possibly flagState, and the label content. flagState is read as a
 * Boolean during composition, so its value at that moment decides the Boolean argument for tags 0
 * and 1.
 */
package dev.bg.bikebridge.ui

import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import dev.bg.bikebridge.`ExceptionActivity$$ExternalSyntheticLambda6`
import dev.bg.bikebridge.ui.components.BoltKt

/**
 * slot and state are always captured by the click handler; flagState is captured only for tags
 * other than 0 and 1.
 */
class ComposeSlotLambda14(
    val slot: Function1<*, *>,
    val state: MutableState<*>,
    val flagState: MutableState<*>,
    // Selects which of the merged bodies runs.
    val classId: Byte
) : Function2<Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // The casts are done before the branch choice, so every tag requires a GapComposer and an
        // Int.
        val composer = p1 as GapComposer
        val changed = p2 as Int
        when (classId.toInt()) {
            0 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Only slot is compared with its previous value. A different state or
                    // flagState object alone does not rebuild the remembered handler.
                    val changedSlot = composer.changed(slot)
                    var value = composer.rememberedValue()
                    if (changedSlot || value === Composer.Empty) {
                        value = `NavigationKt$$ExternalSyntheticLambda27`(slot, state, 0)
                        composer.updateRememberedValue(value)
                    }
                    // The Boolean argument is the negation of flagState, so true in flagState
                    // gives false here.
                    CardKt.Button(
                        value as Function0<Unit>,
                        null,
                        !(flagState.value as Boolean),
                        null,
                        null,
                        null,
                        null,
                        null,
                        NavigationKt.`lambda$1720428418`,
                        composer,
                        805306368,
                        506
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    val changedSlot = composer.changed(slot)
                    var value = composer.rememberedValue()
                    if (changedSlot || value === Composer.Empty) {
                        // Tag 1 builds its handler the same way as tag 0, with tag 1 instead of 0.
                        value = `NavigationKt$$ExternalSyntheticLambda27`(slot, state, 1)
                        composer.updateRememberedValue(value)
                    }
                    // Passes flagState unchanged. For the same flagState value, branches 0 and 1
                    // therefore get opposite Booleans.
                    CardKt.Button(
                        value as Function0<Unit>,
                        null,
                        flagState.value as Boolean,
                        null,
                        null,
                        null,
                        null,
                        null,
                        BoltKt.`_lambda$_1913956458`,
                        composer,
                        805306368,
                        506
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    val changedSlot = composer.changed(slot)
                    var value = composer.rememberedValue()
                    if (changedSlot || value === Composer.Empty) {
                        // The handler for the remaining tags also captures flagState and is tagged
                        // 11.
                        value = `ExceptionActivity$$ExternalSyntheticLambda6`(slot, state, flagState, 11)
                        composer.updateRememberedValue(value)
                    }
                    // The Boolean argument is the constant false, regardless of flagState, and the
                    // last flag value differs from the other branches.
                    CardKt.Button(
                        value as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        BoltKt.`_lambda$_158541114`,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
