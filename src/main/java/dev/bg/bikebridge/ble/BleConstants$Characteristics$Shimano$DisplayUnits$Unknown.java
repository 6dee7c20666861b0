package dev.bg.bikebridge.ble;

import dev.bg.bikebridge.R;

/**
 * Fallback option with R.string.unknown.
 */
public final class BleConstants$Characteristics$Shimano$DisplayUnits$Unknown extends BleConstants$Characteristics$Shimano$DisplayUnits {
    /**
     * The payload is null, so getPayload returns null; callers must check before sending it
     * anywhere.
     */
    public static final BleConstants$Characteristics$Shimano$DisplayUnits$Unknown INSTANCE = new BleConstants$Characteristics$Shimano$DisplayUnits$Unknown(R.string.unknown, null);

    public BleConstants$Characteristics$Shimano$DisplayUnits$Unknown(int res, byte[] payload) {
        super(res, payload);
    }

    @Override
    public final String toString() {
        return "Unknown";
    }

    @Override
    public final int hashCode() {
        return 1043993751;
    }

    @Override
    public final boolean equals(Object p1) {
        return this == p1 || p1 instanceof BleConstants$Characteristics$Shimano$DisplayUnits$Unknown;
    }
}
