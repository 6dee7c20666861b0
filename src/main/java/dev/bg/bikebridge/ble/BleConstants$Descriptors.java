package dev.bg.bikebridge.ble;

import java.util.UUID;

import kotlin.UnsignedKt;

public abstract class BleConstants$Descriptors {
    /**
     * 0x2902 is the standard 16-bit value for the Client Characteristic Configuration descriptor.
     */
    public static final UUID CCCD = UnsignedKt._access$getBluetoothUUID(0x2902);
}
