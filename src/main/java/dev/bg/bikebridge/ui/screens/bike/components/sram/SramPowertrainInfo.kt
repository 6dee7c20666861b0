package dev.bg.bikebridge.ui.screens.bike.components.sram

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.bg.bikebridge.LocalGattBinder
import dev.bg.bikebridge.LocalNavController
import dev.bg.bikebridge.R
import dev.bg.bikebridge.Route
import dev.bg.bikebridge.data.state.SramPowertrainState
import dev.bg.bikebridge.ui.components.SettingsTile

/**
 * The Bike section of the SRAM bike page: the assist mode, the odometer with a drive unit tile, and
 * an auto shift tile; each part shows once its state is known.
 */
@Composable
fun LazyItemScope.SramPowertrainInfo(state: SramPowertrainState) {
    val navController = LocalNavController.current
    Column(Modifier.fillMaxWidth().animateItem(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        HorizontalDivider()
        Text(stringResource(R.string.bike), fontSize = 24.sp, fontWeight = FontWeight.W400)
        // The content stays composed through the exit animation, when the value is already null.
        AnimatedVisibility(state.mode != null) {
            state.mode?.let { Text(stringResource(R.string.mode, stringResource(it.res))) }
        }
        AnimatedVisibility(state.driveUnitStatus != null) {
            state.driveUnitStatus?.let {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(stringResource(R.string.total_distance_km, it.odometer / 1000.0))
                    SettingsTile(stringResource(R.string.drive_unit), stringResource(R.string.firmware_version, it.firmwareVersion)) {
                        navController.navigate(Route.SramDriveUnitStatus)
                    }
                }
            }
        }
        AnimatedVisibility(state.shiftConfig?.autoShift != null) {
            state.shiftConfig?.autoShift?.let {
                SettingsTile(stringResource(R.string.auto_shift), stringResource(if (it) R.string.on_adj else R.string.off_adj)) {
                    navController.navigate(Route.SramAutoShift)
                }
            }
        }
    }
}

/** Tile with the assist mode, opening the assist mode dialog; shown once the mode is known. */
@Composable
fun SramAssistModeTile() {
    val navController = LocalNavController.current
    val binder = LocalGattBinder.current ?: return
    val mode = binder.state.collectAsStateWithLifecycle().value.sramState?.powertrain?.mode ?: return
    SettingsTile(stringResource(R.string.mode_configuration), stringResource(mode.res)) {
        navController.navigate(Route.SramAssistMode)
    }
}

/** Tile with the display mode, opening the display mode dialog. */
@Composable
fun SramDisplayModeTile() {
    val navController = LocalNavController.current
    val binder = LocalGattBinder.current ?: return
    val powertrain = binder.state.collectAsStateWithLifecycle().value.sramState?.powertrain ?: return
    SettingsTile(stringResource(R.string.display), stringResource(powertrain.displayMode.res)) {
        navController.navigate(Route.SramDisplayMode)
    }
}
