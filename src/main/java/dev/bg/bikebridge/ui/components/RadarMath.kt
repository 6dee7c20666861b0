/*
 * Two float helpers: base plus value squared, and degrees converted to radians.
 */
package dev.bg.bikebridge.ui.components

import kotlin.math.pow
import kotlin.math.sqrt

fun squarePythagoras(base: Float, value: Float): Float =
    base + sqrt(value.pow(2).pow(2))

fun toRadians(degrees: Float): Float = degrees * Math.PI.toFloat() / 180f
