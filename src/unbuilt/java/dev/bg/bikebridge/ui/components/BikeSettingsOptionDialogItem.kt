/*
 * Draws one row of a lazy option list: a radio button and the payload's string-resource label,
 * spaced to the two ends of a vertically centred Row, with a divider below unless the index is the
 * last of options. The list calls invoke with each index, and the row reads items[index].
 * internalSelected is shared by every row: each row reads it to decide whether it is checked, and
 * its click action is given that same state.
 */
package dev.bg.bikebridge.ui.components

import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.CardKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.core.os.HandlerCompat
import dev.bg.bikebridge.ble.Payload
import dev.bg.bikebridge.ui.screens.scan.ScanScreenSelectLambda
import kotlin.jvm.functions.Function4

/**
 * A row's payload comes from items, while the divider check counts options, so the index ranges of
 * the two lists are expected to line up.
 */
class BikeSettingsOptionDialogItem(
    @JvmField val items: List<Payload>,
    @JvmField val options: List<Payload>,
    @JvmField val internalSelected: MutableState<Payload?>
) : Function4<LazyItemScopeImpl, Int, GapComposer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScopeImpl,
        index: Int,
        composer: GapComposer,
        changed: Int
    ) {
        // Builds the dirty flags: when the caller left the scope bits (mask 6) undecided, the
        // composer is asked, giving 4 if the scope changed and 2 if not.
        var dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            // The index gets the same treatment in the next bit pair: 32 if the index changed, 16
            // if it is the same.
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The row is skipped only when dirty masked with 0x93 equals 146; for example, dirty 18
        // masks to 18, so the body still runs.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val payload = items[index]
            composer.startReplaceGroup(-1141681259)
            val verticalAlignment: BiasAlignment.Vertical = Alignment.Companion.CenterVertically
            // Row measure policy with SpaceBetween and CenterVertically, which pushes the radio
            // button and the label to opposite ends.
            val measurePolicy = RowKt.rowMeasurePolicy(SpacerKt.SpaceBetween, verticalAlignment, composer, 54)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val modifier = AbsoluteAlignment.materializeModifier(composer, Modifier.Companion)
            // A LayoutNode is created the first time the row is inserted and reused on later
            // passes; the measure policy, locals and key hash are set before reconcile, and the
            // modifier after it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(LayoutNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)

            // Selection compares hash codes, not equals; when nothing is selected the left side is
            // null.hashCode(), which is 0.
            val selected = internalSelected.value.hashCode() == payload.hashCode()
            val changedInstance = composer.changedInstance(payload)
            var onClick = composer.rememberedValue()
            // The click lambda is rebuilt only when the payload instance changed or nothing is
            // remembered yet, so recompositions keep the same action object.
            if (changedInstance || onClick === Composer.Companion.Empty) {
                onClick = ScanScreenSelectLambda(1, payload, internalSelected)
                composer.updateRememberedValue(onClick)
            }
            CardKt.RadioButton(selected, onClick as () -> Unit, null, false, null, composer, 0)
            TextKt.Text_Nvy7gAk(
                HandlerCompat.stringResource(payload.res, composer),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                262142
            )
            // Closes the Row node opened with startReusableNode.
            composer.end(true)

            // Divider between options, none after the last one.
            if (index != options.size - 1) {
                // The divider and no-divider branches use different group keys, so moving between
                // them swaps whole groups instead of mismatching slots.
                composer.startReplaceGroup(-1141140217)
                CardKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, composer, 0)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1141068142)
                composer.end(false)
            }
            // Closes the replace group opened before the Row.
            composer.end(false)
        } else {
            composer.skipToGroupEnd()
        }
    }

}
