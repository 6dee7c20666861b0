/*
 * One class serves three small composable bodies, chosen by kind and all driven by one
 * MutableState. Kind 0 draws a Button whose click runs a NavigationAction built over the state.
 * Kind 1 lays out a dialog whose content is the function held in state.value. Any other kind draws
 * a dropdown trailing icon whose expanded flag is state.value. Each branch skips its group when
 * shouldExecute declines.
 */
package dev.bg.bikebridge.ui.components

import androidx.compose.material3.CardKt
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.`SaversKt$$ExternalSyntheticLambda2`
import androidx.compose.ui.window.AndroidDialog_androidKt
import dev.bg.bikebridge.ui.NavigationAction
import kotlin.jvm.functions.Function2

class BikeSettingsStateContent(
    @JvmField val state: MutableState<*>,
    @JvmField val kind: Int
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(
        composer: GapComposer,
        changed: Int
    ) {
        // The sentinel marking slots that have nothing remembered yet.
        val empty = Composer.Companion.Empty
        when(kind) {
            0 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.rememberedValue()
                    // The click action is only checked against the empty sentinel, so it is built
                    // once per slot and reused afterwards.
                    if (onClick === empty) {
                        onClick = NavigationAction(state, 19)
                        composer.updateRememberedValue(onClick)
                    }
                    // The button label is the shared buttonLabelContent lambda. The two trailing
                    // integers are the flag words passed to Button.
                    CardKt.Button(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        buttonLabelContent,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                if (composer.shouldExecute(1 and changed, (changed and 3) != 2)) {
                    var properties = composer.rememberedValue()
                    // The semantics block is built once and then reused from the slot table.
                    if (properties === empty) {
                        properties = `SaversKt$$ExternalSyntheticLambda2`(26)
                        composer.updateRememberedValue(properties)
                    }
                    // Semantics are attached with mergeDescendants false.
                    val semantics = SemanticsModifierKt.semantics(
                        Modifier.Companion,
                        false,
                        properties as (SemanticsPropertyReceiver) -> Unit
                    )
                    // For kind 1, state.value must hold a function of two arguments, which is used
                    // as the dialog's content.
                    AndroidDialog_androidKt.DialogLayout(
                        semantics,
                        state.value as Function2<Any, Any, Any>,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // For kinds other than 0 and 1, state.value must be a Boolean, or the cast
                    // throws; it tells the icon whether the menu is expanded.
                    ExposedDropdownMenuDefaults.TrailingIcon(state.value as Boolean, null, composer, 384)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

}
