/*
 * Shows a dialog of Shimano settings read from the binder's state flow, and a tap on a setting row
 * writes the next value in that row's cycle back through the binder. Each tap sets one shared
 * pending flag that disables every row and shows a spinner. Four LaunchedEffects watch the
 * reported beep, display color, display language and passkey, and clear that flag when any of them
 * differs from the last value they recorded. The shown* variables hold those recorded values, so a
 * write only counts as finished once the state flow delivers a different value.
 */
package dev.bg.bikebridge.ui.screens.bike.components.shimano

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.bg.bikebridge.LocalGattBinder
import dev.bg.bikebridge.R
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.Beep
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.DisplayColor
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.DisplayLanguage
import dev.bg.bikebridge.ui.components.BikeMenuDialog

// The options a tap cycles through, in order; the Unknown options have no payload to write.
private val beeps = listOf(Beep.Off.INSTANCE, Beep.On.INSTANCE)
/**
 * Two entries, so each tap toggles between black and white.
 */
private val displayColors = listOf(DisplayColor.Black.INSTANCE, DisplayColor.White.INSTANCE)
/**
 * Six entries: from Spanish at index 5, the next tap gives (5 + 1) % 6 = 0, which is English.
 */
private val displayLanguages = listOf(
    DisplayLanguage.English.INSTANCE,
    DisplayLanguage.French.INSTANCE,
    DisplayLanguage.German.INSTANCE,
    DisplayLanguage.Dutch.INSTANCE,
    DisplayLanguage.Italian.INSTANCE,
    DisplayLanguage.Spanish.INSTANCE,
)

@Composable
fun ShimanoSettings() {
    // With no binder provided, nothing is composed and no setting can be written.
    val binder = LocalGattBinder.current ?: return
    // Collects the binder's state only while the lifecycle is at least started, and recomposes on
    // each new value.
    val state by binder.state.collectAsStateWithLifecycle()

    val shimanoState = state.shimanoState
    // A null shimanoState or null settings makes every value null, and the rows show that as
    // unknown.
    val beep = shimanoState?.settings?.beep
    val displayColor = shimanoState?.settings?.displayColor
    val displayLanguage = shimanoState?.settings?.displayLanguage
    val passkey = shimanoState?.passkey

    // All three writable rows share this flag, so while one write waits, no row accepts another
    // tap.
    var pending by remember { mutableStateOf(false) }

    // Holds the last value each effect saw. Because it starts at null, the first non-null report
    // counts as a change.
    var shownBeep by remember { mutableStateOf<Beep?>(null) }
    var shownDisplayColor by remember { mutableStateOf<DisplayColor?>(null) }
    var shownDisplayLanguage by remember { mutableStateOf<DisplayLanguage?>(null) }
    var shownPasskey by remember { mutableStateOf<String?>(null) }

    // Clear the pending flag once the bike reports a changed value
    LaunchedEffect(beep) {
        // Runs on first composition and whenever beep changes. A differing value is recorded and
        // ends any pending write, whichever row started it.
        if (beep != shownBeep) {
            shownBeep = beep
            pending = false
        }
    }
    LaunchedEffect(displayColor) {
        if (displayColor != shownDisplayColor) {
            shownDisplayColor = displayColor
            pending = false
        }
    }
    LaunchedEffect(displayLanguage) {
        if (displayLanguage != shownDisplayLanguage) {
            shownDisplayLanguage = displayLanguage
            pending = false
        }
    }
    // No row writes the passkey, yet a change to it still clears pending.
    LaunchedEffect(passkey) {
        if (passkey != shownPasskey) {
            shownPasskey = passkey
            pending = false
        }
    }

    BikeMenuDialog(
        {
            Text(
                text = stringResource(R.string.shimano_settings_title),
                style = MaterialTheme.typography.titleLarge,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
            )
        }
    ) {
        Column {
            ListItem(
                headlineContent = { Text(stringResource(R.string.shimano_settings_beep)) },
                supportingContent = { Text(stringResource(R.string.shimano_settings_beep_summary)) },
                trailingContent = { Text(beep?.toString() ?: "unknown") },
                modifier = Modifier.clickable(enabled = !pending) {
                    // Set before the write so that, on the next recomposition, this row and the
                    // others are disabled.
                    pending = true
                    // Steps to the next entry and wraps around, and an unknown value maps to
                    // index -1, so the first entry is sent. With 2 entries, index 1 gives (1 + 1)
                    // % 2 = 0.
                    binder.setShimanoBeep(beeps[(beeps.indexOf(beep) + 1) % beeps.size])
                }
            )

            ListItem(
                headlineContent = { Text(stringResource(R.string.shimano_settings_display_color)) },
                supportingContent = { Text(stringResource(R.string.shimano_settings_display_color_summary)) },
                trailingContent = { Text(displayColor?.toString() ?: "unknown") },
                modifier = Modifier.clickable(enabled = !pending) {
                    // Uses the same wrap-around step as beep, so an unknown color gives index -1
                    // and writes black.
                    pending = true
                    binder.setShimanoDisplayColor(
                        displayColors[(displayColors.indexOf(displayColor) + 1) % displayColors.size]
                    )
                }
            )

            ListItem(
                headlineContent = { Text(stringResource(R.string.shimano_settings_display_language)) },
                supportingContent = { Text(stringResource(R.string.shimano_settings_display_language_summary)) },
                trailingContent = { Text(displayLanguage?.toString() ?: "unknown") },
                modifier = Modifier.clickable(enabled = !pending) {
                    pending = true
                    // An unknown language gives index -1 and writes English.
                    binder.setShimanoDisplayLanguage(
                        displayLanguages[(displayLanguages.indexOf(displayLanguage) + 1) % displayLanguages.size]
                    )
                }
            )

            // This row has no click handler, so the passkey is only displayed.
            ListItem(
                headlineContent = { Text(stringResource(R.string.shimano_settings_passkey)) },
                trailingContent = { Text(passkey ?: "unknown") }
            )

            // Stays visible until one of the four watched values changes.
            if (pending) {
                CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            }
        }
    }
}
