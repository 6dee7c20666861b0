/*
 * Packs three composable bodies into one Function2 type: the private constructor stores a kind tag
 * and four slots whose meaning depends on that tag. Each public constructor fixes kind and the
 * slot order, and invoke casts the slots back to the types that constructor stored. Kind 0
 * animates the navigation icon by scaffold visibility, kind 1 draws an exposed dropdown menu box,
 * and every other kind draws a text field container.
 */
package dev.bg.bikebridge.ui

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.material3.CardKt
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.navigation.NavHostController
import dev.bg.bikebridge.ScaffoldVisibility
import dev.bg.bikebridge.service.BluetoothGattService.GattBinder

// kind selects which of the three composable bodies runs.
@Suppress("UNCHECKED_CAST")
class NavigationLambda13 private constructor(
    val kind: Int,
    val primary: Any?,
    val flag: Boolean,
    val secondary: Any?,
    val tertiary: Any?,
) : Function2<GapComposer, Int, Unit> {

    /**
     * Kind 0 stores visibility in primary, the permission flag in flag, and binder and
     * navController in secondary and tertiary.
     */
    constructor(currentVisibility: ScaffoldVisibility, notGranted: Boolean, binder: GattBinder, navController: NavHostController) :
        this(0, currentVisibility, notGranted, binder, navController)

    /**
     * Kind 2 stores interactionSource in primary and enabled in flag, with colors and shape after
     * them; invoke handles this kind in its else branch.
     */
    constructor(enabled: Boolean, interactionSource: MutableInteractionSourceImpl, colors: TextFieldColors, shape: Shape) :
        this(2, interactionSource, enabled, colors, shape)

    /**
     * Kind 1 stores expanded in flag, onExpandedChange in primary, and modifier and content in
     * secondary and tertiary.
     */
    constructor(expanded: Boolean, onExpandedChange: Function1<Boolean, Unit>, modifier: Modifier, content: ComposableLambdaImpl, flags: Int) :
        this(1, onExpandedChange, expanded, modifier, content)

    /**
     * Each branch depends on its casts matching what the chosen constructor stored; slots of the
     * wrong type would throw ClassCastException here.
     */
    override fun invoke(composer: GapComposer, changed: Int) {
        when (kind) {
            0 -> {
                val visibility = primary as ScaffoldVisibility
                val binder = secondary as GattBinder
                val navController = tertiary as NavHostController
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The icon is visible only for Top or NavOnly, and the inner lambda receives
                    // the permission flag, binder and navController.
                    AnimatedContentKt.AnimatedVisibility(visibility == ScaffoldVisibility.Top
                            || visibility == ScaffoldVisibility.NavOnly, null, null, null, null,
                            Expect_jvmKt.rememberComposableLambda(-1676873642,
                                    NavigationLambda22(flag, binder, navController, 0), composer),
                            composer, 196608, 30)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val onExpandedChange = primary as Function1<Boolean, Unit>
                val modifier = secondary as Modifier
                val content = tertiary as ComposableLambdaImpl
                // This branch has no skip check, and the flags it passes to ExposedDropdownMenuBox
                // come from a constant rather than from changed.
                val updateChangedFlags = Updater.updateChangedFlags(3121)
                CardKt.ExposedDropdownMenuBox(flag, onExpandedChange, modifier, content, composer, updateChangedFlags)
            }
            else -> {
                val interactionSource = primary as MutableInteractionSourceImpl
                val colors = secondary as TextFieldColors
                val shape = tertiary as Shape
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Draws the container using flag as the enabled state, together with the
                    // stored interaction source, colors and shape.
                    TextFieldDefaults.Container_4EFweAY_2(flag, interactionSource, colors, shape, composer, 114822144)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
