/*
 * Groups four optional display and beep settings into one immutable value that can be compared and
 * copied as a whole.
 */
package dev.bg.bikebridge.data.state

import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.Beep
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.DisplayColor
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.DisplayLanguage

/**
 * Unlike the three typed fields, displayContents stays a raw Int.
 */
data class ShimanoSettings(
    val beep: Beep?,
    val displayColor: DisplayColor?,
    val displayLanguage: DisplayLanguage?,
    val displayContents: Int?,
)
