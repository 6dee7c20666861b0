/*
 * Draws one of two buttons whose click handler is bound to the NavHostController and remembered in
 * the composer. Tag 0 gives an OutlinedButton with a handler tagged 1; any other tag gives an
 * IconButton with a handler tagged 4. Both branches use the same skip test and the same
 * remember-or-rebuild rule.
 */
package dev.bg.bikebridge.ui

import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.navigation.`NavController$$ExternalSyntheticLambda1`
import androidx.navigation.NavHostController
import dev.bg.bikebridge.ui.components.BoltKt

class ComposeSlotLambda15(
    val navController: NavHostController,
    // Selects which of the merged bodies runs.
    val classId: Byte
) : Function2<Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as GapComposer
        val changed = p2 as Int
        when (classId.toInt()) {
            0 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // changedInstance compares object identity, so the handler is rebuilt only for
                    // a different controller instance or an Empty slot.
                    val changedInstance = composer.changedInstance(navController)
                    var value = composer.rememberedValue()
                    if (changedInstance || value === Composer.Empty) {
                        value = `NavController$$ExternalSyntheticLambda1`(navController, 1)
                        composer.updateRememberedValue(value)
                    }
                    CardKt.OutlinedButton(
                        value as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        NavigationKt.`_lambda$_1416695162`,
                        composer,
                        805306368
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Any classId other than 0 reaches this branch.
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    val changedInstance = composer.changedInstance(navController)
                    var value = composer.rememberedValue()
                    if (changedInstance || value === Composer.Empty) {
                        value = `NavController$$ExternalSyntheticLambda1`(navController, 4)
                        composer.updateRememberedValue(value)
                    }
                    // Takes its arguments in a different order from OutlinedButton: flags first,
                    // composer third, and the click handler sixth.
                    CardKt.IconButton(
                        1572864,
                        null,
                        composer,
                        null,
                        null,
                        value as Function0<Unit>,
                        BoltKt.`_lambda$_746517515`,
                        false
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
