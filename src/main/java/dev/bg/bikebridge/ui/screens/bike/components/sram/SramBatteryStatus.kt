/*
 * Renders a battery's status as label and value menu rows, opening with the charge only on
 * request. Charge and health get a percent sign, temperature goes through a formatted Celsius
 * resource, and the remaining fields are shown as given.
 */
package dev.bg.bikebridge.ui.screens.bike.components.sram

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dev.bg.bikebridge.R
import dev.bg.bikebridge.data.state.SramBatteryStatus
import dev.bg.bikebridge.ui.components.BikeMenuItem

/**
 * The rows of a battery status; the range extender's list puts its charge first.
 */
@Composable
fun SramBatteryStatusContent(status: SramBatteryStatus, showCharge: Boolean) {
    // Only the charge row depends on showCharge; the rows below always render, in this fixed
    // order.
    if (showCharge) BikeMenuItem(stringResource(R.string.charge), "${status.charge}%")
    BikeMenuItem(stringResource(R.string.health), "${status.health}%")
    BikeMenuItem(stringResource(R.string.charge_cycles), status.chargeCycles.toString())
    BikeMenuItem(stringResource(R.string.temperature), stringResource(R.string.celsius_value, status.temperature))
    BikeMenuItem(stringResource(R.string.serial_number_label), status.serialNumber)
    BikeMenuItem(stringResource(R.string.firmware_version_label), status.firmwareVersion)
    BikeMenuItem(stringResource(R.string.model), status.modelCode)
}
