/*
 * Renders a ShimanoState either as a full lazy-list row or as only its ride-statistics block, with
 * the constructor's tag choosing which. The invoke operator takes an untyped scope and casts it to
 * the scope its branch needs. The full row nests the same statistics block inside its own
 * AnimatedVisibility, so both paths show statistics identically. Each composition reads mode,
 * speed, cadence, gear and the optional totals from the state, and the connection flag passed to
 * Bolt is derived from the mode.
 */
package dev.bg.bikebridge.ui.screens.bike.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import dev.bg.bikebridge.R
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.Mode
import dev.bg.bikebridge.data.state.ShimanoState
import dev.bg.bikebridge.ui.components.Bolt
import kotlin.math.abs

/**
 * Content of the Shimano info list item (tag 0) and of its animated ride statistics (any other tag).
 */
class ShimanoInfoLambda(private val state: ShimanoState, private val tag: Int) {

    @Composable
    operator fun invoke(scope: Any) {
        // The caller's scope must match the tag: 0 needs a LazyItemScope and any other value an
        // AnimatedVisibilityScope, otherwise the cast throws ClassCastException during
        // composition.
        if (tag == 0) {
            itemContent(scope as LazyItemScope)
        } else {
            visibilityContent(scope as AnimatedVisibilityScope)
        }
    }

    @Composable
    private fun itemContent(scope: LazyItemScope) {
        // Needed to resolve the mode's own string resource before it is formatted into
        // R.string.mode.
        val context = LocalContext.current
        val bike=state.mode
        val currentGear=state.gear

        // Using the LazyItemScope as receiver is what makes animateItem available for the row's
        // placement animations.
        scope.apply {
            Column(modifier = Modifier
                .fillMaxWidth()
                .animateItem(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HorizontalDivider()
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The row is split by weight, 0.6 to this text column and 0.4 to Bolt.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.6f),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.bike),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.W400
                        )
                        Text(
                            text = stringResource(R.string.mode,context.getString(bike.res))
                        )
                        // Only the magnitude is shown, so a speed of -12 displays as 12.
                        Text(
                            text = stringResource(R.string.speed,abs(state.speed))
                        )
                        Text(
                            text = stringResource(R.string.cadence,state.cadence)
                        )
                        // The gear line is left out when the gear is null or negative.
                        if (currentGear!= null && currentGear >= 0) {  Text(
                            text = stringResource(R.string.gear_placeholder,currentGear)
                        ) }
                        // Animate the visibility of secondary sensor data
                        AnimatedVisibility(visible = state.totalDistance != null || state.averageSpeed != null || state.maxSpeed != null
                        ) {
                            // The block is visible when any of the three statistics is non-null,
                            // so values that are present but negative still show it, with no rows
                            // inside.
                            visibilityContent(this@AnimatedVisibility)
                        }

                    }

                    // Only Mode.Off and Mode.Unknown count as disconnected; every other mode is
                    // treated as connected.
                    val isConnected=!(bike.equals(Mode.Off) || bike.equals(Mode.Unknown))

                    Bolt( isConnected, modifier = Modifier
                        .fillMaxSize()
                        .weight(0.4f))

                }


            }
        }
    }

    @Composable
    private fun visibilityContent(scope: AnimatedVisibilityScope) {

        // Reading each value once into a local means the null check and the text it guards use the
        // same reading, which also lets Kotlin smart-cast them.
        val totalDistance=state.totalDistance
        val maxSpeed=state.maxSpeed
        val averageSpeed=state.averageSpeed
        scope.apply {
            // Each statistic gets a row only when non-null and at least 0, so a totalDistance of
            // -1 hides that row.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Total mileage, shown only if available (>= 0)
                if(totalDistance != null && totalDistance >= 0) {  Text(
                    stringResource(R.string.total_distance_km,totalDistance)

                ) }
                // Recorded average speed
                if (averageSpeed != null && averageSpeed >= 0)  { Text(
                    stringResource(R.string.average_speed,averageSpeed)

                ) }
                // Recorded maximum speed
                if (maxSpeed != null && maxSpeed >= 0) { Text(
                    stringResource(R.string.max_speed,maxSpeed)
                ) }
            }
        }
    }
}
