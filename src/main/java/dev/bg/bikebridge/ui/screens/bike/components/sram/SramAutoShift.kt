/*
 * Compose dialogs for SRAM powertrain settings and status. Each entry composable takes the binder
 * from LocalGattBinder and reads the powertrain from its state flow. It draws nothing until the
 * field it needs exists, then wraps a stateless content composable in BikeMenuDialog. The content
 * composables keep slider positions in remembered state keyed to the bike's values, so a new value
 * reseeds them. They call back only when a slider is released or a button is tapped. The callbacks
 * go to binder or service setters; for night brightness, they go to an encrypted write built here.
 */
package dev.bg.bikebridge.ui.screens.bike.components.sram

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.bg.bikebridge.LocalGattBinder
import dev.bg.bikebridge.R
import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.data.state.ShiftConfig
import dev.bg.bikebridge.data.state.SramDriveUnitStatus
import dev.bg.bikebridge.data.state.SramPowertrainState
import dev.bg.bikebridge.service.BluetoothGattService.GattBinder
import dev.bg.bikebridge.service.SramEncryptedWrite
import dev.bg.bikebridge.ui.components.BikeMenuDialog
import dev.bg.bikebridge.ui.components.SettingsSwitch
import dev.bg.bikebridge.util.bikes.sram.SramUtil.AssistMode
import dev.bg.bikebridge.util.bikes.sram.SramUtil.DisplayMode
import dev.bg.bikebridge.util.bikes.sram.buildUtilitiesStatusChange
import kotlin.math.roundToInt

/*
 * The SRAM powertrain dialogs. Each reads the SRAM state from the binder and draws nothing until
 * the data it needs is there; a new state from the service brings it in.
 */

@Composable
private fun sramPowertrain(binder: GattBinder): SramPowertrainState? =
    binder.state.collectAsStateWithLifecycle().value.sramState?.powertrain

/**
 * Passes the binder's setters for mode and assist config straight to the content.
 */
@Composable
fun SramAssistMode() {
    val binder = LocalGattBinder.current ?: return
    // Returning before the dialog means no dialog opens until a powertrain has been decoded.
    val powertrain = sramPowertrain(binder) ?: return
    BikeMenuDialog({ Text(stringResource(R.string.mode_configuration)) }) {
        SramAssistModeContent(powertrain, binder::setSramAssistMode, binder::setSramAssistConfig)
    }
}

@Composable
fun SramDisplayMode() {
    val binder = LocalGattBinder.current ?: return
    val powertrain = sramPowertrain(binder) ?: return
    BikeMenuDialog({ Text(stringResource(R.string.display)) }) {
        SramDisplayModeContent(powertrain, binder::setSramDisplayMode) { brightness ->
            val service = binder.service
            service.log("tx - SRAM display brightness: $brightness")
            // Built on the last known utilities status, with only the brightness given.
            val payload = buildUtilitiesStatusChange(null, brightness, service.sramProtoState.utilitiesStatus)
            val uuid = BleConstants.Characteristics.SRAM.APOLLO_UTILITIES_STATUS
            service.sramWrite(SramEncryptedWrite(payload, uuid, uuid))
        }
    }
}

@Composable
fun SramAutoShift() {
    val binder = LocalGattBinder.current ?: return
    // Needs only shiftConfig; each callback fills one argument of setSramShiftConfig and passes
    // null for the other.
    val shiftConfig = sramPowertrain(binder)?.shiftConfig ?: return
    BikeMenuDialog({ Text(stringResource(R.string.auto_shift)) }) {
        SramAutoShiftContent(
            shiftConfig,
            { binder.service.setSramShiftConfig(it, null) },
            { binder.service.setSramShiftConfig(null, it) },
        )
    }
}

@Composable
fun SramBatteryStatus() {
    val binder = LocalGattBinder.current ?: return
    val status = sramPowertrain(binder)?.batteryStatus ?: return
    // Battery and range extender share one content composable; only the showCharge flag differs.
    BikeMenuDialog({ Text(stringResource(R.string.battery)) }) { SramBatteryStatusContent(status, showCharge = false) }
}

@Composable
fun SramRangeExtenderStatus() {
    val binder = LocalGattBinder.current ?: return
    val status = sramPowertrain(binder)?.rangeExtenderStatus ?: return
    BikeMenuDialog({ Text(stringResource(R.string.range_extender)) }) { SramBatteryStatusContent(status, showCharge = true) }
}

@Composable
fun SramDriveUnitStatus() {
    val binder = LocalGattBinder.current ?: return
    val status = sramPowertrain(binder)?.driveUnitStatus ?: return
    // Drive unit details show only once driveUnitStatus has been decoded.
    BikeMenuDialog({ Text(stringResource(R.string.drive_unit)) }) { SramDriveUnitStatusContent(status) }
}

/**
 * Range and Rally buttons, then the max power and assist sliders of the active mode. A slider
 * sends its value only when released.
 */
@Composable
fun SramAssistModeContent(
    state: SramPowertrainState,
    onMode: (AssistMode) -> Unit,
    onConfig: (powerWatt: Int?, gainLevel: Int?, mode: AssistMode) -> Unit,
) {
    val mode = state.mode
    val assistConfig = state.assistConfig
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SramModeButtons(
            AssistMode.Range to R.string.range, AssistMode.Rally to R.string.rally, mode, onMode,
        )
        // Both values are needed, since switching modes swaps which one is shown.
        val rangeWatts = assistConfig?.rangeWatts
        val rallyWatts = assistConfig?.rallyWatts
        if (rangeWatts != null && rallyWatts != null) {
            // A new value from the bike reseeds the slider, dropping a drag not yet sent.
            val range = remember(rangeWatts) { mutableFloatStateOf(rangeWatts.toFloat()) }
            val rally = remember(rallyWatts) { mutableFloatStateOf(rallyWatts.toFloat()) }
            // Each mode keeps its own slider state, so switching modes shows the other mode's
            // value without losing either. With mode null, Rally's value and range are shown.
            val watts = if (mode == AssistMode.Range) range else rally
            SramSlider(
                // Shown rounded to the nearest 10 W
                stringResource(R.string.max_power_wattage, (watts.floatValue / 10.0f).roundToInt() * 10),
                watts.floatValue, { watts.floatValue = it },
                // 48 stops 10 W apart for Range, 14 for Rally
                if (mode == AssistMode.Range) 70f..540f else 550f..680f,
                if (mode == AssistMode.Range) 46 else 12,
                if (mode == AssistMode.Range) "70W" to "540W" else "550W" to "680W",
            ) {
                // Rounds to the nearest 10 W, e.g. 347.3 becomes 34.73, then 35, then 350, so a
                // float drifting off a stop still sends a stop value. A null mode is sent as
                // Rally, matching the Rally slider shown.
                onConfig((watts.floatValue / 10.0f).roundToInt() * 10, null, mode ?: AssistMode.Rally)
            }
        }
        val rangeAssist = assistConfig?.rangeAssist
        val rallyAssist = assistConfig?.rallyAssist
        if (rangeAssist != null && rallyAssist != null) {
            val range = remember(rangeAssist) { mutableFloatStateOf(rangeAssist.toFloat()) }
            val rally = remember(rallyAssist) { mutableFloatStateOf(rallyAssist.toFloat()) }
            val assist = if (mode == AssistMode.Range) range else rally
            // 69 steps over a span of 70 give 71 stops and 70 gaps, so both Range and Rally move
            // by one percent.
            SramSlider(
                stringResource(R.string.assist_percentage, assist.floatValue.roundToInt()),
                assist.floatValue, { assist.floatValue = it },
                // 1% stops
                if (mode == AssistMode.Range) 10f..80f else 30f..100f,
                69,
                if (mode == AssistMode.Range) "10%" to "80%" else "30%" to "100%",
            ) {
                // Sends the rounded percentage, e.g. 54.98 becomes 55.
                onConfig(null, assist.floatValue.roundToInt(), mode ?: AssistMode.Rally)
            }
        }
    }
}

/**
 * Day and Night buttons, then the night brightness slider (5..18), sent when released.
 */
@Composable
fun SramDisplayModeContent(
    state: SramPowertrainState,
    onMode: (DisplayMode) -> Unit,
    onNightBrightness: (Int) -> Unit,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Day and Night use the same two-button control as the assist modes.
        SramModeButtons(DisplayMode.Day to R.string.day, DisplayMode.Night to R.string.night, state.displayMode, onMode)
        // Keyed to the reported brightness, so a new report replaces an unsent drag. 12 steps over
        // 5..18 give 14 stops, one apart.
        val brightness = remember(state.displayNightBrightness) {
            mutableFloatStateOf(state.displayNightBrightness.toFloat())
        }
        SramSlider(
            stringResource(R.string.night_brightness, brightness.floatValue.roundToInt()),
            brightness.floatValue, { brightness.floatValue = it }, 5f..18f, 12, "5" to "18",
        ) {
            onNightBrightness(brightness.floatValue.roundToInt())
        }
    }
}

/**
 * The auto shift switch, the cadence it aims at, and a slider of -3..3 steps of 5 rpm from the
 * default cadence; the slider works only while auto shift is on, and sends its step when released.
 */
@Composable
fun SramAutoShiftContent(
    shiftConfig: ShiftConfig,
    onAutoShift: (Boolean) -> Unit,
    onCadenceOffset: (Int) -> Unit,
) {
    // With auto shift unknown, the whole content is empty, switch included.
    val autoShift = shiftConfig.autoShift ?: return
    val defaultCadence = shiftConfig.defaultCadence
    // Without a reported setpoint the slider starts at the default cadence.
    val setpoint = shiftConfig.cadenceSetpoint ?: defaultCadence
    val slider = remember(setpoint, defaultCadence) {
        // A setpoint off the 5 rpm steps, or past 3 steps, starts the slider at 0.
        val step = (setpoint - defaultCadence) / 5
        // Integer division finds the step. With default 70 and setpoint 80 the step is 2, and
        // 2*5+70 is 80, so the slider starts at 2. Setpoint 82 also gives 2, but 80 is not 82, so
        // it starts at 0. Setpoint 90 gives 4, which is out of range, so 0.
        mutableFloatStateOf(if (step in -3..3 && step * 5 + defaultCadence == setpoint) step.toFloat() else 0f)
    }
    // The clamp keeps the label's step in -3..3; e.g. offset -2 on default 70 shows cadence 60.
    val offset = slider.floatValue.roundToInt().coerceIn(-3, 3)
    val cadence = defaultCadence + offset * 5
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SettingsSwitch(
            stringResource(R.string.auto_shift),
            stringResource(if (autoShift) R.string.on_adj else R.string.off_adj),
            autoShift,
            onAutoShift,
        )
        // 5 steps over -3..3 give 7 stops, one apart. While auto shift is off the slider is
        // disabled, but the label still shows the current step.
        SramSlider(
            when {
                offset > 0 -> stringResource(R.string.pedal_speed_positive, offset, cadence)
                // A negative offset is passed with its sign, e.g. -2 along with cadence 60.
                offset < 0 -> stringResource(R.string.pedal_speed_negative, offset, cadence)
                else -> stringResource(R.string.pedal_speed_zero, cadence)
            },
            slider.floatValue, { slider.floatValue = it }, -3f..3f, 5, "-3" to "+3", enabled = autoShift,
        ) {
            // Sends the step, not the cadence; the slider's range bounds it to -3..3.
            onCadenceOffset(slider.floatValue.roundToInt())
        }
    }
}

@Composable
fun SramDriveUnitStatusContent(status: SramDriveUnitStatus) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The odometer is divided by 1000.0 for the km string, e.g. 4200 gives 4.2.
        Text(stringResource(R.string.total_distance_km, status.odometer / 1000.0))
        Text(stringResource(R.string.motor_temperature, status.motorTemperature))
        Text(stringResource(R.string.serial_number, status.serialNumber))
        Text(stringResource(R.string.drive_unit_firmware_version, status.firmwareVersion))
        Text(stringResource(R.string.drive_unit_hardware_version, status.driveUnitHardwareVersion))
        Text(stringResource(R.string.motor_hardware_version, status.motorHardwareVersion))
    }
}

/**
 * Two outlined buttons; the active one has a primary border and is disabled, so only the other
 * can be chosen. While the mode is unknown both are disabled.
 */
@Composable
private fun <T> SramModeButtons(first: Pair<T, Int>, second: Pair<T, Int>, current: T?, onSelect: (T) -> Unit) {
    // Both pairs go through one loop, each button taking half the row by weight.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        for ((value, label) in listOf(first, second)) {
            OutlinedButton(
                onClick = { onSelect(value) },
                modifier = Modifier.weight(1f),
                enabled = current != null && current != value,
                shape = RoundedCornerShape(12.dp),
                border = if (current == value) {
                    // The active button gets a primary border. Every other button gets the enabled
                    // outline even while disabled, so with an unknown mode both look alike.
                    BorderStroke(1.dp, MaterialTheme.colorScheme.primary)
                } else {
                    ButtonDefaults.outlinedButtonBorder(enabled = true)
                },
            ) { Text(stringResource(label)) }
        }
    }
}

/**
 * The label is centred above, with end labels either side of the slider, which takes the remaining
 * width. onValueChange only moves caller state; onValueChangeFinished is where each caller sends.
 */
@Composable
private fun SramSlider(
    label: String,
    value: Float,
    onValueChange: (Float) -> Unit,
    range: ClosedFloatingPointRange<Float>,
    steps: Int,
    ends: Pair<String, String>,
    enabled: Boolean = true,
    onValueChangeFinished: () -> Unit,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            label,
            Modifier.fillMaxWidth(),
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(ends.first, maxLines = 1)
            Slider(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.weight(1f),
                enabled = enabled,
                valueRange = range,
                steps = steps,
                onValueChangeFinished = onValueChangeFinished,
            )
            Text(ends.second, maxLines = 1)
        }
    }
}
