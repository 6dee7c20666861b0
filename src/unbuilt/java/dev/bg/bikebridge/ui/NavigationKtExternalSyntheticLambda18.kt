/*
 * Adapts a two-argument call into one of two composable calls chosen by classId. Case 0 renders
 * NavigationKt.PasskeyDialog with both flags and a String callback, and any other value wraps a
 * composable content lambda in ThemeKt.BikeBridgeTheme. The first argument must be a GapComposer,
 * and the second argument and the changed constructor value are never read.
 */
package dev.bg.bikebridge.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl

import dev.bg.bikebridge.ui.theme.ThemeKt

class NavigationKtExternalSyntheticLambda18(
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val function: Function<*>,
    changed: Int,
    val classId: Int,
) : (Any?, Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        val unit = Unit
        return when (classId) {
            0 -> {
                // The cast to a String callback is unchecked, so a wrong function type only fails
                // when PasskeyDialog calls it.
                val onResult = function as (String) -> Unit
                val composer = p1 as GapComposer
                NavigationKt.PasskeyDialog(firstFlag, secondFlag, onResult, composer, Updater.updateChangedFlags(1))
                unit
            }
            else -> {
                val content = function as ComposableLambdaImpl
                val composer = p1 as GapComposer
                ThemeKt.BikeBridgeTheme(firstFlag, secondFlag, content, composer, Updater.updateChangedFlags(385))
                unit
            }
        }
    }
}
