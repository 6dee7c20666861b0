package dev.bg.bikebridge.ble;

import dev.bg.bikebridge.R;

/**
 * Label-only singleton with no payload. Equality is by class, so every instance equals INSTANCE.
 */
public final class BleConstants$Characteristics$Shimano$Mode$Boost extends BleConstants$Characteristics$Shimano$Mode {
    public static final BleConstants$Characteristics$Shimano$Mode$Boost INSTANCE = new BleConstants$Characteristics$Shimano$Mode$Boost(R.string.mode_boost);

    public BleConstants$Characteristics$Shimano$Mode$Boost(int res) {
        super(res);
    }

    @Override
    public final String toString() {
        return "Boost";
    }

    @Override
    public final int hashCode() {
        return 518173318;
    }

    @Override
    public final boolean equals(Object p1) {
        return this == p1 || p1 instanceof BleConstants$Characteristics$Shimano$Mode$Boost;
    }
}
