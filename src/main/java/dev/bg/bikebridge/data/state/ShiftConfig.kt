/*
 * Shift settings in which autoShift and cadenceSetpoint may be null but defaultCadence never is.
 */
package dev.bg.bikebridge.data.state

data class ShiftConfig(
    val autoShift: Boolean?,
    val cadenceSetpoint: Int?,
    val defaultCadence: Int
)
