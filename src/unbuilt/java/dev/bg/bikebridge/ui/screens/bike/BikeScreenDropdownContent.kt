/*
 * Lays out the form for sending a custom payload to a chosen Bluetooth GATT characteristic. The
 * form has a dropdown of the given characteristics, a free-text payload field, and a little-endian
 * switch. The controls only write the caller's mutable states; inferredType and payload are
 * read-only here and come from outside this function. When a type has been inferred, the form also
 * shows that type and the resulting bytes in hex together with the byte count.
 */
package dev.bg.bikebridge.ui.screens.bike

import android.bluetooth.BluetoothGattCharacteristic
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.bg.bikebridge.R
import dev.bg.bikebridge.ui.components.OutlinedTextFieldInputType
import dev.bg.bikebridge.ui.components.SettingsSwitch
import dev.bg.bikebridge.ui.components.TypedOutlinedTextFieldWithError

/**
 * The opt-ins cover the experimental Material 3 dropdown box and the experimental stdlib
 * toHexString.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalStdlibApi::class)
@Composable
fun BikeScreenDropdownContent(
    expanded: MutableState<Boolean>,
    selectedCharacteristic: MutableState<BluetoothGattCharacteristic?>,
    characteristics: List<BluetoothGattCharacteristic>,
    text: MutableState<String>,
    littleEndian: MutableState<Boolean>,
    inferredType: State<InferredType>,
    payload: State<ByteArray>
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tapping the anchor toggles expanded, so a second tap closes a menu that is already open.
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = !expanded.value }
        ) {

            // The field is read-only and its change handler does nothing, so the menu is the only
            // way to set the value. It shows an empty string while no characteristic is selected.
            // menuAnchor positions the menu relative to this field.
            TextField(
                value = selectedCharacteristic.value?.uuid?.toString() ?: "",
                onValueChange = { },
                readOnly = true,
                modifier = Modifier.menuAnchor(),
                label = { Text(stringResource(R.string.uuid)) },
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
                colors = ExposedDropdownMenuDefaults.textFieldColors()
            )

            ExposedDropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false }
            ) {
                // An empty characteristics list opens an empty menu. Picking an item stores it and
                // closes the menu in one click.
                characteristics.forEach { characteristic ->
                    DropdownMenuItem(
                        text = { Text(characteristic.uuid.toString()) },
                        onClick = {
                            selectedCharacteristic.value = characteristic
                            expanded.value = false
                        }
                    )
                }
            }
        }
        // Only the raw text is stored. This function never converts it to bytes.
        TypedOutlinedTextFieldWithError(
            value = text.value,
            onValueChange = { text.value = it },
            inputType = OutlinedTextFieldInputType.Alphanumeric,
            modifier = Modifier.fillMaxWidth().height(128.dp),
            label = { Text(stringResource(R.string.payload)) }
        )

        // The flag is only stored here. Its effect on the bytes is decided wherever payload is
        // computed.
        SettingsSwitch(
            label = stringResource(R.string.little_endian),
            checked = littleEndian.value,
            onCheckedChange = { littleEndian.value = it }
        )

        // When the type is None, both the type line and the hex preview are hidden.
        if (inferredType.value != InferredType.None) {
            Text(
                text = stringResource(
                    R.string.inferred_type,
                    stringResource(inferredType.value.res)
                )
            )
            val bytes = payload.value
            // Produces two lowercase hex digits per byte with no separators. For example, bytes
            // 0x01 and 0xAB give "01ab", and the size argument is 2.
            val inHex = bytes.toHexString()
            Text(
                text = stringResource(
                    R.string.tx_payload,
                    inHex, bytes.size
                )
            )
        }
    }
}
