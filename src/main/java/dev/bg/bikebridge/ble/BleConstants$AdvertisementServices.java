package dev.bg.bikebridge.ble;

import java.util.UUID;

import kotlin.UnsignedKt;

public abstract class BleConstants$AdvertisementServices {
    /**
     * Service UUID built from a 16-bit value by the generic helper.
     */
    public static final UUID SRAM = UnsignedKt._access$getBluetoothUUID(0xFE51);
}
