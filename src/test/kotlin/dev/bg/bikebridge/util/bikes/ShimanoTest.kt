/*
 * Tests the Shimano byte parsing in ShimanoUtil and the settings handler without a link. Telemetry
 * tests feed raw arrays to the getters and compare the numbers; the settings test gives
 * ShimanoSettingsEventHandler a MutableStateFlow holding an empty GattServiceState and checks what
 * two replies write into its shimanoState.
 */
package dev.bg.bikebridge.util.bikes

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.Beep
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.DisplayLanguage
import dev.bg.bikebridge.ble.BleConstants.Characteristics.Shimano.Mode
import dev.bg.bikebridge.data.ShimanoSettingsNotification
import dev.bg.bikebridge.data.state.GattServiceState
import dev.bg.bikebridge.data.state.ShimanoSettings
import dev.bg.bikebridge.ui.screens.bike.components.ShimanoSettingsEventHandler
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ShimanoTest {
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    @Test
    fun telemetryIsParsed() {
        assertEquals(Mode.Trail.INSTANCE, ShimanoUtil.getMode(bytes(0x01, 0x02)))
        // A mode byte outside the known set is expected to give Unknown rather than fail.
        assertEquals(Mode.Unknown.INSTANCE, ShimanoUtil.getMode(bytes(0x01, 0x05)))
        // Little-endian tenths, unsigned: 0x01A8 = 424
        assertEquals(42.4f, ShimanoUtil.getSpeed(bytes(0x01, 0x02, 0xA8, 0x01)), 0f)
        // Read little-endian: 0x10 0x27 0x00 0x00 is 10000, expected as 10.0; 0xC8 0x00 is 200,
        // expected as 20.0; 0x2C 0x01 is 300, expected as 30.0.
        val trip = bytes(0x02, 0x10, 0x27, 0x00, 0x00, 0, 0, 0, 0, 0xC8, 0x00, 0x2C, 0x01)
        assertEquals(10.0f, ShimanoUtil.getTotalDistance(trip), 0f)
        assertEquals(20.0f, ShimanoUtil.getAverageSpeed(trip), 0f)
        assertEquals(30.0f, ShimanoUtil.getMaxSpeed(trip), 0f)
    }

    @Test
    fun settingsNotificationsFillShimanoState() {
        // shimanoState starts null, so the handler must create it from the first reply.
        val state = MutableStateFlow(
            GattServiceState(false, emptyList(), false, 0, emptyList(), null, 1098, null, null, null, null, null, null, null)
        )
        val handler = ShimanoSettingsEventHandler(ApplicationProvider.getApplicationContext(), state)
        // A beep trigger reply (on), then a display-language reply (Dutch), before any telemetry
        handler.handle(ShimanoSettingsNotification(bytes(0x33, 0x23, 0x06, 0x01)))
        handler.handle(ShimanoSettingsNotification(bytes(0x33, 0x05, 0x22, 0x03)))
        val shimano = state.value.shimanoState!!
        // No telemetry has arrived, so the mode the handler fills in is Unknown.
        assertEquals(Mode.Unknown.INSTANCE, shimano.mode)
        // Only beep and display language are set by the two replies; the other two settings stay
        // null.
        assertEquals(ShimanoSettings(Beep.On.INSTANCE, null, DisplayLanguage.Dutch.INSTANCE, null), shimano.settings)
    }
}
