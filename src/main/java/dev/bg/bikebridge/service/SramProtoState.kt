/*
 * Bundles the range and rally mode configs, utilities status and shift config into one value, each
 * nullable, with data-class equality.
 */
package dev.bg.bikebridge.service

import dev.bg.sram.SramPowertrain.ApolloModeConfig
import dev.bg.sram.SramPowertrain.ApolloShiftConfig
import dev.bg.sram.SramPowertrain.ApolloUtilitiesStatus

data class SramProtoState(
    val rangeConfig: ApolloModeConfig?,
    val rallyConfig: ApolloModeConfig?,
    val utilitiesStatus: ApolloUtilitiesStatus?,
    val shiftConfig: ApolloShiftConfig?,
)
