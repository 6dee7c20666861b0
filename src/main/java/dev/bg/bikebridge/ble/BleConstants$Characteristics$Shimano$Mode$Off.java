package dev.bg.bikebridge.ble;

import dev.bg.bikebridge.R;

/**
 * Shares R.string.off_adj with Beep$Off, yet the two never compare equal, since equality is by
 * class.
 */
public final class BleConstants$Characteristics$Shimano$Mode$Off extends BleConstants$Characteristics$Shimano$Mode {
    public static final BleConstants$Characteristics$Shimano$Mode$Off INSTANCE = new BleConstants$Characteristics$Shimano$Mode$Off(R.string.off_adj);

    public BleConstants$Characteristics$Shimano$Mode$Off(int res) {
        super(res);
    }

    @Override
    public final String toString() {
        return "Off";
    }

    @Override
    public final int hashCode() {
        return -2028496622;
    }

    @Override
    public final boolean equals(Object p1) {
        return this == p1 || p1 instanceof BleConstants$Characteristics$Shimano$Mode$Off;
    }
}
