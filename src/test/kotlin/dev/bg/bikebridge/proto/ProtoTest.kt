/*
 * Checks that the generated protobuf classes encode and decode with fixed field numbers, by
 * comparing against hand-written wire bytes. Each tag byte is the field number shifted left by
 * three, plus wire type 0 for varints, so 0x08 is field 1, 0x28 field 5, 0x50 field 10 and 0x60
 * field 12.
 */
package dev.bg.bikebridge.proto

import com.bosch.ebike.BoschLiveData
import com.bosch.ebike.bes3.messagebus.Datatypes
import dev.bg.sram.SramPowertrain
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** The schemas keep the field numbers of the message-info tables the code was built with. */
class ProtoTest {
    /**
     * Takes Ints so that bytes above 0x7F can be written as hex; toByte wraps them, so 0xC8
     * becomes -56.
     */
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    @Test
    fun messagesRoundTripWithTheirFieldNumbers() {
        val uint8 = Datatypes.Uint8Message.newBuilder().setValue(7).build()
        assertArrayEquals(bytes(0x08, 0x07), uint8.toByteArray())
        assertEquals(7, Datatypes.Uint8Message.parseFrom(uint8.toByteArray()).value)

        // Multi-byte varints: 0x96 0x01 is 0x16 + 1·128 = 150, 0xC8 0x01 is 0x48 + 128 = 200, and
        // 0xD2 0x09 is 0x52 + 9·128 = 1234.
        val live = BoschLiveData.LiveData.parseFrom(bytes(0x08, 0x96, 0x01, 0x28, 0xC8, 0x01, 0x50, 0x50, 0x60, 0xD2, 0x09))
        assertEquals(150, live.speed)
        assertEquals(200, live.riderPower)
        assertEquals(80, live.batterySoc)
        assertEquals(1234, live.odometer)

        val config = SramPowertrain.ApolloModeConfig.newBuilder()
            .setPowerLevel(74).setSensitivityScaling(30).setGainLevel(30).setFlexPower(100).build()
        // Fields 1 to 4 in order, each a single-byte varint because every value is below 128.
        assertArrayEquals(bytes(0x08, 74, 0x10, 30, 0x18, 30, 0x20, 100), config.toByteArray())
        assertEquals(config, SramPowertrain.ApolloModeConfig.parseFrom(config.toByteArray()))
    }
}
