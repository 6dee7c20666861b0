package dev.bg.bikebridge.util.bikes.bosch

import com.bosch.ebike.BoschLiveData
import com.bosch.ebike.bes3.messagebus.Datatypes
import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.data.state.BoschState
import dev.bg.bikebridge.util.kv
import dev.bg.bikebridge.util.toHexString
import timber.log.Timber
import java.util.UUID

/**
 * BoschProtocolHandler — owns the Bosch eBike BLE protocol.
 *
 * Reassembles MCSP frames arriving on [BleConstants.Characteristics.Bosch.MCSP_DATA],
 * answers the drive unit's mobile_app (`0x40`) datapoint requests from [DatapointTable],
 * and decodes MCSP frames and LDI live data into [BoschState].
 */
class BoschProtocolHandler(
    val log: (String) -> Unit,
    private val onStateUpdated: (BoschState) -> Unit,
    val onSendMcspResponse: ((ByteArray) -> Unit),
    // phoneSoCProvider: returns phone battery 0–100, or null if unknown.
    // Used to answer READs of `0x4089` from the drive unit.
    private val phoneSoCProvider: () -> Int?,
) {

    /**
     * Called with the frame ID and raw payload of a fully-assembled MCSP frame whose ID
     * isn't in [KNOWN_FRAME_IDS].
     */
    val onUnknownIdEncountered: (Int, ByteArray) -> Unit = { _, _ -> }

    /** BOSCH-STAGED-STARTUP — last STARTUP_STAGE value (`0..9`) the drive unit wrote to
     *  `0x40A9`. Echoed back on READs of `0x40A9`; 9 means the staged startup is done.
     *  Mirrored onto [BoschState.startupStage]. */
    @Volatile
    var startupStage: Int? = null
        private set

    val riderId: String
    val riderName: String

    init {
        // The first run persists a random rider id and a default name, so later runs reuse the
        // same values.
        if (kv.decodeString("buid") == null) {
            kv.encode("buid", UUID.randomUUID().toString())
            kv.encode("bnm", "BikeBridge")
        }
        // Falls back to fresh values if storage still returns null; these are not persisted.
        riderId = kv.decodeString("buid") ?: UUID.randomUUID().toString()
        riderName = kv.decodeString("bnm") ?: "BikeBridge"
    }

    /**
     * RPC `seq_no` counter for outbound (mobile-initiated) RPC frames the handler emits to
     * resolve assist config IDs. Cycles 1..15; the outbound byte is `0x40 | (rpcSeq & 0x0F)`.
     */
    internal var rpcSeq: Int = 1

    companion object {
        private const val MCSP_MAX_REASSEMBLY_BYTES = 16384

        /** Frame IDs that [McspMessageBus] decodes. */
        private val KNOWN_FRAME_IDS = listOf(
            6189, 6168, 6153, 6234, 6235, 6237, 6165, 139, 136, 226,
            216, 150, 6231, 6156, 6157, 6158, 6283, 6206, 4235,
        )

        /** Appends a handshake command (`0x10`, length, bytes) to [out]. */
        fun handshakeCmd(out: ArrayList<Byte>, vararg bytes: Byte) {
            // The byte count is stored in a single byte after the 0x10 marker.
            out.add(0x10.toByte())
            out.add(bytes.size.toByte())
            for (b in bytes) {
                out.add(b)
            }
        }
    }

    // ── BLE data received ─────────────────────────────────────────────

    fun onDataReceived(uuid: UUID, data: ByteArray, state: BoschState? = null) {
        var updated = state
        when (uuid) {
            BleConstants.Characteristics.Bosch.MCSP_DATA -> {
                // BLE MTU can fragment an MCSP frame across several BLE notifications.
                // Split Header (byte 0):
                //   Channel  = (byte0 >> 5) & 0x07
                //   EOM flag =  byte0 & 0x10  (set on last fragment)
                //   UpperLen =  byte0 & 0x0F  (upper nibble of payload length)
                // Per-channel accumulators (NOT a single shared buffer): fragments of
                // different channels can be interleaved.
                val frames = deFrame(data)
                for (frame in frames) {
                    updated = handleMcspFrame(frame, updated)
                }
            }

            BleConstants.Characteristics.Bosch.LDI_LIVE_DATA -> {
                // LDI (Live Data Interface) — protobuf live data.
                log("rx - LDI LDI DELTA (${data.size}B) ${data.toHexString()}")
                // A malformed LDI packet keeps the previous state instead of propagating the
                // exception.
                updated = try {
                    parseLdiData(data, state)
                } catch (e: Exception) {
                    log("[DECODER] LDI protobuf parse failed - ${e.message}")
                    state
                }
            }
        }
        // State is emitted only when it changed. The copy is timestamped and gets this
        // notification's hex prepended to a history capped at 50 entries.
        if (updated != null && updated != state) {
            val stamped = updated.copy(
                lastUpdate = System.currentTimeMillis(),
                recentPayloads = (listOf(data.toHexString()) + updated.recentPayloads).take(50)
            )
            onStateUpdated(stamped)
        }
    }

    /** Decodes one LDI notification; a field absent from it keeps its previous value. */
    private fun parseLdiData(data: ByteArray, state: BoschState?): BoschState {
        val live = BoschLiveData.LiveData.parseFrom(data)
        val s = state ?: BoschState()
        return s.copy(
            speedKmh = if (live.hasSpeed()) live.speed.toFloat() else s.speedKmh,
            cadence = if (live.hasCadence()) live.cadence else s.cadence,
            riderPower = if (live.hasRiderPower()) live.riderPower else s.riderPower,
            ambientBrightness = if (live.hasAmbientBrightness()) live.ambientBrightness.toUInt().toLong() else s.ambientBrightness,
            batterySoC = if (live.hasBatterySoc()) live.batterySoc else s.batterySoC,
            timeUtc = if (live.hasTime()) live.time else s.timeUtc,
            odometer = if (live.hasOdometer()) live.odometer.toUInt().toLong() else s.odometer,
            bikeLightOn = when (live.bikeLight) {
                BoschLiveData.LightState.LIGHT_STATE_ON -> true
                BoschLiveData.LightState.LIGHT_STATE_OFF -> false
                else -> s.bikeLightOn
            },
            systemLocked = if (live.hasSystemLocked()) live.systemLocked else s.systemLocked,
            chargerConnected = if (live.hasChargerConnected()) live.chargerConnected else s.chargerConnected,
            lightReserveActive = if (live.hasLightReserveState()) live.lightReserveState else s.lightReserveActive,
            diagnosisActive = if (live.hasDiagnosisProgramActive()) live.diagnosisProgramActive else s.diagnosisActive,
            inMotion = if (live.hasBikeNotDriving()) !live.bikeNotDriving else s.inMotion,
        )
    }

    /** Appends [data] to the reassembly buffer and returns every frame completed by it. */
    private fun deFrame(data: ByteArray): List<McspFrame> = synchronized(McspDeFramer.INSTANCE) {
        McspDeFramer.reassemblyBuffer += data
        // Caps the buffer at 16384 bytes. On overflow, every buffered byte and every partial
        // channel frame is discarded, so input that never completes a fragment cannot grow memory
        // without bound.
        if (McspDeFramer.reassemblyBuffer.size > MCSP_MAX_REASSEMBLY_BYTES) {
            Timber.w("MCSP reassembly buffer overflow, dropping buffered data")
            McspDeFramer.reassemblyBuffer = ByteArray(0)
            McspDeFramer.channelAccumulators.clear()
            return@synchronized emptyList()
        }
        val frames = ArrayList<McspFrame>()
        val buffer = McspDeFramer.reassemblyBuffer
        var offset = 0
        // At least the two-byte split header must be present before a length can be read.
        while (offset + 2 <= buffer.size) {
            val header = buffer[offset].toInt()
            val channel = (header and 0xE0) ushr 5
            val endOfMessage = (header and 0x10) != 0
            // Fragment length is 12 bits: the header's low nibble is the high part and byte 1 is
            // the low part. For example, header 0x31 with byte 1 0x04 gives channel 1, EOM set and
            // length 0x104 = 260, so end = offset + 262.
            val end = offset + 2 + (((header and 0x0F) shl 8) or (buffer[offset + 1].toInt() and 0xFF))
            // An incomplete fragment stays buffered and is parsed again once the next notification
            // is appended.
            if (end > buffer.size) {
                break
            }
            val fragment = buffer.copyOfRange(offset + 2, end)
            val accumulated = (McspDeFramer.channelAccumulators[channel] ?: ByteArray(0)) + fragment
            when {
                // A channel whose frame grows past the cap is dropped along with this fragment.
                // Later fragments on that channel start a new frame.
                accumulated.size > MCSP_MAX_REASSEMBLY_BYTES -> {
                    Timber.w("MCSP channel $channel accumulator overflow, dropping")
                    McspDeFramer.channelAccumulators.remove(channel)
                }
                endOfMessage -> {
                    McspDeFramer.channelAccumulators.remove(channel)
                    frames.add(McspFrame(channel, accumulated))
                }
                else -> {
                    McspDeFramer.channelAccumulators[channel] = accumulated
                    Timber.v("MCSP channel $channel partial frame (${accumulated.size}B)")
                }
            }
            offset = end
        }
        // Only the unconsumed tail is kept, so a partial header or body carries over to the next
        // call.
        McspDeFramer.reassemblyBuffer = buffer.copyOfRange(offset, buffer.size)
        frames
    }

    private fun handleMcspFrame(frame: McspFrame, state: BoschState?): BoschState? {
        var current = state
        // A mobile_app request is answered first, and the same frame is then still decoded below.
        val response = parseRequest(frame.payload)?.let { answerRequest(it) }
        if (response != null) {
            val stage = response.startupStage
            if (stage != null) {
                log("[BOSCH-STAGED-STARTUP] STARTUP_STAGE = $stage" + if (stage == 9) " (DONE)" else "")
                startupStage = stage
                current = current?.copy(startupStage = stage)
            } else if (response.label.isNotBlank()) {
                log("[BOSCH-TABLE] answered ${response.label}")
            }
            onSendMcspResponse(response.bytes)
        }

        // Frame Header (bytes 0-1):
        //   FrameID  = (byte0 << 8 | byte1) & 0x7FFF
        val payload = frame.payload
        // The top bit of byte 0 is masked off. For example, bytes 0x98 0x3E give 0x183E = 6206.
        val frameId = (((payload[0].toInt() and 0xFF) shl 8) or (payload[1].toInt() and 0xFF)) and 0x7FFF
        val bodyOffset =
            if (payload.size > 5 && (payload[4].toInt() shr 4) == 1 && (payload[0].toInt() and 0x80) == 0) 5 else 2
        val body = payload.copyOfRange(bodyOffset, payload.size)
        if (frameId !in KNOWN_FRAME_IDS) {
            onUnknownIdEncountered(frameId, payload)
        }
        val decoded = McspMessageBus.applyDecoded(frameId, body, current)
        if (decoded != current) {
            val previousAssists = current?.assistIdentifiers ?: emptyList()
            // This runs only when frame 6206 grows the assist identifier list. Every identifier in
            // the list then gets an RPC, including ones seen before.
            if (frameId == 6206 && decoded!!.assistIdentifiers.size > previousAssists.size) {
                // Resolve each assist identifier with an outbound RPC carrying its ConfigId.
                for (identifier in decoded.assistIdentifiers) {
                    val configId = Datatypes.ConfigId.newBuilder().setValue(identifier).build().toByteArray()
                    val rpc = byteArrayOf(
                        0x41,
                        0x80.toByte(),
                        0x90.toByte(),
                        0x8B.toByte(),
                        ((rpcSeq and 0x0F) or 0x40).toByte()
                    ) + configId
                    // Wrapped in a 0x30 frame whose second byte is the RPC length.
                    onSendMcspResponse(byteArrayOf(0x30, rpc.size.toByte()) + rpc)
                    // Steps through 1..15 and wraps 15 -> 1, so the seq nibble sent is never 0.
                    rpcSeq = rpcSeq % 15 + 1
                }
            }
            current = decoded
        }
        return current
    }

    /** Parses a mobile_app (`0x40`) request frame, or returns null for anything else. */
    private fun parseRequest(payload: ByteArray): DatapointTable.Request? {
        // Byte 2, with its top bit masked, must be 0x40. Byte 4 holds the type in its high nibble
        // and the seq in its low nibble.
        if (payload.size < 5 || (payload[2].toInt() and 0x7F) != 0x40) {
            return null
        }
        val type = (payload[4].toInt() and 0xF0) ushr 4
        if (type !in DatapointTable.REQUEST_TYPES) {
            return null
        }
        return DatapointTable.Request(
            srcHigh = payload[0].toInt() and 0xFF,
            srcLow = payload[1].toInt() and 0xFF,
            destLow = payload[3].toInt() and 0xFF,
            type = type,
            seq = payload[4].toInt() and 0x0F,
            body = payload.takeLast((payload.size - 5).coerceAtLeast(0)).toByteArray(),
        )
    }

    /** Builds the response frame for [request]; the response type is the request type + 1. */
    private fun answerRequest(request: DatapointTable.Request): DatapointTable.Response {
        val answer: Pair<ByteArray, Int?> = when (request.type) {
            // READ
            0 -> {
                // Unlisted datapoints, and 0x89 or 0xA9 while their value is null, fall through to
                // an UNSUPPORTED status reply.
                val body = when (request.destLow) {
                    0x81 -> byteArrayOf(0x08, 0x00)
                    // The battery value is clamped to 0..100 before being narrowed to one byte.
                    0x89 -> phoneSoCProvider()?.let { byteArrayOf(0x08, it.coerceIn(0, 100).toByte()) }
                    0x9A -> byteArrayOf(0x08, 0x0A)
                    0x9D -> byteArrayOf(0x0A, 0x04, 0x00, 0x01, 0x02, 0x03)
                    0x9F -> byteArrayOf(0x08, 0x01)
                    0xA9 -> startupStage?.let { byteArrayOf(0x08, it.toByte()) }
                    0xAA -> byteArrayOf(0x18, 0x01)
                    in DatapointTable.KNOWN_EMPTY_READS -> ByteArray(0)
                    else -> null
                }
                if (body != null) {
                    McspCommandBuilder.buildMobileAppResponseBody(
                        request.srcHigh, request.srcLow, request.destLow, 1, request.seq, body
                    ) to null
                } else {
                    DatapointTable.statusResponse(request, 1) to null
                }
            }
            // WRITE: only STARTUP_STAGE (`0x40A9`, varint field 1, 0..9) is accepted.
            2 -> if (request.destLow == 0xA9) {
                val body = request.body
                // Only the exact two bytes 0x08 <stage> with stage 0..9 are accepted. Anything
                // else is answered MALFORMED, and startupStage stays unchanged.
                val stage = if (body.size == 2 && body[0].toInt() == 0x08 && (body[1].toInt() and 0xFF) <= 9) {
                    body[1].toInt() and 0xFF
                } else {
                    null
                }
                val status = if (stage != null) McspResponseStatus.SUCCESS else McspResponseStatus.MALFORMED
                McspCommandBuilder.buildMobileAppResponseBody(
                    request.srcHigh, request.srcLow, 0xA9, 3, request.seq, status = status
                ) to stage
            } else {
                DatapointTable.statusResponse(request, 3) to null
            }
            // RPC
            4 -> {
                val body = if (request.destLow == 0x9B) byteArrayOf(0x22, 0x00) else null
                if (body != null) {
                    McspCommandBuilder.buildMobileAppResponseBody(
                        request.srcHigh, request.srcLow, request.destLow, 5, request.seq, body
                    ) to null
                } else {
                    DatapointTable.statusResponse(request, 5) to null
                }
            }
            // SUBSCRIBE
            6 -> McspCommandBuilder.buildMobileAppResponseBody(
                request.srcHigh, request.srcLow, request.destLow, 7, request.seq
            ) to null
            else -> DatapointTable.statusResponse(request, 3) to null
        }
        val typeName = when (request.type) {
            0 -> "READ"
            2 -> "WRITE"
            4 -> "RPC"
            6 -> "SUBSCRIBE"
            else -> "type${request.type}"
        }
        return DatapointTable.Response(
            answer.first,
            answer.second,
            "0x40${request.destLow.toString(16)} $typeName"
        )
    }
}
