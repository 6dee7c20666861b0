/*
 * Turns Shimano settings notifications into the shared GattServiceState. handle checks each
 * payload's prefix against the settings filters in order, so the first matching branch wins. It
 * reads the value byte, maps it to a beep, display color, display language or display units
 * instance, and logs that instance's localized string. Beep, color and language are written
 * through update, which rewrites ShimanoState.settings inside an atomic state.update, while
 * display units are only logged. Any unmapped byte value yields the Unknown instance of that
 * setting.
 */
package dev.bg.bikebridge.ui.screens.bike.components

import android.content.Context
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.Beep
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.DisplayColor
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.DisplayLanguage
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.DisplayUnits
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.Mode
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.Write.Settings
import dev.bg.bikebridge.data.GattServiceEvent
import dev.bg.bikebridge.data.ShimanoSettingsNotification
import dev.bg.bikebridge.data.state.GattServiceState
import dev.bg.bikebridge.data.state.ShimanoSettings
import dev.bg.bikebridge.data.state.ShimanoState
import dev.bg.bikebridge.util.startsWith
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Handles settings-related GATT events for Shimano bikes.
 *
 * Responsibilities:
 * - Update beep / display color / display language in the service state's ShimanoState.settings
 */
class ShimanoSettingsEventHandler(
    private val ctx: Context,
    private val state: MutableStateFlow<GattServiceState>,
) {
    /**
     * Only settings notifications are handled; any other event is ignored.
     */
    fun handle(event: GattServiceEvent) {
        when (event) {

            // -- Settings notifications --
            is ShimanoSettingsNotification -> {

                // Beep
                if (event.payload.startsWith(Settings.BEEP_FILTER) ||
                    event.payload.startsWith(Settings.BEEP_TRIGGER_FILTER)
                ) {
                    // The setting value is read from index 3, so the payload must hold at least
                    // four bytes, or this index read throws.
                    val value = event.payload[3]
                    // For example, a fourth byte of 1 yields Beep.On, while 2 or any other
                    // unmapped value yields Beep.Unknown, which is still stored and replaces the
                    // previous beep value.
                    val notification = when (value.toInt()) {
                        0 -> Beep.Off.INSTANCE
                        1 -> Beep.On.INSTANCE
                        else -> Beep.Unknown.INSTANCE
                    }
                    // Both the plain and the trigger filter update it, so either kind of reply
                    // counts.
                    update { it.copy(beep = notification) }
                    // Logging runs after the state write and uses the string resource carried by
                    // the chosen instance, so Unknown values are logged too.
                    Timber.d(ctx.getString(notification.res))

                    // Display Color
                } else if (event.payload.startsWith(Settings.DISPLAY_COLOR_FILTER) ||
                    event.payload.startsWith(Settings.DISPLAY_COLOR_TRIGGER_FILTER)
                ) {
                    val value = event.payload[3]
                    // Only 0 and 1 are mapped, so a byte such as 5 stores DisplayColor.Unknown
                    // instead of keeping the earlier color.
                    val notification = when (value.toInt()) {
                        0 -> DisplayColor.Black.INSTANCE
                        1 -> DisplayColor.White.INSTANCE
                        else -> DisplayColor.Unknown.INSTANCE
                    }
                    update { it.copy(displayColor = notification) }
                    Timber.d(ctx.getString(notification.res))

                    // Display Language
                } else if (event.payload.startsWith(Settings.DISPLAY_LANGUAGE_FILTER) ||
                    event.payload.startsWith(Settings.DISPLAY_LANGUAGE_TRIGGER_FILTER)
                ) {
                    val value = event.payload[3]
                    // Six languages map from 0 to 5. A byte of 3 stores Dutch, while 6 or higher
                    // stores Unknown.
                    val notification = when (value.toInt()) {
                        0 -> DisplayLanguage.English.INSTANCE
                        1 -> DisplayLanguage.French.INSTANCE
                        2 -> DisplayLanguage.German.INSTANCE
                        3 -> DisplayLanguage.Dutch.INSTANCE
                        4 -> DisplayLanguage.Italian.INSTANCE
                        5 -> DisplayLanguage.Spanish.INSTANCE
                        else -> DisplayLanguage.Unknown.INSTANCE
                    }
                    update { it.copy(displayLanguage = notification) }
                    Timber.d(ctx.getString(notification.res))

                    // Display unit
                } else if (event.payload.startsWith(Settings.DISPLAY_UNIT_FILTER)) {
                    // Unlike the other settings, this branch has no trigger filter, so only the
                    // plain prefix reaches it.
                    val value = event.payload[3]
                    val notification = when (value.toInt()) {
                        0 -> DisplayUnits.Kmh.INSTANCE
                        1 -> DisplayUnits.Mph.INSTANCE
                        else -> DisplayUnits.Unknown.INSTANCE
                    }
                    // Display units are only logged, no state is kept for them
                    Timber.d(ctx.getString(notification.res))
                }
            }
        }
    }

    // A reply before any telemetry starts a placeholder ShimanoState with Unknown mode, as a saved
    // passkey does.
    private fun update(change: (ShimanoSettings) -> ShimanoSettings) = state.update {
        val shimano = it.shimanoState ?: ShimanoState(Mode.Unknown.INSTANCE, 0f, 0, null, null, null, null, null, null)
        // A missing ShimanoSettings starts with all four fields null, and change then copies in
        // just one field, so values from earlier replies are kept. MutableStateFlow.update may run
        // this lambda again if another writer changed the state in between, so the lambda only
        // builds new values and has no side effects.
        it.copy(shimanoState = shimano.copy(settings = change(shimano.settings ?: ShimanoSettings(null, null, null, null))))
    }
}
