package dev.bg.bikebridge.ui.screens.bike.components

import android.content.Context
import androidx.compose.runtime.MutableState
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.Beep
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.DisplayColor
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.DisplayLanguage
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.DisplayUnits
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.Write.Settings
import dev.bg.bikebridge.data.GattServiceEvent
import dev.bg.bikebridge.data.GattServiceEventAction
import dev.bg.bikebridge.data.ShimanoSettingsNotification
import dev.bg.bikebridge.util.startsWith
import timber.log.Timber

/**
 * Handles settings-related GATT events for Shimano bikes.
 *
 * Responsibilities:
 * - Mark the settings as initialised once the triggers are enqueued
 * - Clear the wait state for each setting
 * - Update beep / display color / display language state
 */
class ShimanoSettingsEventHandler(
    private val ctx: Context,
    private val initialised: MutableState<Boolean>,
    private val beepWait: MutableState<Boolean>,
    private val beep: MutableState<Beep>,
    private val displayColorWait: MutableState<Boolean>,
    private val displayColor: MutableState<DisplayColor>,
    private val displayLanguageWait: MutableState<Boolean>,
    private val displayLanguage: MutableState<DisplayLanguage>
) {
    /**
     * Only the init action and settings notifications are handled; any other event is ignored.
     */
    fun handle(event: GattServiceEvent) {
        when (event) {

            // -- Internal init finished --
            is GattServiceEventAction -> {
                // Only this action string marks the settings as initialised; nothing in this class
                // ever sets it back to false.
                if (event.action == "dev.bg.bikebridge.gatt.ENQUEUED_TRIGGERS") {
                    initialised.value = true
                }
            }

            // -- Settings notifications --
            is ShimanoSettingsNotification -> {

                // Beep
                if (event.payload.startsWith(Settings.BEEP_FILTER) ||
                    event.payload.startsWith(Settings.BEEP_TRIGGER_FILTER)
                ) {
                    // The payload must hold at least four bytes, since the setting value is read
                    // from index 3.
                    val value = event.payload[3]
                    // Any code other than 0 or 1 maps to Unknown rather than failing.
                    val notification = when (value.toInt()) {
                        0 -> Beep.Off
                        1 -> Beep.On
                        else -> Beep.Unknown
                    }
                    // Both the plain and the trigger filter clear the wait, so either kind of
                    // reply ends it.
                    beepWait.value = false
                    beep.value = notification
                    Timber.d(ctx.getString(notification.res))

                    // Display Color
                } else if (event.payload.startsWith(Settings.DISPLAY_COLOR_FILTER) ||
                    event.payload.startsWith(Settings.DISPLAY_COLOR_TRIGGER_FILTER)
                ) {
                    val value = event.payload[3]
                    val notification = when (value.toInt()) {
                        0 -> DisplayColor.Black
                        1 -> DisplayColor.White
                        else -> DisplayColor.Unknown
                    }
                    displayColorWait.value = false
                    displayColor.value = notification
                    Timber.d(ctx.getString(notification.res))

                    // Display Language
                } else if (event.payload.startsWith(Settings.DISPLAY_LANGUAGE_FILTER) ||
                    event.payload.startsWith(Settings.DISPLAY_LANGUAGE_TRIGGER_FILTER)
                ) {
                    val value = event.payload[3]
                    // Codes 0 to 5 map in this order; anything else becomes Unknown.
                    val notification = when (value.toInt()) {
                        0 -> DisplayLanguage.English
                        1 -> DisplayLanguage.French
                        2 -> DisplayLanguage.German
                        3 -> DisplayLanguage.Dutch
                        4 -> DisplayLanguage.Italian
                        5 -> DisplayLanguage.Spanish
                        else -> DisplayLanguage.Unknown
                    }
                    displayLanguageWait.value = false
                    displayLanguage.value = notification
                    Timber.d(ctx.getString(notification.res))

                    // Display unit
                } else if (event.payload.startsWith(Settings.DISPLAY_UNIT_FILTER)) {
                    val value = event.payload[3]
                    val notification = when (value.toInt()) {
                        0 -> DisplayUnits.Kmh
                        1 -> DisplayUnits.Mph
                        else -> DisplayUnits.Unknown
                    }
                    // Display units are only logged, no state is kept for them
                    Timber.d(ctx.getString(notification.res))
                }
            }
        }
    }
}
