package dev.bg.bikebridge.ble;

import dev.bg.bikebridge.R;

import kotlin.ResultKt;

/**
 * Singleton option. Equality is by class, so any instance equals INSTANCE whatever res or payload
 * it holds.
 */
public final class BleConstants$Characteristics$Shimano$Beep$Off extends BleConstants$Characteristics$Shimano$Beep {
    /**
     * Differs from On only in the last payload byte: 0x00 here, 0x01 there.
     */
    public static final BleConstants$Characteristics$Shimano$Beep$Off INSTANCE = new BleConstants$Characteristics$Shimano$Beep$Off(R.string.off_adj, ResultKt.byteArrayOfInts(0x00, 0x0013, 0x0023, 0x00, 0x00));

    public BleConstants$Characteristics$Shimano$Beep$Off(int res, byte[] payload) {
        super(res, payload);
    }

    @Override
    public final String toString() {
        return "Off";
    }

    @Override
    public final int hashCode() {
        return 29111837;
    }

    @Override
    public final boolean equals(Object p1) {
        return this == p1 || p1 instanceof BleConstants$Characteristics$Shimano$Beep$Off;
    }
}
