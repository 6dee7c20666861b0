package dev.bg.bikebridge.ble;

import java.util.UUID;

import kotlin.ResultKt;
import kotlin.UnsignedKt;

/**
 * UUIDs built by the vendor helper from 16-bit values. The byte arrays are shared constants and
 * must not be modified.
 */
public abstract class BleConstants$Characteristics$Shimano {
    public static final UUID STATE = UnsignedKt._access$getShimanoBluetoothUUID(0x2AC1);
    /**
     * The only key of BleConstants.TRIGGER_PAYLOAD_MAP.
     */
    public static final UUID SETTINGS_COMMAND = UnsignedKt._access$getShimanoBluetoothUUID(0x2AFA);
    public static final UUID AUTH_CONTROL = UnsignedKt._access$getShimanoBluetoothUUID(0x2AF3);
    public static final UUID AUTH_NONCE = UnsignedKt._access$getShimanoBluetoothUUID(0x2AF4);
    public static final UUID PASSKEY = UnsignedKt._access$getShimanoBluetoothUUID(0x2AF8);
    public static final UUID SETTINGS_RESPONSE = UnsignedKt._access$getShimanoBluetoothUUID(0x2AF9);
    public static final UUID FEATURE = UnsignedKt._access$getShimanoBluetoothUUID(0x2AFF);
    public static final UUID RESPONSE = UnsignedKt._access$getShimanoBluetoothUUID(0x2AFD);
    public static final byte[] WRITE_FLAG = ResultKt.byteArrayOfInts(0xFF, 0x00);
    /**
     * The user-auth accepted and failed payloads differ only in the last byte, 0x01 versus 0x02.
     * The app-auth payload has 0x0002 in the middle instead.
     */
    public static final byte[] USER_AUTH_ACCEPTED_PAYLOAD = ResultKt.byteArrayOfInts(0x10, 0x0001, 0x01);
    public static final byte[] USER_AUTH_FAILED_PAYLOAD = ResultKt.byteArrayOfInts(0x10, 0x0001, 0x02);
    public static final byte[] APP_AUTH_ACCEPTED_PAYLOAD = ResultKt.byteArrayOfInts(0x10, 0x0002, 0x01);
    /**
     * Four-byte prefix. Each display language option appends one byte, so English gives 00 13 05
     * 20 00. Those options read it from this class, which forces it to initialize first.
     */
    public static final byte[] DISPLAY_LANGUAGE_BASE_PAYLOAD = ResultKt.byteArrayOfInts(0x00, 0x0013, 0x0005, 0x0020);

    public static byte[] getAPP_AUTH_ACCEPTED_PAYLOAD() {
        return BleConstants$Characteristics$Shimano.APP_AUTH_ACCEPTED_PAYLOAD;
    }

    public static UUID getFEATURE() {
        return BleConstants$Characteristics$Shimano.FEATURE;
    }

    public static UUID getPASSKEY() {
        return BleConstants$Characteristics$Shimano.PASSKEY;
    }

    public static UUID getRESPONSE() {
        return BleConstants$Characteristics$Shimano.RESPONSE;
    }

    public static UUID getSETTINGS_RESPONSE() {
        return BleConstants$Characteristics$Shimano.SETTINGS_RESPONSE;
    }

    public static UUID getSTATE() {
        return BleConstants$Characteristics$Shimano.STATE;
    }

    public static byte[] getUSER_AUTH_ACCEPTED_PAYLOAD() {
        return BleConstants$Characteristics$Shimano.USER_AUTH_ACCEPTED_PAYLOAD;
    }

    public static byte[] getUSER_AUTH_FAILED_PAYLOAD() {
        return BleConstants$Characteristics$Shimano.USER_AUTH_FAILED_PAYLOAD;
    }

    public static byte[] getWRITE_FLAG() {
        return BleConstants$Characteristics$Shimano.WRITE_FLAG;
    }
}
