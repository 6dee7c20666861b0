package dev.bg.bikebridge.ble;

import java.util.UUID;

import kotlin.UnsignedKt;

/**
 * Standard 16-bit characteristic values expanded by the generic helper. Each getter returns the
 * field itself, so both routes give the same UUID object.
 */
public abstract class BleConstants$Characteristics$Device {
    public static final UUID DEVICE_NAME = UnsignedKt._access$getBluetoothUUID(0x2A00);
    public static final UUID APPEARANCE = UnsignedKt._access$getBluetoothUUID(0x2A01);
    public static final UUID CONNECTION_PARAMETERS = UnsignedKt._access$getBluetoothUUID(0x2A04);
    public static final UUID SERIAL_NUMBER = UnsignedKt._access$getBluetoothUUID(0x2A25);
    public static final UUID FIRMWARE_VERSION = UnsignedKt._access$getBluetoothUUID(0x2A26);
    public static final UUID MANUFACTURER = UnsignedKt._access$getBluetoothUUID(0x2A29);

    public static UUID getAPPEARANCE() {
        return APPEARANCE;
    }

    public static UUID getCONNECTION_PARAMETERS() {
        return CONNECTION_PARAMETERS;
    }

    public static UUID getDEVICE_NAME() {
        return DEVICE_NAME;
    }

    public static UUID getFIRMWARE_VERSION() {
        return FIRMWARE_VERSION;
    }

    public static UUID getMANUFACTURER() {
        return MANUFACTURER;
    }

    public static UUID getSERIAL_NUMBER() {
        return SERIAL_NUMBER;
    }
}
