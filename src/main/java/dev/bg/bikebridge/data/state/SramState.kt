/*
 * Pairs a required bond state with optional powertrain and AXS sub-states.
 */
package dev.bg.bikebridge.data.state

data class SramState(
    val state: SramBondState,
    val powertrain: SramPowertrainState?,
    val axs: SramAxsState?
)
