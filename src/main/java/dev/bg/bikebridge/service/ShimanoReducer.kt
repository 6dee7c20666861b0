package dev.bg.bikebridge.service

import android.bluetooth.BluetoothGattCharacteristic
import androidx.lifecycle.lifecycleScope
import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano
import dev.bg.bikebridge.data.ShimanoSettingsNotification
import dev.bg.bikebridge.data.state.ShimanoState
import dev.bg.bikebridge.ui.screens.bike.components.ShimanoSettingsEventHandler
import dev.bg.bikebridge.util.bikes.ShimanoUtil
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Reads and notifications of the maker-1098 characteristics. */
internal fun BluetoothGattService.reduceShimano(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
    val service = this
    when (characteristic.uuid) {
        // The nonce read queued by handlePasskeyOrAuth. Only the first one after it is answered, so
        // the reads of the scrape that follows authentication start nothing.
        Shimano.AUTH_NONCE -> if (writeEnabled && shimanoNonce == null) {
            shimanoNonce = value
            lifecycleScope.launch { ShimanoSettingsEmitter(service, value).authenticate() }
        }

        Shimano.AUTH_CONTROL -> when {
            value.contentEquals(Shimano.USER_AUTH_ACCEPTED_PAYLOAD) -> {
                log("Passkey accepted - app authentication")
                writeCharacteristic(Shimano.AUTH_CONTROL, ShimanoUtil.getAppAuthPayload(shimanoNonce))
            }

            value.contentEquals(Shimano.USER_AUTH_FAILED_PAYLOAD) -> {
                log("Passkey rejected")
                lifecycleScope.launch { BluetoothGattServiceTasks(service).emitIncorrectPasskey() }
            }

            value.contentEquals(Shimano.APP_AUTH_ACCEPTED_PAYLOAD) -> {
                log("Authenticated - scraping and enqueueing triggers")
                // The scrape enables the settings and telemetry notifications ahead of the trigger
                // writes, whose answers carry the current settings.
                scrape()
                BleConstants.TRIGGER_PAYLOAD_MAP.forEach { (uuid, payloads) ->
                    payloads.forEach { writeCharacteristic(uuid, it) }
                }
                lifecycleScope.launch { BluetoothGattServiceTasks(service).emitEnqueuedTriggers() }
                consumeNextOp()
            }
        }

        Shimano.SETTINGS_RESPONSE -> {
            ShimanoSettingsEventHandler(service, _state).handle(ShimanoSettingsNotification(value))
            lifecycleScope.launch { ShimanoSettingsEmitter(service, value).emitSettings() }
        }

        // The passkey as the bike reports it, e.g. read back after a change.
        Shimano.PASSKEY -> _state.value.deviceAddress?.let { mac ->
            lifecycleScope.launch {
                PasskeyStateUpdate(service, mac, ShimanoUtil.decodePasskey(value)).savePasskeyAndUpdateState()
            }
        }

        // Byte 0 tells the messages apart: 1 carries mode and speed, 2 the distance and the
        // average and maximum speeds.
        Shimano.STATE -> _state.update {
            val shimano = it.shimanoState
                ?: ShimanoState(Shimano.Mode.Unknown.INSTANCE, 0f, 0, null, null, null, null, null, null)
            it.copy(
                shimanoState = when (value[0].toInt()) {
                    1 -> shimano.copy(mode = ShimanoUtil.getMode(value), speed = ShimanoUtil.getSpeed(value))
                    2 -> shimano.copy(
                        totalDistance = ShimanoUtil.getTotalDistance(value),
                        averageSpeed = ShimanoUtil.getAverageSpeed(value),
                        maxSpeed = ShimanoUtil.getMaxSpeed(value),
                    )
                    else -> shimano
                }
            )
        }
    }
}
