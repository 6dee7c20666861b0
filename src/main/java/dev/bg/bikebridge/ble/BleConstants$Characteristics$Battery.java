package dev.bg.bikebridge.ble;

import java.util.UUID;

import kotlin.UnsignedKt;

/**
 * Characteristic UUIDs built from 16-bit values. Each getter returns the same instance as its
 * public field.
 */
public abstract class BleConstants$Characteristics$Battery {
    public static final UUID HEALTH_STATUS = UnsignedKt._access$getBluetoothUUID(0x2BEA);
    public static final UUID HEALTH_INFO = UnsignedKt._access$getBluetoothUUID(0x2BEB);
    public static final UUID INFO = UnsignedKt._access$getBluetoothUUID(0x2BEC);
    public static final UUID LEVEL = UnsignedKt._access$getBluetoothUUID(0x2A19);

    public static UUID getHEALTH_INFO() {
        return HEALTH_INFO;
    }

    public static UUID getHEALTH_STATUS() {
        return HEALTH_STATUS;
    }

    public static UUID getINFO() {
        return INFO;
    }

    public static UUID getLEVEL() {
        return LEVEL;
    }
}
