/*
 * Renders the battery section of a lazy list item: a divider, a heading, a row with the charge
 * text and battery graphic, then tiles that animate in when their data is present. All data
 * arrives as parameters. The only output is navigation, through the controller from
 * LocalNavController, to the Bosch battery, SRAM battery or range extender detail route. Each tile
 * depends only on its own parameters, so any mix of tiles can show.
 */
package dev.bg.bikebridge.ui.screens.bike.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.bg.bikebridge.LocalNavController
import dev.bg.bikebridge.R
import dev.bg.bikebridge.Route
import dev.bg.bikebridge.data.state.BatteryState
import dev.bg.bikebridge.data.state.SramBatteryStatus
import dev.bg.bikebridge.ui.components.SettingsTile

@Composable
internal fun LazyItemScope.BatteryInfoItemContent(
    health: Int?,
    charge: Int?,
    status: SramBatteryStatus?,
    extenderStatus: SramBatteryStatus?,
    batteryState: BatteryState,
) {
    val navController = LocalNavController.current
    // animateItem() is only available in LazyItemScope, which is why this function extends it; it
    // animates the item when the list changes.
    val modifier =
        Modifier
            .fillMaxWidth()
            .animateItem()

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        HorizontalDivider()
        Text(stringResource(R.string.battery), fontSize = 24.sp, fontWeight = FontWeight.W400)
        // Primary row: charge + battery animation
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null level leaves the row empty. For example, level 80 shows the charge text and a
            // battery graphic drawn at 80.
            when(val level = batteryState.level) {
                null -> {
                }
                else -> {
                    Text(
                        text = stringResource(R.string.battery_charge, level)
                    )
                    AnimatedBattery(level = level)
                }
            }

        }

        // Extra tiles appear only if these objects actually contain data
        AnimatedVisibility(health != null || charge != null) {
            // Only health is shown here. If health is null but charge is set, the subtitle is
            // formatted with 0.
            SettingsTile(
                stringResource(R.string.battery_details),
                stringResource(R.string.battery_health, health ?: 0),
                onClick = { navController.navigate(Route.BoschBatteryStatus) }
            )
        }
        AnimatedVisibility(status != null) {
            BatteryTileContent(status, navController)
        }
        AnimatedVisibility(extenderStatus != null) {
            // AnimatedVisibility keeps this content composed during its exit animation, when
            // extenderStatus is already null. The null branch draws nothing then, and the else
            // branch gets a smart cast to read charge.
            when(extenderStatus) {
                null -> {
                }
                else -> {
                    SettingsTile(
                        stringResource(R.string.range_extender),
                        stringResource(R.string.battery_charge, extenderStatus.charge),
                        onClick = { navController.navigate(Route.SramRangeExtenderStatus) }
                    )
                }
            }
        }
    }
}
