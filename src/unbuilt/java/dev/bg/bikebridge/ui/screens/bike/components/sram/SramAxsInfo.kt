/*
 * Renders SRAM bike data in Compose: a powertrain summary of assist mode and auto-shift, an AXS
 * panel whose gear and micro-adjust numbers slide as they change, and an assist-mode control. Each
 * composable only reads the state object passed in, except SramAssistMode, which writes back
 * through the GattBinder from LocalGattBinder. It switches between Range and Rally with the
 * buttons and sends a wattage once a slider drag ends. Slider positions live in local state keyed
 * to the watt limits read from the bike, so a new reading from the device replaces whatever the
 * user had dragged.
 */
package dev.bg.bikebridge.ui.screens.bike.components.sram

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import dev.bg.bikebridge.LocalGattBinder
import dev.bg.bikebridge.R
import dev.bg.bikebridge.data.state.SramAxsState
import dev.bg.bikebridge.data.state.SramPowertrainState
import dev.bg.bikebridge.util.bikes.sram.SramUtil.AssistMode
import kotlin.math.roundToInt

@Composable
fun SramPowertrainInfo(state: SramPowertrainState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.size(6.dp))
        Text(
            text = stringResource(id = R.string.bike),
            fontSize = 24.sp,
            fontWeight = FontWeight.W400
        )

        // With no mode reported the line is left out; otherwise the mode's own string resource is
        // formatted into the mode label.
        state.mode?.let {
            val modeText = stringResource(id = it.res)
            Text(text = stringResource(id = R.string.mode, modeText))
        }

        // Shown only when both shiftConfig and its autoShift flag are present; true maps to the
        // "on" word and false to the "off" word.
        state.shiftConfig?.autoShift?.let {
            val autoShiftText = if (it) {
                stringResource(id = R.string.on_adj)
            } else {
                stringResource(id = R.string.off_adj)
            }

            Text(text = stringResource(id = R.string.auto_shift, autoShiftText))
        }
    }
}

@Composable
fun SramAxsInfo(state: SramAxsState?) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.size(6.dp))
        Text(
            text = stringResource(id = R.string.sram_axs),
            fontSize = 24.sp,
            fontWeight = FontWeight.W400
        )
        Spacer(modifier = Modifier.size(8.dp))
        // Visibility follows only non-null, while the inner check also needs gear >= 0, so a
        // negative gear keeps this container shown with nothing inside it.
        AnimatedVisibility(visible = state?.gear != null) {
            if (state?.gear != null && state.gear!! >= 0) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.gear),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // On each gear change the new number enters from below (offset equal to its
                    // full height) while the old one leaves upward, giving a rolling-counter
                    // effect.
                    AnimatedContent(
                        targetState = state.gear!!,
                        transitionSpec = { slideInVertically { it } togetherWith slideOutVertically { -it } },
                        label = "Gear value animation"
                    ) { gear -> Text(text = gear.toString()) }
                }
            }
        }
        Spacer(modifier = Modifier.size(16.dp))
        // Same pattern as the gear block: shown when non-null, with content only for values of
        // zero or more.
        AnimatedVisibility(visible = state?.microAdjust != null) {
            if (state?.microAdjust != null && state.microAdjust!! >= 0) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.micro_adjust),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    AnimatedContent(
                        targetState = state.microAdjust!!,
                        transitionSpec = { slideInVertically { it } togetherWith slideOutVertically { -it } },
                        label = "Micro adjust value animation"
                    ) { ma -> Text(text = ma.toString()) }
                }
            }
        }
    }
}

@Composable
fun SramAssistMode(state: SramPowertrainState) {
    val assistConfig = state.assistConfig
    val mode = state.mode
    // Without a binder in the composition, nothing at all is drawn, since the return skips the
    // whole column.
    val gattBinder = LocalGattBinder.current ?: return

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.size(6.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each button is enabled only while the other mode is active, so the current mode
            // cannot be re-sent; if mode is null both buttons are disabled. The active mode gets a
            // 1 dp primary-colour border and the other the default outline.
            OutlinedButton(
                onClick = { gattBinder.setAssistMode(isRallyMode = false) },
                modifier = Modifier.weight(1f),
                enabled = mode == AssistMode.Rally,
                shape = RoundedCornerShape(12.dp),
                border = if (mode == AssistMode.Range) BorderStroke(
                    1.dp,
                    MaterialTheme.colorScheme.primary
                ) else ButtonDefaults.outlinedButtonBorder(enabled = true)
            ) { Text(text = stringResource(id = R.string.range)) }

            OutlinedButton(
                onClick = { gattBinder.setAssistMode(isRallyMode = true) },
                modifier = Modifier.weight(1f),
                enabled = mode == AssistMode.Range,
                shape = RoundedCornerShape(12.dp),
                border = if (mode == AssistMode.Rally) BorderStroke(
                    1.dp,
                    MaterialTheme.colorScheme.primary
                ) else ButtonDefaults.outlinedButtonBorder(enabled = true)
            ) { Text(text = stringResource(id = R.string.rally)) }
        }

        val lowLimit = assistConfig?.rangeWatts
        val highLimit = assistConfig?.rallyWatts
        // The slider section needs both limits, because it switches between them by mode.
        if (lowLimit != null && highLimit != null) {
            // Keying remember on the reported limit lets drags change only the local float until
            // the bike reports a different rangeWatts, which recreates the state from the new
            // value.
            val lowValue = remember(lowLimit) { mutableFloatStateOf(lowLimit.toFloat()) }
            val highValue = remember(highLimit) { mutableFloatStateOf(highLimit.toFloat()) }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Picks the slider for the current mode; any mode other than Range, null included,
                // shows the Rally value.
                val value =
                    if (mode == AssistMode.Range) lowValue.floatValue / 10f else highValue.floatValue / 10f
                // Rounds to the nearest 10 W for display, e.g. 123.4 becomes 12.34, then 12, then
                // "120W".
                val valueStr = "${value.roundToInt() * 10}W"
                Text(
                    text = valueStr,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The end labels are fixed text that match each slider's valueRange bounds.
                    Text(text = if (mode == AssistMode.Range) "70W" else "550W", maxLines = 1)

                    if (mode == AssistMode.Range) {
                        // 46 inner steps over 70..540 give 48 positions, 47 gaps of (540 - 70) /
                        // 47 = 10 W, so every stop is a multiple of ten watts.
                        Slider(
                            value = lowValue.floatValue,
                            onValueChange = { lowValue.floatValue = it },
                            modifier = Modifier.weight(1f),
                            valueRange = 70f..540f,
                            steps = 46,
                            onValueChangeFinished = {
                                gattBinder.setAssistConfig(rangeWatts = lowValue.floatValue.roundToInt())
                            },
                        )
                    } else {
                        // 12 inner steps over 550..680 give 14 positions, 13 gaps of 130 / 13 = 10
                        // W each, starting just above the Range maximum of 540.
                        Slider(
                            value = highValue.floatValue,
                            onValueChange = { highValue.value = it },
                            modifier = Modifier.weight(1f),
                            valueRange = 550f..680f,
                            steps = 12,
                            onValueChangeFinished = {
                                gattBinder.setAssistConfig(rallyWatts = highValue.floatValue.roundToInt())
                            },
                        )
                    }

                    Text(text = if (mode == AssistMode.Range) "540W" else "680W", maxLines = 1)
                }
            }
        }
    }
}
