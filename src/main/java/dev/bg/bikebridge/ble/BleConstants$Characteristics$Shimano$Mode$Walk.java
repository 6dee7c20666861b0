package dev.bg.bikebridge.ble;

import dev.bg.bikebridge.R;

/**
 * Label-only singleton with no payload. Equality is by class, so every instance equals INSTANCE.
 */
public final class BleConstants$Characteristics$Shimano$Mode$Walk extends BleConstants$Characteristics$Shimano$Mode {
    public static final BleConstants$Characteristics$Shimano$Mode$Walk INSTANCE = new BleConstants$Characteristics$Shimano$Mode$Walk(R.string.mode_walk);

    public BleConstants$Characteristics$Shimano$Mode$Walk(int res) {
        super(res);
    }

    @Override
    public final String toString() {
        return "Walk";
    }

    @Override
    public final int hashCode() {
        return 1541347974;
    }

    @Override
    public final boolean equals(Object p1) {
        return this == p1 || p1 instanceof BleConstants$Characteristics$Shimano$Mode$Walk;
    }
}
