package dev.bg.bikebridge.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import dev.bg.bikebridge.R
import dev.bg.bikebridge.ui.components.SettingsSection
import dev.bg.bikebridge.util.Preferences
import dev.bg.bikebridge.util.kv

import kotlinx.coroutines.delay

@Composable
fun SettingsScreen() {
    val context = LocalContext.current
    // Collection pauses while the screen's lifecycle is below STARTED. Despite the names, these
    // hold delegated values, not flows.
    val writeEnabledFlow by Preferences.writeEnabledFlow.collectAsStateWithLifecycle()
    val logEnabledFlow by Preferences.logEnabledFlow.collectAsStateWithLifecycle()
    val censorLog by Preferences.censorLogFlow.collectAsStateWithLifecycle()

    // kv is read only on first composition and remember keeps kv from being re-read on
    // recomposition. When a key is absent its default applies: true for "as", false for the other
    // two.
    val settingsState = remember { mutableStateOf(kv.decodeBool("as", true)) }
    val configState = remember { mutableStateOf(kv.decodeBool("ac", false)) }
    val logState = remember { mutableStateOf(kv.decodeBool("gt", false)) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
                text = stringResource(R.string.settings),
                fontSize = 36.sp,
                fontWeight = FontWeight.W400
        )

        SettingsSection(
            title = stringResource(R.string.configuration),
            content = {
                InputSetting(settingsState, configState, writeEnabledFlow)
            }
        )

        HorizontalDivider()

        SettingsSection(
            title = stringResource(R.string.logging),
            content = {
                LoggingSettings(logEnabledFlow, censorLog, logState)
            }
        )

        HorizontalDivider()

        SettingsSection(
            title = stringResource(R.string.about),
            content = {
                StandardInfo(context)
            }
        )
    }
}

@Composable
fun WriteModeWarning(show: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // The countdown and enabled state are remembered inside this branch, so hiding the dialog
    // discards them and every showing restarts the full wait.
    if (show) {
        // Remaining wait in milliseconds before the confirm button is enabled
        val countdown = remember { mutableIntStateOf(10000) }
        val enabled = remember { mutableStateOf(false) }

        // Keyed on Unit, so it runs once per showing. The 10000 ms drops by 1000 each second, the
        // label reads 10, 9, … 1, and after ten ticks the button is enabled.
        LaunchedEffect(Unit) {
            while (countdown.intValue > 0) {
                delay(1000)
                countdown.intValue -= 1000
            }
            enabled.value = true
        }

        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                Button(
                    onClick = onConfirm,
                    enabled = enabled.value
                ) {
                    // Integer division, so the label is exact only while countdown stays a
                    // multiple of 1000.
                    val text = if (enabled.value) "Confirm" else "Wait for ${countdown.intValue / 1000} seconds"
                    Text(text)
                }
            },
            dismissButton = {
                Button(onClick = onDismiss) {
                    Text("Cancel")
                }
            },
            title = {
                Text(
                    text = stringResource(R.string.write_mode_warning_title),
                    fontWeight = FontWeight.Bold
                )
            },
            text = {
                Text(stringResource(R.string.write_mode_warning_text))
            }
        )
    }
}
