/*
 * Packs four composable bodies that take a receiver, the composer and changed flags into one
 * Function3, selected by a kind tag over three untyped slots. Kind 0 animates top bar actions
 * inside a RowScope according to scaffold visibility. Kind 1 emits overflow menu entries for
 * button group items that did not fit. Kind 2 shows one of two floating action buttons depending
 * on a boolean state, and the remaining kind shows a battery settings tile. Each constructor
 * decides which slot holds which value, and invoke casts them back to match.
 */
package dev.bg.bikebridge.ui

import androidx.compose.animation.AnimatedContentKt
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
import androidx.core.os.HandlerCompat
import androidx.navigation.`NavController$$ExternalSyntheticLambda0`
import androidx.navigation.NavHostController
import dev.bg.bikebridge.R
import dev.bg.bikebridge.ScaffoldVisibility
import dev.bg.bikebridge.ui.components.BoltKt
import dev.bg.bikebridge.ui.screens.bike.BikeHudKt

// kind selects which of the four composable bodies runs.
@Suppress("UNCHECKED_CAST")
class NavigationLambda14 private constructor(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
) : Function3<Any?, GapComposer, Int, Unit> {

    /**
     * Kind 2 stores the two states to act on in primary and secondary, and the condition in
     * tertiary.
     */
    constructor(conditionState: MutableState<*>, onTrueState: MutableState<*>, onFalseState: MutableState<*>) :
        this(2, onTrueState, onFalseState, conditionState)

    /**
     * Kind 3 stores health in primary, navController in secondary and detail in tertiary, and
     * invoke's else branch reads them in that order.
     */
    constructor(health: Int?, detail: Int?, navController: NavHostController) :
        this(3, health, navController, detail)

    /**
     * Here the caller supplies kind, and the state always goes in tertiary; kinds 0 and 1 read
     * their slots in this layout.
     */
    constructor(primary: Any?, secondary: Any?, state: State<*>, kind: Int) :
        this(kind, primary, secondary, state)

    override fun invoke(receiver: Any?, composer: GapComposer, changedFlags: Int) {
        when (kind) {
            0 -> {
                val visibility = primary as ScaffoldVisibility
                val navController = secondary as NavHostController
                val state = tertiary as State<*>
                // Kind 0 needs a RowScope receiver, such as the TopAppBar actions slot where
                // NavigationLambda10 places it.
                val scope = receiver as RowScope
                var changed = changedFlags
                // If the caller left the receiver's change bits unset, the composer compares the
                // scope with its previous value and records changed or unchanged itself, so the
                // skip test below gets a real answer.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                // The skip test now also covers the scope bits filled in above.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Actions appear only for Top or ActionsOnly, and the scope's bits are
                    // forwarded in the flags so AnimatedVisibility can skip on them too.
                    AnimatedContentKt.AnimatedVisibility(scope,
                            visibility == ScaffoldVisibility.Top || visibility == ScaffoldVisibility.ActionsOnly,
                            null, null, null, null,
                            Expect_jvmKt.rememberComposableLambda(1632791805,
                                    NavigationLambda26(0, navController, state), composer), composer,
                            (changed and 0xe) or 0x180000)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val overflowState = primary as OverflowStateImpl
                val menuState = secondary as ButtonGroupMenuState
                val scopeState = tertiary as State<*>
                val changed = changedFlags
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Example: with 5 items of which 3 fit, indices 3 and 4 go into the menu; when
                    // visible equals total, the loop runs zero times.
                    val visibleCount = overflowState.`visibleItemCount$delegate`.intValue
                    val totalCount = overflowState.`totalItemCount$delegate`.intValue
                    // Items past the visible ones go into the overflow menu.
                    for (index in visibleCount until totalCount) {
                        ((scopeState.value as ButtonGroupScopeImpl).items[index] as ToggleableButtonGroupItem)
                                .MenuContent(menuState, composer, 6)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val conditionState = tertiary as State<*>
                val onTrueState = primary as MutableState<*>
                val onFalseState = secondary as MutableState<*>
                val changed = changedFlags
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The condition state chooses the button, and each branch opens its own
                    // replace group with a distinct key, so switching branches replaces the slot
                    // contents instead of reusing the other branch's remembered handler.
                    if (conditionState.value as Boolean) {
                        composer.startReplaceGroup(-1328018308)
                        var onClick = composer.rememberedValue()
                        // Only the first composition of this group builds the handler; later
                        // compositions reuse the stored one.
                        if (onClick === Composer.Empty) {
                            onClick = NavigationLambda8(onTrueState, 25)
                            composer.updateRememberedValue(onClick)
                        }
                        // The true branch's button acts on onTrueState and shows a content lambda
                        // from BikeHudKt.
                        CardKt.FloatingActionButton_X_z6DiA(onClick as Function0<Unit>, null, null, 0L, 0L, null,
                                BikeHudKt.`lambda$1108137051`, composer, 12582918)
                        // Closes the replace group opened above; each start must stay paired with
                        // this end.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1327655205)
                        var onClick = composer.rememberedValue()
                        if (onClick === Composer.Empty) {
                            // The false branch binds its handler to onFalseState instead.
                            onClick = NavigationLambda8(onFalseState, 26)
                            composer.updateRememberedValue(onClick)
                        }
                        CardKt.FloatingActionButton_X_z6DiA(onClick as Function0<Unit>, null, null, 0L, 0L, null,
                                BikeHudKt.`lambda$1289181796`, composer, 12582918)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val health = primary as Int?
                val detail = tertiary as Int?
                val navController = secondary as NavHostController
                val changed = changedFlags
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    if (health == null && detail == null) {
                        // With neither battery value present, an empty replace group is emitted,
                        // so the tile's group is removed if both values become null.
                        composer.startReplaceGroup(1745153017)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1744813784)
                        val title = HandlerCompat.stringResource(R.string.battery_details, composer)
                        // Health fills the battery_health format argument and falls back to 0 when
                        // only detail is known; health 87 passes 87.
                        val subtitle = HandlerCompat.stringResource(R.string.battery_health,
                                arrayOf<Any?>(health ?: 0), composer)
                        // The click handler is rebuilt whenever a different navController instance
                        // arrives, so it does not keep navigating with an old controller.
                        val changedInstance = composer.changedInstance(navController)
                        var onClick = composer.rememberedValue()
                        if (changedInstance || onClick === Composer.Empty) {
                            onClick = `NavController$$ExternalSyntheticLambda0`(navController, 7)
                            composer.updateRememberedValue(onClick)
                        }
                        // Shows the tile with both resolved strings, and a tap runs the remembered
                        // handler on navController.
                        BoltKt.SettingsTile(title, subtitle, onClick as Function0<Unit>, composer, 0, 0)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
