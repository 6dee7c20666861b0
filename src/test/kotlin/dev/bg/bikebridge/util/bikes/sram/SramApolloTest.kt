package dev.bg.bikebridge.util.bikes.sram

import dev.bg.bikebridge.ble.BleConstants.Characteristics.SRAM
import dev.bg.bikebridge.data.state.SramBatteryStatus
import dev.bg.bikebridge.service.SramProtoState
import dev.bg.bikebridge.standin.sram.SramBondPeer
import dev.bg.sram.SramPowertrain.ApolloBatteryStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class SramApolloTest {
    private val peer = SramBondPeer()

    @Test
    fun apolloBatteryValueReachesThePowertrainState() {
        val key = peer.finalKey
        val value = ApolloBatteryStatus.newBuilder()
            .setSerialNumber(0x1A2B3C).setFirmwareVersion(0x010203).setCharge(80).setHealth(95)
            .setChargeCycles(120).setTemperature(21.5).setModelCode("BT1")
            .build().toByteArray()
        // The round trip must give back the original bytes, or parsing in the next step would
        // fail.
        val plain = SramCrypto.decryptPayload(SramCrypto.encryptPayload(value, key), key)
        // The result is a pair whose first part is the new powertrain; the !! fails the test if
        // the value is not reduced.
        val (powertrain, _) = reduceApolloValue(SRAM.APOLLO_BATTERY_STATUS, plain, null, SramProtoState(null, null, null, null))!!
        // The serial 0x1A2B3C is shown as eight zero-padded hex digits, 001A2B3C, and the firmware
        // 0x010203 as one decimal number per byte, 1.2.3.
        assertEquals(SramBatteryStatus("001A2B3C", "1.2.3", 80, 95, 120, 21.5, "BT1"), powertrain.batteryStatus)
    }
}
