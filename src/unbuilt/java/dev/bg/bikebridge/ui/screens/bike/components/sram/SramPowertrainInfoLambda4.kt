/*
 * Renders the two tile sections that SramPowertrainInfoLambda2 places inside AnimatedVisibility,
 * choosing the body by classId. With classId 0 it emits a column with a total-distance line and a
 * drive unit tile showing the firmware version. With any other value it emits one auto shift tile
 * whose value reads on or off. Both bodies read the shared SramPowertrainState while composing,
 * emit only an empty replace group when their field is null, and give their tile a remembered
 * click lambda that calls navigateToSettings with the injected NavHostController.
 */
package dev.bg.bikebridge.ui.screens.bike.components.sram

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.dp
import androidx.core.os.HandlerCompat
import androidx.navigation.NavHostController
import dev.bg.bikebridge.R
import dev.bg.bikebridge.data.state.SramPowertrainState
import dev.bg.bikebridge.ui.components.BoltKt

/**
 * Composable bodies of the SRAM powertrain info card; [classId] 0 is the drive unit section,
 * any other value the auto shift tile.
 */
class SramPowertrainInfoLambda4(
    private val state: SramPowertrainState,
    private val navController: NavHostController,
    private val classId: Int,
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any {
        // classId 0 is the drive unit section and any other value is the auto shift tile; scopeArg
        // is unused in both.
        when (this.classId) {
            0 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Mask 0x11 decides whether to run: changed = 16 skips unless bit 1 is set, and
                // changed = 17 or 0 runs the body.
                if (composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )
                ) {
                    val driveUnitStatus = state.driveUnitStatus
                    // Reading into a local gives a smart-cast value; AnimatedVisibility may still
                    // run this during exit after the status turns null, so the null case only
                    // emits an empty group.
                    if (driveUnitStatus == null) {
                        composer.startReplaceGroup(-12768846)
                        composer.end(false)
                    }
                    else {
                        // The key differs by one from the null branch, so switching between them
                        // replaces the group instead of reusing stale slots.
                        composer.startReplaceGroup(-12768845)
                        // Same 12 dp top-aligned column setup as the card itself, but with a bare
                        // Modifier, so it is not forced to full width.
                        val columnMeasurePolicy: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.spacedBy(12.dp, Alignment.Top), Alignment.Start,
                            composer, 6
                        )
                        val compositeKeyHashCode = composer.compositeKeyHashCode.hashCode()
                        val currentCompositionLocalMap: PersistentCompositionLocalHashMap =
                            composer.currentCompositionLocalScope()
                        val materializeModifier = AbsoluteAlignment.materializeModifier(composer, Modifier)
                        // The node is created on first insertion and reused afterwards; its
                        // properties must be set before the children below are emitted.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(LayoutNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(
                            composer,
                            columnMeasurePolicy,
                            ComposeUiNode.SetMeasurePolicy
                        )
                        Updater.set_impl(
                            composer,
                            currentCompositionLocalMap,
                            ComposeUiNode.SetResolvedCompositionLocals
                        )
                        Updater.set_impl(
                            composer,
                            compositeKeyHashCode,
                            ComposeUiNode.SetCompositeKeyHash
                        )
                        Updater.reconcile_impl(composer)
                        Updater.set_impl(
                            composer,
                            materializeModifier,
                            ComposeUiNode.SetModifier
                        )
                        TextKt.Text_Nvy7gAk(
                            HandlerCompat.stringResource(
                                R.string.total_distance_km,
                                arrayOf<Any?>(0.0),
                                composer
                            ),
                            null, 0L, 0L, null,
                            0L, null, 0L, 0, false, 0,
                            0, null, composer, 0, 0, 262142
                        )
                        // The tile shows the drive unit label with the status's firmwareVersion
                        // formatted into the firmware_version string.
                        val label: String = HandlerCompat.stringResource(R.string.drive_unit, composer)
                        val valueLabel: String = HandlerCompat.stringResource(
                            R.string.firmware_version,
                            arrayOf<Any?>(driveUnitStatus.firmwareVersion),
                            composer
                        )
                        // The click lambda is rebuilt only when the controller instance changes or
                        // the slot is still empty; otherwise the stored lambda is reused, so
                        // SettingsTile keeps the same callback across recompositions.
                        val changedInstance = composer.changedInstance(navController)
                        var rememberedValue = composer.rememberedValue()
                        if (changedInstance || rememberedValue === Composer.Empty) {
                            rememberedValue = { navigateToSettings(controller = navController) }
                            composer.updateRememberedValue(rememberedValue)
                        }
                        // The cast holds because the only value ever stored in this slot here is
                        // the lambda above.
                        @Suppress("UNCHECKED_CAST")
                        BoltKt.SettingsTile(
                            label, valueLabel, rememberedValue as () -> Unit,
                            composer, 0, 0
                        )
                        // end(true) closes the column node, then end(false) closes the replace
                        // group, in reverse of the order they were opened.
                        composer.end(true)
                        composer.end(false)
                    }
                }
                else {
                    // Skipped bodies keep their previous slots without re-reading state.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )
                ) {
                    // The safe call treats a missing shiftConfig the same as a missing autoShift
                    // value.
                    val autoShift = state.shiftConfig?.autoShift
                    // Null emits an empty group under its own key, one below the key of the branch
                    // that draws the tile.
                    if (autoShift == null) {
                        composer.startReplaceGroup(-1818273381)
                        composer.end(false)
                    }
                    else {
                        composer.startReplaceGroup(-1818273380)
                        val label: String = HandlerCompat.stringResource(R.string.auto_shift, composer)
                        // Each branch opens its own group, so toggling autoShift replaces the
                        // string group; the single end(false) after the if closes whichever group
                        // was opened.
                        val onAdj: String = if (autoShift) {
                            composer.startReplaceGroup(-1675160257)
                            HandlerCompat.stringResource(R.string.on_adj, composer)
                        } else {
                            composer.startReplaceGroup(-1675159072)
                            HandlerCompat.stringResource(R.string.off_adj, composer)
                        }
                        composer.end(false)
                        // Same remember pattern as the drive unit tile: it is rebuilt only when
                        // navController changes or the slot is empty.
                        val changedInstance = composer.changedInstance(navController)
                        var rememberedValue = composer.rememberedValue()
                        if (changedInstance || rememberedValue === Composer.Empty) {
                            rememberedValue = { navigateToSettings(controller = navController) }
                            composer.updateRememberedValue(rememberedValue)
                        }
                        @Suppress("UNCHECKED_CAST")
                        BoltKt.SettingsTile(
                            label, onAdj, rememberedValue as () -> Unit,
                            composer, 0, 0
                        )
                        // Closes the outer replace group opened for the non-null case.
                        composer.end(false)
                    }
                }
                else {
                    // Runs when shouldExecute returns false, so the tile and its remembered lambda
                    // stay as they were.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

}
