package dev.bg.bikebridge.ui.screens.bike.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlin.math.abs

// Maps the RSSI to a signal strength factor in 0.01..1, taking 110 dBm as reference.
suspend fun animateSignal(animatedRssi: Animatable<Float, AnimationVector1D>, rssi: Int) {
    // -80 dBm gives |110/80 - 1| = 0.375; -110 gives 0, raised to 0.01.
    val factor = abs(1f / (abs(rssi.toFloat()) / 110f) - 1f).coerceIn(0.01f, 1f)
    animatedRssi.animateTo(factor, animationSpec = tween(1500))
}
