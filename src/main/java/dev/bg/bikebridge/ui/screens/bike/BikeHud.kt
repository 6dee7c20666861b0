/*
 * Builds Compose dialogs for a bike connection: a heads-up dialog that shows battery, speed and
 * Shimano cards from a GattServiceState, and a custom write dialog that sends user-typed bytes to
 * a chosen GATT characteristic. The write dialog keeps its state in remembered holders and
 * rebuilds the inferred type and byte payload in a LaunchedEffect whenever the text or the byte
 * order changes. It passes those holders down to CharacteristicWriteForm and
 * CharacteristicDropdown, whose callbacks write back into the same holders. The confirm button
 * reads the final payload and sends it through the binder taken from LocalGattBinder. TwoByRow
 * lays cards out side by side in equal-width columns.
 */
package dev.bg.bikebridge.ui.screens.bike

import android.bluetooth.BluetoothGattCharacteristic
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import dev.bg.bikebridge.LocalGattBinder
import dev.bg.bikebridge.R
import dev.bg.bikebridge.data.state.GattServiceState
import dev.bg.bikebridge.ui.components.OutlinedTextFieldInputType
import dev.bg.bikebridge.ui.components.SettingsSwitch
import dev.bg.bikebridge.ui.components.TypedOutlinedTextFieldWithError
import dev.bg.bikebridge.ui.screens.bike.components.HudCard
import dev.bg.bikebridge.ui.screens.bike.components.shimano.ShimanoHudCards
import dev.bg.bikebridge.util.toHexString

@Composable
fun BikeHud(
    visible: Boolean,
    state: GattServiceState,
    dismiss: () -> Unit
) {
    // Returning before Dialog removes the dialog from composition entirely while hidden, so no
    // dismiss request can arrive then.
    if (!visible) return

    Dialog(
        onDismissRequest = dismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The 0.88 width fraction only takes effect because usePlatformDefaultWidth is false;
        // otherwise the platform's own dialog width would apply.
        Surface(
            modifier = Modifier
                .fillMaxWidth(0.88f)
                .wrapContentHeight(),
            shape = MaterialTheme.shapes.large,
            tonalElevation = 8.dp
        ) {
            Column(Modifier.padding(20.dp)) {
                // Both cards receive the same weighted modifier, so they split the row evenly. A
                // missing battery state shows "0%", and a level of 57 shows "57%".
                TwoByRow { mod ->
                    HudCard("battery", "%d%%".format(state.batteryState?.level ?: 0), mod)
                    // The speed is rounded to one decimal, so 23.46 becomes "23.5 km/h". A missing
                    // Shimano state falls back to 0, which shows "0.0 km/h".
                    HudCard("speed", "%.1f km/h".format(state.shimanoState?.speed ?: 0f), mod)
                }
                TwoByRow { mod -> ShimanoHudCards(state, mod) }
                Spacer(Modifier.height(14.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), modifier = Modifier.align(Alignment.End)) {
                    Button(onClick = dismiss) { Text(stringResource(R.string.button_close)) }
                }
            }
        }
    }
}

@Composable
fun CustomWriteDialog(
    visible: Boolean,
    characteristics: List<BluetoothGattCharacteristic>,
    dismiss: () -> Unit
) {
    // With no binder provided, nothing below is composed. The remembered state is created only
    // once a binder exists, and it starts fresh if the binder goes away and comes back.
    val binder = LocalGattBinder.current ?: return

    // This state is held with remember in a composable that stays in composition while hidden. So
    // the selection, input and byte order persist between openings, but not across recreation.
    val selected = remember { mutableStateOf<BluetoothGattCharacteristic?>(null) }
    val input = remember { mutableStateOf("") }
    val littleEndian = remember { mutableStateOf(false) }
    val expanded = remember { mutableStateOf(false) }
    // The inferred type and the payload are never edited by the form; they are only derived from
    // input and littleEndian in the effect below.
    val inferredType = remember { mutableStateOf<InferredType>(InferredType.None) }
    val payload = remember { mutableStateOf(ByteArray(0)) }

    // Re-parses the typed value into a payload
    LaunchedEffect(input.value, littleEndian.value) {
        // The type is inferred first because the byte conversion is done by that inferred type.
        // Keying the effect on littleEndian as well means flipping the switch rebuilds the bytes
        // even when the text is unchanged. The effect runs after composition, so for one frame the
        // shown payload can lag the text.
        inferredType.value = InferredType.infer(input.value)
        payload.value = inferredType.value.toByteArray(input.value, littleEndian.value)
    }

    // The effect above sits outside this check, so the payload keeps being derived while the
    // dialog is hidden.
    if (visible) {
        // Write stays disabled until a characteristic is chosen, the text is non-empty and a type
        // was inferred. Clicking it sends the current payload to the selected UUID and then
        // dismisses the dialog.
        AlertDialog(
            onDismissRequest = dismiss,
            confirmButton = {
                TextButton(
                    onClick = {
                        selected.value?.let { binder.writeCharacteristic(it.uuid, payload.value) }
                        dismiss()
                    },
                    enabled = selected.value != null && input.value.isNotEmpty() && inferredType.value != InferredType.None
                ) {
                    Text(stringResource(R.string.write))
                }
            },
            dismissButton = {
                TextButton(onClick = dismiss) {
                    Text(stringResource(R.string.cancel))
                }
            },
            title = {
                Text(stringResource(R.string.custom_write))
            },
            text = {
                CharacteristicWriteForm(expanded, selected, characteristics, input, littleEndian, inferredType, payload)
            }
        )
    }
}

/**
 * The characteristic write form: a characteristic dropdown, a payload field and a byte-order
 * switch; once a type has been inferred, that type and the payload. All values live in the state
 * holders passed in, and its callbacks write back into those same holders.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CharacteristicWriteForm(
    menuExpanded: MutableState<Boolean>,
    selectedCharacteristic: MutableState<BluetoothGattCharacteristic?>,
    characteristics: List<BluetoothGattCharacteristic>,
    payloadText: MutableState<String>,
    littleEndian: MutableState<Boolean>,
    inferredType: MutableState<InferredType>,
    payload: MutableState<ByteArray>
) {
    Column(Modifier.fillMaxWidth()) {
        // The box reports open and close requests through its callback, which stores them in
        // menuExpanded; the dropdown reads that same holder.
        ExposedDropdownMenuBox(menuExpanded.value, { menuExpanded.value = it }) {
            CharacteristicDropdown(selectedCharacteristic, menuExpanded, characteristics)
        }
        // Each edit goes straight into payloadText, which is the input holder the parent's effect
        // is keyed on, so every keystroke triggers a new inference.
        TypedOutlinedTextFieldWithError(
            payloadText.value,
            { payloadText.value = it },
            OutlinedTextFieldInputType.Alphanumeric,
            false,
            "",
            Modifier.fillMaxWidth().height(128.dp),
            label = { Text(stringResource(R.string.payload)) },
        )
        SettingsSwitch(stringResource(R.string.little_endian), checked = littleEndian.value) { littleEndian.value = it }
        // The type and payload lines appear only after inference succeeds, and they hide again
        // when the text stops matching any type.
        if (inferredType.value != InferredType.None) {
            Text(stringResource(R.string.inferred_type, stringResource(inferredType.value.res)))
            // The hex text and the byte count, e.g. "0x01 0x02" and 2.
            Text(stringResource(R.string.tx_payload, payload.value.toHexString(), payload.value.size))
        }
    }
}

/**
 * The read-only field showing the selected UUID, with the menu of characteristics anchored to it.
 * Choosing an item updates the same selectedCharacteristic this field displays.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.CharacteristicDropdown(
    selectedCharacteristic: MutableState<BluetoothGattCharacteristic?>,
    menuExpanded: MutableState<Boolean>,
    characteristics: List<BluetoothGattCharacteristic>
) {
    // The field is read-only and ignores edits, and it shows an empty string until a
    // characteristic is chosen. The PrimaryNotEditable anchor makes a tap open the menu instead of
    // starting text entry.
    TextField(
        value = selectedCharacteristic.value?.uuid?.toString() ?: "",
        onValueChange = {},
        modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable),
        readOnly = true,
        label = { Text(stringResource(R.string.uuid)) },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(menuExpanded.value) },
        colors = ExposedDropdownMenuDefaults.textFieldColors(),
    )
    // Dismissing the menu only closes it; the previous selection stays as it was.
    DropdownMenu(menuExpanded.value, { menuExpanded.value = false }) {
        // Each characteristic gets one item, so an empty list gives an empty menu and the
        // selection can never be set.
        characteristics.forEach { characteristic ->
            DropdownMenuItem(
                text = { Text(characteristic.uuid.toString()) },
                onClick = {
                    selectedCharacteristic.value = characteristic
                    menuExpanded.value = false
                }
            )
        }
    }
}

/**
 * Hands content a modifier with weight 1, so each child that uses it takes an equal share of the
 * width after the 16dp gaps. For example, two cards each get half of the width minus 8dp. The
 * weight modifier resolves here only because content is invoked inside the Row's scope.
 */
@Composable
fun TwoByRow(content: @Composable (Modifier) -> Unit) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        content(Modifier.fillMaxWidth().weight(1f))
    }
}
