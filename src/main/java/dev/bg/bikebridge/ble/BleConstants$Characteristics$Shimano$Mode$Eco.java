package dev.bg.bikebridge.ble;

import dev.bg.bikebridge.R;

/**
 * Label-only singleton with no payload. Equality is by class, so every instance equals INSTANCE.
 */
public final class BleConstants$Characteristics$Shimano$Mode$Eco extends BleConstants$Characteristics$Shimano$Mode {
    public static final BleConstants$Characteristics$Shimano$Mode$Eco INSTANCE = new BleConstants$Characteristics$Shimano$Mode$Eco(R.string.mode_eco);

    public BleConstants$Characteristics$Shimano$Mode$Eco(int res) {
        super(res);
    }

    @Override
    public final String toString() {
        return "Eco";
    }

    @Override
    public final int hashCode() {
        return -2028506316;
    }

    @Override
    public final boolean equals(Object p1) {
        return this == p1 || p1 instanceof BleConstants$Characteristics$Shimano$Mode$Eco;
    }
}
