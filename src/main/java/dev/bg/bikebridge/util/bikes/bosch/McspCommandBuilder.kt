/*
 * Packs MCSP messages into frames made of a 0x30 marker, a length byte and a five-byte header plus
 * payload, and spots mobile-app requests by their address byte. Both builders put the type in the
 * high nibble and the sequence in the low nibble of the fifth header byte.
 */
package dev.bg.bikebridge.util.bikes.bosch

object McspCommandBuilder {
    // Frame layout: 0x30, length, then header (5 bytes) followed by the payload
    fun buildMessageBusFrame(
        address: Int,
        type: McspMessageType,
        sequence: Int,
        payload: ByteArray,
        isResponse: Boolean,
    ): ByteArray {
        val lowByte = (address and 0xFF).toByte()
        // Keeps address bits 8 to 14 and forces bit 7 on; for example, 0x1234 gives high 0x92 and
        // low 0x34.
        val highByte = ((address ushr 8) and 0x7F or 0x80).toByte()
        val headerBytes =
            byteArrayOf(
                if (isResponse) 0x41 else 0x0E,
                if (isResponse) 0x80.toByte() else 0x10,
                highByte,
                lowByte,
                ((type.rawValue and 0x0F) shl 4 or (sequence and 0x0F)).toByte(),
            )
        val body = headerBytes + payload
        // The length byte counts only the header and payload, so a five-byte header with two
        // payload bytes gives 0x30 0x07.
        return byteArrayOf(0x30, body.size.toByte()) + body
    }

    // The high bit of the srcHigh byte marks success; on failure only the status byte is sent
    fun buildMobileAppResponseBody(
        srcHigh: Int,
        srcLow: Int,
        destLow: Int,
        type: Int,
        seq: Int,
        data: ByteArray = byteArrayOf(),
        status: McspResponseStatus = McspResponseStatus.SUCCESS,
    ): ByteArray {
        val success = status == McspResponseStatus.SUCCESS
        val body =
            byteArrayOf(
                0x41,
                destLow.toByte(),
                (srcHigh and 0x7F or if (success) 0x80 else 0x00).toByte(),
                srcLow.toByte(),
                (type and 0x0F shl 4 or (seq and 0x0F)).toByte(),
            ) + if (success) data else byteArrayOf(status.rawValue)
        return byteArrayOf(0x30, body.size.toByte()) + body
    }

    /**
     * Expects a body without the 0x30 and length bytes; masking bit 7 lets both 0x40 and 0xC0
     * match.
     */
    fun isMobileAppRequest(body: ByteArray): Boolean = body.size >= 5 && (body[2].toInt() and 0x7F) == 0x40
}
