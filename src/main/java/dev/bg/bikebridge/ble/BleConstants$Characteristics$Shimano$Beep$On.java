package dev.bg.bikebridge.ble;

import dev.bg.bikebridge.R;

import kotlin.ResultKt;

/**
 * Singleton option. Equality is by class, so any instance equals INSTANCE regardless of its res or
 * payload.
 */
public final class BleConstants$Characteristics$Shimano$Beep$On extends BleConstants$Characteristics$Shimano$Beep {
    /**
     * Differs from Off only in the last payload byte: 0x01 here, 0x00 there.
     */
    public static final BleConstants$Characteristics$Shimano$Beep$On INSTANCE = new BleConstants$Characteristics$Shimano$Beep$On(R.string.on_adj, ResultKt.byteArrayOfInts(0x00, 0x0013, 0x0023, 0x00, 0x01));

    public BleConstants$Characteristics$Shimano$Beep$On(int res, byte[] payload) {
        super(res, payload);
    }

    @Override
    public final String toString() {
        return "On";
    }

    @Override
    public final int hashCode() {
        return 832223089;
    }

    @Override
    public final boolean equals(Object p1) {
        return this == p1 || p1 instanceof BleConstants$Characteristics$Shimano$Beep$On;
    }
}
