/*
 * Translates SRAM Apollo protobuf messages between the bike and the app's state. reduceApolloValue
 * picks the message type by characteristic UUID, parses the decrypted bytes and returns the
 * updated powertrain state together with the last known protos; the conversion helpers turn
 * battery, drive unit and shift messages into the UI's state types. buildUtilitiesStatusChange
 * goes the other way, building a utilities status write from the requested changes on top of the
 * last status kept in those protos.
 */
package dev.bg.bikebridge.util.bikes.sram

import dev.bg.bikebridge.ble.BleConstants.Characteristics.SRAM
import dev.bg.bikebridge.data.state.AssistConfig
import dev.bg.bikebridge.data.state.ShiftConfig
import dev.bg.bikebridge.data.state.SramBatteryStatus
import dev.bg.bikebridge.data.state.SramDriveUnitStatus
import dev.bg.bikebridge.data.state.SramPowertrainState
import dev.bg.bikebridge.service.SramProtoState
import dev.bg.sram.SramPowertrain.ApolloAssistMode
import dev.bg.sram.SramPowertrain.ApolloBatteryStatus
import dev.bg.sram.SramPowertrain.ApolloDriveUnitStatus
import dev.bg.sram.SramPowertrain.ApolloModeConfig
import dev.bg.sram.SramPowertrain.ApolloShiftConfig
import dev.bg.sram.SramPowertrain.ApolloUtilitiesStatus
import java.util.UUID
import kotlin.math.roundToInt

fun buildUtilitiesStatusChange(
    displayMode: SramUtil.DisplayMode?,
    nightBrightness: Int?,
    status: ApolloUtilitiesStatus?,
): ByteArray {
    val builder = ApolloUtilitiesStatus.newBuilder()
    // Each field takes the requested value, then the last status's value if it has the field, then
    // a default, so a write changes only what was asked. With displayMode Night and no status the
    // message is mode 2, day 32, night 10, light ports off and auto unset.
    builder.setBrightnessModeId(
        displayMode?.value ?: status?.takeIf { it.hasBrightnessModeId() }?.brightnessModeId ?: 1
    )
    builder.setBrightnessLevelDay(
        status?.takeIf { it.hasBrightnessLevelDay() }?.brightnessLevelDay ?: 32
    )
    // Only the requested night level is clamped to 5..18, e.g. 25 becomes 18 and 3 becomes 5; a
    // value taken from the status goes through unchanged.
    builder.setBrightnessLevelNight(
        nightBrightness?.coerceIn(5, 18)
            ?: status?.takeIf { it.hasBrightnessLevelNight() }?.brightnessLevelNight ?: 10
    )
    builder.setLightPortsEnableStatus(
        status?.takeIf { it.hasLightPortsEnableStatus() }?.lightPortsEnableStatus ?: false
    )
    // The auto level has no default: it is copied only when the status has it and otherwise stays
    // absent from the message.
    if (status != null && status.hasBrightnessLevelAuto()) {
        builder.setBrightnessLevelAuto(status.brightnessLevelAuto)
    }
    return builder.build().toByteArray()
}

fun toShiftConfigState(config: ApolloShiftConfig): ShiftConfig {
    val autoShift = if (config.hasAutoShift()) config.autoShift else null
    val cadenceSetpoint = if (config.hasCadenceSetpoint()) config.cadenceSetpoint else null
    // The default setpoint falls back to the current setpoint, then to 75; a config with only
    // cadence setpoint 80 gives (null, 80, 80).
    val defaultCadenceSetpoint = if (config.hasDfltCadenceSpRpm()) {
        config.dfltCadenceSpRpm
    } else if (config.hasCadenceSetpoint()) {
        config.cadenceSetpoint
    } else {
        75
    }
    return ShiftConfig(autoShift, cadenceSetpoint, defaultCadenceSetpoint)
}

fun toSramBatteryStatus(status: ApolloBatteryStatus): SramBatteryStatus =
    SramBatteryStatus(
        status.serialNumber.formatSerial(), status.firmwareVersion.versionString(), status.charge,
        status.health, status.chargeCycles, status.temperature, status.modelCode
    )

fun toSramDriveUnitStatus(status: ApolloDriveUnitStatus): SramDriveUnitStatus =
    SramDriveUnitStatus(
        status.serialNumber.formatSerial(), status.firmwareVersion.versionString(), status.motorTemperature,
        status.motorHardwareVersion, status.driveUnitHardwareVersion, status.odometer
    )

/** Serial as 8 upper-case hex digits, e.g. 0x1A2B3C → "001A2B3C". */
private fun Int.formatSerial(): String = "%08X".format(this)

/** Firmware as major.minor.patch from major << 16 | minor << 8 | patch, e.g. 0x010203 → "1.2.3". */
private fun Int.versionString(): String = "${(this ushr 16) and 0xFFFF}.${(this shr 8) and 0xFF}.${this and 0xFF}"

/**
 * Applies the decrypted value of an Apollo characteristic to the powertrain state the UI shows and
 * to the last known protos that writes build on. Returns null for any other characteristic.
 */
fun reduceApolloValue(
    uuid: UUID,
    value: ByteArray,
    powertrain: SramPowertrainState?,
    protos: SramProtoState,
): Pair<SramPowertrainState, SramProtoState>? {
    // Day mode and night brightness 10 until the utilities status is read, as in
    // buildUtilitiesStatusChange.
    val state = powertrain ?: SramPowertrainState(null, SramUtil.DisplayMode.Day, 10, null, null, null, null, null)
    // Range and rally updates each rebuild AssistConfig from this, keeping the other mode's
    // values.
    val config = state.assistConfig
    return when (uuid) {
        SRAM.APOLLO_ASSIST_MODE_ID -> {
            // An assist mode id outside the known modes, e.g. 5, sets mode to null. parseFrom
            // throws on bytes that are not a valid message, and that exception leaves this
            // function.
            val mode = ApolloAssistMode.parseFrom(value).assistMode
            state.copy(mode = SramUtil.AssistMode.entries.firstOrNull { it.value == mode }) to protos
        }
        SRAM.APOLLO_RANGE_CONFIG -> {
            // watts() scales the power level as a percentage of 680 W, e.g. 50 gives 340.
            val range = ApolloModeConfig.parseFrom(value)
            state.copy(
                assistConfig = AssistConfig(range.watts(), range.gainLevel, config?.rallyWatts, config?.rallyAssist)
            ) to protos.copy(rangeConfig = range)
        }
        SRAM.APOLLO_RALLY_CONFIG -> {
            val rally = ApolloModeConfig.parseFrom(value)
            state.copy(
                assistConfig = AssistConfig(config?.rangeWatts, config?.rangeAssist, rally.watts(), rally.gainLevel)
            ) to protos.copy(rallyConfig = rally)
        }
        SRAM.APOLLO_UTILITIES_STATUS -> {
            val status = ApolloUtilitiesStatus.parseFrom(value)
            // An unknown brightness mode id or a missing night level keeps the previous value
            // rather than resetting it.
            state.copy(
                displayMode = SramUtil.DisplayMode.entries.firstOrNull { it.value == status.brightnessModeId }
                    ?: state.displayMode,
                displayNightBrightness = if (status.hasBrightnessLevelNight()) {
                    status.brightnessLevelNight
                } else {
                    state.displayNightBrightness
                },
            ) to protos.copy(utilitiesStatus = status)
        }
        SRAM.APOLLO_SHIFT_CONFIG -> {
            val shift = ApolloShiftConfig.parseFrom(value)
            state.copy(shiftConfig = toShiftConfigState(shift)) to protos.copy(shiftConfig = shift)
        }
        // Battery and range extender share the battery message; like the drive unit, they leave
        // the protos unchanged.
        SRAM.APOLLO_BATTERY_STATUS ->
            state.copy(batteryStatus = toSramBatteryStatus(ApolloBatteryStatus.parseFrom(value))) to protos
        SRAM.APOLLO_RANGE_EXTENDER_STATUS ->
            state.copy(rangeExtenderStatus = toSramBatteryStatus(ApolloBatteryStatus.parseFrom(value))) to protos
        SRAM.APOLLO_DRIVE_UNIT_STATUS ->
            state.copy(driveUnitStatus = toSramDriveUnitStatus(ApolloDriveUnitStatus.parseFrom(value))) to protos
        else -> null
    }
}

/** power_level is a percentage of 680 W (see GattBinder.setSramAssistConfig). */
private fun ApolloModeConfig.watts(): Int = (powerLevel * 680 / 100.0f).roundToInt()
