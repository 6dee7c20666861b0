package dev.bg.bikebridge.ble;

import java.util.UUID;

import kotlin.UnsignedKt;

public abstract class BleConstants$Characteristics$Bosch {
    public static final UUID LDI_LIVE_DATA;
    public static final UUID MCSP_DATA;
    public static final UUID MCSP_COMMAND;

    static {
        UnsignedKt._access$getBoschBluetoothUUID(0xEB20);
        LDI_LIVE_DATA = UnsignedKt._access$getBoschBluetoothUUID(0xEB21);
        UnsignedKt._access$getBoschBluetoothUUID(0x0010);
        MCSP_DATA = UnsignedKt._access$getBoschBluetoothUUID(0x0011);
        MCSP_COMMAND = UnsignedKt._access$getBoschBluetoothUUID(0x0012);
        UnsignedKt._access$getBoschBluetoothUUID(0xEB10);
        UnsignedKt._access$getBoschBluetoothUUID(0xEB11);
        UnsignedKt._access$getBoschBluetoothUUID(0xEB40);
        UnsignedKt._access$getBoschBluetoothUUID(0xEBA0);
        UnsignedKt._access$getBoschBluetoothUUID(0xEBD0);
    }

    /**
     * UUIDs here come from the vendor-specific helper, not the generic 16-bit one.
     */
    public static UUID getLDI_LIVE_DATA() {
        return LDI_LIVE_DATA;
    }

    public static UUID getMCSP_DATA() {
        return MCSP_DATA;
    }
}
