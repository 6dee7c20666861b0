/*
 * Exposes a bound-service binder through which clients watch connection state and events, run BLE
 * scans and send bike commands. Scan start and stop are guarded by the scanning flag in _state,
 * and the scan calls themselves run in coroutines on the service lifecycle. Shimano settings and
 * the passkey go out as plain characteristic writes, and the passkey is then read back through
 * opQueue. SRAM commands are built as protobuf messages that take missing fields from the last
 * known values in sramProtoState, and each is sent through sramWrite wrapped in a
 * SramEncryptedWrite.
 */
package dev.bg.bikebridge.service

import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Binder

import androidx.lifecycle.lifecycleScope

import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.ble.Payload
import dev.bg.bikebridge.ble.ReadCharacteristic
import dev.bg.bikebridge.data.GattServiceEvent
import dev.bg.bikebridge.data.state.GattServiceState
import dev.bg.bikebridge.util.bikes.sram.SramUtil
import dev.bg.bikebridge.util.bikes.sram.buildUtilitiesStatusChange
import dev.bg.bikebridge.util.bikes.sram.toShiftConfigState
import dev.bg.sram.SramPowertrain
import dev.bg.sram.SramPowertrain.ApolloShiftConfig

import java.util.UUID

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BluetoothGattService : BluetoothGattServiceBase() {

    /**
     * Its members act on the enclosing service, so they share its _state, sramProtoState and
     * opQueue with the service's other callers.
     */
    inner class GattBinder : Binder() {
        /**
         * Each access wraps the mutable flows in read-only views, so clients can observe but not
         * emit.
         */
        val state: StateFlow<GattServiceState> get() = _state.asStateFlow()
        val events: SharedFlow<GattServiceEvent> get() = _events.asSharedFlow()
        val service: BluetoothGattService get() = this@BluetoothGattService

        fun startScan() {
            // The flag is set before the scan coroutine is launched, so a repeated call returns
            // here instead of starting a second scan; bikesFound is also emptied of the previous
            // scan's entries.
            if (_state.value.scanning) return
            log("Starting scan")
            _state.update { it.copy(scanning = true, bikesFound = emptyList()) }

            val scanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build()

            // startLeScan runs in a coroutine tied to the service lifecycle, so startScan returns
            // before scanning actually begins.
            lifecycleScope.launch {
                startLeScan(scanSettings)
            }
        }

        fun stopScan() {
            // This mirrors the guard in startScan: a stop with no scan running does nothing, and
            // the flag is cleared before stopLeScan is launched.
            if (!_state.value.scanning) return
            log("Stopping scan")
            _state.update { it.copy(scanning = false) }
            lifecycleScope.launch {
                stopLeScan()
            }
        }

        fun connectToDevice(result: ScanResult) {
            this@BluetoothGattService.connectToDevice(result)
        }

        fun disconnect() {
            disconnectFromDevice()
        }

        fun writeCharacteristic(uuid: UUID, value: ByteArray) {
            this@BluetoothGattService.writeCharacteristic(uuid, value)
        }

        fun setShimanoBeep(beep: BleConstants.Characteristics.Shimano.Beep) = writeShimanoSetting(beep)

        fun setShimanoDisplayColor(color: BleConstants.Characteristics.Shimano.DisplayColor) = writeShimanoSetting(color)

        fun setShimanoDisplayLanguage(language: BleConstants.Characteristics.Shimano.DisplayLanguage) =
            writeShimanoSetting(language)

        /** A settings command; the bike answers on SETTINGS_RESPONSE, which updates the state. */
        private fun writeShimanoSetting(setting: Payload) {
            log("tx - Shimano setting: $setting")
            // The Unknown options have no payload, so nothing is written for them.
            setting.payload?.let { writeCharacteristic(BleConstants.Characteristics.Shimano.SETTINGS_COMMAND, it) }
        }

        fun writePasskey(passkey: String) {
            // With no connected device, the passkey is neither saved nor written.
            val address = bluetoothGatt?.device?.address ?: return
            log("Updating passkey")
            // The passkey in the state is cleared until the read-back brings the bike's.
            _state.update { it.copy(shimanoState = it.shimanoState?.copy(passkey = null)) }
            // The passkey handoff runs in its own coroutine, so the characteristic write below
            // does not wait for it.
            lifecycleScope.launch { PasskeyStateUpdate(this@BluetoothGattService, address, passkey).insertPasskey() }
            // Kotlin's toByteArray encodes the passkey as UTF-8.
            writeCharacteristic(BleConstants.Characteristics.Shimano.PASSKEY, passkey.toByteArray())
            // The read-back is queued after the write.
            resolveReadCharacteristic(BleConstants.Characteristics.Shimano.PASSKEY)?.let { opQueue += ReadCharacteristic(it) }
        }

        fun setSramAssistConfig(powerWatt: Int?, gainLevel: Int?, mode: SramUtil.AssistMode) {
            // Round to 10 W, clamp to the mode's range and scale to a percentage of 680 W
            val powerLevel = powerWatt?.let { w ->
                val rounded = (w / 10.0f).roundToInt() * 10
                // For 333 W in Range mode, 33.3 rounds to 33, giving 330 W, which lies inside
                // 70..540; 330/680*100 = 48.5 gives power_level 49. In Rally mode the same 330 W
                // is raised to 550, giving 81.
                val isRally = mode == SramUtil.AssistMode.Rally
                (rounded.coerceIn(if (isRally) 550 else 70, if (isRally) 680 else 540) / 680.0f * 100.0f).roundToInt()
            }
            val config = when (mode) {
                SramUtil.AssistMode.Range -> sramProtoState.rangeConfig
                SramUtil.AssistMode.Rally -> sramProtoState.rallyConfig
            }
            // Each field takes the argument first, then the stored config for that mode, then a
            // fixed default. For power, sensitivity, gain and flex, Rally uses 100/70/85/200 and
            // Range uses 74/30/30/100. Sensitivity scaling and flex power never come from an
            // argument.
            val cfg = if (mode == SramUtil.AssistMode.Rally) {
                SramPowertrain.ApolloModeConfig.newBuilder()
                    .setPowerLevel(powerLevel ?: config?.powerLevel ?: 100)
                    .setSensitivityScaling(config?.sensitivityScaling ?: 70)
                    .setGainLevel(gainLevel ?: config?.gainLevel ?: 85)
                    .setFlexPower(config?.flexPower ?: 200)
                    .build()
            } else {
                SramPowertrain.ApolloModeConfig.newBuilder()
                    .setPowerLevel(powerLevel ?: config?.powerLevel ?: 74)
                    .setSensitivityScaling(config?.sensitivityScaling ?: 30)
                    .setGainLevel(gainLevel ?: config?.gainLevel ?: 30)
                    .setFlexPower(config?.flexPower ?: 100)
                    .build()
            }
            // The chosen UUID is passed as both UUID arguments of SramEncryptedWrite.
            val uuid = when (mode) {
                SramUtil.AssistMode.Range -> BleConstants.Characteristics.SRAM.APOLLO_RANGE_CONFIG
                SramUtil.AssistMode.Rally -> BleConstants.Characteristics.SRAM.APOLLO_RALLY_CONFIG
            }
            log("tx - SRAM $mode config power ${powerWatt}W -> power_level $powerLevel, gain_level $gainLevel")
            sramWrite(SramEncryptedWrite(cfg.toByteArray(), uuid, uuid))
        }

        fun setSramAssistMode(mode: SramUtil.AssistMode) {
            log("tx - SRAM assist mode: $mode")
            // Only the assist mode comes from the argument; the boost power level and all five
            // enabled flags are sent as 0.
            val config = SramPowertrain.ApolloAssistMode.newBuilder()
                .setAssistMode(mode.value)
                .setBoostEnabled(0)
                .setBoostPowerLevel(0)
                .setEcoEnabled(0)
                .setSummitEnabled(0)
                .setRangeEnabled(0)
                .setRallyEnabled(0)
                .build()
            sramWrite(
                SramEncryptedWrite(
                    config.toByteArray(),
                    BleConstants.Characteristics.SRAM.APOLLO_ASSIST_MODE_ID,
                    BleConstants.Characteristics.SRAM.APOLLO_ASSIST_MODE_ID
                )
            )
        }

        fun setSramDisplayMode(mode: SramUtil.DisplayMode) {
            log("tx - SRAM display mode: $mode")
            // The new mode is combined with the current utilitiesStatus, and the second argument
            // is passed as null.
            val status = buildUtilitiesStatusChange(
                mode,
                null,
                sramProtoState.utilitiesStatus,
            )
            sramWrite(
                SramEncryptedWrite(
                    status,
                    BleConstants.Characteristics.SRAM.APOLLO_UTILITIES_STATUS,
                    BleConstants.Characteristics.SRAM.APOLLO_UTILITIES_STATUS
                )
            )
        }
    }

    /**
     * This is a member of the service, not of GattBinder, so binder holders reach it through the
     * binder's service property.
     */
    fun setSramShiftConfig(autoShift: Boolean?, cadenceOffset: Int?) {
        log("tx - SRAM shift config: auto shift $autoShift, cadence offset $cadenceOffset")
        // When no shift config is known, the default instance supplies the default cadence, and
        // neither field can fall back to a stored value.
        val config = sramProtoState.shiftConfig
        // Each field takes the argument first, then the last known config; the offset counts
        // steps of 5 rpm from the default cadence.
        val defaultCadence = toShiftConfigState(config ?: ApolloShiftConfig.getDefaultInstance()).defaultCadence
        // A field with neither an argument nor a stored value is left unset on the builder. For
        // example, cadenceOffset 5 is clamped to 3, so the setpoint becomes defaultCadence + 15.
        val builder = ApolloShiftConfig.newBuilder()
        (autoShift ?: config?.takeIf { it.hasAutoShift() }?.autoShift)?.let(builder::setAutoShift)
        (cadenceOffset?.let { defaultCadence + it.coerceIn(-3, 3) * 5 }
            ?: config?.takeIf { it.hasCadenceSetpoint() }?.cadenceSetpoint)?.let(builder::setCadenceSetpoint)
        // The stored default cadence is copied only when the known config carries it, so it is
        // never set from the arguments.
        if (config != null && config.hasDfltCadenceSpRpm()) builder.setDfltCadenceSpRpm(config.dfltCadenceSpRpm)
        val uuid = BleConstants.Characteristics.SRAM.APOLLO_SHIFT_CONFIG
        sramWrite(SramEncryptedWrite(builder.build().toByteArray(), uuid, uuid))
    }
}
