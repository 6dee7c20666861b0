/*
 * Builds the byte frames sent over the bike link and folds decoded protobuf payloads into a
 * BoschState. Outgoing requests are layered: scriptApp lays out a service, index and command
 * header with an optional request id, scriptInApp adds 0x30 and a length byte, and scriptRead,
 * scriptWrite, scriptRpc, scriptSub and the response helpers fix the service and command for those
 * two steps. scriptNotify and scriptIdentity build a second 0x30 frame shape with a 0xC0 marker
 * and a one-byte type, and the *Body helpers produce protobuf payloads for these frames.
 * scriptHandshakeCmd and scriptSend append to caller-owned lists instead of returning frames.
 * applyDecoded is the inbound path: it picks a message type by numeric id and returns an updated
 * copy of the state.
 */
package dev.bg.bikebridge.util.bikes.bosch

import com.bosch.ebike.bes3.messagebus.BoschRegistrationProto.AltitudeGraphNumberOfAvailableSamples
import com.bosch.ebike.bes3.messagebus.BoschRegistrationProto.ExecuteInformationManagerCommandParameters
import com.bosch.ebike.bes3.messagebus.BoschRegistrationProto.FeatureStreamingKindEnum
import com.bosch.ebike.bes3.messagebus.BoschRegistrationProto.FeatureStreamingKindEnumMessage
import com.bosch.ebike.bes3.messagebus.BoschRegistrationProto.DiagnosticCommandEnum
import com.bosch.ebike.bes3.messagebus.BoschRegistrationProto.IssueId
import com.bosch.ebike.bes3.messagebus.BoschRegistrationProto.MobileAppFeaturePropertiesRelease4
import com.bosch.ebike.bes3.messagebus.Datatypes.ArrayOf4AssistModeLimits
import com.bosch.ebike.bes3.messagebus.Datatypes.ArrayOf8AssistModeIdentifier
import com.bosch.ebike.bes3.messagebus.Datatypes.AssistModeInformationNullable
import com.bosch.ebike.bes3.messagebus.Datatypes.AssistModeLongNames
import com.bosch.ebike.bes3.messagebus.Datatypes.AssistModeShortNames
import com.bosch.ebike.bes3.messagebus.Datatypes.BikeSpeedWithValidity
import com.bosch.ebike.bes3.messagebus.Datatypes.Int16Message
import com.bosch.ebike.bes3.messagebus.Datatypes.Int16NormFactor10Message
import com.bosch.ebike.bes3.messagebus.Datatypes.ReachableRangeType
import com.bosch.ebike.bes3.messagebus.Datatypes.Uint16Message
import com.bosch.ebike.bes3.messagebus.Datatypes.Uint32Message
import com.bosch.ebike.bes3.messagebus.Datatypes.Uint8Message
import com.bosch.ebike.bes3.messagebus.Datatypes.UserInfo
import com.bosch.ebike.bes3.messagebus.Datatypes.UserInfoNullable

import dev.bg.bikebridge.data.state.BoschState

object McspMessageBus {
    /**
     * Shared zero-length default payload; with no elements it cannot be altered by callers.
     */
    @JvmField
    val EMPTY = ByteArray(0)

    /**
     * Identity message: the user info wrapped in a nullable container,
     * prefixed with a 0x30 push header.
     */
    fun scriptIdentity(userId: String, userName: String): ByteArray {
        val userInfo = UserInfo.newBuilder()
            .setUserId(userId)
            .setDisplayedUserName(userName)
            .build()

        val nullable = UserInfoNullable.newBuilder()
            .setValue(userInfo)
            .build()

        // Same layout as scriptNotify with type 0xA4: the length byte counts the two bytes 0xC0
        // 0xA4 plus the encoded container, so a 20-byte container gives 0x16.
        return byteArrayOf(
            // general payload header
            0x30,

            // some length
            (0x02 + nullable.toByteArray().size).toByte(),

            0xC0.toByte(), 0xA4.toByte()
        ) + nullable.toByteArray()
    }

    /**
     * Returns a new state, or before itself when the type is unknown, changes nothing or fails to
     * parse; a null before stays null in those cases, while a recognised type starts from a blank
     * BoschState.
     */
    fun applyDecoded(type: Int, decrypted: ByteArray, before: BoschState?): BoschState? {
        // b is only the base for copies; fall-through branches return before, not b, so no blank
        // state is made for types that change nothing.
        val b = before ?: BoschState()
        return try {
            when (type) {
                // Parsed only to check that the payload decodes; a failure goes to the catch, and
                // either way the state is unchanged.
                4235 -> {
                    AssistModeInformationNullable.parseFrom(decrypted)
                    before
                }

                136 -> {
                    val isLightEnabled = Uint8Message.parseFrom(decrypted)
                    b.copy(
                        isBrightnessLightEnabled = isLightEnabled.value,
                    )
                }

                216 ->
                    b.copy(chainWearPercentage = Uint8Message.parseFrom(decrypted).value.toUByte())

                139 -> {
                    val freeAssistance = Int16NormFactor10Message.parseFrom(decrypted)
                    // The raw message value is stored as a Short with no factor applied.
                    b.copy(freeAssistancePercentage = freeAssistance.value.toShort())
                }

                150 -> b.copy(rangeInWalkMode = Uint16Message.parseFrom(decrypted).value)

                226 -> b.copy(uptime = Uint32Message.parseFrom(decrypted).value)

                // Stored as the raw message value, like the free assistance percentage.
                6165 -> b.copy(temperature = Int16NormFactor10Message.parseFrom(decrypted).value)

                6168 -> {
                    val mileage = Uint32Message.parseFrom(decrypted)
                    b.copy(motorOdometer = mileage.value.toLong())
                }

                6237 -> b.copy(processUnitOdometer = Uint16Message.parseFrom(decrypted).value)

                // Replaces the long-name list and, if an assist mode id is known, relabels the
                // current mode; a missing or empty name keeps the old label. Example: id 1 with
                // names ["Off","Eco"] gives "Eco".
                6157 -> {
                    val assistModeLongNames = AssistModeLongNames.parseFrom(decrypted).valueList
                    b.copy(
                        assistNamesLong = assistModeLongNames,
                        assistMode = b.assistModeId?.let { assistModeLongNames.getOrNull(it) }
                            ?.takeIf { it.isNotEmpty() } ?: b.assistMode
                    )
                }

                // Takes any short name found at the current id, empty or not; an id past the end
                // of the list keeps the old label.
                6156 -> {
                    val assistModeShortNames = AssistModeShortNames.parseFrom(decrypted).valueList
                    b.copy(
                        assistNamesShort = assistModeShortNames,
                        assistMode = b.assistModeId?.let { assistModeShortNames.getOrNull(it) } ?: b.assistMode
                    )
                }

                // Unlike the name cases, there is no fallback to the old label. Example: long ["",
                // "Eco"], short ["OFF","ECO"]: id 0 gives "OFF", id 1 gives "Eco", id 5 gives
                // null.
                6153 -> {
                    val id = Uint8Message.parseFrom(decrypted).value
                    // Prefer a non-empty long name, then a non-empty short name
                    val assistMode =
                        b.assistNamesLong.getOrNull(id)?.takeIf { it.isNotEmpty() }
                            ?: b.assistNamesShort.getOrNull(id)?.takeIf { it.isNotEmpty() }

                    b.copy(assistModeId = id, assistMode = assistMode)
                }

                6189 -> {
                    val speed = BikeSpeedWithValidity.parseFrom(decrypted).value
                    b.copy(bikeSpeedKph = speed.toFloat())
                }

                6234 -> {
                    val speed = Int16Message.parseFrom(decrypted).value
                    b.copy(broadcastBikeSpeedKph = speed)
                }

                6235 -> {
                    val canUpdateTurnkeyStatus = Uint16Message.parseFrom(decrypted).value
                    b.copy(canUpdateTurnkeyStatus = canUpdateTurnkeyStatus)
                }

                6231 -> {
                    val rangeTypes = ReachableRangeType.parseFrom(decrypted)
                    // Keeps the whole list and takes its first entry as the current range type,
                    // which is null when the list is empty.
                    b.copy(reachableRangeTypes = rangeTypes.valueList, reachableRangeType = rangeTypes.valueList.firstOrNull())
                }

                6206 -> {
                    val res = ArrayOf8AssistModeIdentifier.parseFrom(decrypted)
                    // Each identifier message is reduced to its value field.
                    b.copy(assistIdentifiers = res.valueList.map { it.value })
                }

                6283 -> {
                    val res = ArrayOf4AssistModeLimits.parseFrom(decrypted)
                    // Each limit entry is serialized back to bytes rather than kept as a message.
                    val limits = res.valueList.map { it.toByteArray() }

                    b.copy(assistModeSettingsLimits = limits)
                }

                else -> before
            }
        } catch (e: Exception) {
            // Payloads that fail to decode leave the state unchanged
            before
        }
    }

    /**
     * Example: scriptApp(0x4080, 0x10, 0, 1) with no rid gives 40 80 80 10 01; with rid 7 it gives
     * 40 80 00 10 01 07. The index high byte must stay below 0x80 so it does not collide with the
     * flag, sub must fit four bits or it spills into the cmd nibble, and rid keeps only its low
     * byte. Infix shr, or and shl evaluate left to right, so the flag is ORed after the shift.
     */
    fun scriptApp(
        service: Int, index: Int, cmd: Int, sub: Int,
        payload: ByteArray = byteArrayOf(), rid: Int = -1
    ): ByteArray {
        // The high bit of the index marks a message without a request id
        return byteArrayOf(
            (service shr 8).toByte(), (service and 0xff).toByte(),
            (index shr 8 or (if (rid >= 0) 0 else 128)).toByte(), (index and 0xff).toByte(),
            (cmd shl 4 or sub).toByte()
        ) + (if (rid >= 0) byteArrayOf(rid.toByte()) else byteArrayOf()) + payload
    }

    /**
     * Write, read and RPC share service 0x4080 and differ only in the command nibble: 2, 0 and 4.
     */
    fun scriptWrite(index: Int, sub: Int, payload: ByteArray = EMPTY): ByteArray {
        return scriptInApp(scriptApp(0x4080, index, 2, sub, payload))
    }

    fun scriptRead(index: Int, sub: Int): ByteArray {
        return scriptInApp(scriptApp(0x4080, index, 0, sub))
    }

    /**
     * Subscriptions go to service 0x4180 with command 6 and no payload.
     */
    fun scriptSub(index: Int, sub: Int): ByteArray {
        return scriptInApp(scriptApp(0x4180, index, 6, sub))
    }

    fun scriptRpc(index: Int, sub: Int, payload: ByteArray = EMPTY): ByteArray {
        return scriptInApp(scriptApp(0x4080, index, 4, sub, payload))
    }

    /**
     * The length is one byte, so payloads over 255 bytes wrap; scriptRead(0x10, 1) becomes 30 05
     * 40 80 80 10 01.
     */
    fun scriptInApp(payload: ByteArray): ByteArray {
        return byteArrayOf(0x30, payload.size.toByte()) + payload
    }

    /**
     * Encodes the token as protobuf field 1, length-delimited (tag 0x0a); the one-byte length from
     * token.length matches the UTF-8 bytes only for ASCII tokens under 128 characters.
     */
    fun scriptRpcToken(index: Int, sub: Int, token: String): ByteArray {
        return scriptRpc(index, sub, byteArrayOf(0x0a, token.length.toByte()) + token.toByteArray())
    }

    /**
     * Protobuf body asking for the active visualization event, with an empty default IssueId.
     */
    internal fun readActiveVisualizationEventBody(): ByteArray {
        val message = ExecuteInformationManagerCommandParameters.newBuilder()
            .setCommand(DiagnosticCommandEnum.READ_ACTIVE_VISUALIZATION_EVENT)
            .setIssueId(IssueId.getDefaultInstance())
            .build()
        return message.toByteArray()
    }

    /**
     * Appends a 0x10-tagged, length-prefixed command to the caller's list; the count byte wraps
     * past 255 bytes.
     */
    fun scriptHandshakeCmd(packets: ArrayList<Byte>, vararg bytes: Byte) {
        packets.add(0x10)
        packets.add(bytes.size.toByte())
        packets.addAll(bytes.toList())
    }

    /**
     * Concatenates the given arrays into one entry paired with wait; reduce throws on an empty
     * vararg, so at least one array is required.
     */
    fun scriptSend(packets: ArrayList<Pair<Int, ByteArray>>, wait: Int, vararg bytes: ByteArray) {
        packets += wait to bytes.reduce { acc, bytes -> acc + bytes }
    }

    /**
     * type keeps only its low byte, and the payload plus the two marker bytes must fit the
     * one-byte length.
     */
    fun scriptNotify(type: Int, payload: ByteArray = EMPTY): ByteArray {
        return byteArrayOf(0x30, (2 + payload.size).toByte(), 0xC0.toByte(), (type and 0xff).toByte()) + payload
    }

    /**
     * Subscription response: fixed index 0x2002, command 7, no request id and no payload.
     */
    fun scriptSubResp(service: Int, sub: Int): ByteArray {
        return scriptInApp(scriptApp(service, 0x2002, 7, sub))
    }

    /**
     * Without a rid argument, the index high byte carries the 0x80 flag.
     */
    fun scriptResp(service: Int, index: Int, cmd: Int, sub: Int, payload: ByteArray = byteArrayOf()): ByteArray {
        return scriptInApp(scriptApp(service, index, cmd, sub, payload))
    }

    /**
     * Wraps one streaming-kind enum value for use as a frame payload.
     */
    internal fun featureStreamingKindBody(kind: FeatureStreamingKindEnum): ByteArray {
        val message = FeatureStreamingKindEnumMessage.newBuilder()
            .setValue(kind)
            .build()
        return message.toByteArray()
    }

    /**
     * Reports zero available altitude samples.
     */
    internal fun altitudeSamplesBody(): ByteArray {
        val message = AltitudeGraphNumberOfAvailableSamples.newBuilder()
            .setValue(0)
            .build()
        return message.toByteArray()
    }

    /**
     * Sets only the central information visualization flag; other fields keep protobuf defaults.
     */
    internal fun featurePropertiesRelease4Body(): ByteArray {
        val message = MobileAppFeaturePropertiesRelease4.newBuilder()
            .setCentralInformationVisualization(true)
            .build()
        return message.toByteArray()
    }

}
