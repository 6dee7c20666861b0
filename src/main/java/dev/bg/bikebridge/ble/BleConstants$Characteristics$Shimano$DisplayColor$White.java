package dev.bg.bikebridge.ble;

import dev.bg.bikebridge.R;

import kotlin.ResultKt;

/**
 * Singleton option. Equality is by class, so every instance equals INSTANCE.
 */
public final class BleConstants$Characteristics$Shimano$DisplayColor$White extends BleConstants$Characteristics$Shimano$DisplayColor {
    /**
     * Differs from Black only in the last byte: 0x01 here, 0x00 there. The array is shared and
     * must not be modified.
     */
    public static final BleConstants$Characteristics$Shimano$DisplayColor$White INSTANCE = new BleConstants$Characteristics$Shimano$DisplayColor$White(R.string.white, ResultKt.byteArrayOfInts(0x00, 0x0013, 0x0005, 0x0060, 0x01));

    public BleConstants$Characteristics$Shimano$DisplayColor$White(int res, byte[] payload) {
        super(res, payload);
    }

    @Override
    public final String toString() {
        return "White";
    }

    @Override
    public final int hashCode() {
        return 1498412202;
    }

    @Override
    public final boolean equals(Object p1) {
        return this == p1 || p1 instanceof BleConstants$Characteristics$Shimano$DisplayColor$White;
    }
}
