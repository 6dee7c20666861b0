/*
 * Builds the SRAM powertrain card as a lazy list item, with one Function3 that switches on classId
 * to serve two composable bodies. With classId 0 it emits a full-width column that animates as a
 * list item and holds a divider, a title and three AnimatedVisibility sections that share one
 * SramPowertrainState. The first section's content is a new instance of this class with classId 1,
 * which prints the assist mode line. The other two sections are SramPowertrainInfoLambda4
 * instances that also get the NavHostController read from LocalNavController. Each body either
 * runs or calls skipToGroupEnd, and closes every group or node it opens before returning Unit.
 */
package dev.bg.bikebridge.ui.screens.bike.components.sram

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.CardKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleKt
import androidx.core.os.HandlerCompat
import androidx.navigation.NavHostController
import dev.bg.bikebridge.MainActivityKt
import dev.bg.bikebridge.R
import dev.bg.bikebridge.data.state.SramPowertrainState

/**
 * Composable bodies of the SRAM powertrain info card; [classId] 0 is the whole card item,
 * any other value the assist mode line.
 */
class SramPowertrainInfoLambda2(
    private val state: SramPowertrainState,
    private val classId: Int,
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any {
        // The same invoke serves both bodies, so the arguments are cast differently in each
        // branch; only branch 0 uses scopeArg.
        when (this.classId) {
            0 -> {
                val itemScope = scopeArg as LazyItemScopeImpl
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                // If both bits of mask 6 are clear, this adds 4 when the composer reports
                // itemScope as changed and 2 when it does not, so the test below has a value to
                // compare.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(itemScope)) 4 else 2)
                }
                // With changed = 2 or 16 = 18, masking with 0x13 gives 18 and the second argument
                // is false; with 4 or 16 = 20, masking gives 16 and it is true.
                if (composer.shouldExecute(
                        changed and 1,
                        (changed and 0x13) != 18
                    )
                ) {
                    // The controller is read once here and handed to both Lambda4 sections, so
                    // their tiles navigate with the same instance.
                    val navController = composer.consume(MainActivityKt.LocalNavController) as NavHostController
                    // animateItem is only reachable through a LazyItemScope, hence the
                    // with(itemScope) block.
                    val modifier = with(itemScope) { Modifier.fillMaxWidth().animateItem() }

                    // Children are stacked from the top with 12 dp between each pair and aligned
                    // to the start edge.
                    val columnMeasurePolicy: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.spacedBy(12.dp, Alignment.Top), Alignment.Start,
                        composer, 6
                    )

                    val compositeKeyHashCode = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap: PersistentCompositionLocalHashMap =
                        composer.currentCompositionLocalScope()
                    val materializeModifier = AbsoluteAlignment.materializeModifier(composer, modifier)

                    // A fresh LayoutNode is created only while the composer is inserting; on
                    // recomposition the existing node is reused instead.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, the composition locals, the key hash and the modifier
                    // are written into the node before any child is emitted, so the children are
                    // laid out by this column.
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
                    CardKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, composer, 0)
                    // The title uses the bike string at 24 sp with weight W400.
                    TextKt.Text_Nvy7gAk(
                        HandlerCompat.stringResource(R.string.bike, composer), null, 0L,
                        BundleKt.getSp(24), FontWeight.W400, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        1597440, 0, 262062
                    )
                    // Each section is shown only while its field is non-null; during an exit
                    // animation the content can still run after the field turns null, which is why
                    // the nested bodies check for null again.
                    AnimatedContentKt.AnimatedVisibility(
                        state.mode != null, null, null, null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            -785657829,
                            SramPowertrainInfoLambda2(state, 1),
                            composer
                        ),
                        composer, 1572870
                    )
                    // Lambda4 with classId 0 renders the drive unit section.
                    AnimatedContentKt.AnimatedVisibility(
                        state.driveUnitStatus != null, null, null, null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1495763772,
                            SramPowertrainInfoLambda4(state, navController, 0),
                            composer
                        ),
                        composer, 1572870
                    )
                    // The safe call makes the section hidden both when shiftConfig is null and
                    // when its autoShift is null.
                    AnimatedContentKt.AnimatedVisibility(
                        state.shiftConfig?.autoShift != null, null, null, null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            301686691,
                            SramPowertrainInfoLambda4(state, navController, 1),
                            composer
                        ),
                        composer, 1572870
                    )
                    // Passing true closes the node opened by startReusableNode.
                    composer.end(true)
                }
                else {
                    // Taken when nothing relevant changed, leaving the whole card untouched.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Here mask 0x11 is used: changed = 16 gives 16 and the body is skipped unless bit
                // 1 forces it, while changed = 0 runs it.
                if (composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )
                ) {
                    val mode = state.mode
                    // An empty replace group keeps the slot table layout consistent when mode is
                    // null.
                    if (mode == null) {
                        composer.startReplaceGroup(2039418429)
                        composer.end(false)
                    }
                    else {
                        // The key differs by one from the null branch, so switching between the
                        // two replaces the group instead of reusing it.
                        composer.startReplaceGroup(2039418430)
                        // The mode's own resource string is resolved first and then put into
                        // R.string.mode.
                        TextKt.Text_Nvy7gAk(
                            HandlerCompat.stringResource(
                                R.string.mode,
                                arrayOf<Any?>(HandlerCompat.stringResource(mode.res, composer)),
                                composer
                            ),
                            null, 0L, 0L, null,
                            0L, null, 0L, 0, false,
                            0, 0, null, composer,
                            0, 0, 262142
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
