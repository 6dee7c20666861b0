package dev.bg.bikebridge.ui.screens.bike.components.shimano

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dev.bg.bikebridge.data.state.GattServiceState
import dev.bg.bikebridge.ui.screens.bike.components.HudCard

/**
 * The HUD's Shimano row: assist mode and cadence cards, both given the row's modifier.
 */
@Composable
fun ShimanoHudCards(serviceState: GattServiceState, modifier: Modifier) {
    val shimanoState = serviceState.shimanoState
    // With no shimano state the mode card shows an empty string.
    HudCard("mode", shimanoState?.let { stringResource(it.mode.res) } ?: "", modifier)
    HudCard("cadence", String.format("%d rpm", shimanoState?.cadence ?: 0), modifier)
}
