/*
 * Renders one lazy-list row for a Bluetooth device, with the name, label and optional firmware on
 * the left and the signal and bond state on the right. The class only holds the values it is
 * given. `Content` is an extension on `LazyItemScope`, so it can only be called inside a lazy list
 * item, which `animateItem` needs. Each new `rssi` restarts an effect that animates a remembered
 * `Animatable`, and the `Canvas` reads that value on every frame to redraw the signal shape.
 */
package dev.bg.bikebridge.ui.screens.bike.components

import androidx.compose.animation.core.Animatable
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.bg.bikebridge.R
import kotlin.math.PI
import kotlin.math.absoluteValue
import kotlin.math.cos
import kotlin.math.roundToInt

/**
 * A null `deviceName` falls back to a string resource. A null or empty `firmwareVersion` hides the
 * firmware line.
 */
class DeviceInfoItem(
    private val deviceName: String?,
    private val labelRes: Int,
    private val rssi: Int,
    private val firmwareVersion: String?,
    private val isBonded: Boolean
) {
    @Composable
    fun LazyItemScope.Content() {
        Row(
            Modifier.fillMaxWidth().animateItem(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Column(
                modifier = Modifier.weight(6f / 10),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = deviceName ?: stringResource(R.string.bike),
                    fontSize = 36.sp,
                    fontWeight = FontWeight.W400,
                    lineHeight = 40.sp,
                )
                Text(text = stringResource(labelRes))
                // `takeUnless` turns an empty string into null, so both null and "" skip the
                // `Text`.
                firmwareVersion?.takeUnless { it.isEmpty() }?.also { version ->
                    Text(text = stringResource(R.string.firmware_version, version))
                }
            }
            Column(
                modifier = Modifier.weight(4f / 10),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.End,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // `remember` keeps the same `Animatable` across recompositions. It starts at
                    // 0, so the first signal value animates up from nothing.
                    val animatedRssi = remember { Animatable(0f) }
                    // Keyed on `rssi`, so a new reading cancels the running animation and starts
                    // from the current value. For example, -88 gives 88/110 = 0.8, then 1/0.8 - 1
                    // = 0.25. -55 gives factor 1, and -110 gives 0, which is clamped to 0.01.
                    LaunchedEffect(rssi) {
                        animateSignal(animatedRssi, rssi)
                    }

                    Canvas(Modifier.size(20.dp)) {
                        val size = size
                        var path = Path()
                        // The shape starts at the bottom-left corner, so the filled area rests on
                        // the baseline.
                        path.moveTo(0f, size.height)

                        // `scale` maps a 24-unit grid onto the canvas's shorter side.
                        val scale = size.minDimension / 24f
                        // Reading animatedRssi.value here redraws the canvas on every animation
                        // frame. The range is empty while the value rounds to 0, so 1/value is
                        // never taken at its starting 0.
                        for (i in 1..(animatedRssi.value * 24).roundToInt()) {
                            // The y offset is measured upward from the bottom by |alpha|·scale. A
                            // smaller signal value both shortens the run of points and multiplies
                            // the height through 1/value.
                            val alpha =
                                (-(i.toDouble() * PI / 24) * (0.5f + animatedRssi.value)).let {
                                    cos(it * it) * 1000f * (1f / animatedRssi.value)
                                }
                            path.lineTo(
                                (scale * i).toFloat(), (-alpha.absoluteValue)
                                    .toFloat() * scale + size.height
                            )
                        }
                        // Dropping to the bottom-right and closing the path makes `drawPath` fill
                        // the area under the curve.
                        path.lineTo(size.width, size.height)
                        path.close()
                        drawPath(path, Color.Blue)
                    }
                    Text(
                        text = "$rssi dBm",
                        fontSize = 24.sp
                    )
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // `contentDescription` is null because the `Text` next to the icon states the
                    // bond status.
                    Icon(
                        painter = painterResource(
                            if (isBonded) R.drawable.baseline_bluetooth_connected_24
                            else R.drawable.baseline_bluetooth_disabled_24
                        ),
                        contentDescription = null,
                    )
                    Text(text = stringResource(if (isBonded) R.string.bonded else R.string.not_bonded))
                }
            }
        }
    }


}
