package dev.bg.bikebridge.util.bikes.bosch

object DatapointTable {

    /** Answered request types: READ `0`, WRITE `2`, RPC `4`, SUBSCRIBE `6`. */
    val REQUEST_TYPES: Set<Int> = setOf(0, 2, 4, 6)

    /** READ datapoints (low byte of `0x40NN`) answered with an empty body. */
    val KNOWN_EMPTY_READS: Set<Int> = setOf(
        0x82,
        0x85,
        0x86,
        0x87,
        0x88,
        0x94,
        0x96,
        0x97,
        0x98,
        0x99,
        0xA1,
        0xA2,
        0xA3,
        0xA8,
    )

    /**
     * Builds a response of [responseType] to [request] carrying
     * [McspResponseStatus.UNSUPPORTED].
     */
    fun statusResponse(
        request: Request,
        responseType: Int
    ): ByteArray = McspCommandBuilder.buildMobileAppResponseBody(
        request.srcHigh, request.srcLow, request.destLow, responseType, request.seq,
        status = McspResponseStatus.UNSUPPORTED
    )

    /** Builds a `0x30` frame writing [value] as varint field 1. */
    fun timeWriteFrame(value: Long): ByteArray {
        // Encodes value as an unsigned varint, low 7 bits first, with the high bit set while more
        // bytes follow. For example, 300 becomes 0xAC 0x02. ushr makes a negative value encode as
        // 10 bytes.
        var remaining = value
        val varint = ArrayList<Byte>(5)
        do {
            var b = (remaining and 0x7FL).toInt()
            remaining = remaining ushr 7
            if (remaining != 0L) {
                b = b or 0x80
            }
            varint.add(b.toByte())
        } while (remaining != 0L)
        // 0x08 is the protobuf key for field 1 with varint wire type.
        val body = byteArrayOf(0x08) + varint.toByteArray()
        return byteArrayOf(
            0x30,
            (body.size + 5).toByte(),
            0x40,
            0x80.toByte(),
            0xA0.toByte(),
            0x22,
            0x20
        ) + body
    }

    /**
     * One mobile_app (`0x40`) request frame.
     *
     * @property srcHigh source byte 0, echoed in the response.
     * @property srcLow source byte 1, echoed in the response.
     * @property destLow requested datapoint (low byte of `0x40NN`).
     * @property type request type: READ `0`, WRITE `2`, RPC `4`, SUBSCRIBE `6`.
     * @property seq request seq_no (0x0-0xF), echoed back in the response.
     * @property body payload after the message-type byte.
     */
    data class Request(
        val srcHigh: Int,
        val srcLow: Int,
        val destLow: Int,
        val type: Int,
        val seq: Int,
        val body: ByteArray,
    )

    /**
     * Answer to a [Request].
     *
     * @property bytes the full response frame, ready to hand to the BLE write path.
     * @property startupStage the STARTUP_STAGE value (`0..9`) accepted by this reply, or null.
     * @property label short tag used only in diagnostic logs, e.g. `"0x40a9 WRITE"`.
     */
    data class Response(
        val bytes: ByteArray,
        val startupStage: Int?,
        val label: String,
    )
}
