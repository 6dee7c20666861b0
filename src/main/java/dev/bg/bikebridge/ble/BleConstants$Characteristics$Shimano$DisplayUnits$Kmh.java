package dev.bg.bikebridge.ble;

import dev.bg.bikebridge.R;

import kotlin.ResultKt;

/**
 * Singleton option. Equality is by class, so every instance equals INSTANCE.
 */
public final class BleConstants$Characteristics$Shimano$DisplayUnits$Kmh extends BleConstants$Characteristics$Shimano$DisplayUnits {
    /**
     * Differs from Mph only in the last byte: 0x00 here, 0x01 there. The array is shared and must
     * not be modified.
     */
    public static final BleConstants$Characteristics$Shimano$DisplayUnits$Kmh INSTANCE = new BleConstants$Characteristics$Shimano$DisplayUnits$Kmh(R.string.kmh, ResultKt.byteArrayOfInts(0x00, 0x0013, 0x0005, 0x0018, 0x00));

    public BleConstants$Characteristics$Shimano$DisplayUnits$Kmh(int res, byte[] payload) {
        super(res, payload);
    }

    @Override
    public final String toString() {
        return "Kmh";
    }

    @Override
    public final int hashCode() {
        return 86521363;
    }

    @Override
    public final boolean equals(Object p1) {
        return this == p1 || p1 instanceof BleConstants$Characteristics$Shimano$DisplayUnits$Kmh;
    }
}
