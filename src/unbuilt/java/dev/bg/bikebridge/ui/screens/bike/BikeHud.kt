package dev.bg.bikebridge.ui.screens.bike

import android.bluetooth.BluetoothGattCharacteristic
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.bg.bikebridge.LocalGattBinder
import dev.bg.bikebridge.LocalNavController
import dev.bg.bikebridge.R
import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.data.state.GattServiceState
import dev.bg.bikebridge.ui.components.BikeSettingsOptionDialog
import dev.bg.bikebridge.ui.components.BikeSettingsSegmentedButtons
import dev.bg.bikebridge.ui.components.BikeSettingsStringDialog
import dev.bg.bikebridge.ui.components.BikeSettingsSwitch
import dev.bg.bikebridge.ui.screens.bike.components.HudCard
import dev.bg.bikebridge.ui.screens.bike.components.TriggerPayloadDialog
import dev.bg.bikebridge.ui.screens.bike.components.shimano.ShimanoHudCards
import dev.bg.bikebridge.util.Preferences

@Composable
fun BikeHud(
    visible: Boolean,
    state: GattServiceState,
    dismiss: () -> Unit
) {
    val context = LocalContext.current
    // The dialog only enters composition while visible, so hiding the HUD removes it entirely
    // rather than keeping it hidden in the tree.
    if (!visible) return

    Dialog(
        onDismissRequest = dismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth(0.88f)
                .wrapContentHeight(),
            shape = MaterialTheme.shapes.large,
            tonalElevation = 8.dp
        ) {
            Column(Modifier.padding(20.dp)) {
                TwoByRow { mod ->
                    HudCard("battery", "%d%%".format(state.batteryState?.level ?: 0), mod)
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
fun BikeScreen() {
    val binder = LocalGattBinder.current
    val navController = LocalNavController.current
    // Without a binder nothing is drawn and no back handler is registered, so back falls through
    // to the default navigation.
    if (binder == null) return

    val state by binder.state.collectAsStateWithLifecycle()

    // Disconnects before leaving so the GATT connection does not outlive this screen.
    BackHandler {
        binder.disconnect()
        navController.popBackStack()
    }

    BikeScreenImpl(state)
}

@Composable
fun BikeScreenImpl(state: GattServiceState) {
    var showHud by remember { mutableStateOf(false) }
    var showCustomWrite by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val writeEnabled by Preferences.writeEnabledFlow.collectAsStateWithLifecycle()
    // derivedStateOf recomposes only when the boolean flips, not on every scroll offset. The
    // buttons show only while the first item is the top visible one.
    val fabVisible by remember(listState) { derivedStateOf { listState.firstVisibleItemIndex == 0 } }

    Box(Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The settings block exists only while writes are enabled in preferences.
            if (writeEnabled) {
                item {
                    val context = LocalContext.current
                    val binder = LocalGattBinder.current
                    if (binder != null) {
                        // The read values and pending flags survive configuration changes.
                        // showTriggerPayload uses plain remember, so the payload dialog closes on
                        // recreation.
                        var triggered by rememberSaveable { mutableStateOf(false) }
                        var showTriggerPayload by remember { mutableStateOf(false) }
                        var beep by rememberSaveable {
                            mutableStateOf<BleConstants.Characteristics.Shimano.Beep?>(null)
                        }
                        var beepPending by rememberSaveable { mutableStateOf(false) }
                        var displayColor by rememberSaveable {
                            mutableStateOf<BleConstants.Characteristics.Shimano.DisplayColor?>(null)
                        }
                        var displayColorPending by rememberSaveable { mutableStateOf(false) }
                        var displayLanguage by rememberSaveable {
                            mutableStateOf<BleConstants.Characteristics.Shimano.DisplayLanguage?>(null)
                        }
                        var displayLanguagePending by rememberSaveable { mutableStateOf(false) }

                        // Loads the current bike settings once
                        LaunchedEffect(Unit) {
                            // The reads run one after another. Each pending flag is cleared only
                            // after its own read returns, so a fresh read replaces the pending
                            // marker.
                            triggered = binder.isTriggered()
                            beep = binder.readBeep()
                            beepPending = false
                            displayColor = binder.readDisplayColor()
                            displayColorPending = false
                            displayLanguage = binder.readDisplayLanguage()
                            displayLanguagePending = false
                        }

                        Column(
                            Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            HorizontalDivider()
                            Text(
                                stringResource(R.string.settings),
                                fontSize = 24.sp,
                                fontWeight = FontWeight.W400
                            )
                            // The trigger prompt appears only when writableRequiresTrigger is
                            // exactly true. When it is null or false and the bike is untriggered,
                            // only the heading shows.
                            if (!triggered && state.writableRequiresTrigger == true) {
                                Box(
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 32.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column(
                                        verticalArrangement = Arrangement.spacedBy(16.dp),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Text(
                                            stringResource(R.string.trigger_description),
                                            textAlign = TextAlign.Center
                                        )
                                        Row {
                                            IconButton(onClick = { showTriggerPayload = true }) {
                                                Icon(Icons.Default.Edit, contentDescription = null)
                                            }
                                            Button(onClick = { binder.trigger() }) {
                                                Text(stringResource(R.string.trigger))
                                            }
                                        }
                                    }
                                }
                            } else if (triggered) {
                                val shimanoState = state.shimanoState
                                // The settings controls appear only when the settings command
                                // characteristic is among the writable ones.
                                if (state.writableCharacteristics.any {
                                        it.uuid == BleConstants.Characteristics.Shimano.SETTINGS_COMMAND
                                    }
                                ) {
                                    BikeSettingsSwitch(
                                        stringResource(R.string.beep),
                                        listOf(
                                            BleConstants.Characteristics.Shimano.Beep.Off,
                                            BleConstants.Characteristics.Shimano.Beep.On
                                        ),
                                        beep == BleConstants.Characteristics.Shimano.Beep.On,
                                        beep != null,
                                        beepPending
                                    ) { value ->
                                        beepPending = true
                                        // The switch is marked pending before the write is issued.
                                        // It counts as on only for Beep.On and is enabled only
                                        // once a value has been read.
                                        binder.writeBeep(value)
                                    }
                                    BikeSettingsSegmentedButtons(
                                        stringResource(R.string.display_color),
                                        listOf(
                                            BleConstants.Characteristics.Shimano.DisplayColor.Black,
                                            BleConstants.Characteristics.Shimano.DisplayColor.White
                                        ),
                                        displayColor,
                                        displayColor != null,
                                        displayColorPending
                                    ) { value ->
                                        displayColorPending = true
                                        binder.writeDisplayColor(value)
                                    }
                                    BikeSettingsOptionDialog(
                                        stringResource(R.string.display_language),
                                        listOf(
                                            BleConstants.Characteristics.Shimano.DisplayLanguage.English,
                                            BleConstants.Characteristics.Shimano.DisplayLanguage.French,
                                            BleConstants.Characteristics.Shimano.DisplayLanguage.German,
                                            BleConstants.Characteristics.Shimano.DisplayLanguage.Dutch,
                                            BleConstants.Characteristics.Shimano.DisplayLanguage.Italian,
                                            BleConstants.Characteristics.Shimano.DisplayLanguage.Spanish
                                        ),
                                        displayLanguage,
                                        displayLanguagePending
                                    ) { value ->
                                        displayLanguagePending = true
                                        binder.writeDisplayLanguage(value)
                                    }
                                    // The pattern describes six digits with a non-zero first
                                    // digit. For example, 123456 fits but 012345 does not.
                                    BikeSettingsStringDialog(
                                        stringResource(R.string.passkey),
                                        shimanoState?.passkey,
                                        Regex("[1-9][0-9]{5}"),
                                        shimanoState?.passkey == null
                                    ) { value ->
                                        binder.writePasskey(value)
                                    }
                                }
                            }
                        }
                        // This sits outside the settings column, so it stays composed whether or
                        // not the trigger prompt is shown, and its visibility comes from the flag.
                        TriggerPayloadDialog(showTriggerPayload, state.writableCharacteristics) {
                            showTriggerPayload = false
                        }
                    }
                }
            }
        }
        AnimatedVisibility(
            visible = fabVisible,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 16.dp),
            enter = fadeIn() + scaleIn(),
            exit = scaleOut(spring(stiffness = 400f)) + fadeOut()
        ) {
            Column(
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                if (writeEnabled) {
                    SmallFloatingActionButton(onClick = { showCustomWrite = true }) {
                        Icon(Icons.Default.Edit, contentDescription = null)
                    }
                }
                FloatingActionButton(onClick = { showHud = true }) {
                    Icon(Icons.Default.Info, contentDescription = null)
                }
            }
        }
    }
    // Both dialogs sit outside the Box so they do not depend on list scroll or button visibility,
    // and each handles its own visible flag.
    CustomWriteDialog(showCustomWrite, state.writableCharacteristics) { showCustomWrite = false }
    BikeHud(showHud, state) { showHud = false }
}

@Composable
fun CustomWriteDialog(
    visible: Boolean,
    characteristics: List<BluetoothGattCharacteristic>,
    dismiss: () -> Unit
) {
    // Without a binder there is nothing to write to, so the dialog is skipped even when visible.
    val binder = LocalGattBinder.current ?: return

    // This state is held with remember in a composable that stays in composition while hidden. So
    // the selection, input and hex flag persist between openings, but not across recreation.
    var selected by remember { mutableStateOf<BluetoothGattCharacteristic?>(null) }
    var input by remember { mutableStateOf("") }
    var hex by remember { mutableStateOf(true) }
    var expanded by remember { mutableStateOf(false) }
    var inferredType by remember { mutableStateOf<InferredType>(InferredType.None) }
    var payload by remember { mutableStateOf(ByteArray(0)) }

    // Re-parses the typed value into a payload
    LaunchedEffect(input) {
        inferredType = InferredType.infer(input)
        payload = inferredType.toByteArray(input)
    }
    // Toggling hex clears the payload, and it is rebuilt only on the next edit of the input. This
    // effect also runs on first composition.
    LaunchedEffect(hex) {
        payload = ByteArray(0)
    }

    if (visible) {
        // Write is enabled only with a characteristic chosen, non-empty input and an inferred type
        // other than None. It sends whatever payload was last computed.
        AlertDialog(
            onDismissRequest = dismiss,
            confirmButton = {
                TextButton(
                    onClick = {
                        selected?.let { binder.writeCharacteristic(it, payload) }
                        dismiss()
                    },
                    enabled = selected != null && input.isNotEmpty() && inferredType != InferredType.None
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
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Box {
                        TextButton(onClick = { expanded = true }) {
                            // Shows the chosen characteristic's UUID, or the prompt while none is
                            // chosen.
                            Text(selected?.uuid?.toString() ?: stringResource(R.string.select_characteristic))
                        }
                        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                            characteristics.forEach { characteristic ->
                                DropdownMenuItem(
                                    text = { Text(characteristic.uuid.toString()) },
                                    onClick = {
                                        selected = characteristic
                                        expanded = false
                                    }
                                )
                            }
                        }
                    }
                    OutlinedTextField(
                        value = input,
                        onValueChange = { input = it },
                        modifier = Modifier.fillMaxWidth()
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = hex, onCheckedChange = { hex = it })
                        Text("Hex")
                    }
                    Text(inferredType.toString())
                    // Each byte is shown as two uppercase hex digits separated by spaces. For
                    // example, bytes 1 and -1 show as "01 FF", since %X on a Byte renders its
                    // unsigned value.
                    Text(payload.joinToString(" ") { "%02X".format(it) })
                }
            }
        )
    }
}

@Composable
fun TwoByRow(content: @Composable (Modifier) -> Unit) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Every child receives the same weighted modifier, so two children split the width equally
        // after the 16dp gap. The weight applies only to direct children of this Row.
        content(Modifier.fillMaxWidth().weight(1f))
    }
}
