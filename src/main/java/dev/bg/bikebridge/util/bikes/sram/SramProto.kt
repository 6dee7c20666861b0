package dev.bg.bikebridge.util.bikes.sram

import dev.bg.bikebridge.data.state.ShiftConfig
import dev.bg.sram.SramPowertrain.ApolloShiftConfig
import dev.bg.sram.SramPowertrain.ApolloUtilitiesStatus

fun buildUtilitiesStatusChange(
    displayMode: SramUtil.DisplayMode?,
    nightBrightness: Int?,
    status: ApolloUtilitiesStatus?,
): ByteArray {
    val builder = ApolloUtilitiesStatus.newBuilder()
    // Each field takes the explicit argument first, then the field from status if it is
    // set, then a fixed default (1, 32, 10, false).
    builder.setBrightnessModeId(
        displayMode?.value ?: status?.takeIf { it.hasBrightnessModeId() }?.brightnessModeId ?: 1
    )
    builder.setBrightnessLevelDay(
        status?.takeIf { it.hasBrightnessLevelDay() }?.brightnessLevelDay ?: 32
    )
    builder.setBrightnessLevelNight(
        nightBrightness?.coerceIn(5, 18)
            ?: status?.takeIf { it.hasBrightnessLevelNight() }?.brightnessLevelNight ?: 10
    )
    builder.setLightPortsEnableStatus(
        status?.takeIf { it.hasLightPortsEnableStatus() }?.lightPortsEnableStatus ?: false
    )
    // Auto brightness is copied only when present. Otherwise the field stays unset in the
    // output.
    if (status != null && status.hasBrightnessLevelAuto()) {
        builder.setBrightnessLevelAuto(status.brightnessLevelAuto)
    }
    return builder.build().toByteArray()
}

fun toShiftConfigState(config: ApolloShiftConfig): ShiftConfig {
    val autoShift = if (config.hasAutoShift()) config.autoShift else null
    val cadenceSetpoint = if (config.hasCadenceSetpoint()) config.cadenceSetpoint else null
    // The default cadence falls back to the current setpoint, then to 75. For example, a
    // config with only cadenceSetpoint = 90 gives defaultCadenceSetpoint 90.
    val defaultCadenceSetpoint = if (config.hasDfltCadenceSpRpm()) {
        config.dfltCadenceSpRpm
    } else if (config.hasCadenceSetpoint()) {
        config.cadenceSetpoint
    } else {
        75
    }
    return ShiftConfig(autoShift, cadenceSetpoint, defaultCadenceSetpoint)
}
