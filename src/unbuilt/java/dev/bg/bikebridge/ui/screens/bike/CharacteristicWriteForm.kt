/*
 * Lays out a form for writing to a characteristic as one full-width column. The column holds a
 * characteristic picker, a 128 dp payload field, a little-endian switch, and, once a type has been
 * inferred, two lines showing that type and the encoded payload. Every input reads one
 * caller-owned MutableState and changes it only through a callback remembered once per slot. The
 * payload bytes and inferred type are only displayed here and never computed. The picker is the
 * anchor-field variant of CharacteristicDropdown, sharing this form's selection, expanded flag and
 * list.
 */
package dev.bg.bikebridge.ui.screens.bike

import android.bluetooth.BluetoothGattCharacteristic
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.core.os.BundleKt
import dev.bg.bikebridge.R
import dev.bg.bikebridge.ui.components.BoltKt
import dev.bg.bikebridge.ui.components.OutlinedTextFieldInputType
import kotlin.UnsignedKt

/**
 * All fields are state owned by the caller; this class reads their values and passes the state
 * objects on to callbacks.
 */
class CharacteristicWriteForm(
    @JvmField val menuExpanded: MutableState<Boolean>,
    @JvmField val selectedCharacteristic: MutableState<BluetoothGattCharacteristic?>,
    @JvmField val characteristics: List<BluetoothGattCharacteristic>,
    @JvmField val payloadText: MutableState<String>,
    @JvmField val littleEndian: MutableState<Boolean>,
    @JvmField val inferredType: MutableState<InferredType>,
    @JvmField val payload: MutableState<ByteArray>
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        // The composer decides from the changed flags whether to re-emit the form; if not, the
        // whole column is skipped.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val fillWidth = SizeKt.FillWholeMaxWidth
            val measurePolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Top, Alignment.Companion.Start, composer, 0)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val modifier = AbsoluteAlignment.materializeModifier(composer, fillWidth)
            // Column node holding the whole form
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(LayoutNode.Constructor)
            } else {
                composer.useNode()
            }
            // The measure policy, composition locals, key hash and modifier are written onto the
            // node before any child is emitted.
            Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
            val expandedState = menuExpanded
            val expanded = expandedState.value
            var onExpandedChange = composer.rememberedValue()
            val empty = Composer.Companion.Empty
            // The callback captures the state object rather than its value, so creating it once
            // still lets it see later changes.
            if (onExpandedChange === empty) {
                onExpandedChange = `TooltipKt$$ExternalSyntheticLambda0`(expandedState, 8.toByte())
                composer.updateRememberedValue(onExpandedChange)
            }
            CardKt.ExposedDropdownMenuBox(expanded, onExpandedChange as (Boolean) -> Unit, null,
                    Expect_jvmKt.rememberComposableLambda(-1050676855,
                    CharacteristicDropdown(selectedCharacteristic, expandedState, characteristics), composer), composer, 3120)
            val textState = payloadText
            val text = textState.value
            // The payload field spans the full width and is 128 dp tall.
            val heightModifier = SizeKt.height_3ABfNKs(fillWidth, 128.0f)
            var onTextChange = composer.rememberedValue()
            if (onTextChange === empty) {
                onTextChange = `TooltipKt$$ExternalSyntheticLambda0`(textState, 9.toByte())
                composer.updateRememberedValue(onTextChange)
            }
            // Uses the alphanumeric input type. The field shows payloadText and changes it only
            // through onTextChange.
            BoltKt.TypedOutlinedTextFieldWithError(text, onTextChange as (String) -> Unit, OutlinedTextFieldInputType.Alphanumeric,
                    false, "", heightModifier, false, null, BikeHudKt.payloadFieldLabel, null, null, null, null, 0, 0, null,
                    null, null, composer, 805531056, 0, 16776640)
            val littleEndianLabel = BundleKt.stringResource(R.string.little_endian, composer)
            val switchState = littleEndian
            val checked = switchState.value
            var onCheckedChange = composer.rememberedValue()
            if (onCheckedChange === empty) {
                onCheckedChange = `TooltipKt$$ExternalSyntheticLambda0`(switchState, 10.toByte())
                composer.updateRememberedValue(onCheckedChange)
            }
            // The switch only flips littleEndian; reading the flag's value is left to the caller's
            // payload encoding.
            BoltKt.SettingsSwitch(littleEndianLabel, null, checked, onCheckedChange as (Boolean) -> Unit, composer, 3072, 2)
            val typeState = inferredType
            // When the inferred type is None, nothing appears below the switch. Each branch opens
            // a replace group under its own key, so Compose swaps the content cleanly when the
            // type changes.
            if (typeState.value != InferredType.None) {
                composer.startReplaceGroup(1254781478)
                TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.inferred_type,
                        arrayOf<Any?>(BundleKt.stringResource(typeState.value.res, composer)),
                        composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                // Formatting arguments for the payload line: the bytes as hex text and the byte
                // count. For example, a two-byte payload shows its hex text and a size of 2.
                val payloadArgs = arrayOfNulls<Any>(2)
                val payloadState = payload
                payloadArgs[0] = UnsignedKt.toHexString(payloadState.value)
                payloadArgs[1] = payloadState.value.size
                TextKt.Text_Nvy7gAk(BundleKt.stringResource(R.string.tx_payload, payloadArgs, composer), null, 0L, 0L, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                composer.end(false)
            } else {
                composer.startReplaceGroup(1255005391)
                composer.end(false)
            }
            // Closes the column node opened at the top.
            composer.end(true)
        } else {
            // Keeps the previously emitted form when nothing relevant changed.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
