/*
 * Composes the battery section of a lazy list item: a column holding a divider, a heading and a
 * row with the charge text and the animated battery icon. Up to three tiles follow that fade in or
 * out. The captured first, second, status and secondStatus values decide which tiles are visible,
 * and the nav controller read from LocalNavController is handed to every tile. Layout nodes are
 * emitted by hand, so each startReusableNode is paired with an end(true) in the same order.
 */
package dev.bg.bikebridge.ui.screens.bike.components

import androidx.collection.`ObjectListKt$$ExternalSyntheticOutline0`
import androidx.compose.animation.AnimatedContentKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.CardKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight
import androidx.core.os.BundleKt
import androidx.core.os.HandlerCompat
import androidx.navigation.NavHostController
import dev.bg.bikebridge.LocalNavController
import dev.bg.bikebridge.R
import dev.bg.bikebridge.data.state.BatteryState
import dev.bg.bikebridge.data.state.SramBatteryStatus
import dev.bg.bikebridge.ui.NavigationKtLambda14

class BatteryInfoContentLambda(@JvmField val first: Int?, @JvmField val second: Int?, @JvmField val status: SramBatteryStatus?, @JvmField val secondStatus: SramBatteryStatus?, @JvmField val batteryState: BatteryState) : Function3<LazyItemScopeImpl, GapComposer, Int, Unit> {
    override fun invoke(p1: LazyItemScopeImpl, p2: GapComposer, p3: Int) {
        // When bits 1 and 2 of the incoming flags are both clear, bit 4 is set if p1 changed and
        // bit 2 otherwise, so the check below sees whether the item scope changed.
        var flags = p3
        if ((flags and 6) == 0) {
            flags = flags or if (p2.changed(p1)) 4 else 2
        }
        // When shouldExecute returns false, the whole body is skipped through skipToGroupEnd.
        if (p2.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
            val navController = p2.consume(LocalNavController) as NavHostController
            val composed = LazyItemScopeImpl.`animateItem$default`(p1, SizeKt.FillWholeMaxWidth)
            // Children of the column are spaced 12 apart and aligned to the start.
            val inner = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(12.0f, `Arrangement$$ExternalSyntheticLambda0`(0)), Alignment.Companion.Start, p2, 6)
            val composed2 = p2.compositeKeyHashCode.hashCode()
            val scope = p2.currentCompositionLocalScope()
            val materialized = AbsoluteAlignment.materializeModifier(p2, composed)
            p2.startReusableNode()
            val constructor = LayoutNode.Constructor
            // Creates a new layout node on first composition and reuses the existing one
            // afterwards. The setters below then write its measure policy, locals, key hash and
            // modifier.
            if (p2.inserting) p2.createNode(constructor) else p2.useNode()
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            Updater.set_impl(p2, inner, setMeasurePolicy)
            val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set_impl(p2, scope, setResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.set_impl(p2, composed2, setCompositeKeyHash)
            Updater.reconcile_impl(p2)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Updater.set_impl(p2, materialized, setModifier)
            CardKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, p2, 0)
            // Heading text at 24 sp in weight W400.
            TextKt.Text_Nvy7gAk(HandlerCompat.stringResource(R.string.battery, p2), null, 0L, BundleKt.getSp(24), FontWeight.W400, 0L, null, 0L, 0, false, 0, 0, null, p2, 1597440, 0, 262062)
            // Row holding the charge text and the battery icon
            val composed3 = SizeKt.FillWholeMaxSize
            val vertical = Alignment.Companion.CenterVertically
            val inner2 = RowKt.rowMeasurePolicy(SpacerKt.SpaceBetween, vertical, p2, 54)
            val composed4 = p2.compositeKeyHashCode.hashCode()
            val scope2 = p2.currentCompositionLocalScope()
            val materialized2 = AbsoluteAlignment.materializeModifier(p2, composed3)
            p2.startReusableNode()
            if (p2.inserting) p2.createNode(constructor) else p2.useNode()
            Updater.set_impl(p2, inner2, setMeasurePolicy)
            Updater.set_impl(p2, scope2, setResolvedCompositionLocals)
            `ObjectListKt$$ExternalSyntheticOutline0`.m(composed4, p2, setCompositeKeyHash, p2)
            Updater.set_impl(p2, materialized2, setModifier)
            val level = batteryState.level
            // With no level the row stays empty, and the empty replace group keeps the group order
            // the same in both branches.
            if (level != null) {
                p2.startReplaceGroup(-885827408)
                TextKt.Text_Nvy7gAk(HandlerCompat.stringResource(R.string.battery_charge, arrayOf<Any?>(level), p2), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, p2, 0, 0, 262142)
                AnimatedBattery(level, p2, 0)
                p2.end(false)
            } else {
                p2.startReplaceGroup(-885684219)
                p2.end(false)
            }
            // Closes the row node; the column stays open for the tiles.
            p2.end(true)
            // The first tile shows while either first or second is non-null.
            AnimatedContentKt.AnimatedVisibility(first != null || second != null, null, null, null, null, Expect_jvmKt.rememberComposableLambda(-1503345783, NavigationKtLambda14(first, second, navController), p2), p2, 1572870)
            AnimatedContentKt.AnimatedVisibility(status != null, null, null, null, null, Expect_jvmKt.rememberComposableLambda(-718606350, BatteryInfoTileLambda(status, navController, 0), p2), p2, 1572870)
            // The two status tile lambdas are remembered under their own keys and differ only by
            // classId: 0 for status and 1 for secondStatus.
            val composable = Expect_jvmKt.rememberComposableLambda(1620214033, BatteryInfoTileLambda(secondStatus, navController, 1), p2)
            AnimatedContentKt.AnimatedVisibility(secondStatus != null, null, null, null, null, composable, p2, 1572870)
            // Closes the column node opened before the divider.
            p2.end(true)
        } else {
            p2.skipToGroupEnd()
        }
    }
}
