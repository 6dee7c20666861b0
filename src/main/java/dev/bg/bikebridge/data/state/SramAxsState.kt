/*
 * AXS gear and micro-adjust values, each of which may be null.
 */
package dev.bg.bikebridge.data.state

data class SramAxsState(
    val gear: Int?,
    val microAdjust: Int?
)
