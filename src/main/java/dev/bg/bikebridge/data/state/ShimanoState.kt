/*
 * Shimano ride snapshot in which mode, speed and cadence are required while gear, distance and
 * speed figures, passkey and settings may be null.
 */
package dev.bg.bikebridge.data.state

import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.Mode

data class ShimanoState(
    val mode: Mode,
    val speed: Float,
    val cadence: Int,
    val gear: Int?,
    val totalDistance: Float?,
    val averageSpeed: Float?,
    val maxSpeed: Float?,
    val passkey: String?,
    val settings: ShimanoSettings?,
)
