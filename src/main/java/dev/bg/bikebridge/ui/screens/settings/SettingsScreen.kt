/*
 * Builds the settings page as a scrolling column of three sections: configuration switches,
 * logging switches, and an about block with the app name and version. Switch values come from two
 * sources. Write mode, logging and log censoring come from Preferences flows collected as state.
 * Auto scan, auto connect and GATT table logging use local state seeded from the MMKV store. Each
 * switch handler writes its new value to the store under a short key, then updates the matching
 * flow or local state so the UI follows. Turning write mode on passes through a warning dialog
 * that enables its confirm button only after a ten second countdown.
 */
package dev.bg.bikebridge.ui.screens.settings

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import dev.bg.bikebridge.ui.components.SettingsSwitch
import dev.bg.bikebridge.util.Preferences
import dev.bg.bikebridge.util.kv

import kotlinx.coroutines.delay

@Composable
fun SettingsScreen() {
    val context = LocalContext.current
    // Collection pauses while the screen's lifecycle is below STARTED.
    val writeEnabled by Preferences.writeEnabledFlow.collectAsStateWithLifecycle()
    val logEnabled by Preferences.logEnabledFlow.collectAsStateWithLifecycle()
    val censorLog by Preferences.censorLogFlow.collectAsStateWithLifecycle()

    // kv is read only on first composition and remember keeps kv from being re-read on
    // recomposition. When a key is absent its default applies: false for all three, as their
    // readers use.
    val autoScan = remember { mutableStateOf(kv.decodeBool("as", false)) }
    val autoConnect = remember { mutableStateOf(kv.decodeBool("ac", false)) }
    val logGattTable = remember { mutableStateOf(kv.decodeBool("gt", false)) }

    // The scroll wraps the whole column, so every section stays reachable when the page is taller
    // than the screen, and the 16 dp horizontal padding applies to all of them.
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

        // autoScan and autoConnect are passed as MutableState so the section can write back into
        // the state this screen remembers. writeEnabled is only a value read from its flow.
        SettingsSection(
            title = stringResource(R.string.configuration),
            content = {
                ConfigurationSettings(autoScan, autoConnect, writeEnabled)
            }
        )

        HorizontalDivider()

        // logGattTable is passed as MutableState for the same write-back. logEnabled and censorLog
        // change only through their Preferences flows.
        SettingsSection(
            title = stringResource(R.string.logging),
            content = {
                LoggingSettings(logEnabled, censorLog, logGattTable)
            }
        )

        HorizontalDivider()

        // The context is passed so the version can be looked up from the package manager.
        SettingsSection(
            title = stringResource(R.string.about),
            content = {
                AboutInfo(context)
            }
        )
    }
}

/**
 * The dialog exists only while show is true. Closing it depends on the caller changing show from
 * its onDismiss or onConfirm handlers.
 */
@Composable
fun WriteModeWarning(show: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // The countdown and enabled state are remembered inside this branch, so hiding the dialog
    // discards them and every showing restarts the full wait.
    if (show) {
        // Remaining wait in milliseconds before the confirm button is enabled
        val countdown = remember { mutableIntStateOf(10000) }
        // This flips only after the countdown loop exits, so the confirm button stays disabled for
        // the whole wait.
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

        // Tapping outside the dialog or pressing back calls the same onDismiss as the Cancel
        // button.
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

@Composable
fun ConfigurationSettings(autoScan: MutableState<Boolean>, autoConnect: MutableState<Boolean>, writeEnabled: Boolean) {
    // This flag drives the warning dialog. The write mode switch only ever sets it to true, and
    // lowering it is left to the dismiss and confirm handlers.
    val showWarning = remember { mutableStateOf(false) }

    SettingsSwitch(stringResource(R.string.auto_scan), checked = autoScan.value) {
        // The store is written before the state update, so the new value is what remember reads on
        // the screen's next first composition.
        kv.encode("as", it)
        autoScan.value = it
    }
    SettingsSwitch(stringResource(R.string.auto_connect), checked = autoConnect.value) {
        kv.encode("ac", it)
        // Unlike auto scan, auto connect is also pushed to its Preferences flow, so collectors of
        // that flow see the change at once.
        Preferences._autoConnectFlow.value = it
        autoConnect.value = it
    }
    // Turning write mode on goes through the warning; turning it off takes effect at once.
    SettingsSwitch(stringResource(R.string.write_mode), checked = writeEnabled) {
        // Switching on writes neither the store nor the flow. The switch stays unchecked because
        // its checked value still comes from writeEnabled.
        if (it) {
            showWarning.value = true
        } else {
            // Switching off writes false under key w and clears the flow, and the switch
            // recomposes as unchecked through writeEnabled.
            kv.encode("w", false)
            Preferences._writeEnabledFlow.value = false
        }
    }
    WriteModeWarning(
        showWarning.value,
        onDismiss = { dismissWriteModeWarning(showWarning) },
        onConfirm = { confirmWriteMode(showWarning) },
    )
}

@Composable
fun LoggingSettings(logEnabled: Boolean, censorLog: Boolean, logGattTable: MutableState<Boolean>) {
    // The checked value comes from the flow, so the switch moves only once the handler has set the
    // flow value.
    SettingsSwitch(stringResource(R.string.log_enabled), checked = logEnabled) {
        kv.encode("log", it)
        Preferences._logEnabledFlow.value = it
    }
    // The other logging switches show only while logging is on.
    AnimatedVisibility(logEnabled) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
            SettingsSwitch(
                stringResource(R.string.censor_log),
                stringResource(R.string.censor_log_description),
                censorLog,
            ) {
                kv.encode("cl", it)
                Preferences._censorLogFlow.value = it
            }
            SettingsSwitch(
                stringResource(R.string.log_gatt_table),
                stringResource(R.string.log_gatt_table_description),
                logGattTable.value,
            ) {
                // GATT table logging updates only the store and the state remembered by
                // SettingsScreen. No Preferences flow is set for it.
                kv.encode("gt", it)
                logGattTable.value = it
            }
        }
    }
}

@Composable
fun AboutInfo(context: Context) {
    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.app_name), fontSize = 36.sp, fontWeight = FontWeight.SemiBold)
        // A null versionName shows as an empty line.
        Text(version.orEmpty(), fontSize = 24.sp)
    }
}
