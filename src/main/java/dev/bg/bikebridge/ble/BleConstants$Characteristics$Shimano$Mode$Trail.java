package dev.bg.bikebridge.ble;

import dev.bg.bikebridge.R;

/**
 * Label-only singleton with no payload. Equality is by class, so every instance equals INSTANCE.
 */
public final class BleConstants$Characteristics$Shimano$Mode$Trail extends BleConstants$Characteristics$Shimano$Mode {
    public static final BleConstants$Characteristics$Shimano$Mode$Trail INSTANCE = new BleConstants$Characteristics$Shimano$Mode$Trail(R.string.mode_trail);

    public BleConstants$Characteristics$Shimano$Mode$Trail(int res) {
        super(res);
    }

    @Override
    public final String toString() {
        return "Trail";
    }

    @Override
    public final int hashCode() {
        return 534872297;
    }

    @Override
    public final boolean equals(Object p1) {
        return this == p1 || p1 instanceof BleConstants$Characteristics$Shimano$Mode$Trail;
    }
}
