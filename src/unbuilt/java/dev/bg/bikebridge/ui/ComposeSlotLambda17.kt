/*
 * Renders either the passkey dialog, for tag 0, or the theme wrapper around content, for any other
 * tag. Both forward flag and flag1 and ignore the incoming change mask.
 */
package dev.bg.bikebridge.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import dev.bg.bikebridge.ui.theme.ThemeKt

/**
 * slot must be a Function1 for tag 0 and a ComposableLambdaImpl otherwise, or the cast in invoke
 * fails.
 */
class ComposeSlotLambda17(
    val flag: Boolean,
    val flag1: Boolean,
    val slot: Function<*>,
    changed: Int,
    // Selects which of the merged bodies runs.
    val classId: Byte
) : Function2<Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (classId.toInt()) {
            0 -> {
                val onResult = slot as Function1<Any?, Unit>
                val composer = p1 as GapComposer
                p2 as Int
                // The changed flags come from a fixed constant, not from p2.
                NavigationKt.PasskeyDialog(
                    flag,
                    flag1,
                    onResult,
                    composer,
                    Updater.updateChangedFlags(1)
                )
            }
            else -> {
                val content = slot as ComposableLambdaImpl
                val composer = p1 as GapComposer
                p2 as Int
                // Uses a different fixed constant for its flags than the dialog branch.
                ThemeKt.BikeBridgeTheme(
                    flag,
                    flag1,
                    content,
                    composer,
                    Updater.updateChangedFlags(385)
                )
            }
        }
    }
}
