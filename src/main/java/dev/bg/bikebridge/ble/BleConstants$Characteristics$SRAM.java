package dev.bg.bikebridge.ble;

import java.util.UUID;

import kotlin.ResultKt;
import kotlin.UnsignedKt;

/**
 * UUIDs built by the vendor helper from values that exceed the int range. The getters return the
 * public fields unchanged.
 */
public abstract class BleConstants$Characteristics$SRAM {
    /**
     * Each value exceeds Integer.MAX_VALUE (2147483647), so it needs the L suffix. For example,
     * 3641044562 would not compile as an int literal.
     */
    public static final UUID SRAM_BOND = UnsignedKt._access$getSramBluetoothUUID(3641044562L);
    /**
     * Bond and bond-token values are adjacent: 3641044562 and 3641044563.
     */
    public static final UUID SRAM_BOND_TOKEN = UnsignedKt._access$getSramBluetoothUUID(3641044563L);
    public static final UUID APOLLO_ASSIST_MODE_ID = UnsignedKt._access$getSramBluetoothUUID(3640983709L);
    public static final UUID APOLLO_SHIFT_CONFIG = UnsignedKt._access$getSramBluetoothUUID(3640983710L);
    public static final UUID APOLLO_RALLY_CONFIG = UnsignedKt._access$getSramBluetoothUUID(3640983707L);
    public static final UUID APOLLO_RANGE_CONFIG = UnsignedKt._access$getSramBluetoothUUID(3640983708L);
    public static final UUID APOLLO_BATTERY_STATUS = UnsignedKt._access$getSramBluetoothUUID(3640983777L);
    public static final UUID APOLLO_RANGE_EXTENDER_STATUS = UnsignedKt._access$getSramBluetoothUUID(3640983778L);
    public static final UUID APOLLO_DRIVE_UNIT_STATUS = UnsignedKt._access$getSramBluetoothUUID(3640983779L);
    public static final UUID APOLLO_UTILITIES_STATUS = UnsignedKt._access$getSramBluetoothUUID(3640983780L);
    public static final UUID DERAILLEUR_STATE = UnsignedKt._access$getSramBluetoothUUID(3640983561L);
    public static final UUID DERAILLEUR_ACTION = UnsignedKt._access$getSramBluetoothUUID(3640983563L);
    public static final UUID POD_ACTION = UnsignedKt._access$getSramBluetoothUUID(3640983636L);
    /**
     * One-byte array shared by every caller, with no getter. Its contents must not be changed in
     * place.
     */
    public static final byte[] INVALIDATION = ResultKt.byteArrayOfInts(0xFF);

    public static UUID getAPOLLO_BATTERY_STATUS() {
        return APOLLO_BATTERY_STATUS;
    }

    public static UUID getAPOLLO_DRIVE_UNIT_STATUS() {
        return APOLLO_DRIVE_UNIT_STATUS;
    }

    public static UUID getAPOLLO_RALLY_CONFIG() {
        return APOLLO_RALLY_CONFIG;
    }

    public static UUID getAPOLLO_RANGE_CONFIG() {
        return APOLLO_RANGE_CONFIG;
    }

    public static UUID getAPOLLO_RANGE_EXTENDER_STATUS() {
        return APOLLO_RANGE_EXTENDER_STATUS;
    }

    public static UUID getAPOLLO_UTILITIES_STATUS() {
        return APOLLO_UTILITIES_STATUS;
    }

    public static UUID getDERAILLEUR_ACTION() {
        return DERAILLEUR_ACTION;
    }

    public static UUID getPOD_ACTION() {
        return POD_ACTION;
    }

    public static UUID getSRAM_BOND() {
        return SRAM_BOND;
    }

    public static UUID getSRAM_BOND_TOKEN() {
        return SRAM_BOND_TOKEN;
    }
}
