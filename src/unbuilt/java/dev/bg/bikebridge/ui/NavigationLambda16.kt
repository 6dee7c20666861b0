/*
 * Packs two navigation buttons into one Function2 selected by kind, and both act on the captured
 * navController. Each branch keeps its click handler in the composer slot and rebuilds it only
 * when a different controller instance arrives. Kind 0 draws an outlined button and the other kind
 * an icon button; both skip their group when the composer reports nothing to redo.
 */
package dev.bg.bikebridge.ui

import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.navigation.`NavController$$ExternalSyntheticLambda0`
import androidx.navigation.NavHostController
import dev.bg.bikebridge.ui.components.BoltKt

// kind selects which of the two button bodies runs.
@Suppress("UNCHECKED_CAST")
class NavigationLambda16(
    val navController: NavHostController,
    val kind: Int,
) : Function2<GapComposer, Int, Unit> {

    override fun invoke(composer: GapComposer, changed: Int) {
        when (kind) {
            0 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // changedInstance compares by identity, so a new controller object always gets
                    // a fresh handler.
                    val changedInstance = composer.changedInstance(navController)
                    var onClick = composer.rememberedValue()
                    if (changedInstance || onClick === Composer.Empty) {
                        // The handler is a navigation library lambda built with selector 1; kind 1
                        // uses 4, so the two buttons build different handlers.
                        onClick = `NavController$$ExternalSyntheticLambda0`(navController, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    // The label is a shared lambda on NavigationKt, and this outlined button is
                    // passed false in the slot after the handler.
                    CardKt.OutlinedButton(onClick as Function0<Unit>, null, false, null, null, null, null,
                            NavigationKt.`_lambda$_1416695162`, composer, 805306368)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(navController)
                    var onClick = composer.rememberedValue()
                    if (changedInstance || onClick === Composer.Empty) {
                        // Same remember pattern as kind 0, with a different selector passed to the
                        // navigation lambda.
                        onClick = `NavController$$ExternalSyntheticLambda0`(navController, 4)
                        composer.updateRememberedValue(onClick)
                    }
                    // The handler and the icon content from BoltKt are passed here in IconButton's
                    // own argument order, mixed with flags and null slots.
                    CardKt.IconButton(1572864, null, composer, null, null, onClick as Function0<Unit>,
                            BoltKt.`_lambda$_746517515`, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
