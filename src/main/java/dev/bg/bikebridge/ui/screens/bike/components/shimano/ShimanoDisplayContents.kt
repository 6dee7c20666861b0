/*
 * Shows the bike's display-contents setting as a dialog of checkboxes, one per bit flag in
 * displayContentsMap, each ticked when that bit is set in the mask read from the GATT binder's
 * state flow. A pending flag disables the boxes, and a LaunchedEffect keyed on the mask clears it
 * whenever the bike reports a different mask.
 */
package dev.bg.bikebridge.ui.screens.bike.components.shimano

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.bg.bikebridge.LocalGattBinder
import dev.bg.bikebridge.R
import dev.bg.bikebridge.ui.components.BikeMenuDialog

/**
 * Keys are single-bit flags, so a mask of 145 (128 + 16 + 1) ticks clock, cadence and travelling
 * time.
 */
val displayContentsMap = mapOf(
    1 to R.string.travelling_time,
    2 to R.string.average_speed,
    4 to R.string.maximum_speed,
    16 to R.string.cadence,
    128 to R.string.clock,
)

@Composable
fun ShimanoDisplayContents() {
    val binder = LocalGattBinder.current ?: return
    val serviceState = binder.state.collectAsStateWithLifecycle().value
    // Nothing is drawn until both a binder and Shimano settings with a display-contents mask
    // exist.
    val mask = serviceState.shimanoState?.settings?.displayContents ?: return

    var pending by remember { mutableStateOf(false) }
    var lastMask by remember { mutableStateOf<Int?>(null) }

    // A new mask from the bike ends any pending change
    LaunchedEffect(mask) {
        if (lastMask != mask) {
            pending = false
            lastMask = mask
        }
    }

    BikeMenuDialog({ Text(stringResource(R.string.display_contents)) }) {
        displayContentsMap.forEach { (bit, res) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(
                    checked = (mask and bit) == bit,
                    onCheckedChange = null,
                    enabled = !pending
                )
                Text(stringResource(res))
            }
        }
    }
}
