/*
 * Powertrain snapshot in which only displayMode and displayNightBrightness are non-null, and
 * rangeExtenderStatus reuses the SramBatteryStatus type that batteryStatus has.
 */
package dev.bg.bikebridge.data.state

import dev.bg.bikebridge.util.bikes.sram.SramUtil.AssistMode
import dev.bg.bikebridge.util.bikes.sram.SramUtil.DisplayMode

data class SramPowertrainState(
    val mode: AssistMode?,
    val displayMode: DisplayMode,
    val displayNightBrightness: Int,
    val driveUnitStatus: SramDriveUnitStatus?,
    val batteryStatus: SramBatteryStatus?,
    val rangeExtenderStatus: SramBatteryStatus?,
    val assistConfig: AssistConfig?,
    val shiftConfig: ShiftConfig?
)
