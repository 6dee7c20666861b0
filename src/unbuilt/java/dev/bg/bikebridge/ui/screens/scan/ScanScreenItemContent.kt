/*
 * Builds the composable body of one lazy list item in one of three layouts, chosen by classId,
 * from a shared item list and an extra binder argument. Each branch casts the four untyped
 * parameters to a LazyItemScope, an item index, a Composer and change flags. It then folds the
 * change state of scope and index into a dirty mask, and skips the group when the mask allows it.
 * Branch 0 shows a bike card that connects on click, branch 1 shows a row of hex bytes, and the
 * last shows a permission row. Both items and binder must hold the types each branch casts them
 * to.
 */
package dev.bg.bikebridge.ui.screens.scan

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.le.ScanResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import com.google.accompanist.permissions.PermissionState
import dev.bg.bikebridge.service.BluetoothGattService
import dev.bg.bikebridge.ui.components.MonospaceText
import dev.bg.bikebridge.ui.screens.permissions.PermissionItem
import dev.bg.bikebridge.util.shortUuid
import dev.bg.bikebridge.util.toHexString

/**
 * Lazy list item content selected by [classId]: found bikes, characteristic value rows or permissions.
 */
class ScanScreenItemContent(private val items: List<*>, private val binder: Any?, private val classId: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Always returns Unit, after emitting UI through the composer passed as p3.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        val modifier = Modifier
        // Sentinel that rememberedValue returns when nothing has been stored yet in this slot;
        // comparing against it detects the first composition.
        val rememberedValue = Composer.Empty
        val unit = Unit
        when(classId) {
            0 -> {
                val scope = p1 as LazyItemScope
                val index = p2 as Int
                val composer = p3 as Composer
                val changed = p4 as Int
                // Change flags for the scope and index parameters
                var dirty = changed
                // When bits 1-2 carry no caller knowledge about scope, ask the composer: 4 marks
                // it changed, 2 marks it unchanged. For example, changed 0 with an unchanged scope
                // gives dirty 2.
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(scope)) 4 else 2) or changed
                }
                // Same for index in bits 4-5: 32 means changed, 16 means unchanged.
                if ((changed and 48) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                // The body runs unless dirty masked with 147 equals 146, which needs bit 0 clear
                // plus the unchanged bits 2, 16 and 128. For example, dirty 18 masks to 18, not
                // 146, so the body runs.
                if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
                    // Throws if the element at index is not a ScanResult or the index is outside
                    // the list.
                    val bike = items[index] as ScanResult
                    composer.startReplaceGroup(267438937)
                    val apply = with(scope) { modifier.animateItem() }
                    // Creates a new click action only when the binder or bike instance changed, or
                    // nothing was remembered yet; otherwise the card gets the same callback object
                    // across recompositions.
                    val invalid = composer.changedInstance(binder as BluetoothGattService.GattBinder) or composer.changedInstance(bike)
                    var value = composer.rememberedValue()
                    if (invalid || value === rememberedValue) {
                        value = ScanScreenCardAction(0, binder, bike)
                        composer.updateRememberedValue(value)
                    }
                    // The card receives the animateItem modifier, so insertions, removals and
                    // moves in the list are animated.
                    BikeCard(bike, apply, value as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    // Nothing changed, so the previous content of this group is kept as it is.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val scope = p1 as LazyItemScope
                val index = p2 as Int
                val composer = p3 as Composer
                val changed = p4 as Int
                // Change flags for the scope and index parameters
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 48) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
                    val bytes = items[index] as ByteArray
                    composer.startReplaceGroup(390804916)
                    // Emits a Row by hand: the children are spaced apart with SpaceBetween and
                    // aligned to the top.
                    val rowMeasurePolicy = rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.Top, composer, 6)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materializeModifier = composer.materializeModifier(modifier)
                    // A reusable layout node is created on first insertion and reused on later
                    // compositions. The measure policy, composition locals, key hash and modifier
                    // are then set on it, in the order that follows.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(
                        currentCompositionLocalMap,
                        ComposeUiNode.SetResolvedCompositionLocals
                    )
                    Updater<ComposeUiNode>(composer).set(currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile { }
                    Updater<ComposeUiNode>(composer).set(materializeModifier, ComposeUiNode.SetModifier)
                    // Only the first row shows the characteristic's short UUID. The empty group in
                    // the else branch keeps the group structure the same shape in both cases.
                    if (index == 0) {
                        composer.startReplaceGroup(-1369259269)
                        MonospaceText(
                            (binder as BluetoothGattCharacteristic).shortUuid,
                            null,
                            composer,
                            0,
                            2
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1369152598)
                        composer.endReplaceGroup()
                    }
                    // A spacer with weight 1 and fill true takes all leftover width, which pushes
                    // the hex text to the row's end.
                    Spacer(LayoutWeightElement(1.0f, true), composer)
                    MonospaceText(bytes.toHexString(),
                        TextAlign.End,
                        composer,
                        0,
                        0
                    )
                    // Closes the Row node before its enclosing replace group; the two must close
                    // in this order.
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val scope = p1 as LazyItemScope
                val index = p2 as Int
                val composer = p3 as Composer
                val changed = p4 as Int
                // Change flags for the scope and index parameters
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 48) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
                    val permission = items[index] as PermissionState
                    composer.startReplaceGroup(-1593986154)
                    // In this branch, binder is the click handler shared by every permission row.
                    val onClick = binder as () -> Unit
                    // Keyed on onClick equality, so a new wrapper is remembered only when the
                    // handler changes.
                    val invalid = composer.changed(onClick)
                    var value = composer.rememberedValue()
                    if (invalid || value === rememberedValue) {
                        value = { onClick() }
                        composer.updateRememberedValue(value)
                    }
                    PermissionItem(permission, value as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return unit
    }
}
