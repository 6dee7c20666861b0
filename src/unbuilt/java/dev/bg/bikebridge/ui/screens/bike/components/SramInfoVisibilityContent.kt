/*
 * Renders one of two headed value blocks inside an AnimatedVisibility: an i of 0 shows the gear,
 * and any other i shows the micro adjust value. Each branch opens one replace group with its own
 * key and closes it at the end. When the value is zero or more, the group holds a full-width
 * column with a 24 sp semibold heading and an AnimatedContent for the number. A negative value
 * leaves an empty group under a different key, so the composer replaces the column rather than
 * reusing it when the value crosses zero. A null gear or microAdjust throws NullPointerException
 * at the !! check.
 */
package dev.bg.bikebridge.ui.screens.bike.components

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.geometry.RectKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.app.NavUtils
import androidx.room.`RoomDatabase$$ExternalSyntheticLambda0`
import dev.bg.bikebridge.R
import dev.bg.bikebridge.data.state.SramAxsState

// AnimatedVisibility content showing either the gear (i == 0) or the micro adjust value.
class SramInfoVisibilityContent(val state: SramAxsState, val i: Int) : Function3<AnimatedVisibilityScope, ComposerImpl, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: AnimatedVisibilityScope, p1: ComposerImpl, p2: Int) {
        val empty = Composer.Empty
        when (i) {
            0 -> {
                // Gear 0 still shows the block and only negative gears skip it; for example, gear
                // 3 composes the column and -1 composes nothing.
                if (state.gear!! >= 0) {
                    p1.startReplaceGroup(2058895136)
                    val modifier = SizeKt.FillWholeMaxWidth
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.spacedBy(8.dp),
                        Alignment.CenterHorizontally,
                        p1,
                        54
                    )
                    val compoundKeyHash = p1.compoundKeyHash
                    val localMap = p1.currentCompositionLocalScope()
                    val materialized = Modifier_jvmKt.materializeModifier(p1, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // The column is emitted as a reusable node: a fresh node is created while
                    // inserting, otherwise the existing one is reused and only its properties are
                    // updated.
                    p1.startReusableNode()
                    if (p1.inserting) {
                        p1.createNode(constructor)
                    } else {
                        p1.useNode()
                    }
                    // Measure policy, composition locals, key hash and modifier are pushed into
                    // the node before its children are composed.
                    AnchoredGroupPath.set_impl(p1, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(p1, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on first insertion or when the stored value
                    // differs from the current compoundKeyHash.
                    if (p1.inserting || p1.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, p1, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(p1, materialized, ComposeUiNode.SetModifier)
                    TextKt.Text__4IGK_g(
                        RectKt.stringResource(R.string.gear, p1), null, 0L, NavUtils.getSp(24),
                        FontWeight.SemiBold, 0L, null, 0L, 0, false, 0, 0, null, p1, 199680, 131030
                    )

                    val targetState = state.gear
                    // The transition spec is built once, while the slot still holds
                    // Composer.Empty, and then stored, so later recompositions pass
                    // AnimatedContent the same instance.
                    var transitionSpec = p1.rememberedValue()
                    if (transitionSpec === empty) {
                        transitionSpec = `RoomDatabase$$ExternalSyntheticLambda0`(26)
                        p1.updateRememberedValue(transitionSpec)
                    }
                    // AnimatedContent animates between successive gear values, rendering each
                    // through the HudCardKt content lambda.
                    AnimatedContentKt.AnimatedContent(
                        targetState,
                        null,
                        transitionSpec as Function1<Any?, Any?>,
                        null,
                        "Gear value animation",
                        null,
                        HudCardKt.`_lambda$_1646578823`,
                        p1, 1597824, 42
                    )
                    // Closes the column node; the end(false) after the if/else closes the replace
                    // group opened on either path.
                    p1.end(true)
                } else {
                    // The empty group under its own key keeps group nesting balanced with the
                    // visible path.
                    p1.startReplaceGroup(2057128942)
                }
                p1.end(false)
            }
            else -> {
                // Same layout as the gear block, with the micro adjust string, its own group keys
                // and a separately remembered transition spec; zero is shown and negatives are
                // not.
                if (state.microAdjust!! >= 0) {
                    p1.startReplaceGroup(-1868094670)
                    val modifier = SizeKt.FillWholeMaxWidth
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.spacedBy(8.dp),
                        Alignment.CenterHorizontally,
                        p1,
                        54
                    )
                    val compoundKeyHash = p1.compoundKeyHash
                    val localMap = p1.currentCompositionLocalScope()
                    val materialized = Modifier_jvmKt.materializeModifier(p1, modifier)
                    val constructor = ComposeUiNode.Constructor
                    p1.startReusableNode()
                    if (p1.inserting) {
                        p1.createNode(constructor)
                    } else {
                        p1.useNode()
                    }
                    AnchoredGroupPath.set_impl(p1, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(p1, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (p1.inserting || p1.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, p1, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(p1, materialized, ComposeUiNode.SetModifier)
                    TextKt.Text__4IGK_g(
                        RectKt.stringResource(R.string.micro_adjust, p1), null, 0L, NavUtils.getSp(24),
                        FontWeight.SemiBold, 0L, null, 0L, 0, false, 0, 0, null, p1, 199680, 131030
                    )

                    // Animates changes of the micro adjust value through the HudCardKt lambda.
                    val targetState = state.microAdjust
                    var transitionSpec = p1.rememberedValue()
                    if (transitionSpec === empty) {
                        transitionSpec = `RoomDatabase$$ExternalSyntheticLambda0`(27)
                        p1.updateRememberedValue(transitionSpec)
                    }
                    AnimatedContentKt.AnimatedContent(
                        targetState,
                        null,
                        transitionSpec as Function1<Any?, Any?>,
                        null,
                        "Micro adjust value animation",
                        null,
                        HudCardKt.`lambda$763317538`,
                        p1, 1597824, 42
                    )
                    p1.end(true)
                } else {
                    // Empty placeholder group for a negative micro adjust, closed by the
                    // end(false) below.
                    p1.startReplaceGroup(-1871409531)
                }
                p1.end(false)
            }
        }
    }
}
