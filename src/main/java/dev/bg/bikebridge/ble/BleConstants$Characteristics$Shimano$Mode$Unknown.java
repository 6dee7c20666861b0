package dev.bg.bikebridge.ble;

import dev.bg.bikebridge.R;

/**
 * Fallback mode with R.string.unknown. Like every mode, it has no payload. Equality is by class.
 */
public final class BleConstants$Characteristics$Shimano$Mode$Unknown extends BleConstants$Characteristics$Shimano$Mode {
    public static final BleConstants$Characteristics$Shimano$Mode$Unknown INSTANCE = new BleConstants$Characteristics$Shimano$Mode$Unknown(R.string.unknown);

    public BleConstants$Characteristics$Shimano$Mode$Unknown(int res) {
        super(res);
    }

    @Override
    public final String toString() {
        return "Unknown";
    }

    @Override
    public final int hashCode() {
        return -601420179;
    }

    @Override
    public final boolean equals(Object p1) {
        return this == p1 || p1 instanceof BleConstants$Characteristics$Shimano$Mode$Unknown;
    }
}
