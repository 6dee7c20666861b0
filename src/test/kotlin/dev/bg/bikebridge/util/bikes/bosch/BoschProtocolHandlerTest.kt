/*
 * Tests BoschProtocolHandler by recording what it reports. The handler gets four callbacks: the
 * first is a no-op, the second appends each new BoschState to states, the third appends each
 * outgoing message to sent, and the fourth always returns 57. mcsp feeds MCSP data together with
 * the last reported state, as a running link would. The tests cover fragment reassembly, answers
 * to reads from the mobile app, McspMessageBus.applyDecoded, LDI live data deltas and the RPCs
 * sent for new assist identifiers.
 */
package dev.bg.bikebridge.util.bikes.bosch

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bosch.ebike.BoschLiveData
import com.bosch.ebike.bes3.messagebus.Datatypes
import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.data.state.BoschState
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class BoschProtocolHandlerTest {
    private val states = ArrayList<BoschState>()
    private val sent = ArrayList<ByteArray>()
    /**
     * The fourth callback supplies the value the handler answers with when the phone battery
     * datapoint is read.
     */
    private val handler = BoschProtocolHandler({}, { states += it }, { sent += it }, { 57 })

    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    /**
     * Passing the last reported state lets each notification build on the previous result, as on a
     * real link.
     */
    private fun mcsp(data: ByteArray) =
        handler.onDataReceived(BleConstants.Characteristics.Bosch.MCSP_DATA, data, states.lastOrNull())

    @Test
    fun fragmentsOfTwoChannelsAreReassembled() {
        // Channel 1 carries frame 6168 (motor odometer), channel 2 frame 6153 (assist mode id); the
        // second channel-1 header is split across notifications.
        mcsp(bytes(0x20, 0x02, 0x98, 0x18, 0x40, 0x01, 0x98))
        mcsp(bytes(0x30))
        mcsp(bytes(0x03, 0x08, 0xE8, 0x07, 0x50, 0x03, 0x09, 0x08, 0x02))
        // Both frames finish in the third notification, and that notification reports one state
        // carrying both values.
        assertEquals(1, states.size)
        assertEquals(1000L, states[0].motorOdometer)
        assertEquals(2, states[0].assistModeId)
    }

    @Test
    fun mobileAppReadsAreAnswered() {
        // READ of 0x4089 (phone battery), seq 3, from 0x2030
        mcsp(McspMessageBus.scriptInApp(bytes(0x20, 0x30, 0xC0, 0x89, 0x03)))
        // The answer ends 0x08, 57: protobuf field 1 holding the 57 from the fourth callback; the
        // second byte, 0x07, counts the seven bytes after it.
        assertArrayEquals(bytes(0x30, 0x07, 0x41, 0x89, 0xA0, 0x30, 0x13, 0x08, 57), sent[0])
        // An unlisted datapoint gets UNSUPPORTED
        mcsp(McspMessageBus.scriptInApp(bytes(0x20, 0x30, 0xC0, 0x95, 0x04)))
        // With no value, the answer is one byte shorter and its count byte is 0x06.
        assertArrayEquals(bytes(0x30, 0x06, 0x41, 0x95, 0x20, 0x30, 0x14, 0x04), sent[1])
    }

    @Test
    fun messageBusValuesFillState() {
        val names = Datatypes.AssistModeShortNames.newBuilder().addValue("ECO").addValue("TOUR").build()
        // Starting from null, the names message alone creates a state.
        var state = McspMessageBus.applyDecoded(6156, names.toByteArray(), null)
        // The value 0x08 0x01 is field 1 = 1, and index 1 of the names is TOUR, so the mode id
        // resolves to its short name.
        state = McspMessageBus.applyDecoded(6153, bytes(0x08, 0x01), state)
        assertEquals("TOUR", state!!.assistMode)
        val limits = Datatypes.ArrayOf4AssistModeLimits.newBuilder()
            .addValue(Datatypes.AssistModeLimits.getDefaultInstance())
            .addValue(Datatypes.AssistModeLimits.getDefaultInstance())
            .build()
        assertEquals(2, McspMessageBus.applyDecoded(6283, limits.toByteArray(), state)!!.assistModeSettingsLimits.size)
    }

    @Test
    fun ldiLiveDataFillsState() {
        val live = BoschLiveData.LiveData.newBuilder()
            .setSpeed(25).setCadence(80).setRiderPower(150).setBatterySoc(77).setOdometer(123456)
            .setBikeLight(BoschLiveData.LightState.LIGHT_STATE_ON)
            .build()
        // The two-argument call starts with no earlier state, so the handler reports exactly one
        // state.
        handler.onDataReceived(BleConstants.Characteristics.Bosch.LDI_LIVE_DATA, live.toByteArray())
        val s = states.single()
        assertEquals(listOf(25f, 80, 150, 77, 123456L, true), listOf(s.speedKmh, s.cadence, s.riderPower, s.batterySoC, s.odometer, s.bikeLightOn))
        // A delta carrying only the speed keeps the other values
        val delta = BoschLiveData.LiveData.newBuilder().setSpeed(30).build()
        handler.onDataReceived(BleConstants.Characteristics.Bosch.LDI_LIVE_DATA, delta.toByteArray(), s)
        // The delta is applied over s, so the speed changes to 30 and the cadence stays 80.
        assertEquals(30f to 80, states.last().speedKmh to states.last().cadence)
    }

    @Test
    fun newAssistIdentifiersAreResolvedByRpc() {
        val ids = Datatypes.ArrayOf8AssistModeIdentifier.newBuilder()
            .addValue(Datatypes.ApplicationIdentifier.newBuilder().setValue("A100GAAAA0"))
            .addValue(Datatypes.ApplicationIdentifier.newBuilder().setValue("A100ECOP38"))
            .build()
        mcsp(McspMessageBus.scriptInApp(bytes(0x98, 0x3E) + ids.toByteArray()))
        assertEquals(listOf("A100GAAAA0", "A100ECOP38"), states.single().assistIdentifiers)
        val configId = Datatypes.ConfigId.newBuilder().setValue("A100ECOP38").build().toByteArray()
        // Two messages are sent; only the second is checked, and it carries the ConfigId of the
        // second identifier.
        assertEquals(2, sent.size)
        assertArrayEquals(McspMessageBus.scriptInApp(bytes(0x41, 0x80, 0x90, 0x8B, 0x42) + configId), sent[1])
    }
}
