/*
 * A three-argument callable whose tag picks one of four UI bodies: row-scoped animated actions,
 * overflow-menu items, a floating action button that switches between two click handlers, or a
 * battery settings tile. The first two constructors fix the tag to 2 or 3. The general constructor
 * takes the tag from its caller, and branches 0 and 1 read values it stored. Each body reads the
 * composer from p2 and the change mask from p3. p1 is read only as a RowScope in branch 0.
 */
package dev.bg.bikebridge.ui

import androidx.compose.animation.CrossfadeKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonGroupMenuState
import androidx.compose.material3.ButtonGroupScopeImpl
import androidx.compose.material3.CardKt
import androidx.compose.material3.OverflowStateImpl
import androidx.compose.material3.ToggleableButtonGroupItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.core.os.BundleKt
import androidx.navigation.`NavController$$ExternalSyntheticLambda1`
import androidx.navigation.NavHostController
import dev.bg.bikebridge.R
import dev.bg.bikebridge.ScaffoldVisibility
import dev.bg.bikebridge.ui.components.BoltKt
import dev.bg.bikebridge.ui.screens.bike.BikeHudKt

/**
 * The stored values have different types in each branch, so a tag that does not match the values
 * stored fails at the first cast in invoke.
 */
class ComposeSlotLambda12 : Function3<Any?, Any?, Any?, Unit> {
    // Selects which of the merged bodies runs.
    val classId: Byte
    /**
     * Declared first but filled in a different order by each constructor. The three-state
     * constructor stores the content state here; the battery constructor stores the second Int?
     * here.
     */
    val third: Any?
    val first: Any?
    val second: Any?

    constructor(
        contentState: MutableState<*>,
        onManualOpenState: MutableState<*>,
        manualOpenState: MutableState<*>
    ) {
        // Tag 2 selects the floating-action-button branch.
        classId = 2
        third = contentState
        first = onManualOpenState
        second = manualOpenState
    }

    constructor(
        batteryValue: Int?,
        otherBatteryValue: Int?,
        navController: NavHostController
    ) {
        // Tag 3 has no explicit case and reaches the else branch, which builds the battery tile.
        classId = 3
        first = batteryValue
        third = otherBatteryValue
        second = navController
    }

    /**
     * The only way to get tags 0 and 1. For tag 0, first must be a ScaffoldVisibility and second a
     * NavHostController. For tag 1, first must be an OverflowStateImpl and second a
     * ButtonGroupMenuState.
     */
    constructor(first: Any?, second: Any?, state: State<*>, classId: Byte) {
        this.classId = classId
        this.first = first
        this.second = second
        third = state
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (classId.toInt()) {
            0 -> {
                val visibilityState = first as ScaffoldVisibility
                val navController = second as NavHostController
                val actionsState = third as State<*>
                val scope = p1 as RowScope
                val composer = p2 as GapComposer
                var changed = p3 as Int
                // When the bits under mask 6 are zero, the mask carries nothing about scope, so
                // composer.changed(scope) is asked. The result adds 4 if scope changed, otherwise
                // 2. For example, changed = 0 with an unchanged scope becomes 2.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // Continuing the example, 2 and 0x13 is 2, which differs from 18, so the second
                // argument is true. An incoming 18 skips the scope check, because 18 and 6 is 2,
                // and gives false.
                if (composer.shouldExecute(changed and 1, changed and 0x13 != 18)) {
                    // The actions are visible only for Top or ActionsOnly. The scope bits are
                    // forwarded as changed and 0xe, so changed = 4 passes 4, together with a fixed
                    // value.
                    CrossfadeKt.AnimatedVisibility(
                        scope,
                        visibilityState == ScaffoldVisibility.Top || visibilityState == ScaffoldVisibility.ActionsOnly,
                        null,
                        null,
                        null,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            1632791805,
                            `NavigationKt$$ExternalSyntheticLambda25`(
                                navController,
                                actionsState,
                                0
                            ),
                            composer
                        ),
                        composer,
                        changed and 0xe or 0x180000
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val overflowState = first as OverflowStateImpl
                val menuScopeState = second as ButtonGroupMenuState
                val itemsSnapshot = third as State<*>
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // For this branch the skip test compares changed and 0x11 with 16.
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    // Draws items from visibleItemCount up to, but not including, totalItemCount.
                    // With counts 3 and 5, indexes 3 and 4 are drawn; if the visible count is at
                    // least the total, nothing is drawn.
                    var visibleIndex = overflowState.visibleItemCount
                    val endIndex = overflowState.totalItemCount
                    while (visibleIndex < endIndex) {
                        ((itemsSnapshot.value as ButtonGroupScopeImpl).items[visibleIndex] as ToggleableButtonGroupItem)
                            .MenuContent(menuScopeState, composer, 6)
                        visibleIndex++
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val contentState = third as State<*>
                val onManualOpenState = first as MutableState<*>
                val manualOpenState = second as MutableState<*>
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    // contentState chooses between two buttons. Each has its own replace group
                    // with a different key, so the two remembered click lambdas occupy separate
                    // slots.
                    if (contentState.value as Boolean) {
                        composer.startReplaceGroup(-1328018308)
                        var value = composer.rememberedValue()
                        // The handler is created only while the slot is Empty and is never
                        // rebuilt. It captures the MutableState object itself, tagged 24, rather
                        // than the state's current value.
                        if (value === Composer.Empty) {
                            value = `NavigationKt$$ExternalSyntheticLambda9`(onManualOpenState, 24)
                            composer.updateRememberedValue(value)
                        }
                        CardKt.FloatingActionButton_X_z6DiA(
                            value as Function0<Unit>,
                            null,
                            null,
                            0L,
                            0L,
                            null,
                            BikeHudKt.`lambda$1108137051`,
                            composer,
                            12582918
                        )
                        // Closes the replace group opened above. Each start must be matched by an
                        // end on the same path.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1327655205)
                        var value = composer.rememberedValue()
                        if (value === Composer.Empty) {
                            // The same pattern as the other branch, but it captures
                            // manualOpenState and is tagged 25.
                            value = `NavigationKt$$ExternalSyntheticLambda9`(manualOpenState, 25)
                            composer.updateRememberedValue(value)
                        }
                        CardKt.FloatingActionButton_X_z6DiA(
                            value as Function0<Unit>,
                            null,
                            null,
                            0L,
                            0L,
                            null,
                            BikeHudKt.`lambda$1289181796`,
                            composer,
                            12582918
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val batteryValue = first as Int?
                val otherBatteryValue = third as Int?
                val navController = second as NavHostController
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    // The tile is hidden only when both values are null. An empty replace group is
                    // still opened and closed, so both outcomes keep a group at this position.
                    if (batteryValue == null && otherBatteryValue == null) {
                        composer.startReplaceGroup(1745153017)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1744813784)
                        val title = BundleKt.stringResource(
                            R.string.battery_details,
                            composer
                        )
                        // When batteryValue is null, 0 is formatted in its place. For example,
                        // null and 80 show the tile with 0, because otherBatteryValue only decides
                        // whether the tile appears.
                        val subtitle = BundleKt.stringResource(
                            R.string.battery_health,
                            arrayOf<Any>(batteryValue ?: 0),
                            composer
                        )
                        val changedInstance = composer.changedInstance(navController)
                        var value = composer.rememberedValue()
                        // The click lambda is rebuilt when a different navController instance
                        // arrives or when the slot is still Empty.
                        if (changedInstance || value === Composer.Empty) {
                            value = `NavController$$ExternalSyntheticLambda1`(
                                navController,
                                7
                            )
                            composer.updateRememberedValue(value)
                        }
                        BoltKt.SettingsTile(
                            title,
                            subtitle,
                            value as Function0<Unit>,
                            composer,
                            0,
                            0
                        )
                        // Closes the group started with key 1744813784.
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
