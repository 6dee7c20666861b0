/*
 * Draws one lazy-list row for a bike device: its name, a title string and optional firmware line
 * on the left, and a signal indicator, the RSSI in dBm and the bonded state on the right. Each
 * RSSI value drives a remembered Animatable through a LaunchedEffect, and the Canvas uses that
 * value as the alpha of its lines, so the indicator fades toward each new strength.
 */
package dev.bg.bikebridge.ui.screens.bike.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.bg.bikebridge.R
import kotlin.math.abs
import kotlin.math.absoluteValue

/**
 * The LazyItemScope receiver makes animateItem available, so this must be called from inside a
 * lazy list item.
 */
@Composable
fun LazyItemScope.DeviceInfoItemContent(
    name: String?,
    titleRes: Int,
    rssi: Int,
    firmwareVersion: String?,
    bonded: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .animateItem(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 0.6 and 0.4 weights split the row width between the text column and the status
        // column.
        Column(modifier = Modifier.weight(.6f), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
            // A null name falls back to the bike string resource.
            Text(text = name ?: stringResource(R.string.bike), fontSize = 36.sp, fontWeight = FontWeight.W400, lineHeight = 40.sp)
            Text(text = stringResource(titleRes))
            // isNullOrEmpty lets firmwareVersion be passed as a non-null String below, and a null
            // or empty value hides the line.
            if (!firmwareVersion.isNullOrEmpty()) {
                Text(text = stringResource(R.string.firmware_version, firmwareVersion))
            }
        }
        Column(modifier = Modifier.weight(.4f), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.End) {
            Row(modifier = Modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // remember keeps the Animatable across recompositions, so it starts at 0 only on
                // first composition.
                val animatable = remember { Animatable(initialValue = 0f) }
                // Keyed on rssi, the effect restarts on each new value, cancelling any running
                // animation and continuing from the current alpha.
                LaunchedEffect(rssi) {
                    // Map the signal strength to a fraction between 0.01 and 1
                    val signalFraction = (1f / (abs(rssi.toFloat()) / 110f) - 1f).absoluteValue.coerceIn(.01f, 1f)
                    animatable.animateTo(signalFraction, animationSpec = tween(durationMillis = 1500))
                }
                // Draws 23 lines rotated in 13-degree steps from 13 to 299 degrees around the
                // canvas centre, each from pixel 2 to pixel 30 on the horizontal midline, all
                // sharing the animated alpha.
                Canvas(modifier = Modifier.size(20.dp)) {
                    (1..23).forEach { index ->
                        rotate(degrees = (13 * index).toFloat()) {
                            drawLine(color = Color.Red.copy(alpha = animatable.value), start = Offset(2f, .5f * size.height), end = Offset(30f, .5f * size.height), strokeWidth = 1f)
                        }
                    }
                }
                Text(text = "$rssi dBm", fontSize = 24.sp)
            }
            Row(modifier = Modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(painter = painterResource(id = if (bonded) R.drawable.baseline_bluetooth_connected_24 else R.drawable.baseline_bluetooth_disabled_24), contentDescription = null)
                Text(text = stringResource(id = if (bonded) R.string.bonded else R.string.not_bonded))
            }
        }
    }
}
