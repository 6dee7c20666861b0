/*
 * Holds three captured values, a Boolean and a tag, and when called with a composer and an Int
 * change mask it draws one of three pieces of UI. The three pieces are an animated-visibility
 * wrapper around navigation content, a dropdown menu box, or a text-field container. Each
 * constructor fixes classId and puts differently typed objects into first, second and third.
 * invoke reads them back with casts chosen by classId, so only the branch that matches the
 * constructor used can succeed.
 */
package dev.bg.bikebridge.ui

import androidx.compose.animation.CrossfadeKt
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

/**
 * invoke expects a GapComposer as p1 and an Int as p2. Any other argument types fail the casts
 * with ClassCastException.
 */
class ComposeSlotLambda11 : Function2<Any?, Any?, Unit> {
    // Selects which of the merged bodies runs.
    val classId: Byte
    /**
     * Holds a ScaffoldVisibility, a MutableInteractionSourceImpl or a Function1, depending on
     * classId. second and third also change type, so read them only inside the matching branch.
     */
    val first: Any?
    val flag: Boolean
    val second: Any?
    val third: Any?

    constructor(
        visibilityState: ScaffoldVisibility,
        flag: Boolean,
        binder: GattBinder?,
        navController: NavHostController
    ) {
        // Tag 0 selects the AnimatedVisibility branch. The binder may be null and is passed on
        // unchanged.
        classId = 0
        first = visibilityState
        this.flag = flag
        second = binder
        third = navController
    }

    constructor(
        flag: Boolean,
        interactionSource: MutableInteractionSourceImpl,
        colors: TextFieldColors,
        shape: Shape
    ) {
        // Tag 2 has no explicit case, so it falls to the else branch, which casts to exactly these
        // three types.
        classId = 2
        this.flag = flag
        first = interactionSource
        second = colors
        third = shape
    }

    constructor(
        flag: Boolean,
        slot: Function1<*, *>,
        modifier: Modifier,
        content: ComposableLambdaImpl,
        changed: Int
    ) {
        // Tag 1 selects the dropdown branch.
        classId = 1
        this.flag = flag
        first = slot
        second = modifier
        third = content
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (classId.toInt()) {
            0 -> {
                val visibilityState = first as ScaffoldVisibility
                val binder = second as GattBinder?
                val navController = third as NavHostController
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // For changed = 2, changed and 3 equals 2, so the second argument is false; for
                // changed = 3 it is true. The low bit and this comparison together decide whether
                // the body runs or the group is skipped.
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The content is visible only for Top or NavOnly. The content itself is a
                    // remembered composable lambda that captures flag, binder and navController.
                    CrossfadeKt.AnimatedVisibility(
                        visibilityState == ScaffoldVisibility.Top || visibilityState == ScaffoldVisibility.NavOnly,
                        null,
                        null,
                        null,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1676873642,
                            `NavigationKt$$ExternalSyntheticLambda24`(
                                flag,
                                binder,
                                navController
                            ),
                            composer
                        ),
                        composer,
                        196608,
                        30
                    )
                } else {
                    // Skipping to the group end keeps the composer's group structure consistent
                    // when nothing is emitted.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val slot = first as Function1<Any?, Unit>
                val modifier = second as Modifier
                val content = third as ComposableLambdaImpl
                val composer = p1 as GapComposer
                p2 as Int
                // The flags given to the menu box come from a fixed constant through
                // Updater.updateChangedFlags, not from p2.
                val changedFlags = Updater.updateChangedFlags(3121)
                // This branch runs no shouldExecute check, so the menu box is called on every
                // invocation. It receives flag, slot, modifier and content in that order.
                CardKt.ExposedDropdownMenuBox(
                    flag,
                    slot,
                    modifier,
                    content,
                    composer,
                    changedFlags
                )
            }
            else -> {
                val interactionSource = first as MutableInteractionSourceImpl
                val colors = second as TextFieldColors
                val shape = third as Shape
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // The skip test is the same as in branch 0.
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Receives flag first, then the interaction source, colors and shape captured
                    // by the constructor.
                    TextFieldDefaults.Container_4EFweAY_2(
                        flag,
                        interactionSource,
                        colors,
                        shape,
                        composer,
                        114822144
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
