/*
 * Draws one animated lazy-list row summarising a ShimanoState: a left column at 0.6 weight holding
 * the heading, the live readings and a collapsible block of trip totals, and a Bolt composable at
 * 0.4 weight on the right. All values are read straight from the state passed in, so the row
 * redraws whenever the caller supplies a new one.
 */
package dev.bg.bikebridge.ui.screens.bike.components.shimano

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import dev.bg.bikebridge.R
import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.data.state.ShimanoState
import dev.bg.bikebridge.ui.components.Bolt
import kotlin.math.abs

@Composable
fun LazyItemScope.ShimanoInfoItem(state: ShimanoState) {
    // animateItem comes from LazyItemScope, which is why this composable is declared as an
    // extension on that scope.
    Column(modifier = Modifier.fillMaxWidth().animateItem()) {
        HorizontalDivider()
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().weight(0.6f),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.bike),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W400
                )
                val gear = state.gear
                Text(stringResource(R.string.mode, stringResource(state.mode.res)))
                // The absolute value is shown, so a reading of -12.5 appears as 12.5.
                Text(stringResource(R.string.speed, abs(state.speed)))
                Text(stringResource(R.string.cadence_placeholder, state.cadence))
                // A null or negative gear hides the gear line.
                if (gear != null && gear >= 0) {
                    Text(stringResource(R.string.gear_placeholder, gear))
                }
                // Visibility only checks that a value is non-null, while the lines below also need
                // it to be non-negative, so with all three at -1 the block is shown but empty.
                AnimatedVisibility(
                    visible = state.totalDistance != null || state.averageSpeed != null || state.maxSpeed != null
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        // Copied into locals so the null checks below smart-cast them to non-null.
                        val totalDistance = state.totalDistance
                        val maxSpeed = state.maxSpeed
                        val averageSpeed = state.averageSpeed
                        if (totalDistance != null && totalDistance >= 0f) {
                            Text(stringResource(R.string.total_distance_km, totalDistance))
                        }
                        if (averageSpeed != null && averageSpeed >= 0f) {
                            Text(stringResource(R.string.average_speed_placeholder, averageSpeed))
                        }
                        if (maxSpeed != null && maxSpeed >= 0f) {
                            Text(stringResource(R.string.max_speed, maxSpeed))
                        }
                    }
                }
            }
            val mode = state.mode
            // The flag passed is false only for the Off and Unknown modes and true for every other
            // mode.
            Bolt(
                mode != BleConstants.Characteristics.Shimano.Mode.Off.INSTANCE &&
                    mode != BleConstants.Characteristics.Shimano.Mode.Unknown.INSTANCE,
                Modifier.fillMaxSize().weight(0.4f)
            )
        }
    }
}
