/*
 * Renders one fixed piece of bike-screen UI per integer id, so a single class can stand in for
 * many small composable lambdas. Each id maps to a whole screen, an icon, a string-resource label,
 * or one of the Bosch or SRAM status and mode components. Nothing is stored but the id, so the
 * output depends only on that id and on whatever state the called composables read.
 */
package dev.bg.bikebridge.ui.screens.bike

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import dev.bg.bikebridge.R
import dev.bg.bikebridge.ui.screens.bike.components.bosch.BoschModeSelector
import dev.bg.bikebridge.ui.screens.bike.components.bosch.BoschBatteryStatus
import dev.bg.bikebridge.ui.screens.bike.components.sram.SramAssistMode
import dev.bg.bikebridge.ui.screens.bike.components.sram.SramBatteryStatus
import dev.bg.bikebridge.ui.screens.bike.components.sram.SramDisplayMode

// Composable contents of the bike screens, picked by id.
internal class BikeScreenComposables(private val id: Int) {
    // the first argument is ignored
    constructor(
        @Suppress("UNUSED_PARAMETER") discarded: Int,
        id: Int
    ) : this(id)

    @Composable
    operator fun invoke() {
        // Several ids render identical content: 0 and 1, 9 to 11, 12 to 14, 23 to 25, and 26 to
        // 28. The label battery_details also appears under both 15 and 19, so changing one of
        // these branches does not change its twins.
        when (id) {
            0 -> BikeScreen()
            1 -> BikeScreen()

            2 -> Icon(
                imageVector = Icons.Default.Edit,
                contentDescription = stringResource(R.string.edit)
            )

            // The null content description marks this icon as decorative, so accessibility
            // services skip it.
            3 -> Icon(
                painter = painterResource(R.drawable.baseline_fullscreen_24),
                contentDescription = null,
            )

            4 -> Text(text = stringResource(R.string.send_custom_payload))

            5 -> Text(text = stringResource(R.string.uuid))

            6 -> Text(text = stringResource(R.string.payload))

            // The payload_info string serves both as this icon's spoken description and as the
            // label text for id 8.
            7 -> Icon(
                imageVector = Icons.Default.Info,
                contentDescription = stringResource(R.string.payload_info)
            )

            8 -> Text(text = stringResource(R.string.payload_info))

            9 -> BoschBatteryStatus()
            10 -> BoschBatteryStatus()
            11 -> BoschBatteryStatus()
            12 -> BoschModeSelector()
            13 -> BoschModeSelector()
            14 -> BoschModeSelector()

            // Ids 15 to 18 and 19 to 22 are plain text headings that are looked up in resources at
            // composition time.
            15 -> Text(text = stringResource(R.string.battery_details))

            16 -> Text(text = stringResource(R.string.ride_mode))

            17 -> Text(text = stringResource(R.string.mode_configuration))

            18 -> Text(text = stringResource(R.string.auto_shift))

            19 -> Text(text = stringResource(R.string.battery_details))

            20 -> Text(text = stringResource(R.string.display))

            21 -> Text(text = stringResource(R.string.drive_unit))

            22 -> Text(text = stringResource(R.string.range_extender))

            // Any id above 28, and any negative id, falls through to SramDisplayMode.
            23 -> SramAssistMode()
            24 -> SramAssistMode()
            25 -> SramAssistMode()
            26 -> SramBatteryStatus()
            27 -> SramBatteryStatus()
            28 -> SramBatteryStatus()
            else -> SramDisplayMode()
        }
    }
}
